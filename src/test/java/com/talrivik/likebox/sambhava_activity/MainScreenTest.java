/*
 * Drives the main activity's tabs and the screens they open. Each tab must swap in its own
 * fragment, and the header must show the locally stored balances. A post link can be added to the
 * list and deleted again, both in the list and in the database. Leaving the tab during an account
 * lookup must open nothing, and settings must log out to the sign-in screen. open() idles the
 * looper after each tab change so the fragment transaction has run before anything is checked.
 */
package com.talrivik.likebox.sambhava_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrivik.likebox.Backend;
import com.talrivik.likebox.R;
import com.talrivik.likebox.database.LikeBoxDbHelper;
import com.talrivik.likebox.fragment.CoinsTabFragment;
import com.talrivik.likebox.fragment.CreditsTabFragment;
import com.talrivik.likebox.fragment.PageSelectFragment;
import com.talrivik.likebox.fragment.SettingsFragment;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set by each test before open, shown or text read from it.
     */
    private Sambhava_MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    /**
     * Idling for 200 ms runs the tab's fragment transaction and posted work before any assertion.
     */
    private void open(int tab) {
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private Fragment shown() {
        // The fragment now in the main container, used to tell which tab's page is showing.
        return main.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowTheirPagesAndTheBalances() {
        // The header shows these stored values right after startup, with no backend call needed.
        PreferenceStore.putIntValue("credit", 120);
        PreferenceStore.putIntValue("dcredit", 7);
        PreferenceStore.commitChanges();
        main = Robolectric.setupActivity(Sambhava_MainActivity.class);
        assertEquals("120", text(R.id.main_credits));
        assertEquals("7", text(R.id.main_dia_credits));
        // Tab 0 is shown at startup. Cycling through tabs 1 to 3 and back to 0 must swap the
        // fragment each time.
        assertTrue(shown() instanceof CreditsTabFragment);
        open(1);
        assertTrue(shown() instanceof PageSelectFragment);
        open(2);
        assertTrue(shown() instanceof CoinsTabFragment);
        open(3);
        assertTrue(shown() instanceof SettingsFragment);
        open(0);
        assertTrue(shown() instanceof CreditsTabFragment);
    }

    @Test
    public void aPostLinkIsAddedToTheListAndDeleted() throws Exception {
        Backend.signedIn("lst");
        main = Robolectric.setupActivity(Sambhava_MainActivity.class);
        open(1);
        main.findViewById(R.id.tv_account_name_main).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.order_url)).setText("example.com/alice");
        add.findViewById(R.id.order_confirm).performClick();
        Backend.await(() -> "Invalid post link".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) add.findViewById(R.id.order_url)).setText("https://example.com/alice/posts/p1");
        add.findViewById(R.id.order_confirm).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.custom_diag_title) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Your Post", ((TextView) confirm.findViewById(R.id.custom_diag_title)).getText().toString());
        confirm.findViewById(R.id.order_confirm).performClick();
        // The toast shows without a wait, and the list holds the one added post.
        assertEquals("Successfully added in list", ShadowToast.getTextOfLatestToast());
        RecyclerView list = main.findViewById(R.id.rv_order_list_tab_two);
        assertEquals(1, list.getAdapter().getItemCount());

        main.findViewById(R.id.btn_remove_media).performClick();
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // Deleting removes the post from the database too, checked through a fresh helper, and the
        // adapter empties.
        assertEquals(0, new LikeBoxDbHelper(main).loadAll().size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingTheListTabBeforeTheAccountLookupRepliesOpensNothing() throws Exception {
        Backend.signedIn("away");
        main = Robolectric.setupActivity(Sambhava_MainActivity.class);
        open(1);
        main.findViewById(R.id.box_auto_likes).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ((TextView) ask.findViewById(R.id.other_ser_username)).setText("bob");
        ask.findViewById(R.id.order_confirm).performClick();
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(0).select(); // detached, as a rotation does
        main.getSupportFragmentManager().executePendingTransactions();
        // Once the lookup reply is settled, no activity may have started.
        Backend.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settingsLogOutToTheSignInScreen() {
        PreferenceStore.putStringValue("username", "sam");
        PreferenceStore.commitChanges();
        main = Robolectric.setupActivity(Sambhava_MainActivity.class);
        open(3);
        // The settings page shows the stored username.
        assertEquals("sam", text(R.id.settings_username));
        main.findViewById(R.id.ratea_app).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.talrivik.likebox",
                shadowOf(main).getNextStartedActivity().getDataString());
        // Logout clears the stored username, starts the sign-in activity and finishes the main
        // one.
        main.findViewById(R.id.logout_app).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Sambhava_UserLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", PreferenceStore.getStringValue("username", ""));
        assertTrue(main.isFinishing());
    }
}
