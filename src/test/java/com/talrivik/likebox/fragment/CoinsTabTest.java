/*
 * Drives the main activity's coins tab against the Backend test helper. One test follows the web
 * purchase page, the premium coin list, the billing callbacks and the resulting balance. The other
 * leaves a tab while its price request fails and checks that no toast appears.
 * NetworkErrorHelper's static fields carry values between screens, so the test sets them before
 * the main activity starts.
 */
package com.talrivik.likebox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.talrivik.likebox.Backend;
import com.talrivik.likebox.R;
import com.talrivik.likebox.sambhava_activity.Sambhava_MainActivity;
import com.talrivik.likebox.sambhava_activity.Sambhava_PremiumUserActivity;
import com.talrivik.likebox.sambhava_activity.Sambhava_WebBuyActivity;
import com.talrivik.likebox.sambhava_helper.NetworkErrorHelper;
import com.talrivik.likebox.sambhava_webservice.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class CoinsTabTest {
    @Before
    public void setUp() throws Exception {
        // Clears Backend state before each test so accounts and balances from another test don't
        // leak in.
        Backend.reset();
    }

    @Test
    public void webPurchaseAndPremiumCoinsOpenFromTheCoinsTab() throws Exception {
        Backend.signedIn("web");
        // Static fields read by the coins screen. accountEmail holds the URL that the web purchase
        // page later loads, as asserted below.
        NetworkErrorHelper.selectedIndex = 1;
        NetworkErrorHelper.networkState = 1;
        NetworkErrorHelper.accountEmail = "https://example.invalid/pay";
        Sambhava_MainActivity main = Robolectric.setupActivity(Sambhava_MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(2).select();
        // Idling for 200 ms runs the tab's fragment transaction and any delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Waits until sessionToken contains "type6", a sign that the coins tab has its data,
        // before clicking its boxes.
        Backend.await(() -> NetworkErrorHelper.sessionToken.contains("type6"));

        main.findViewById(R.id.box_other_buy).performClick();
        // The click only records the intent, so the test builds Sambhava_WebBuyActivity from it by
        // hand.
        Intent web = shadowOf(main).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Sambhava_WebBuyActivity.class, web).setup().get();
        assertEquals("https://example.invalid/pay", shadowOf((WebView) page.findViewById(R.id.web_buy)).getLastLoadedUrl());
        // The done menu item must set RESULT_OK and finish the page.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.web_done));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        main.findViewById(R.id.box__premium_user).performClick();
        Sambhava_PremiumUserActivity premium = Robolectric.buildActivity(Sambhava_PremiumUserActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = premium.findViewById(R.id.rv_my_pre_list);
        // The list has no size until it is laid out, and only then are view holders created.
        // Without this call, findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("$2500 USD Credits", ((TextView) row.itemView.findViewById(R.id.count_flw_item)).getText().toString());
        row.itemView.findViewById(R.id.price_flw_item).performClick();
        // Billing is unavailable under Robolectric, so clicking the price shows this toast instead
        // of starting a purchase.
        assertEquals("Play Billing Not Support", ShadowToast.getTextOfLatestToast());
        // Calls the billing callback directly. premium_2500 adds 2500 coins to the 50 the account
        // starts with, giving the 2550 in the expected toast.
        premium.onProductPurchased("premium_2500", new TransactionDetails(new PurchaseInfo(
                "{\"orderId\":\"o1\",\"productId\":\"premium_2500\",\"purchaseTime\":0,\"purchaseToken\":\"t\"}", "sig")));
        Backend.await(() -> "2500 coins added, you now have 2550".equals(ShadowToast.getTextOfLatestToast()));
        // A product id the screen does not know gives "Unknown product" and no coins.
        premium.onProductPurchased("premium_7", new TransactionDetails(new PurchaseInfo(
                "{\"orderId\":\"o2\",\"productId\":\"premium_7\",\"purchaseTime\":0,\"purchaseToken\":\"t\"}", "sig")));
        Backend.await(() -> "Unknown product".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPriceRequestFailingAfterItsTabWasLeftShowsNothing() throws Exception {
        Sambhava_MainActivity main = Robolectric.setupActivity(Sambhava_MainActivity.class);
        // Lets the startup requests finish, so only the requests made by the tabs below are in
        // flight.
        Backend.settle();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        // Each round opens a tab so its price request starts, cancels every in-flight OkHttp call
        // so it fails, then moves to tab 3 so the fragment is gone before the failure callback
        // arrives.
        for (int tab : new int[]{2, 0}) { // coins, then credits
            tabs.getTabAt(tab).select();
            main.getSupportFragmentManager().executePendingTransactions();
            ((OkHttpClient) RetrofitClient.getRetrofit().callFactory()).dispatcher().cancelAll(); // the connection drops
            tabs.getTabAt(3).select();
            main.getSupportFragmentManager().executePendingTransactions();
        }
        // Earlier toasts are cleared, so any toast seen after the settle must come from those late
        // failure callbacks.
        ShadowToast.reset();
        Backend.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
