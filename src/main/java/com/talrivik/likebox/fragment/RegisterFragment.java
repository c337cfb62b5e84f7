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

import com.kaopiz.kprogresshud.KProgressHUD;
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

public final class RegisterFragment extends Fragment implements View.OnClickListener {

    TextView passwordInput;
    TextView usernameInput;
    private TextView confirmPasswordInput;

    KProgressHUD progressHud;


    public RegisterFragment() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_user_register)
        {
            if (!NetworkErrorHelper.isNetworkAvailable())
            {
                progressHud.dismiss();
                Toast.makeText(getActivity(), "Please check your network connection",
                        Toast.LENGTH_LONG).show();
                return;
            }
            progressHud.show();
            String username = this.usernameInput.getText().toString().trim();
            String password = this.passwordInput.getText().toString().trim();;
            String confirmPassword = this.confirmPasswordInput.getText().toString().trim();

            boolean validFlag;
            if (username.equals(""))
            {
                Toast.makeText(getActivity(), "Username should not be empty ",
                        Toast.LENGTH_LONG).show();
                validFlag=false;
            }
            else if(password.equals("")){
                Toast.makeText(getActivity(), "Password should not be empty",
                        Toast.LENGTH_LONG).show();
                validFlag=false;
            }
            else if (!password.equals(confirmPassword)){
                Toast.makeText(getActivity(), "Password Not matching",
                        Toast.LENGTH_LONG).show();
                validFlag=false;
            }
            else {
                validFlag=true;
            }

            if (validFlag==true) {

                String device_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                Sambhava_WebInterface webService = RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class);

                RequestBatcher.addEntry("username", usernameInput.getText().toString().trim());
                RequestBatcher.addEntry("password", passwordInput.getText().toString().trim());
                RequestBatcher.addEntry("device_id", device_id);
                RequestBatcher.addEntry("signup","1");
                Call<ResponseBody> userApi = webService.getInitInfo(RequestBatcher.buildPayload());
                userApi.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (getActivity() == null) return; // the screen was left before the reply
                        progressHud.dismiss();
                        Toast.makeText(getActivity(), "Network Failure",
                                Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (getActivity() == null) return; // the screen was left before the reply
                        if (response.isSuccessful()) {
                            progressHud.dismiss();
                            try
                            {
                                String responseData = response.body().string();
                                final JSONObject jsonObj = new JSONObject(responseData);
                                if (jsonObj.optString("api_code").equals("200")) {

                                    int credits = jsonObj.getJSONObject("api_data").getInt("fb_credits");
                                    int diamondCredits = jsonObj.getJSONObject("api_data").getInt("diamond_credits");
                                    int showNotification = jsonObj.getJSONObject("api_data").getInt("show_notification");
                                    PreferenceStore.putStringValue("username", usernameInput.getText().toString().trim());
                                    PreferenceStore.putStringValue("password", passwordInput.getText().toString().trim());
                                    PreferenceStore.putIntValue("credit", credits);
                                    PreferenceStore.putStringValue("uuid", device_id);
                                    PreferenceStore.putIntValue("dcredit", diamondCredits);
                                    PreferenceStore.putIntValue("0", showNotification);

                                    Intent intent = new Intent(getActivity(), Sambhava_AlertService.class);
                                    if (showNotification == 1) {
                                        // show_time arrives in seconds from now; store it as an absolute time in milliseconds
                                        JSONObject notification_data = jsonObj.getJSONObject("api_data").getJSONObject("notification_data");
                                        notification_data.put("show_time", System.currentTimeMillis() + notification_data.getLong("show_time") * 1000);
                                        PreferenceStore.putStringValue("", jsonObj.getJSONObject("api_data").getJSONObject("notification_data").toString());
                                        if (!Sambhava_AlertService.isRunning) {
                                            getActivity().startService(intent);
                                        }
                                    } else {
                                        if (Sambhava_AlertService.isRunning) {
                                            getActivity().stopService(intent);
                                        }
                                    }
                                    if (PreferenceStore.getStringValue("sidCookie", "").equals("sidCookie")) {
                                        PreferenceStore.putStringValue("sidCookie", "");
                                    }
                                    PreferenceStore.commitChanges();
                                    NetworkErrorHelper.shareMessage = jsonObj.getJSONObject("api_data").getString("share_message");
                                    NetworkErrorHelper.faqUrl = jsonObj.getJSONObject("api_data").getString("faq_url");
                                    NetworkErrorHelper.promoUrl = jsonObj.getJSONObject("api_data").getString("promo_url");
                                    NetworkErrorHelper.otherUrl = jsonObj.getJSONObject("api_data").getString("other_url");
                                    NetworkErrorHelper.helpLink = jsonObj.getJSONObject("api_data").getString("help_link");
                                    NetworkErrorHelper.accountEmail = jsonObj.getJSONObject("api_data").getString("pp_link");
                                    NetworkErrorHelper.selectedIndex = jsonObj.getJSONObject("api_data").getInt("pp_show");
                                    NetworkErrorHelper.networkState = jsonObj.getJSONObject("api_data").getInt("is_premium");
                                    NetworkErrorHelper.extServicesUrl = jsonObj.getJSONObject("api_data").getString("ext_services");
                                    NetworkErrorHelper.cookieName = jsonObj.getJSONObject("api_data").getString("cookie_name");
                                    NetworkErrorHelper.postLikeCost = jsonObj.getJSONObject("api_data").getJSONObject("campaign_credits").getInt("pslk");
                                    NetworkErrorHelper.pageLikeCost = jsonObj.getJSONObject("api_data").getJSONObject("campaign_credits").getInt("pglk");
                                    NetworkErrorHelper.psrcCost = jsonObj.getJSONObject("api_data").getJSONObject("campaign_credits").getInt("psrc");
                                    NetworkErrorHelper.postLikeReward = jsonObj.getJSONObject("api_data").getJSONObject("activity_credits").getInt("pslk");
                                    NetworkErrorHelper.pageLikeReward = jsonObj.getJSONObject("api_data").getJSONObject("activity_credits").getInt("pglk");
                                    NetworkErrorHelper.postLinkPattern = jsonObj.getJSONObject("api_data").getJSONObject("exp").getJSONObject("pslk").getString("pattern");
                                    NetworkErrorHelper.pageLinkPattern = jsonObj.getJSONObject("api_data").getJSONObject("exp").getJSONObject("pglk").getString("pattern");
                                    NetworkErrorHelper.pageLikeScript = jsonObj.getJSONObject("api_data").getString("pglk_js");
                                    NetworkErrorHelper.postLikeScript = jsonObj.getJSONObject("api_data").getString("pslk_js");
                                    NetworkErrorHelper.accountName = jsonObj.getJSONObject("api_data").getJSONObject("pre").toString();
                                    NetworkErrorHelper.dailyRewardAct = jsonObj.getJSONObject("api_data").getInt("d_r_act");
                                    NetworkErrorHelper.dailyRewardPoints = jsonObj.getJSONObject("api_data").getInt("d_r_points");
                                    NetworkErrorHelper.showHomeBanner = jsonObj.getJSONObject("api_data").getInt("show_home_banner");
                                    if (NetworkErrorHelper.showHomeBanner == 1) {
                                        NetworkErrorHelper.homeBannerLink = jsonObj.getJSONObject("api_data").getString("view_image_link");
                                        NetworkErrorHelper.homeBannerImageUrl = jsonObj.getJSONObject("api_data").getString("view_image_url");
                                    }
                                    NetworkErrorHelper.showHomeText = jsonObj.getJSONObject("api_data").getInt("show_home_text");
                                    if (NetworkErrorHelper.showHomeText == 1) {
                                        NetworkErrorHelper.homeText = jsonObj.getJSONObject("api_data").getString("view_text");
                                    }
                                    if (jsonObj.getJSONObject("api_data").getInt("upgrade") == 1) {
                                        String upgrade_link = jsonObj.getJSONObject("api_data").getString("upgrade_link");
                                        String upgrade_notice = jsonObj.getJSONObject("api_data").getString("upgrade_notice");
                                        Intent upgradeIntent = new Intent(getActivity(), Sambhava_MainActivity.class);
                                        upgradeIntent.putExtra("upgrade_url", upgrade_link);
                                        upgradeIntent.putExtra("upgrade_notice", upgrade_notice);
                                        startActivity(upgradeIntent);
                                        getActivity().finish();
                                        return;
                                    }
                                    startActivity(new Intent(getActivity(), Sambhava_MainActivity.class));
                                    getActivity().finish();
                                } else {
                                    Toast.makeText(getActivity(), jsonObj.getString("error"), Toast.LENGTH_LONG).show();
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                                progressHud.dismiss();
                                Toast.makeText(getActivity(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            progressHud.dismiss();
                            NetworkErrorHelper.showStatusToast(getActivity(), response.code());
                        }
                    }
                });
            }
            else
                progressHud.dismiss();
       }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        progressHud = KProgressHUD.create(getActivity());
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setLabel("Please wait");
        progressHud.setDimAmount(0.5f);

        return inflater
                .inflate(R.layout.sambhava_fragment_user_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.usernameInput = ((TextView) view.findViewById(R.id.enter_reg_username));
        this.passwordInput = ((TextView) view.findViewById(R.id.enter_reg_password));
        this.confirmPasswordInput = ((TextView) view.findViewById(R.id.enter_reg_con_password));
        view.findViewById(com.talrivik.likebox.R.id.btn_back_to_login).setOnClickListener((Sambhava_UserLoginActivity) getActivity());
        view.findViewById(com.talrivik.likebox.R.id.btn_user_register).setOnClickListener(this);
    }
}
