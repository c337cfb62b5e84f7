/*
 * Lists like packages, one row per entry of sizes, each priced in coins as size times the per-like
 * cost of the mode. Tapping a price runs order, which takes the item picked in the saved list
 * through JsonListAdapter.pickedItem and checks the network. It then shows the HUD, fills
 * RequestBatcher with username, media, type and quantity, and sends saveCampaign. A reply with
 * api_code "200" stores the new fb_credits as "credit" and refreshes the main screen's balance;
 * any other outcome ends in a toast. Rows reuse PremiumUserAdapter's view holder and layout, as
 * JsonListAdapter does.
 */
package com.talrivik.likebox.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.talrivik.likebox.R;
import com.talrivik.likebox.model.UserAccount;
import com.talrivik.likebox.params.RequestBatcher;
import com.talrivik.likebox.sambhava_activity.Sambhava_MainActivity;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;
import com.talrivik.likebox.sambhava_webservice.Sambhava_WebInterface;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Packages of likes for the item picked in the saved list, priced in coins (campaign credits per
 * like: posts pslk, pages pglk). A row spends the coins on a campaign (saveCampaign) and shows the
 * new balance.
 */
public final class CoinOrderAdapter extends RecyclerView.Adapter {

    /**
     * Package sizes in likes: their order is the row order and their count is the item count.
     */
    private final int[] sizes;
    private final int icon;
    /**
     * 1 means page; any other value is priced and labelled as a post, but is still sent unchanged
     * in the "type" field.
     */
    private final int mode;
    private final Context context;
    /**
     * One non-cancellable HUD per adapter: every order shows it, and both callbacks dismiss it
     * before anything else.
     */
    private final KProgressHUD progressHud;

    /** mode: 0 likes for a post, 1 likes for a page. */
    public CoinOrderAdapter(int type, int[] sizes, int mode, int reaction, Context context) {
        // Here mode comes third and reaction fourth, the reverse of the full constructor, so the
        // call swaps them back into place and fixes the icon to the like drawable.
        this(type, sizes, R.drawable.like, reaction, mode, context);
    }

    public CoinOrderAdapter(int type, int[] sizes, int icon, int reaction, int mode, Context context) {
        this.sizes = sizes;
        this.icon = icon;
        this.mode = mode;
        this.context = context;
        this.progressHud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait").setDimAmount(0.5f).setCancellable(false);
    }

    /**
     * Uses pageLikeCost for mode 1 and postLikeCost otherwise; with a post cost of 2, a 50-like
     * package costs 100 coins.
     */
    private int cost(int size) {
        return size * (mode == 1 ? NetworkErrorHelper.pageLikeCost : NetworkErrorHelper.postLikeCost);
    }

    @Override
    public final int getItemCount() {
        return sizes.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PremiumUserAdapter.PremiumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sambhava_pre_item_user, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PremiumUserAdapter.PremiumViewHolder row = (PremiumUserAdapter.PremiumViewHolder) holder;
        // size is final so the click listener can use it. The listener is set again on each bind,
        // so a recycled row orders the package it now shows.
        final int size = sizes[position];
        row.image.setImageResource(icon);
        row.countView.setText(size + " Likes");
        row.offView.setText(mode == 1 ? "for your page" : "for your post");
        row.priceButton.setText(cost(size) + " Coins");
        row.priceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order(size);
            }
        });
    }

    private void order(final int size) {
        // pickedItem shows its own toast and returns null when the saved list is empty, so no
        // request is made.
        UserAccount media = JsonListAdapter.pickedItem(context);
        if (media == null) {
            return;
        }
        // Checked before the HUD is shown, so a missing network never leaves a HUD on screen.
        if (!NetworkErrorHelper.isNetworkAvailable()) {
            Toast.makeText(context, "Please check your network connection", Toast.LENGTH_LONG).show();
            return;
        }
        progressHud.show();
        // The five entries are collected in RequestBatcher and turned into one payload by
        // buildPayload in the call below: type carries mode, and quantity carries the package
        // size.
        RequestBatcher.addEntry("username", PreferenceStore.getStringValue("username", ""));
        RequestBatcher.addEntry("media_id", media.getLinkId());
        RequestBatcher.addEntry("media_url", media.getUrl());
        RequestBatcher.addEntry("type", String.valueOf(mode));
        RequestBatcher.addEntry("quantity", String.valueOf(size));
        RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class).saveCampaign(RequestBatcher.buildPayload()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressHud.dismiss();
                // A non-2xx status goes to showStatusToast with its code, and the body is not
                // read.
                if (!response.isSuccessful()) {
                    NetworkErrorHelper.showStatusToast(context, response.code());
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // A missing api_code also fails this check. In the error branch, a missing
                    // "error" key throws, and the catch then shows "Error:" with the message.
                    if (json.optString("api_code").equals("200")) {
                        // The new balance is written and committed before updateCredits, so the
                        // main screen is refreshed only after the store holds it.
                        PreferenceStore.putIntValue("credit", json.getJSONObject("api_data").getInt("fb_credits"));
                        PreferenceStore.commitChanges();
                        Sambhava_MainActivity.getInstance().updateCredits();
                        Toast.makeText(context, size + " likes ordered", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, json.getString("error"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure, meaning no reply at all, dismisses the HUD and shows a
                // generic toast.
                progressHud.dismiss();
                Toast.makeText(context, "Network Failure", Toast.LENGTH_LONG).show();
            }
        });
    }
}
