/*
 * Fills a RecyclerView with five identical suggestion rows whose look depends on the type given to
 * the constructor. Nothing is bound per position. Each view holder sets its title text, button
 * background colour and count icon once, when it is created. Type 102 gets one style and every
 * other value gets the second.
 */
package com.talrivik.likebox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talrivik.likebox.R;

public final class SuggestAdapter
        extends RecyclerView.Adapter {
    private int type;

    public SuggestAdapter(int type) {
        this.type = type;
    }

    @Override
    public final int getItemCount() {
        // Fixed count that does not depend on any data.
        return 5;
    }

    /**
     * Empty on purpose: all styling is done in the holder constructor, so recycled rows keep their
     * look.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SuggestViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sambhava_suggest_item, viewGroup, false));
    }

    final class SuggestViewHolder
            extends RecyclerView.ViewHolder {
        private SuggestAdapter owner;
        private Button button;
        private TextView countView;
        private TextView titleView;

        public SuggestViewHolder(View view) {
            super(view);
            this.owner = SuggestAdapter.this;
            this.button = (Button) view.findViewById(R.id.btn_suggest);
            this.countView = (TextView) view.findViewById(R.id.count_suggest_item);
            this.titleView = (TextView) view.findViewById(R.id.title_suggest);
            // Any type other than 102 takes the second style, e.g. 105 shows "per post".
            if (SuggestAdapter.this.type == 102) {
                this.titleView.setText("per day");
                this.button.setBackgroundResource(R.color.colorPink);
                // Puts the drawable on the left of the count text; the zeros leave the other three
                // sides empty.
                this.countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sambhava_ic_fav_pi, 0, 0, 0);
            } else {
                this.titleView.setText("per post");
                this.button.setBackgroundResource(R.color.colorPrimary);
                this.countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sambhava_ic_per_bl, 0, 0, 0);
            }
        }
    }
}
