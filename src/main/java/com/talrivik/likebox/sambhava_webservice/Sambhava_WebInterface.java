package com.talrivik.likebox.sambhava_webservice;

import b.ac;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every endpoint is a form-encoded POST with a single send_data field. The caller sets the
 * payload, for example through RequestBatcher.buildPayload.
 */
public interface Sambhava_WebInterface {

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base URL's path, which must
     * end in "/".
     */
    @POST("getInitInfo/")
    @FormUrlEncoded
    Call<ac> getInitInfo(@Field("send_data") String sendData);
    @POST("addPreLKOrder/")
    @FormUrlEncoded
    Call<ac> addPreLKOrder(@Field("send_data") String sendData);

    @POST("getCampaignPost/")
    @FormUrlEncoded
    Call<ac> getCampaignPost(@Field("send_data") String sendData);
    @POST("saveBuyPoints/")
    @FormUrlEncoded
    Call<ac> saveBuyPoints(@Field("send_data") String sendData);
    @POST("saveCampaign/")
    @FormUrlEncoded
    Call<ac> saveCampaign(@Field("send_data") String sendData);
    @POST("setPostAction/")
    @FormUrlEncoded
    Call<ac> setPostAction(@Field("send_data") String sendData);
    @POST("getPostDetail/")
    @FormUrlEncoded
    Call<ac> getPostDetail(@Field("send_data") String sendData);
    @POST("getCurrentUserPoints/")
    @FormUrlEncoded
    Call<ac> getCurrentUserPoints(@Field("send_data") String sendData);
    /**
     * These three share one script path and differ only by the action query parameter.
     */
    @POST("other.php?action=saveIOrder")
    @FormUrlEncoded
    Call<ac> saveIOrder(@Field("send_data") String sendData);
    @POST("other.php?action=getIUser")
    @FormUrlEncoded
    Call<ac> getIUser(@Field("send_data") String sendData);
    @POST("other.php?action=getOtherServiceList")
    @FormUrlEncoded
    Call<ac> getOtherServiceList(@Field("send_data") String sendData);
    @POST("addDailyReward/")
    @FormUrlEncoded
    Call<ac> addDailyReward(@Field("send_data") String sendData);
    @POST("postErrorCount/")
    @FormUrlEncoded
    Call<ac> postErrorCount(@Field("send_data") String sendData);
    @POST("saveBuyPointsExt/")
    @FormUrlEncoded
    Call<ac> saveBuyPointsExt(@Field("send_data") String sendData);
    @POST("promoCodePoints/")
    @FormUrlEncoded
    Call<ac> promoCode(@Field("send_data") String sendData);
    @POST("getPointsPrice/")
    @FormUrlEncoded
    Call<ac> getPointsPrice(@Field("send_data") String sendData);
}
