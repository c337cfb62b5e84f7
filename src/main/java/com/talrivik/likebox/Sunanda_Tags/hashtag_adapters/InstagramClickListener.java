package com.talrivik.likebox.Sunanda_Tags.hashtag_adapters;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the Instagram app when its package is installed; otherwise it opens the Instagram web
 * address.
 */
final class InstagramClickListener implements DialogInterface.OnClickListener {

    private CopyClickListener listener;

    /**
     * Opens Instagram when the positive dialog button is pressed.
     *
     * @param listener the listener that showed the dialog
     */
    InstagramClickListener(CopyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final String appName = "com.instagram.android";
        final String appUrl = "http://instagram.com/";
        // The launch intent is fetched before the install check but is only started when the check
        // passes and the app has a launch entry; if it cannot be started, the web address opens.
        Intent launchIntent = listener.owner.context.getPackageManager().getLaunchIntentForPackage(appName);
        boolean isInstalled = listener.owner.isAppInstalled(appName);
        if (isInstalled && launchIntent != null) {
            try {
                listener.owner.context.startActivity(launchIntent);
            }catch (ActivityNotFoundException exception){
                listener.owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
            }
        } else {
            // This path runs when the package lookup reports not found, or the app has no launch
            // entry (disabled, for example).
            listener.owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
        }
    }
}
