/*
 * Tests NetworkErrorHelper's messages for HTTP status codes and Volley errors, read from the
 * latest toast. It also tests error reports sent through the Retrofit client, waiting on the
 * OkHttp dispatcher until every call has finished.
 */
package com.talrivik.likebox.sambhava_helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talrivik.likebox.Backend;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class NetworkErrorHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String status(int code) {
        NetworkErrorHelper.showStatusToast(context, code);
        return ShadowToast.getTextOfLatestToast();
    }

    private String error(VolleyError error) {
        // Reset so an error that shows no toast gives null instead of the previous test's text.
        ShadowToast.reset();
        NetworkErrorHelper.showRequestError(context, error);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void statusAndRequestErrorsShowTheirTexts() {
        // 404 and timeouts share the connection message, 500 and auth failures share the server
        // message, and 200 and parse errors share the generic one.
        assertEquals("Please check your internet connection", status(404));
        assertEquals("Internal Server Issue", status(500));
        assertEquals("Something Went to wrong", status(200));
        assertEquals("Please check your internet connection", error(new TimeoutError()));
        assertEquals("Internal Server Issue", error(new AuthFailureError()));
        assertEquals("Something Went to wrong", error(new ParseError()));
        // A plain VolleyError is expected to show no toast at all.
        assertNull(error(new VolleyError()));
    }

    @Test
    public void errorReportsAreCountedAndABadOneIsDroppedSilently() throws Exception {
        Backend.reset();
        // nanoTime makes the media id unique, so counts from earlier runs against the server do
        // not mix in.
        String media = "m" + System.nanoTime();
        NetworkErrorHelper.reportError(media, 0, 1);
        NetworkErrorHelper.reportError("", 0, 1);
        // Retrofit's call factory is the OkHttp client, whose dispatcher shows whether any report
        // is still queued or running.
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher();
        Backend.await(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        assertEquals(2, Backend.call("postErrorCount", "media_id", media).getJSONObject("api_data").getInt("count"));
        // The report with an empty media id must fail without showing a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
