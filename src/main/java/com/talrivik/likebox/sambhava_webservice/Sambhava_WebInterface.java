/*
 * Declares the server endpoints as Retrofit calls, created through RetrofitClient. Every method
 * posts a form-encoded body with a single send_data field, such as the string
 * NetworkErrorHelper.reportError builds through RequestBatcher, and returns the raw ResponseBody
 * for the caller to parse.
 */
package com.talrivik.likebox.sambhava_webservice;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Sambhava_WebInterface {

    /**
     * Paths have no leading slash, so they resolve under the base URL's path rather than the host
     * root.
     */
    @POST("getInitInfo/")
    @FormUrlEncoded
    Call<ResponseBody> getInitInfo(@Field("send_data") String sendData);
    @POST("addPreLKOrder/")
    @FormUrlEncoded
    Call<ResponseBody> addPreLKOrder(@Field("send_data") String sendData);

    @POST("getCampaignPost/")
    @FormUrlEncoded
    Call<ResponseBody> getCampaignPost(@Field("send_data") String sendData);
    @POST("saveBuyPoints/")
    @FormUrlEncoded
    Call<ResponseBody> saveBuyPoints(@Field("send_data") String sendData);
    @POST("saveCampaign/")
    @FormUrlEncoded
    Call<ResponseBody> saveCampaign(@Field("send_data") String sendData);
    @POST("setPostAction/")
    @FormUrlEncoded
    Call<ResponseBody> setPostAction(@Field("send_data") String sendData);
    @POST("getPostDetail/")
    @FormUrlEncoded
    Call<ResponseBody> getPostDetail(@Field("send_data") String sendData);
    @POST("getCurrentUserPoints/")
    @FormUrlEncoded
    Call<ResponseBody> getCurrentUserPoints(@Field("send_data") String sendData);
    /**
     * These three hit one script and pick the action through the query string in the path;
     * send_data still travels in the form body.
     */
    @POST("other.php?action=saveIOrder")
    @FormUrlEncoded
    Call<ResponseBody> saveIOrder(@Field("send_data") String sendData);
    @POST("other.php?action=getIUser")
    @FormUrlEncoded
    Call<ResponseBody> getIUser(@Field("send_data") String sendData);
    @POST("other.php?action=getOtherServiceList")
    @FormUrlEncoded
    Call<ResponseBody> getOtherServiceList(@Field("send_data") String sendData);
    @POST("addDailyReward/")
    @FormUrlEncoded
    Call<ResponseBody> addDailyReward(@Field("send_data") String sendData);
    @POST("postErrorCount/")
    @FormUrlEncoded
    Call<ResponseBody> postErrorCount(@Field("send_data") String sendData);
    @POST("saveBuyPointsExt/")
    @FormUrlEncoded
    Call<ResponseBody> saveBuyPointsExt(@Field("send_data") String sendData);
    /**
     * The method name differs from its path, promoCodePoints/.
     */
    @POST("promoCodePoints/")
    @FormUrlEncoded
    Call<ResponseBody> promoCode(@Field("send_data") String sendData);
    @POST("getPointsPrice/")
    @FormUrlEncoded
    Call<ResponseBody> getPointsPrice(@Field("send_data") String sendData);
}
