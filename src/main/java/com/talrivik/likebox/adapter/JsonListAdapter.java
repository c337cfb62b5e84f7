/*
 * Shows a price list from a JSONArray, where type picks the unit and icon: 105 gives likes with
 * the like icon, 103 gives diamonds, and any other type gives coins, the last two sharing one
 * icon. A row's price button runs buy. For every type but 105, buy starts a plain purchase on the
 * main screen. For 105 it first needs the item picked in the saved list, then passes that item's
 * link id and url plus the credits. pickedItem is shared with CoinOrderAdapter.
 */
package com.talrivik.likebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talrivik.likebox.R;
import com.talrivik.likebox.database.LikeBoxDbHelper;
import com.talrivik.likebox.model.UserAccount;
import com.talrivik.likebox.sambhava_activity.Sambhava_MainActivity;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * A price list from the server: 106 coins, 103 diamonds, 105 premium likes. A row's price button
 * starts that purchase through the main screen; premium likes go to the item picked in the saved
 * list.
 */
public final class JsonListAdapter extends RecyclerView.Adapter {

    private final int type;
    private final JSONArray listData;
    private final Context context;

    public JsonListAdapter(int type, JSONArray listData, Context context) {
        this.type = type;
        this.listData = listData;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // A null array gives an empty list instead of a crash.
        return listData == null ? 0 : listData.length();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PremiumUserAdapter.PremiumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sambhava_pre_item_user, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PremiumUserAdapter.PremiumViewHolder row = (PremiumUserAdapter.PremiumViewHolder) holder;
        try {
            // getString throws when credits or price is missing, which stops binding that row at
            // that point. extra_offer is read with optString and so is optional.
            final JSONObject item = listData.getJSONObject(position);
            // For type 103 and credits "500", the count reads "500 Diamonds".
            String unit = type == 105 ? " Likes" : type == 103 ? " Diamonds" : " Coins";
            row.countView.setText(item.getString("credits") + unit);
            row.offView.setText(item.optString("extra_offer"));
            // A price of "4.99" shows as "$4.99 USD".
            row.priceButton.setText("$" + item.getString("price") + " USD");
            row.image.setImageResource(type == 105 ? R.drawable.like : R.drawable.sambhava_ic_fav_pi);
            row.priceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buy(item);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void buy(JSONObject item) {
        Sambhava_MainActivity main = Sambhava_MainActivity.getInstance();
        String productId = item.optString("transaction_id");
        // Only premium likes need a target, so other products go straight to startPurchase with
        // transaction_id and type.
        if (type != 105) {
            main.startPurchase(productId, item.optString("type"));
            return;
        }
        UserAccount media = pickedItem(context);
        if (media == null) {
            return;
        }
        main.startPurchaseWithDetails(productId, item.optString("type"), media.getLinkId(), media.getUrl(), item.optString("credits"));
    }

    /** The item picked in the saved list, or null (with a toast) when the list is empty. */
    static UserAccount pickedItem(Context context) {
        List<UserAccount> saved = new LikeBoxDbHelper(context).loadAll();
        if (saved.isEmpty()) {
            Toast.makeText(context, "Add a post or page to your list first", Toast.LENGTH_LONG).show();
            return null;
        }
        // The stored index is capped at the last item, so a list that has shrunk still yields an
        // item: index 5 with 3 saved items gives item 2.
        return saved.get(Math.min(NetworkErrorHelper.selectedItemIndex, saved.size() - 1));
    }
}
