package com.talrivik.likebox.Sunanda_Tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivik.likebox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HashtagBrowserTest {

    /**
     * Runs every task queued on the main looper, such as list layout and click or dialog
     * callbacks, so that their effects are visible to the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tag screen of the first category, opened as the category list opens it. */
    private static Sunanda_Activity_HashTag openFirstCategory() {
        Sunanda_Activity_Main main = Robolectric.buildActivity(Sunanda_Activity_Main.class).setup().get();
        idle();
        ((RecyclerView) main.findViewById(R.id.categories)).getChildAt(0).performClick();
        // getNextStartedActivity only records the intent and removes it from the queue; nothing is
        // launched until the next line builds the activity from it.
        Intent opened = shadowOf(main).getNextStartedActivity();
        Sunanda_Activity_HashTag tags = Robolectric.buildActivity(Sunanda_Activity_HashTag.class, opened).setup().get();
        idle();
        return tags;
    }

    private static View firstTagRow(Sunanda_Activity_HashTag tags) {
        // getChildAt(0) is the first laid-out row, which exists only after setup and an idle; if
        // the list is empty it is null and the caller fails with a NullPointerException.
        return ((RecyclerView) tags.findViewById(R.id.tags)).getChildAt(0);
    }

    private static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; if nothing was copied, getPrimaryClip() is
        // null and this throws instead of returning an empty string.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void listShowsCategoriesAndACategoryOpensItsTagSets() {
        Sunanda_Activity_Main main = Robolectric.buildActivity(Sunanda_Activity_Main.class).setup().get();
        idle();
        RecyclerView categories = (RecyclerView) main.findViewById(R.id.categories);
        // The list has five categories with "Travel" first; openFirstCategory below depends on
        // that first row.
        assertEquals(5, categories.getAdapter().getItemCount());
        assertEquals("Travel", ((TextView) categories.getChildAt(0).findViewById(R.id.title)).getText().toString());

        Sunanda_Activity_HashTag tags = openFirstCategory();
        // The tag screen's title is the name of the category that opened it.
        assertEquals("Travel", tags.getTitle().toString());
        assertEquals(3, ((RecyclerView) tags.findViewById(R.id.tags)).getAdapter().getItemCount());
        assertEquals("Road trip", ((TextView) firstTagRow(tags).findViewById(R.id.tag_title)).getText().toString());
    }

    @Test
    public void copyPutsTheHashtagsOnTheClipboard() {
        firstTagRow(openFirstCategory()).findViewById(R.id.btn_copy_tag).performClick();
        // The expected text is six hashtags joined by single spaces, with no trailing space.
        assertEquals("#roadtrip #travel #adventure #wanderlust #explore #travelgram", clipboardText());
    }

    @Test
    public void copyAndOpenAsksThenOpensInstagramOrItsWebPage() {
        Sunanda_Activity_HashTag tags = openFirstCategory();
        View row = firstTagRow(tags);
        row.findViewById(R.id.btn_copy_tag_open_insta).performClick();
        idle();
        // The copy happens on the click itself, before the dialog is answered.
        assertTrue(clipboardText().startsWith("#roadtrip"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With no Instagram package installed, answering Yes starts a view of the web page.
        assertEquals("http://instagram.com/", shadowOf(tags).getNextStartedActivity().getDataString());

        // Installing the package alone still leads to the web page (see the next test), so a
        // launcher activity with a MAIN/LAUNCHER filter is also registered to give the package
        // manager a launch intent it can return.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(tags.getPackageManager()).installPackage(instagram);
        ComponentName launcher = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(tags.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(tags.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        row.findViewById(R.id.btn_copy_tag_open_insta).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(launcher, shadowOf(tags).getNextStartedActivity().getComponent());
    }

    /** Copy and open on the first tag set, answered Yes; returns what it started. */
    private static Intent openInstagram(Sunanda_Activity_HashTag tags) {
        // Because getNextStartedActivity removes what it returns, each call sees only the intent
        // started by this click.
        firstTagRow(tags).findViewById(R.id.btn_copy_tag_open_insta).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return shadowOf(tags).getNextStartedActivity();
    }

    private static void handles(Sunanda_Activity_HashTag tags, Intent intent, String activity) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The package is taken as everything before the last dot, so "com.browser.Main" gives
        // "com.browser"; a name without a dot makes substring throw.
        info.activityInfo.packageName = activity.substring(0, activity.lastIndexOf('.'));
        info.activityInfo.name = activity;
        shadowOf(tags.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void copyAndOpenGoesToTheWebPageWhenInstagramCannotBeStarted() {
        Sunanda_Activity_HashTag tags = openFirstCategory();
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(tags.getPackageManager()).installPackage(instagram);
        // The package is installed but has no launch entry, so the result is still the web page.
        assertEquals("http://instagram.com/", openInstagram(tags).getDataString());

        // A launch entry whose activity is not there, and a browser.
        handles(tags, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.instagram.android"), "com.instagram.android.Main");
        handles(tags, new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/")), "com.browser.Main");
        // With activity checking on, starting an intent that resolves to no registered activity
        // throws, as it would on a device, instead of being recorded silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The launch entry points at an activity that was never added, so starting it fails; the
        // expected result is the fallback web page, which the browser entry lets resolve.
        assertEquals("http://instagram.com/", openInstagram(tags).getDataString());
    }
}
