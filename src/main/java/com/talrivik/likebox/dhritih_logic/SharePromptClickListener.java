/*
 * Handles the button of the share prompt that onCreate shows from the fifth creation on. It
 * dismisses the dialog and sends a plain-text share aimed at com.whatsapp. The text is the sharing
 * string plus the store link. It then sets "rateitadhar" in activity.prefs, which stops onCreate
 * from showing the prompt again.
 */
package com.talrivik.likebox.dhritih_logic;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.talrivik.likebox.R;

final class SharePromptClickListener implements View.OnClickListener {
    private Dhritih_FirstActivity activity;


    private Dialog dialog;

    SharePromptClickListener(Dhritih_FirstActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        // Dismissed first so the dialog is gone before the chooser opens.
        dialog.dismiss();

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.sharing) + "\n https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName());
        // setPackage limits the share to that one package.
        sendIntent.setPackage("com.whatsapp");
        activity.startActivity(Intent.createChooser(sendIntent, "Share link!"));
        // Written only after startActivity returns; if that call throws, the flag is never set and
        // the prompt comes back on the next creation.
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("rateitadhar", true);
        editor.commit();

    }
}
