/*
 * Lists TagItem rows, each with a title, its hashtags and two buttons. The copy button puts the
 * trimmed hashtags on the clipboard under the label "hashtags" and shows a toast. The other button
 * gets a CopyClickListener built with this adapter and the row position. That listener and
 * InstagramClickListener reach back through it to the package-private items and context fields and
 * to isAppInstalled. They use these to copy, ask in a dialog, then open the Instagram app or its
 * web address.
 */
package com.talrivik.likebox.Sunanda_Tags.hashtag_adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivik.likebox.R;
import com.talrivik.likebox.Sunanda_Tags.hashtag_models.TagItem;

import java.util.List;

public final class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * Optional; stays null until setListener is called.
     */
    private TagAdapter.TagListener listener;

    /**
     * Package-private so CopyClickListener, in the same package, can read the row's hashtags
     * through its owner reference.
     */
    List<TagItem> items;

    /**
     * Package-private for the same reason: the click listeners use it for system services,
     * resources and starting activities.
     */
    Context context;

    public TagAdapter(Context context, List<TagItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public final void setListener(TagListener listener) {
        this.listener = listener;
    }

    /**
     * Asks the PackageManager for the package's info and treats success as installed.
     * NameNotFoundException maps to false. For example, InstagramClickListener passes
     * "com.instagram.android" and falls back to the web address when this returns false.
     */
    public final boolean isAppInstalled(String packageName) {
        try {
            this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        return items.get(i).getId();
    }

    @Override
    public final int getItemViewType(int i) {
        // One constant view type, so every holder is a TagViewHolder and the cast in
        // onBindViewHolder holds.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
        tagViewHolder.titleView.setText(items.get(i).getTitle().trim());
        tagViewHolder.hashtagsView.setText(items.get(i).getHashtags().trim());

        // A new listener is set on each bind, replacing the one a recycled holder carried. It
        // captures position i and reads the item again when tapped.
        tagViewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) TagAdapter.this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Trimmed like the displayed text, so surrounding whitespace never reaches the
                // clipboard.
                ClipData clip = ClipData.newPlainText("hashtags", items.get(i).getHashtags().trim());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TagAdapter.this.context, TagAdapter.this.context.getResources().getString(R.string.hashtags_copied), Toast.LENGTH_LONG).show();
            }
        });
        // Each bind gives the button a fresh CopyClickListener tied to this adapter and the
        // current position.
        tagViewHolder.instaButton.setOnClickListener(new CopyClickListener(this,i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The single layout must provide tag_title, tag_hashtags, btn_copy_tag and
        // btn_copy_tag_open_insta for the holder lookups.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sunanda_tags_view, viewGroup, false);
        return new TagAdapter.TagViewHolder(itemView);
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;

        public TextView hashtagsView;

        Button copyButton;
        Button instaButton;

        public TagViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tag_title);
            hashtagsView = (TextView) itemView.findViewById(R.id.tag_hashtags);
            copyButton = (Button) itemView.findViewById(R.id.btn_copy_tag);
            instaButton = (Button) itemView.findViewById(R.id.btn_copy_tag_open_insta);
            // The whole row is clickable as well as its two buttons, with the holder itself as the
            // row's listener.
            itemView.setOnClickListener(this);
        }

        public final void onClick(View view) {
            if (TagAdapter.this.listener != null) {
                TagListener tagListener = TagAdapter.this.listener;
                int position = this.getAdapterPosition();
            }

        }
    }

    public interface TagListener {
    }
}
