/*
 * Robolectric tests that open several screens on their own and work their controls. They also
 * check that the coin store keeps its scroll position when recreated, and that closed banner
 * screens can be garbage collected. The static NetworkErrorHelper.sessionToken is shared with
 * other tests, so the store test saves it and puts it back. Work that the screens post to the main
 * looper runs only when the test idles that looper.
 */
package com.talrivik.likebox.sambhava_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talrivik.likebox.R;
import com.talrivik.likebox.fragment.OrderListFragment;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Test
    public void unlinkedScreensOpenAndTheirControlsWork() {
        Activity auto = Robolectric.setupActivity(Sambhava_AutoRequestActivity.class);
        auto.findViewById(R.id.lb_btn_auto_likes_subscribe).performClick();
        // getNextStartedActivity hands back the intent the subscribe click recorded and removes it
        // from the shadow's queue.
        Intent likes = shadowOf(auto).getNextStartedActivity();
        // The default 0 makes a missing "type" extra fail here rather than pass by chance.
        assertEquals(102, likes.getIntExtra("type", 0));
        // The recorded intent is passed in so this screen gets the same "type" extra, which the
        // title assertion depends on.
        Activity automatic = Robolectric.buildActivity(Sambhava_DailyPageLikeActivity.class, likes).setup().get();
        assertEquals("Automatic Likes", ((TextView) automatic.findViewById(R.id.lb_tv_title_followers)).getText().toString());

        Activity selection = Robolectric.setupActivity(Sambhava_OrderSelectionActivity.class);
        RecyclerView media = selection.findViewById(R.id.lb_rv_media_selection);
        assertTrue(media.getLayoutManager() instanceof GridLayoutManager);
        selection.findViewById(R.id.lb_btn_list_media_selection).performClick();
        assertTrue(selection.findViewById(R.id.lb_btn_list_media_selection).isSelected());
        // The list button must both show as selected and swap the grid layout manager for a
        // non-grid one.
        assertTrue(!(media.getLayoutManager() instanceof GridLayoutManager));

        Sambhava_PonitStoreActivity store = Robolectric.setupActivity(Sambhava_PonitStoreActivity.class);
        assertTrue(store.getSupportFragmentManager().findFragmentById(R.id.lb_container_coin_store) instanceof OrderListFragment);

        Activity orders = Robolectric.setupActivity(Sambhava_RequestActivity.class);
        assertEquals(5, ((RecyclerView) orders.findViewById(R.id.lb_rv_order_list)).getAdapter().getItemCount());
        orders.findViewById(R.id.lb_btn_back_order).performClick();
        // The back button is expected to finish the screen, not just hide it.
        assertTrue(orders.isFinishing());
    }

    @Test
    public void coinStoreKeepsItsListWhenRecreated() {
        // sessionToken is static and outlives this test, so its value is kept and restored before
        // the asserts run, which means a failed assert does not leak the JSON into later tests.
        String saved = NetworkErrorHelper.sessionToken;
        // Builds 40 rows with credits "0" to "39" and price "1", enough that scrolling to row 20
        // moves the first visible row.
        StringBuilder rows = new StringBuilder("{\"credits\":\"0\",\"price\":\"1\"}");
        for (int i = 1; i < 40; i++) {
            rows.append(",{\"credits\":\"").append(i).append("\",\"price\":\"1\"}");
        }
        NetworkErrorHelper.sessionToken = "{\"type0\":{\"list_data\":[" + rows + "]}}";
        ActivityController<Sambhava_PonitStoreActivity> store = Robolectric.buildActivity(Sambhava_PonitStoreActivity.class).setup();
        ((RecyclerView) store.get().findViewById(R.id.rv_my_list)).scrollToPosition(20);
        // The scroll is applied on the main looper, so it has to be idled before the position is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        int first = firstShownRow(store.get());
        store.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        NetworkErrorHelper.sessionToken = saved;
        // Checking first > 0 proves the scroll took effect; otherwise 0 equals 0 would pass
        // without any restore.
        assertTrue(first > 0);
        assertEquals(first, firstShownRow(store.get()));
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so this cast holds whichever layout the list
     * uses.
     */
    private static int firstShownRow(Activity screen) {
        return ((LinearLayoutManager) ((RecyclerView) screen.findViewById(R.id.rv_my_list)).getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** Opens a screen, lets its banner fail twice and closes it. */
    private static WeakReference<Activity> bannerFailsTwice(Class<? extends Activity> screen) {
        // The ad loader here reports no fill through a post to the main looper, so the idle below
        // is what delivers the failures.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        ViewGroup ads = controller.get().findViewById(R.id.adView);
        ((AdView) ads.getChildAt(0)).loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        // A count of 2 means one fallback view sits beside the AdView. The screen's name is the
        // failure message, so a failure shows which screen broke.
        assertEquals(screen.getSimpleName(), 2, ads.getChildCount());
        // Runs the full teardown so the screen has released what it registered before the
        // reference is taken.
        controller.pause().stop().destroy();
        // A weak reference keeps the test itself from holding the destroyed activity.
        return new WeakReference<>(controller.get());
    }

    @Test
    public void bannerScreensKeepOneFallbackAndAreLetGoWhenClosed() throws Exception {
        // These two are only checked for the banner child count, not for collection.
        bannerFailsTwice(Sambhava_DailyPageLikeActivity.class);
        bannerFailsTwice(Sambhava_PremiumUserActivity.class); // these two stay held by Robolectric's record of their billing connection
        for (Class<? extends Activity> screen : Arrays.asList(Sambhava_PonitStoreActivity.class, Sambhava_OrderSelectionActivity.class,
                Sambhava_RequestActivity.class, Sambhava_AutoRequestActivity.class)) {
            WeakReference<Activity> closed = bannerFailsTwice(screen);
            // System.gc is only a request, so it is retried up to 50 times with 20 ms pauses
            // (about 1 s) until the activity is gone.
            for (int i = 0; i < 50 && closed.get() != null; i++) {
                System.gc();
                Thread.sleep(20);
            }
            assertNull(screen.getSimpleName(), closed.get());
        }
    }
}
