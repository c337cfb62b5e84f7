/*
 * Shows a fixed five rows from sambhava_request_item with no data behind them. Binding does
 * nothing and the holder keeps no view references, so each row shows the layout exactly as
 * inflated.
 */
package com.talrivik.likebox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrivik.likebox.R;

public final class RequestAdapter extends RecyclerView.Adapter {

    @Override
    public final int getItemCount() {
        // The count is constant; it does not come from any list.
        return 5;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new RequestViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sambhava_request_item, viewGroup, false));
    }

    final class RequestViewHolder extends RecyclerView.ViewHolder {

        public RequestViewHolder(View itemView) {
            super(itemView);
        }
    }
}
