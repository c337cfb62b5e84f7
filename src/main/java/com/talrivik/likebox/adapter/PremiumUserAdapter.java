/*
 * Lists premium credit offers from a JSON array, one row per element. Binding reads credits, type,
 * price, transaction_id and extra_offer from that element, fills the row's texts and price button,
 * and tags the button with the type, transaction id and credits. It then attaches a
 * PremiumClickListener, which sends the transaction id and type to the hosting activity. The
 * constructor also builds a BillingHelper and configures a progress indicator from the same
 * context.
 */
package com.talrivik.likebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.talrivik.likebox.R;
import com.talrivik.likebox.billing.BillingHelper;

import org.json.JSONArray;

public final class PremiumUserAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so PremiumClickListener can cast it to the hosting activity.
     */
    Context context;

    private JSONArray offers;

    private BillingHelper billing;

    private KProgressHUD progressHud;

    public PremiumUserAdapter(JSONArray offers, Context context) {
        this.offers = offers;
        this.context = context;
        this.billing = new BillingHelper(context);
        this.progressHud = KProgressHUD.create(context);
        // The spinner is labelled "Please wait", dims the background by half and cannot be
        // dismissed by the user. It is only configured here and is not shown.
        this.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setDimAmount(0.5F).setCancellable(false);
    }

    @Override
    public final int getItemCount() {
        // The row count is the JSON array length.
        return offers.length();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PremiumViewHolder pre = (PremiumViewHolder) holder;

        String count, price, off, productId, type;

        // All five keys are read before any view is touched, so a missing key leaves a recycled
        // row with its previous texts, tags and listener.
        try {

            count = this.offers.getJSONObject(position).getString("credits");
            type = this.offers.getJSONObject(position).getString("type");
            price = this.offers.getJSONObject(position).getString("price");
            productId = this.offers.getJSONObject(position).getString("transaction_id");
            off = this.offers.getJSONObject(position).getString("extra_offer");

            // For example, credits "10" displays as "$10 USD Credits".
            pre.countView.setText("$"+count + " USD Credits");
            pre.offView.setText(off);
            // For example, price "4.99" displays as "$4.99 USD".
            pre.priceButton.setText("$" + price + " USD");
            // Clears any drawables on all four sides of the button.
            pre.priceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            pre.priceButton.setTag(R.id.type, type);
            pre.priceButton.setTag(R.id.transaction_id, productId);
            pre.priceButton.setTag(R.id.credits, count);
            // A new listener is set on each bind, replacing the one a recycled holder carried.
            pre.priceButton.setOnClickListener(new PremiumClickListener(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new PremiumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sambhava_pre_item_user, viewGroup, false));
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static final class PremiumViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        TextView countView;

        TextView offView;

        Button priceButton;

        public PremiumViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.flw_item);
            this.countView = (TextView) itemView.findViewById(R.id.count_flw_item);
            this.priceButton = (Button) itemView.findViewById(R.id.price_flw_item);
            this.offView = (TextView)itemView.findViewById(R.id.off_flw_item);
        }
    }
}
