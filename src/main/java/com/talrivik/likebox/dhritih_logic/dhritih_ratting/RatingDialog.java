/*
 * Builds a borderless rating dialog around a rotating star bar and a face image. The face swaps
 * between two drawables as the rating crosses 4, and each change is forwarded to a
 * RatingDialogListener. show spins the layout in from zero scale and reveals the stars when that
 * ends. The submit button runs the reverse animation through RatingSubmitClickListener and
 * RatingHideAnimationListener, which dismiss the dialog, and onDismiss resets the layout so the
 * next show starts from zero again. The cancel button finishes an activity rather than closing the
 * dialog.
 */
package com.talrivik.likebox.dhritih_logic.dhritih_ratting;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivik.likebox.R;
import com.talrivik.likebox.dhritih_logic.Dhritih_FirstActivity;

public class RatingDialog implements StarRatingBar.OnRatingChangeListener {

    private Context context;
    Dialog dialog;
    private ImageView faceImage;
    RatingDialogListener listener;
    RelativeLayout mainLayout;
    private TextView submitButton;
    private ImageView cancelButton;
    private int initialRating = 0;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences prefs;
    private boolean enabled = true;

    /**
     * Views are looked up in the dialog's own layout, so setContentView must come first. The bar's
     * listener is set after starsBar has been found.
     */
    public RatingDialog(final Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("rateData", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.dialog = new Dialog(this.context);
        // Dropping the title bar must come before setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dhritih_rating_dialog);
        // Not cancelable, so back presses and outside taps leave it open; only the submit flow
        // dismisses it.
        this.dialog.setCancelable(false);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.cancelButton = (ImageView) this.dialog.findViewById(R.id.btnCacncel);
        this.faceImage = (ImageView) this.dialog.findViewById(R.id.ratingFace);
        this.mainLayout = (RelativeLayout) this.dialog.findViewById(R.id.main);
        this.starsBar = (Dhritih_RotationRatingBar) this.dialog.findViewById(R.id.rotationratingbar_main);
        this.submitButton = (TextView) this.dialog.findViewById(R.id.btnSubmit);
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface dialogInterface) {
                // Returns the layout to the zero scale, alpha and rotation that the entrance
                // animation in show grows from.
                mainLayout.setRotation(0.0f);
                mainLayout.setAlpha(0.0f);
                mainLayout.setScaleY(0.0f);
                mainLayout.setScaleX(0.0f);
                mainLayout.clearAnimation();
                starsBar.setVisibility(View.INVISIBLE);
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Finishes the activity held in a static field of Dhritih_FirstActivity; the
                // dialog itself is not dismissed here.
                Dhritih_FirstActivity.activityContext.finish();

            }
        });
        this.starsBar.setOnRatingChangeListener(this);
        this.submitButton.setOnClickListener(new RatingSubmitClickListener(this));
    }

    /**
     * Sets the StarRatingBar's initial rating; the argument is ignored and 5 is always used.
     * @param rating Ignored.
     */
    public final void setInitialRating(int rating) {
        this.initialRating = 5;
    }

    /**
     * Call this update UI according to StarRatingBar rating.
     * @param starRatingBar StarRatingBar instance.
     */
    @Override
    public void onRatingChanged(StarRatingBar starRatingBar) {
        // A rating of 4 or more picks favorite and anything below 4 picks favorite2.
        // onRatingSubmitted is called on every change, not only on submit.
        updateFace(!(starRatingBar.getRating() < 4.0f));
        if (this.listener != null) {
            this.listener.onRatingSubmitted(this.starsBar.getRating());
        }
    }

    private void updateFace(boolean flag) {
        if (flag) {
            this.faceImage.setImageResource(R.drawable.favorite);
            return;
        }
        this.faceImage.setImageResource(R.drawable.favorite2);
    }

    /**
     * Shows the rating dialog box unless it is disabled in the "enb" preference.
     */
    public final void show() {
        this.enabled = this.prefs.getBoolean("enb", true);
        if (this.enabled) {
            this.dialog.show();
            this.starsBar.clearAnimation();
            // initialRating is 0 unless setInitialRating ran, which makes it 5. setRating only
            // notifies on a change, and the updateFace(true) after it overrides the face that
            // change picked, so a show at 0 still opens with favorite.
            this.starsBar.setRating(this.initialRating);
            updateFace(true);
            // Grows to full size and opacity while turning five full circles in 600 ms.
            this.mainLayout.animate().scaleY(1.0f).scaleX(1.0f).rotation(1800.0f).alpha(1.0f).setDuration(600).setListener(new Animator.AnimatorListener() {
                public final void onAnimationCancel(Animator animator) {
                }

                public final void onAnimationEnd(Animator animator) {
                    mainLayout.clearAnimation();
                    // The stars show only after the entrance animation ends.
                    starsBar.setVisibility(View.VISIBLE);
                    Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.dhritih_bounce_amn);
                    starsBar.startAnimation(loadAnimation);
                }

                public final void onAnimationRepeat(Animator animator) {
                }

                public final void onAnimationStart(Animator animator) {
                }
            }).start();
        }
    }

    /**
     * Package-private, like dialog, listener and mainLayout, because the submit and hide listeners
     * reach into them.
     */
    Dhritih_RotationRatingBar starsBar;

    /**
     * @param ratingDialogListener The RatingDialogListener listener object.
     */
    public final void setRatingDialogListener(RatingDialogListener ratingDialogListener) {
        this.listener = ratingDialogListener;
    }

    /**
     * onDismissed follows the submit exit animation; onRatingSubmitted receives the bar's new
     * rating after each change.
     */
    public interface RatingDialogListener {
        void onDismissed();

        void onRatingSubmitted(float f);
    }
}
