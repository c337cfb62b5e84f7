/*
 * Hosts a tabbed pager holding one "Coins" order list, and shows or hides a buy box and a premium
 * card from static flags in NetworkErrorHelper. onViewCreated builds the pager adapter but leaves
 * the pager empty and shows a progress view. The response's api_data is stored in
 * NetworkErrorHelper.sessionToken and the adapter is attached only after the price request returns
 * api_code "200". The type-106 order list parses that value when it is created. Every failure path
 * hides the progress view and shows a toast, and returning from the buy screen with request code 1
 * re-checks the premium flag.
 */
package com.talrivik.likebox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talrivik.likebox.R;
import com.talrivik.likebox.adapter.FragmentsPagerAdapter;
import com.talrivik.likebox.sambhava_activity.Sambhava_PremiumUserActivity;
import com.talrivik.likebox.sambhava_activity.Sambhava_WebBuyActivity;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;
import com.talrivik.likebox.sambhava_webservice.Sambhava_WebInterface;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CoinsTabFragment
        extends Fragment
        implements View.OnClickListener {
    /**
     * Built in onViewCreated but attached to viewPager only after a successful price response.
     */
    FragmentsPagerAdapter pagerAdapter;
    public CardView premiumCard;
    /**
     * Inflated once and reused, so a recreated view keeps its earlier visibility changes; the
     * network callbacks also read it.
     */
    View rootView;
    ViewPager viewPager;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only the buy screen that onClick starts with request code 1.
        if (requestCode != 1) {
            return;
        }
        if (NetworkErrorHelper.networkState == 1) {
            this.premiumCard.setVisibility(View.VISIBLE);
            return;
        }
        this.rootView.findViewById(R.id.box__premium_user).setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.box_other_buy: {
                // Started for a result with code 1 so onActivityResult can re-check the premium
                // flag; the account email from NetworkErrorHelper goes into the intent.
                this.startActivityForResult(Sambhava_WebBuyActivity.createIntent(this.getActivity(), NetworkErrorHelper.accountEmail), 1);
                return;
            }
            // Last case, so control simply falls out of the switch after starting the premium
            // screen.
            case R.id.box__premium_user: {
                this.startActivity(new Intent(this.getActivity(), Sambhava_PremiumUserActivity.class));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.sambhava_fragment_select_one, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // These views belong to the host activity, so its layout must contain both ids.
        this.getActivity().findViewById(R.id.tv_account_name_main).setVisibility(View.GONE);
        this.getActivity().findViewById(R.id.add_media_icon).setVisibility(View.GONE);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.select_page_one);
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager_page_1);
        // Tabs are linked to the pager now but stay empty until onResponse sets the adapter.
        tabLayout.setupWithViewPager(this.viewPager);
        this.pagerAdapter = new FragmentsPagerAdapter(this.getChildFragmentManager());
        // Type 106 makes OrderListFragment parse NetworkErrorHelper.sessionToken, which is filled
        // only once the request below succeeds.
        this.pagerAdapter.addFragment(OrderListFragment.newInstance(106), "Coins");
        // The progress view stays visible until one of the paths below hides it.
        view.findViewById(R.id.pd_select_onne).setVisibility(View.VISIBLE);
        // Only a selectedIndex of 1 shows the buy box and wires its click handler.
        if (NetworkErrorHelper.selectedIndex == 1) {
            view.findViewById(R.id.box_other_buy).setVisibility(View.VISIBLE);
            view.findViewById(R.id.box_other_buy).setOnClickListener(this);
        } else {
            view.findViewById(R.id.box_other_buy).setVisibility(View.GONE);
        }
        this.premiumCard = (CardView) view.findViewById(R.id.box__premium_user);
        this.premiumCard.setOnClickListener(this);
        // The premium card is shown only when networkState is 1 and hidden for any other value.
        if (NetworkErrorHelper.networkState == 1) {
            this.premiumCard.setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.box__premium_user).setVisibility(View.GONE);
        }
        if (NetworkErrorHelper.isNetworkAvailable()) {
            // Sends the price request with an empty argument; enqueue runs it in the background,
            // and Retrofit on Android delivers the callbacks on the main thread.
            RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class).getPointsPrice("").enqueue(new Callback<ResponseBody>() {

                @Override
                public final void onFailure(Call<ResponseBody> call, Throwable th) {
                    rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
                    if (CoinsTabFragment.this.getActivity() == null) return; // left before the reply
                    Toast.makeText(CoinsTabFragment.this.getActivity(), "Network Failure", Toast.LENGTH_LONG).show();
                }

                @Override
                public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            // body().string() reads the whole body and can be called only once;
                            // any parse error or missing key jumps to the catch below.
                            JSONObject json = new JSONObject(response.body().string());
                            if (json.optString("api_code").equals("200")) {
                                // Saves the api_data object as JSON text; OrderListFragment reads
                                // keys such as type0 and type2 from it.
                                NetworkErrorHelper.sessionToken = json.getJSONObject("api_data").toString();
                                // If the fragment is no longer visible, neither step runs, so the
                                // pager stays empty and the progress view is not hidden here.
                                if (CoinsTabFragment.this.isVisible()) {
                                    CoinsTabFragment.this.viewPager.setAdapter(CoinsTabFragment.this.pagerAdapter);
                                    CoinsTabFragment.this.rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
                                }
                            } else {
                                CoinsTabFragment.this.rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
                                if (CoinsTabFragment.this.getActivity() == null) return; // left before the reply
                                // getString throws if the error key is missing, which lands in the
                                // catch and shows the exception message instead.
                                Toast.makeText(CoinsTabFragment.this.getActivity(), json.getString("error"), Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                            CoinsTabFragment.this.rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
                            if (CoinsTabFragment.this.getActivity() == null) return; // left before the reply
                            Toast.makeText(CoinsTabFragment.this.getActivity(), "Error: " + exception.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    // Reached only for non-successful HTTP responses; showStatusToast receives the
                    // status code.
                    CoinsTabFragment.this.rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
                    if (CoinsTabFragment.this.getActivity() == null) return; // left before the reply
                    NetworkErrorHelper.showStatusToast(CoinsTabFragment.this.getActivity(), response.code());
                }
            });
            // Returns so the offline branch below runs only when no network is available.
            return;
        }
        this.rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
        Toast.makeText(this.getActivity(), "Please check your network connection", Toast.LENGTH_LONG).show();
    }
}
