package com.talrivik.likebox.Sunanda_Tags.hashtag_adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivik.likebox.R;

/**
 * Copies one row's hashtags to the clipboard, then asks whether Instagram should be opened.
 */
final class CopyClickListener implements View.OnClickListener {

    private int position;

    /**
     * Access to the outer object.
     */
    final TagAdapter owner;


    /**
     * Instantiates a new copy click listener.
     *
     * @param owner    the adapter that owns the clicked item
     * @param position the position of the clicked item
     */
    CopyClickListener(TagAdapter owner, int position) {
        this.owner = owner;
        // The position is fixed when the row is bound and is used to index owner.items at click
        // time.
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        ClipboardManager cp = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Here the clip label is the localized copied message, unlike the plain label used by the
        // copy button.
        cp.setPrimaryClip(ClipData.newPlainText(owner.context.getResources().getString(R.string.hashtags_copied), owner.items.get(position).getHashtags().trim()));

        // inflate the dialog layout
        LayoutInflater li = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This view is inflated with no parent because the dialog hosts it.
        View promptsView = li.inflate(R.layout.sunanda_dailog, null);

        ((TextView) promptsView.findViewById(R.id.message)).setText(owner.context.getResources().getString(R.string.do_you_want_open_insta));

        // set the dialog layout on the builder
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(owner.context);

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(owner.context.getResources().getString(R.string.btn_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        // InstagramClickListener reaches the adapter's context and install check through this
        // listener's owner.
        alertDialogBuilder.setPositiveButton(owner.context.getResources().getString(R.string.btn_yes),new InstagramClickListener(this));

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert dialog
        alertDialog.show();

    }
}
