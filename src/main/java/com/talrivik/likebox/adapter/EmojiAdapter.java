/*
 * Shows a single-choice strip of icon-and-label items in a RecyclerView and reports each tap to a
 * listener. A click in a view holder stores the tapped position in the adapter's selectedIndex,
 * passes that position and the drawable id at that index to the listener, then redraws every row.
 * On each redraw, onBindViewHolder marks only the stored position as selected. The icons and
 * labels arrays are read at the same index, so they must stay the same length.
 */
package com.talrivik.likebox.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivik.likebox.R;

public final class EmojiAdapter
        extends RecyclerView.Adapter {
    /**
     * Drawable ids, indexed in step with labels; getItemCount counts labels, so icons needs at
     * least as many entries or binding would index past its end.
     */
    private int[] icons = {R.drawable.like};
    /**
     * Starts at 0, so the first item is drawn as selected before any tap.
     */
    private int selectedIndex = 0;
    private String[] labels = {"Like"};
    /**
     * Called on every click without a null check, so the constructor must receive a non-null
     * listener.
     */
    public OnEmojiSelectedListener listener;

    public EmojiAdapter(OnEmojiSelectedListener onEmojiSelectedListener) {
        this.listener = onEmojiSelectedListener;
    }

    @Override
    public final int getItemCount() {
        return this.labels.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) viewHolder;
        if (this.selectedIndex == position) {
            emojiViewHolder.itemView.setSelected(true);
            // Only the row at selectedIndex gets white; all others get the pale pink.
            emojiViewHolder.label.setTextColor(Color.WHITE);
        } else {
            emojiViewHolder.itemView.setSelected(false);
            emojiViewHolder.label.setTextColor(Color.parseColor("#fcd9fa"));
        }
        emojiViewHolder.icon.setImageResource(this.icons[position]);
        emojiViewHolder.label.setText(this.labels[position]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row gets its layout params.
        return new EmojiViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sambhava_smily_item, viewGroup, false));
    }

    public interface OnEmojiSelectedListener {
        /**
         * position is the tapped adapter position and icon is the drawable resource id stored at
         * that position.
         */
        void onItemSelected(int position, int icon);
    }

    final class EmojiViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private EmojiAdapter owner;
        ImageView icon;
        TextView label;

        public EmojiViewHolder(View view) {
            super(view);
            this.owner = EmojiAdapter.this;
            view.setOnClickListener(this);
            this.icon = (ImageView) view.findViewById(R.id.lb_img_emoji_item);
            this.label = (TextView) view.findViewById(R.id.lb_tv_emoji_item);
        }

        @Override
        public final void onClick(View view) {
            // The position is read at click time, so it matches the adapter's current data rather
            // than the position when the row was bound.
            this.owner.selectedIndex = this.getAdapterPosition();
            this.owner.listener.onItemSelected(this.owner.selectedIndex, this.owner.icons[this.owner.selectedIndex]);
            // Rebinding all rows clears the highlight on the previous selection and sets it on the
            // new one.
            this.owner.notifyDataSetChanged();
        }
    }
}
