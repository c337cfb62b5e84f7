/*
 * Lists UserAccount rows, each showing an image loaded by Picasso from the account's image URL and
 * a label taken from its mode. The row count is cached in the constructor and in setItems, and
 * getItemCount reports that cache rather than the list's live size. Items added to or removed from
 * the list in place are not counted until setItems is called again.
 */
package com.talrivik.likebox.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivik.likebox.R;
import com.talrivik.likebox.model.UserAccount;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class OrderAdapter extends RecyclerView.Adapter {

    private Fragment fragment;

    private List<UserAccount> items;

    /**
     * Must match items.size(); it is refreshed only by the constructor and by setItems.
     */
    private int count = 0;

    public OrderAdapter(Fragment fragment, List<UserAccount> items) {
        this.fragment = fragment;
        this.items = items;
        this.count = items.size();
    }

    /**
     * Swaps the list and its count but does not notify the RecyclerView, so the caller must call a
     * notify method afterwards.
     */
    public final void setItems(List<UserAccount> items) {
        this.items = items;
        this.count = items.size();
    }

    @Override
    public final int getItemCount() {
        return count;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        UserAccount u = this.items.get(position);
        // Picasso loads the image asynchronously into the holder's ImageView, so the image may
        // appear after the row is shown.
        Picasso.get().load(u.getImageUrl()).into(orderViewHolder.image);
        // A mode of exactly 1 labels the row Page; any other value, including zero, labels it
        // Post.
        if (u.getMode() == 1)
            orderViewHolder.title.setText("Page");
        else
            orderViewHolder.title.setText("Post");

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The layout must contain order_list_images and order_image_title for the holder lookups.
        return new OrderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sambhava_order, viewGroup, false));
    }

    final class OrderViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        TextView title;

        public OrderViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.order_list_images);
            this.title = (TextView) itemView.findViewById(R.id.order_image_title);
        }
    }


}
