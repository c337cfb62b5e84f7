// Stand-in for the KProgressHUD library (com.kaopiz.kprogresshud), which no registry serves: a
// small working HUD, a dialog with a spinner and its label. Only the members the app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style { SPIN_INDETERMINATE }

    private final Context context;
    private Dialog dialog;
    private String label;
    private float dimAmount;
    private boolean cancellable = true;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * The style is ignored in this stub, and show() always draws a plain ProgressBar spinner,
     * unlike the KProgressHUD library, which picks its indicator view from the style.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(48, 48, 48, 48);
            box.setBackgroundColor(Color.parseColor("#CC000000"));
            box.addView(new ProgressBar(context));
            if (label != null) {
                TextView text = new TextView(context);
                text.setText(label);
                text.setTextColor(Color.WHITE);
                box.addView(text);
            }
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            dialog.setCancelable(cancellable);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(dimAmount);
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
