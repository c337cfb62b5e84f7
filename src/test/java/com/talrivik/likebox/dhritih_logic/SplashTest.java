/*
 * Runs the splash activity through each startup path under Robolectric: a config served by a local
 * HTTP server, no config at all, the storage permission request with a grant, a partial grant or
 * denials, and no network. AdIds holds its settings in static fields shared by every test. Before
 * each test, noConfig snapshots every public static field, and restore writes them back
 * afterwards, so a test can change configUrl or the ids without affecting the next one. The config
 * task finishes asynchronously, so the helpers alternate short sleeps with idling the main looper
 * until the splash reacts.
 */
package com.talrivik.likebox.dhritih_logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talrivik.likebox.Sunanda_Tags.Sunanda_Activity_Main;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Both storage permissions, write first. asking() checks only their count, and answer() builds
     * its results array in this same order, so the write result comes first.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Key suffixes for the served config. The JSON built from them prefixes each key with
     * "Vedamata_" and uses the key itself as the value, so a filled AdIds field names the key it
     * was read from.
     */
    private static final String[] KEYS = {"App_Version", "Url_Check", "AdmobFirst", "Pub_Name",
            "Update_link", "Admob_Appid", "Admob_banner", "Admob_full", "Facebook_Appid",
            "Facebook_banner", "Facebook_full", "Facebook_Native", "Project_Number", "Os_Id", "Setlink"};

    /**
     * Set only by the served-config test; restore stops it when it is non-null.
     */
    private HttpServer server;
    /**
     * Each public static AdIds field mapped to the value it had before the test.
     */
    private final Map<Field, Object> saved = new HashMap<Field, Object>();

    @Before
    public void noConfig() throws Exception {
        // getFields returns only public fields. Instance fields are skipped because
        // field.get(null) works only for static ones.
        for (Field field : AdIds.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                saved.put(field, field.get(null));
            }
        }
        // Baseline for tests that don't set these: no config URL and empty strings. The no-config
        // test checks that admobBannerId is still "" at the end.
        AdIds.configUrl = null;
        AdIds.urlCheck = "";
        AdIds.admobBannerId = "";
    }

    @After
    public void restore() throws Exception {
        if (server != null) {
            // A delay of 0 stops the server at once instead of waiting for open exchanges to
            // finish.
            server.stop(0);
        }
        for (Map.Entry<Field, Object> entry : saved.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
    }

    /** Starts the splash and waits until its config task has opened the next screen. */
    private static Intent nextScreen(Dhritih_Splash splash) throws InterruptedException {
        ShadowActivity activity = shadowOf(splash);
        // Polls at most 100 times at 50 ms each, about 5 seconds. peek leaves the intent in place
        // and getNext then consumes it, so the result is null if nothing started and the caller's
        // getComponent throws.
        for (int i = 0; i < 100 && activity.peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.getNextStartedActivity();
    }

    @Test
    public void loadsTheServedConfigAndRoutesByUrlCheck() throws Exception {
        // A comma is added only once the builder holds more than the "{". For example, the first
        // key gives {"Vedamata_App_Version":"App_Version" and every later pair starts with a
        // comma. Url_Check alone gets the value "true".
        StringBuilder json = new StringBuilder("{");
        for (String key : KEYS) {
            json.append(json.length() > 1 ? "," : "").append("\"Vedamata_").append(key).append("\":\"")
                    .append(key.equals("Url_Check") ? "true" : key).append('"');
        }
        final byte[] body = json.append('}').toString().getBytes("UTF-8");
        // Port 0 lets the system pick a free port, which is read back to build configUrl.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/config", exchange -> {
            // The declared length equals the body length, so the response is sent with a fixed
            // length. Closing the stream completes the exchange.
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        AdIds.configUrl = "http://localhost:" + server.getAddress().getPort() + "/config";
        // Granting both permissions up front means the splash skips its request and goes straight
        // to loading the config.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);

        Dhritih_Splash splash = Robolectric.buildActivity(Dhritih_Splash.class).setup().get();
        // With Url_Check "true" the splash opens Dhritih_FirstActivity. The no-config test, which
        // leaves urlCheck empty, gets Sunanda_Activity_Main instead.
        assertEquals(Dhritih_FirstActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        // These values equal their key names, which shows the fields were filled from the served
        // JSON rather than left at their defaults.
        assertEquals("Admob_banner", AdIds.admobBannerId);
        assertEquals("Setlink", AdIds.setLink);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAConfigGoesOnWithTheDefaults() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Dhritih_Splash splash = Robolectric.buildActivity(Dhritih_Splash.class).setup().get();
        // With configUrl null the baseline values from noConfig stay, and the splash still moves
        // on to the main screen.
        assertEquals(Sunanda_Activity_Main.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals("", AdIds.admobBannerId);
    }

    /** Starts the splash without storage permission and waits for its request. */
    private static Dhritih_Splash asking() throws InterruptedException {
        Dhritih_Splash splash = Robolectric.buildActivity(Dhritih_Splash.class).setup().get();
        // Same polling budget as nextScreen, here waiting for the permission request instead of
        // the next screen.
        for (int i = 0; i < 100 && shadowOf(splash).getLastRequestedPermission() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // 201 must match the request code that answer() dispatches with.
        assertEquals(201, request.requestCode);
        assertEquals(STORAGE.length, request.requestedPermissions.length);
        // Robolectric records the permission request as a started activity with this action. The
        // following null check proves nothing else, such as the next screen, was started while
        // waiting.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        return splash;
    }

    /** Delivers the user's answer to the request as the system does. */
    private static void answer(Dhritih_Splash splash, int write, int read) {
        // Names and results are parallel arrays, as the system's permission screen returns them:
        // write result first, read result second.
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{write, read});
        // Dispatching with the "@android:requestPermissions:" marker sends the result through
        // Activity's own handling into onRequestPermissionsResult. The first grant test calls that
        // callback directly instead.
        shadowOf(splash).internalCallDispatchActivityResult("@android:requestPermissions:", 201, Activity.RESULT_OK, data);
    }

    @Test
    public void asksForStoragePermissionAndGoesOnOnceGranted() throws Exception {
        Dhritih_Splash splash = asking();
        splash.onRequestPermissionsResult(201, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Sunanda_Activity_Main.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void goesOnWithOneOfTheTwoGranted() throws Exception {
        Dhritih_Splash splash = asking();
        // Also marks write as granted in the app's permission state, so that state agrees with the
        // result array handed over next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE[0]);
        answer(splash, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(Sunanda_Activity_Main.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void aDenialAsksAgainUntilTheSystemNoLongerShowsTheRequest() throws Exception {
        int denied = PackageManager.PERMISSION_DENIED;
        Dhritih_Splash splash = asking();
        // With the rationale flag true, a denial makes the splash request again, shown by the
        // started request action. With it false, the next denial ends with a toast and no new
        // activity.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        answer(splash, denied, denied);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        answer(splash, denied, denied);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        assertEquals("Permission not granted...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkShowsTheDialogWhoseOkCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the splash is made to find no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Dhritih_Splash splash = Robolectric.buildActivity(Dhritih_Splash.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Not Available! Please Check your Internet Connection!!",
                shadowOf(dialog).getMessage().toString());
        // The click queues the dialog's handler, and idling the looper runs it; that handler is
        // what finishes the splash.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
