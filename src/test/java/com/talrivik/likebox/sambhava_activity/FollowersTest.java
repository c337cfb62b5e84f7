/*
 * Checks the followers screen, Sambhava_DailyPageLikeActivity. An account is looked up from the
 * main screen's dialog, and the screen opens with it and lets the user switch to another account.
 * Billing callbacks place orders for the current account. A rotation keeps the selected offer
 * page, and an account picked with none cached still gets its picture.
 */
package com.talrivik.likebox.sambhava_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.talrivik.likebox.Backend;
import com.talrivik.likebox.R;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FollowersTest {
    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    /**
     * Several dialogs can be showing, so the newest one with a username field is taken. The wait
     * ends when that dialog closes, meaning the account was found, or when a toast appears,
     * meaning an error. Resetting toasts first stops an old toast from ending the wait.
     */
    private static void askFor(String username) throws Exception {
        ShadowToast.reset();
        Dialog dialog = ShadowDialog.getShownDialogs().stream() // the latest one asking, not the progress HUD
                .filter(shown -> shown.findViewById(R.id.other_ser_username) != null).reduce((a, b) -> b).get();
        ((TextView) dialog.findViewById(R.id.other_ser_username)).setText(username);
        dialog.findViewById(R.id.order_confirm).performClick();
        Backend.await(() -> !dialog.isShowing() || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void followersScreenOpensForAnAccountAndChangesIt() throws Exception {
        Backend.signedIn("fol");
        Sambhava_MainActivity main = Robolectric.setupActivity(Sambhava_MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        // Idling for 200 ms runs the tab's fragment transaction before its box is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        main.findViewById(R.id.box_auto_likes).performClick();
        // Confirming with no username shows a toast at once, so no wait is needed.
        ShadowDialog.getLatestDialog().findViewById(R.id.order_confirm).performClick();
        assertEquals("Please enter username", ShadowToast.getTextOfLatestToast());
        askFor("no such one");
        assertEquals("Account not found", ShadowToast.getTextOfLatestToast());
        askFor("bob");
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The main screen starts the followers screen with type 101, the same value the rotation
        // test passes by hand.
        assertEquals(101, intent.getIntExtra("type", 0));

        Sambhava_DailyPageLikeActivity followers = Robolectric.buildActivity(Sambhava_DailyPageLikeActivity.class, intent).setup().get();
        TextView account = followers.findViewById(R.id.account_name_follower);
        assertEquals("@bob", account.getText().toString());
        // Three offer pages; the rotation test selects the last one, index 2.
        assertEquals(3, ((ViewPager) followers.findViewById(R.id.lb_view_pager_daily_follower)).getAdapter().getCount());
        followers.findViewById(R.id.ch_user_i).performClick();
        askFor("no such one");
        // An unknown account leaves the screen on @bob; a known one replaces it.
        assertEquals("Account not found", ShadowToast.getTextOfLatestToast());
        assertEquals("@bob", account.getText().toString());
        askFor("carol");
        assertEquals("@carol", account.getText().toString());

        followers.findViewById(R.id.btn_order_srvc).performClick();
        assertEquals("Play Billing Not Support", ShadowToast.getTextOfLatestToast());
        // Calls the billing callback directly. The order goes to the account currently shown,
        // @carol, not the one the screen opened with.
        followers.onProductPurchased("followers_100", new TransactionDetails(new PurchaseInfo("{\"orderId\":\"o1\",\"productId\":\"followers_100\",\"purchaseTime\":0,\"purchaseToken\":\"t\"}", "sig")));
        Backend.await(() -> "Order placed: 100 followers for @carol".equals(ShadowToast.getTextOfLatestToast()));
        followers.onProductPurchased("followers_7", new TransactionDetails(new PurchaseInfo("{\"orderId\":\"o2\",\"productId\":\"followers_7\",\"purchaseTime\":0,\"purchaseToken\":\"t\"}", "sig")));
        Backend.await(() -> "Unknown product".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountPickedWithNoneCachedShowsItsPicture() throws Exception {
        // Started with no intent extras, so no account is cached. After carol is picked, her
        // picture loads later, hence the wait for the drawable.
        Sambhava_DailyPageLikeActivity followers = Robolectric.setupActivity(Sambhava_DailyPageLikeActivity.class);
        followers.findViewById(R.id.ch_user_i).performClick();
        askFor("carol");
        assertEquals("@carol", ((TextView) followers.findViewById(R.id.account_name_follower)).getText().toString());
        Backend.await(() -> ((ImageView) followers.findViewById(R.id.order_profile_image)).getDrawable() != null);
    }

    @Test
    public void aRotationOnTheThirdOfferKeepsIt() throws Exception {
        Backend.signedIn("rot");
        // Puts the user object and the type5 offers from the backend's list into these static
        // fields before the screen starts, so it has data to build its offer pages from.
        JSONObject data = Backend.call("getOtherServiceList", "username", "bob").getJSONObject("api_data");
        NetworkErrorHelper.campaignId = data.getJSONObject("user").toString();
        NetworkErrorHelper.postId = data.getJSONArray("type5").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Sambhava_DailyPageLikeActivity.class).putExtra("type", 101);
        ActivityController<Sambhava_DailyPageLikeActivity> screen = Robolectric.buildActivity(Sambhava_DailyPageLikeActivity.class, intent).setup();
        ((ViewPager) screen.get().findViewById(R.id.lb_view_pager_daily_follower)).setCurrentItem(2);
        // recreate() destroys and rebuilds the activity the way a rotation does. The third page,
        // index 2, must still be selected afterwards.
        screen.recreate();
        assertEquals(2, ((ViewPager) screen.get().findViewById(R.id.lb_view_pager_daily_follower)).getCurrentItem());
    }
}
