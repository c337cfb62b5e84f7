/*
 * Shows the stored credit balance above a two-tab pager with an Earn Coins page and a Buy Coins
 * order list. The adapter is attached at once and the price request runs afterwards. When the
 * response's api_code is "200", its api_data is stored in NetworkErrorHelper.sessionToken and, if
 * the fragment is visible, the same adapter is set again. Failures hide the progress view and show
 * a toast. refreshCredits reads the balance from PreferenceStore and can be called again to redraw
 * it.
 */
package com.talrivik.likebox.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talrivik.likebox.R;
import com.talrivik.likebox.adapter.FragmentsPagerAdapter;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;
import com.talrivik.likebox.sambhava_webservice.Sambhava_WebInterface;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreditsTabFragment
        extends Fragment {
    FragmentsPagerAdapter pagerAdapter;
    View rootView;
    ViewPager viewPager;
    /**
     * Assigned in onViewCreated, so refreshCredits must not run before that.
     */
    private TextView creditsText;

    public final void refreshCredits() {
        // Falls back to 0 when no credit value is stored.
        int credits = PreferenceStore.getIntValue("credit", 0);
        // Concatenating with "" makes the number text; setText with a bare int would treat it as a
        // string resource id.
        this.creditsText.setText("" + credits);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.sambhava_fragment_select_three, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.creditsText = (TextView) view.findViewById(R.id.select_three_credits);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_order_list_page_three);
        this.viewPager = (ViewPager) view.findViewById(R.id.viewpager_page_three);
        tabLayout.setupWithViewPager(this.viewPager);
        this.pagerAdapter = new FragmentsPagerAdapter(this.getChildFragmentManager());
        this.pagerAdapter.addFragment(new EarnCoinsFragment(), "Earn Coins");
        // Type 106 parses NetworkErrorHelper.sessionToken when its view is created, so it sees
        // whatever value is stored at that moment.
        this.pagerAdapter.addFragment(OrderListFragment.newInstance(106), "BUY COINS");
        // Attached before the request, so the pages can be built before the request below
        // refreshes sessionToken.
        this.viewPager.setAdapter(this.pagerAdapter);
        this.refreshCredits();
        if (NetworkErrorHelper.isNetworkAvailable()) {
            RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class).getPointsPrice("").enqueue(new Callback<ResponseBody>() {

                @Override
                public final void onFailure(Call<ResponseBody> call, Throwable th) {
                    rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
                    if (CreditsTabFragment.this.getActivity() == null) return; // left before the reply
                    Toast.makeText(CreditsTabFragment.this.getActivity(), "Network Failure", Toast.LENGTH_LONG).show();
                }

                @Override
                public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject json = new JSONObject(response.body().string());
                            if (json.optString("api_code").equals("200")) {
                                // Same storage as the coins tab: the api_data object as JSON text,
                                // which OrderListFragment parses.
                                NetworkErrorHelper.sessionToken = json.getJSONObject("api_data").toString();
                                // The adapter is set again and the progress view hidden only while
                                // the fragment is visible; otherwise both are left as they are.
                                if (CreditsTabFragment.this.isVisible()) {
                                    CreditsTabFragment.this.viewPager.setAdapter(CreditsTabFragment.this.pagerAdapter);
                                    CreditsTabFragment.this.rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
                                }
                            } else {
                                CreditsTabFragment.this.rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
                                if (CreditsTabFragment.this.getActivity() == null) return; // left before the reply
                                // A missing error key throws into the catch, whose toast then
                                // shows the exception message.
                                Toast.makeText(CreditsTabFragment.this.getActivity(), json.getString("error"), Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception exception) {
                            exception.printStackTrace();
                            CreditsTabFragment.this.rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
                            if (CreditsTabFragment.this.getActivity() == null) return; // left before the reply
                            Toast.makeText(CreditsTabFragment.this.getActivity(), "Error: " + exception.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    // Reached only for non-successful HTTP responses; showStatusToast receives the
                    // status code.
                    CreditsTabFragment.this.rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
                    if (CreditsTabFragment.this.getActivity() == null) return; // left before the reply
                    NetworkErrorHelper.showStatusToast(CreditsTabFragment.this.getActivity(), response.code());
                }
            });
            // Online path ends here; the callbacks above handle the progress view.
            return;
        }
        this.rootView.findViewById(R.id.pd_select_onne).setVisibility(View.GONE);
        Toast.makeText(this.getActivity(), "Please check your network connection", Toast.LENGTH_LONG).show();
    }
}
