/*
 * Shows hashtag categories in a RecyclerView, one row per HashtagItem, with the item's trimmed
 * text as the title. onCreateViewHolder picks the row layout from the global RtlFlags.rtlEnabled
 * flag. onBindViewHolder fills the title and attaches a click listener that opens
 * Sunanda_Activity_HashTag with that category's text and id as extras. Every row has view type 1,
 * so one holder class serves all of them.
 */
package com.talrivik.likebox.Sunanda_Tags.hashtag_adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivik.likebox.R;
import com.talrivik.likebox.Sunanda_Tags.RtlFlags;
import com.talrivik.likebox.Sunanda_Tags.Sunanda_Activity_HashTag;
import com.talrivik.likebox.Sunanda_Tags.hashtag_models.HashtagItem;

import java.util.Collections;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * The constructor replaces this empty default, so the list passed in must be non-null:
     * getItemCount calls size() on it.
     */
    private List<HashtagItem> items = Collections.emptyList();

    private LayoutInflater inflater;

    public CategoryAdapter(Context context, List<HashtagItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Widens the category's int id to long; the value comes straight from the item at position
        // i.
        return items.get(i).getId();
    }

    @Override
    public final int getItemViewType(int i) {
        // A single constant type keeps all rows in one recycling pool, which is why
        // onBindViewHolder can always cast to CategoryViewHolder.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        categoryViewHolder.title.setText(items.get(i).getText().trim());

        // The listener keeps the bind-time position i and reads items.get(i) only when tapped, so
        // the list must not change under a bound row without a rebind.
        categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                Intent intent = new Intent(context, Sunanda_Activity_HashTag.class);
                // The extra carries the untrimmed text, while the title shown in the row is
                // trimmed.
                intent.putExtra("title",items.get(i).getText());
                intent.putExtra("id_cat",items.get(i).getId());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView;
        // The flag is read each time a holder is created, so changing it affects only rows
        // inflated afterwards, not recycled ones.
        if (RtlFlags.rtlEnabled) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sunanda_categorie_view_rtl, viewGroup, false);
        }else{
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sunanda_categorie_view, viewGroup, false);
        }

        return new CategoryViewHolder(itemView);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // Both the RTL and the normal layout must contain a TextView with id title, or the
            // cast yields null and binding fails.
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
