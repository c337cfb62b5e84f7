package com.talrivik.likebox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.ResponseBody;

import com.talrivik.likebox.R;
import com.talrivik.likebox.params.RequestBatcher;
import com.talrivik.likebox.sambhava_activity.Sambhava_MainActivity;
import com.talrivik.likebox.sambhava_activity.Sambhava_UserLoginActivity;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;
import com.talrivik.likebox.sambhava_helper.Sambhava_AlertService;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;
import com.talrivik.likebox.sambhava_webservice.Sambhava_WebInterface;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginFragment extends Fragment implements View.OnClickListener{

    TextView usernameField, passwordField;

    com.kaopiz.kprogresshud.KProgressHUD progressHud;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressHud = com.kaopiz.kprogresshud.KProgressHUD.create(getActivity());
        progressHud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDimAmount(0.5f);
        return inflater.inflate(R.layout.sambhava_fragment_user_login, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        usernameField = view.findViewById(R.id.enter_username);
        passwordField = view.findViewById(R.id.enter_password);
        view.findViewById(R.id.btn_go_to_register).setOnClickListener((Sambhava_UserLoginActivity) getActivity());
        view.findViewById(R.id.btn_login).setOnClickListener(this);

    }

    @Override
    public final void onClick(View view) {
        if (view.getId() != R.id.btn_login) {
            return;
        }
        progressHud.show();
        if (NetworkErrorHelper.isNetworkAvailable()) {
            boolean isProceed = false;
            String username = usernameField.getText().toString().trim();
            String password = passwordField.getText().toString().trim();
            if (username.equals("")) {
                Toast.makeText(getActivity(), "Username should not be empty ", Toast.LENGTH_LONG).show();
            } else if (password.equals("")) {
                Toast.makeText(getActivity(), "Password should not be empty", Toast.LENGTH_LONG).show();
            } else {
                isProceed = true;
            }
            if (isProceed) {
                final String uuid = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                Sambhava_WebInterface loginApi = RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class);
                RequestBatcher.addEntry("username", usernameField.getText().toString().trim());
                RequestBatcher.addEntry("password", passwordField.getText().toString().trim());
                RequestBatcher.addEntry("device_id", uuid);
                RequestBatcher.addEntry("signup", "0");
                loginApi.getInitInfo(RequestBatcher.buildPayload()).enqueue(new Callback<ResponseBody>() {
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (getActivity() == null) return; // the screen was left before the reply
                        if (response.isSuccessful()) {
                            progressHud.dismiss();
                            try {
                                final JSONObject responseObject = new JSONObject(response.body().string());
                                if (responseObject.optString("api_code").equals("200")) {
                                    int credit = responseObject.getJSONObject("api_data").getInt("fb_credits");
                                    int diamondCredits = responseObject.getJSONObject("api_data").getInt("diamond_credits");
                                    int show = responseObject.getJSONObject("api_data").getInt("show_notification");
                                    PreferenceStore.putStringValue("username", usernameField.getText().toString().trim());
                                    PreferenceStore.putStringValue("password", passwordField.getText().toString().trim());
                                    PreferenceStore.putIntValue("credit", credit);
                                    PreferenceStore.putIntValue("dcredit",diamondCredits);
                                    PreferenceStore.putStringValue("uuid", uuid);
                                    PreferenceStore.putIntValue("dcredit", diamondCredits);
                                    PreferenceStore.putIntValue("0", show);
                                    Intent alertIntent = new Intent(getActivity(), Sambhava_AlertService.class);
                                    if (show == 1) {
                                        // Turn the delay in seconds into an absolute time in milliseconds
                                        long show_time =
                                                System.currentTimeMillis()
                                                        + (responseObject.getJSONObject("api_data").
                                                        getJSONObject("notification_data").getLong("show_time") * 1000);
                                        responseObject.getJSONObject("api_data").getJSONObject("notification_data").put("show_time", show_time);
                                        PreferenceStore.putStringValue("", responseObject.getJSONObject("api_data")
                                                .getJSONObject("notification_data").toString());
                                        if (!Sambhava_AlertService.isRunning) {
                                            getActivity().startService(alertIntent);
                                        }
                                    } else if (Sambhava_AlertService.isRunning) {
                                        getActivity().stopService(alertIntent);
                                    }
                                    if (PreferenceStore
                                            .getStringValue("sidCookie", "").equals("sidCookie")) {
                                        PreferenceStore.putStringValue("sidCookie", "");
                                    }
                                    PreferenceStore.commitChanges();
                                    NetworkErrorHelper.shareMessage = responseObject.getJSONObject("api_data").getString("share_message");
                                    NetworkErrorHelper.faqUrl = responseObject.getJSONObject("api_data").getString("faq_url");
                                    NetworkErrorHelper.promoUrl = responseObject.getJSONObject("api_data").getString("promo_url");
                                    NetworkErrorHelper.otherUrl = responseObject.getJSONObject("api_data").getString("other_url");
                                    NetworkErrorHelper.helpLink = responseObject.getJSONObject("api_data").getString("help_link");
                                    NetworkErrorHelper.accountEmail = responseObject.getJSONObject("api_data").getString("pp_link");
                                    NetworkErrorHelper.selectedIndex = responseObject.getJSONObject("api_data").getInt("pp_show");
                                    NetworkErrorHelper.networkState = responseObject.getJSONObject("api_data").getInt("is_premium");
                                    NetworkErrorHelper.extServicesUrl = responseObject.getJSONObject("api_data").getString("ext_services");
                                    NetworkErrorHelper.cookieName = responseObject.getJSONObject("api_data").getString("cookie_name");
                                    NetworkErrorHelper.postLikeCost = responseObject.getJSONObject("api_data").getJSONObject("campaign_credits").getInt("pslk");
                                    NetworkErrorHelper.pageLikeCost = responseObject.getJSONObject("api_data").getJSONObject("campaign_credits").getInt("pglk");
                                    NetworkErrorHelper.psrcCost = responseObject.getJSONObject("api_data").getJSONObject("campaign_credits").getInt("psrc");
                                    NetworkErrorHelper.postLikeReward = responseObject.getJSONObject("api_data").getJSONObject("activity_credits").getInt("pslk");
                                    NetworkErrorHelper.pageLikeReward = responseObject.getJSONObject("api_data").getJSONObject("activity_credits").getInt("pglk");
                                    NetworkErrorHelper.postLinkPattern = responseObject.getJSONObject("api_data").getJSONObject("exp").getJSONObject("pslk").getString("pattern");
                                    NetworkErrorHelper.pageLinkPattern = responseObject.getJSONObject("api_data").getJSONObject("exp").getJSONObject("pglk").getString("pattern");
                                    NetworkErrorHelper.pageLikeScript = responseObject.getJSONObject("api_data").getString("pglk_js");
                                    NetworkErrorHelper.postLikeScript = responseObject.getJSONObject("api_data").getString("pslk_js");
                                    NetworkErrorHelper.accountName = responseObject.getJSONObject("api_data").getJSONObject("pre").toString();
                                    NetworkErrorHelper.dailyRewardAct = responseObject.getJSONObject("api_data").getInt("d_r_act");
                                    NetworkErrorHelper.dailyRewardPoints = responseObject.getJSONObject("api_data").getInt("d_r_points");
                                    NetworkErrorHelper.showHomeBanner = responseObject.getJSONObject("api_data").getInt("show_home_banner");
                                    if (NetworkErrorHelper.showHomeBanner == 1) {
                                        NetworkErrorHelper.homeBannerLink = responseObject.getJSONObject("api_data").getString("view_image_link");
                                        NetworkErrorHelper.homeBannerImageUrl = responseObject.getJSONObject("api_data").getString("view_image_url");
                                    }
                                    NetworkErrorHelper.showHomeText = responseObject.getJSONObject("api_data").getInt("show_home_text");
                                    if (NetworkErrorHelper.showHomeText == 1) {
                                        NetworkErrorHelper.homeText = responseObject.getJSONObject("api_data").getString("view_text");
                                    }
                                    boolean isAppUpgrade = responseObject.getJSONObject("api_data").getInt("upgrade") == 1;
                                    if (isAppUpgrade) {
                                        String upgradeUrl = responseObject.getJSONObject("api_data").getString("upgrade_link");
                                        String notice = responseObject.getJSONObject("api_data").getString("upgrade_notice");
                                        Intent upgradeIntent = new Intent(getActivity(), Sambhava_MainActivity.class);
                                        upgradeIntent.putExtra("upgrade_url", upgradeUrl);
                                        upgradeIntent.putExtra("upgrade_notice", notice);
                                        startActivity(upgradeIntent);
                                        getActivity().finish();
                                    } else {
                                        startActivity(new Intent(getActivity(), Sambhava_MainActivity.class));
                                        getActivity().finish();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), responseObject.getString("error"), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressHud.dismiss();
                                Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            progressHud.dismiss();
                            NetworkErrorHelper.showStatusToast(getActivity(), response.code());
                        }
                    }

                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (getActivity() == null) return; // the screen was left before the reply
                        progressHud.dismiss();
                        Toast.makeText(getActivity(), "Network Failure", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                progressHud.dismiss();
            }
        } else {
            progressHud.dismiss();
            Toast.makeText(getActivity(), "Please check your network connection",
                    Toast.LENGTH_LONG).show();
        }
    }
}
