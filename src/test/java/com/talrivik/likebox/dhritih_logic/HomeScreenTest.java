/*
 * Robolectric tests of the home activity. Each test builds a fresh Dhritih_FirstActivity, clicks a
 * view or presses back, idles the main looper, and then checks the intent recorded as started, the
 * latest dialog or toast, or the activity's finishing state. The static settings that the screen
 * reads from AdIds and Dhritih_Splash are reset before each test, so that values set by one test
 * do not carry into the next. Tests that need another branch change those statics before calling
 * home().
 */
package com.talrivik.likebox.dhritih_logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.facebook.ads.h;
import com.talrivik.likebox.R;
import com.talrivik.likebox.Sunanda_Tags.Sunanda_Activity_Main;
import com.talrivik.likebox.dhritih_logic.dhritih_ratting.StarRatingBar;
import com.talrivik.likebox.sambhava_activity.Sambhava_SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * This store page for the app's own package is the link that both the share button and the
     * share prompt are expected to send.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.talrivik.likebox";

    @Before
    public void defaults() {
        AdIds.setLink = "";
        AdIds.appVersion = "";
        AdIds.publisherName = "";
        Dhritih_Splash.PhoneModel = "Nexus 5";
        // Grants these permissions up front so the home screen sees them as already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dhritih_FirstActivity home() {
        Dhritih_FirstActivity home = Robolectric.buildActivity(Dhritih_FirstActivity.class).setup().get();
        idle();
        return home;
    }

    /**
     * Returns the intent the click started, or null if it started none; the idle lets handlers the
     * click posted run first.
     */
    private static Intent click(Dhritih_FirstActivity home, int id) {
        home.findViewById(id).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startOpensTheHashtagList() {
        assertEquals(Sunanda_Activity_Main.class.getName(), click(home(), R.id.ll_start).getComponent().getClassName());
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = click(home(), R.id.ll_share);
        // The share button starts a chooser, and the actual send intent is carried in its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreOrTheLikeBoxBySetLink() {
        // When setLink is empty, rate opens the market URI; when it is "true", rate opens the
        // splash activity instead.
        assertEquals("market://details?id=com.talrivik.likebox", click(home(), R.id.ll_rate).getDataString());
        AdIds.setLink = "true";
        assertEquals(Sambhava_SplashActivity.class.getName(), click(home(), R.id.ll_rate).getComponent().getClassName());
    }

    @Test
    public void moreOpensTheDeveloperPage() {
        AdIds.publisherName = "Talrivik";
        // The developer page URL ends with publisherName.
        assertEquals("https://play.google.com/store/apps/developer?id=Talrivik",
                click(home(), R.id.ll_more).getDataString());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseButtonOpensTheLink() {
        // "2.0" is treated as newer than the installed version name, so the update dialog shows
        // during setup; its positive button opens updateLink and dismisses the dialog.
        AdIds.appVersion = "2.0";
        AdIds.updateLink = "https://example.com/update";
        Dhritih_FirstActivity home = home();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_button_positive).performClick();
        idle();
        assertEquals("https://example.com/update", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void versionsCompareByTheirDottedPartsAsNumbers() {
        AdIds.appVersion = "1.0.1";
        assertTrue(home().updateDialog.isShowing());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.talrivik.likebox").versionName = "1.10";
        AdIds.appVersion = "1.9";
        assertNull(home().updateDialog);
    }

    @Test
    public void sharePromptFromTheFifthStart() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("firstTime", 3).commit();
        home();
        assertEquals(null, ShadowDialog.getLatestDialog());
        Dhritih_FirstActivity home = home();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.txtRateNow).performClick();
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        // Answering the prompt also stores rateitadhar as true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("rateitadhar", false));
    }

    /** Rates with the dialog's own stars and submits; returns the dialog. */
    private static Dialog rate(Dhritih_FirstActivity home, float stars) {
        // Back first opens the rating dialog rather than closing the screen.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((StarRatingBar) dialog.findViewById(R.id.rotationratingbar_main)).setRating(stars);
        dialog.findViewById(R.id.btnSubmit).performClick();
        // Moves the main looper clock ahead one second, so work the submit posts with a delay also
        // runs; a plain idle() runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return dialog;
    }

    @Test
    public void backRatesFourStarsOrMoreInTheStore() {
        Dhritih_FirstActivity home = home();
        // Four stars close the dialog and open the store's market URI.
        assertFalse(rate(home, 4).isShowing());
        assertEquals("market://details?id=com.talrivik.likebox", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backRatesHighWithoutAStoreAppAndTheHomeStaysOpen() {
        // With activity checking on, the market intent cannot be resolved and its start fails; the
        // test checks that the dialog still closes and the home screen does not finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Dhritih_FirstActivity home = home();
        assertFalse(rate(home, 5).isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backRatesFewerStarsWithAToastThenOffersTheExitDialog() {
        Dhritih_FirstActivity home = home();
        // Two stars only show a toast and start nothing.
        rate(home, 2);
        assertEquals("Your Rating Submitted Successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // A second back press shows the exit dialog, and its negative button is the one that
        // finishes the screen.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theSharedActivityIsTheLiveOneAndIsLetGoAtDestroy() {
        ActivityController<Dhritih_FirstActivity> home = Robolectric.buildActivity(Dhritih_FirstActivity.class).setup();
        // After recreate, the static activityContext has to point at the new instance, and destroy
        // has to set it back to null.
        home.recreate();
        assertSame(home.get(), Dhritih_FirstActivity.activityContext);
        home.destroy();
        assertNull(Dhritih_FirstActivity.activityContext);
    }

    @Test
    public void failedAdMobSlotsFallBackToFacebookBanners() {
        Dhritih_FirstActivity home = home();
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.admobViewContainer);
        // The test relies on the AdMob loads failing here; each container's last child must then
        // be an instance of h.
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof h);
        ViewGroup starApp = (ViewGroup) home.findViewById(R.id.starApp);
        assertTrue(starApp.getChildAt(starApp.getChildCount() - 1) instanceof h);
    }
}
