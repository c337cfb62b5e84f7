package com.talrivik.likebox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.talrivik.likebox.params.RequestBatcher;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;
import com.talrivik.likebox.sambhava_webservice.Sambhava_WebInterface;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import server.LikeBoxServer;

/** Test helper: one backend stand-in per test JVM on the app's default port, and fresh app state. */
public final class Backend {
    /**
     * Static, so the first reset in the JVM starts the server and later resets reuse it.
     */
    private static LikeBoxServer server;

    /** Starts the backend once, clears the stored session and cached server data. */
    public static void reset() throws Exception {
        if (server == null) {
            // When the port is taken, server stays null, so every later reset tries again and
            // lands in the catch too.
            try {
                // Fixed default port; AppStart reads its port from the base URL instead.
                server = LikeBoxServer.start(8321);
            } catch (BindException alreadyRunning) {
                // started by an earlier test class of this JVM
            }
        }
        // Done for each test's fresh application, before any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        PreferenceStore.clearAll();
        PreferenceStore.commitChanges();
        // These statics outlive a test, so each one is set back to its start value.
        NetworkErrorHelper.campaignId = "";
        NetworkErrorHelper.postId = "";
        NetworkErrorHelper.selectedItemIndex = 0;
        NetworkErrorHelper.selectedIndex = 0;
        NetworkErrorHelper.networkState = 0;
    }

    /** Calls an endpoint synchronously with key, value pairs. */
    public static JSONObject call(String endpoint, String... pairs) throws Exception {
        // Keys and values alternate; an odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            RequestBatcher.addEntry(pairs[i], pairs[i + 1]);
        }
        Sambhava_WebInterface api = RetrofitClient.getRetrofit().create(Sambhava_WebInterface.class);
        // The endpoint is found by method name. That method must take one String, the batched
        // payload, and return Call<ResponseBody>.
        @SuppressWarnings("unchecked")
        Call<ResponseBody> call = (Call<ResponseBody>) Sambhava_WebInterface.class
                .getMethod(endpoint, String.class).invoke(api, RequestBatcher.buildPayload());
        // execute() blocks this thread. body() is null on a non-2xx reply, and that throws
        // NullPointerException here.
        return new JSONObject(call.execute().body().string());
    }

    /** Registers a new user on the server and stores its session as the sign-in does. */
    public static String signedIn(String prefix) throws Exception {
        // For example, prefix "u" and a nanoTime of 98765123456 give "u123456". The suffix keeps
        // runs against one server apart, but two runs with the same remainder would clash.
        String user = prefix + System.nanoTime() % 1000000;
        JSONObject data = call("getInitInfo", "username", user, "password", "pw", "device_id", "d", "signup", "1")
                .getJSONObject("api_data");
        PreferenceStore.putStringValue("username", user);
        PreferenceStore.putStringValue("password", "pw");
        PreferenceStore.putIntValue("credit", data.getInt("fb_credits"));
        PreferenceStore.commitChanges();
        NetworkErrorHelper.postLikeCost = data.getJSONObject("campaign_credits").getInt("pslk");
        NetworkErrorHelper.accountName = data.getJSONObject("pre").toString();
        return user;
    }

    /** Runs the main looper until the condition holds (server replies arrive on it). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // After ten seconds the test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits until no request is in flight, then runs the replies that reached the main looper. */
    public static void settle() throws InterruptedException {
        // The cast needs Retrofit to use an OkHttpClient; any other call factory makes it throw
        // ClassCastException.
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher();
        await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        // Replies posted just as the last call finished still run here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
