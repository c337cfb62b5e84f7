/*
 * Shows a fixed list of 10 rows from sambhava_order_list_each with no data source behind them.
 * Binding does nothing, so every row shows the layout exactly as inflated, and recycled rows keep
 * that same look.
 */
package com.talrivik.likebox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrivik.likebox.R;

public final class OrderListItemAdapter extends RecyclerView.Adapter {

    @Override
    public final int getItemCount() {
        // The count is constant; it does not come from any list.
        return 10;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new OrderListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sambhava_order_list_each, viewGroup, false));
    }

    final class OrderListViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder; nothing in onBindViewHolder sets it.
            this.image = (ImageView) itemView.findViewById(R.id.vi_order);
        }
    }
}
