/*
 * Keeps app-wide settings in mutable static fields, turns request failures into toast messages,
 * checks connectivity and reports a media error to the server. reportError reads the username from
 * PreferenceStore, builds its form payload through RequestBatcher and sends it with the shared
 * Retrofit client, ignoring the result.
 */
package com.talrivik.likebox.sambhava_helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import okhttp3.ResponseBody;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talrivik.likebox.Sambhava_AppInit;
import com.talrivik.likebox.params.RequestBatcher;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;
import com.talrivik.likebox.sambhava_webservice.Sambhava_WebInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NetworkErrorHelper {
    /**
     * Public mutable statics with their starting defaults, shared by every caller in the process.
     */
    public static int psrcCost = 1;
    public static String promoUrl = null;
    public static String shareMessage = null;
    public static String campaignId = "";
    public static String postId = "";
    public static int showHomeText = 0;
    public static int showHomeBanner = 0;
    public static String homeBannerImageUrl = "";
    public static String cookieName = "";
    public static String homeText = "";
    public static int networkState = 0;
    public static String pageLikeScript = "";
    public static String otherUrl = "";
    public static String pageLinkPattern = "";
    public static String helpLink = null;
    public static String faqUrl = null;
    public static String homeBannerLink = "";
    public static String extServicesUrl = null;
    public static int selectedIndex = 0;
    public static String sessionToken = "";
    public static String postLinkPattern = "";
    public static String accountEmail = "";
    public static String accountName = "";
    public static String postLikeScript = "";
    public static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuLqRPZQWScEa+dcUwDMrvJFllhoFYT5VcwC48AiEoJR0X0+G3IMSqWsZHAqNfvmWIoMj1ZrT6rUS3fR7PF2mjyBvAQXaCYVuzf3E1+iHoze/VKnsjgFa0S6z06Q8fSp26XoQKEUjUriN/XcPivujOb/i5d8t2CTpy8SjcFZCOxp4D7RFjUYChus6dcDKHuWMTwvJLJWRHdhhk4jjKYZspLsDZojdtNVLK/+3nIVx/J/4SW5W53JiMMJCoYF1Lsj+orI2dPKEnFetTxcuL+wrnhQjSNbLDEMibT0sChJH5242EK+9HUOlzSBzJaEMRoyuCrmGeZTF9lHc7FxLH6u8CwIDAQAB";
    public static int dailyRewardAct = 30;
    public static int dailyRewardPoints = 200;
    public static int pageLikeReward = 10;
    public static int pageLikeCost = 10;
    public static int postLikeCost = 5;
    public static int selectedItemIndex = 0;
    public static int postLikeReward = 5;

    /**
     * Only 404 and 500 get specific text; any other code, success codes included, shows the
     * generic message, so 403 gives "Something Went to wrong".
     */
    public static void showStatusToast(Context context, int statusCode) {
        String string;
        switch (statusCode) {
            case 404:
                string = "Please check your internet connection";
                break;
            case 500:
                string = "Internal Server Issue";
                break;
            default:
                string = "Something Went to wrong";
                break;
        }
        Toast.makeText(context, string, Toast.LENGTH_LONG).show();

    }
    public static void showRequestError(Context context, VolleyError error) {
        String errorMessage;

        // In Volley NoConnectionError is a subclass of NetworkError, so it must be tested here
        // before the NetworkError branch or it would get the generic message.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            errorMessage = "Please check your internet connection";
        } else if (error instanceof AuthFailureError || error instanceof ServerError) {
            errorMessage = "Internal Server Issue";
        } else if (error instanceof NetworkError || error instanceof ParseError) {
            errorMessage = "Something Went to wrong";
        } else {
            // Any other VolleyError type, such as a plain VolleyError, shows no toast at all.
            return;
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }
    public static boolean isNetworkAvailable() {
        try {
            // Uses the application context so no activity is needed; any exception on the way
            // yields false.
            ConnectivityManager connMgr = (ConnectivityManager) Sambhava_AppInit.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // No active network gives null; a network still connecting counts as available.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    public static void reportError(String mediaId, int type, int isProtected) {
        Sambhava_WebInterface apiService =
                RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class);

        // PreferenceStore.init must have run first; a missing username is sent as an empty string.
        RequestBatcher.addEntry("username",
                PreferenceStore.getStringValue("username",""));

        RequestBatcher.addEntry("media_id", mediaId);
        RequestBatcher.addEntry("type", String.valueOf(type));
        RequestBatcher.addEntry("protected", String.valueOf(isProtected));

        // Prepare parameters
        String sendData = RequestBatcher.buildPayload();

        // Make the API call
        Call<ResponseBody> call = apiService.postErrorCount(sendData);

        // enqueue runs the request asynchronously and returns at once; both callbacks are empty,
        // so the outcome and any failure are dropped.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

}
