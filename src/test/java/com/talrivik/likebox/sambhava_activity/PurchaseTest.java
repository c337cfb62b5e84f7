/*
 * Purchase tests driven through the main activity. Before each test the Backend helper is reset.
 * start() then signs in a named user, saves post "p7" to the local database and opens the main
 * screen visible. page() and buyRow() reach a list row and click its price view. Toasts and the
 * credits view show the outcome, and where the result arrives later, Backend.await is used before
 * checking it.
 */
package com.talrivik.likebox.sambhava_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.talrivik.likebox.Backend;
import com.talrivik.likebox.R;
import com.talrivik.likebox.database.LikeBoxDbHelper;
import com.talrivik.likebox.fragment.OrderListFragment;
import com.talrivik.likebox.model.UserAccount;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Set only by start(), so every test must call start() before touching it.
     */
    private Sambhava_MainActivity main;

    /**
     * Only productId changes. The order id, token, purchase time and the "sig" signature are the
     * same for every purchase.
     */
    private static TransactionDetails purchase(String productId) {
        return new TransactionDetails(new PurchaseInfo("{\"orderId\":\"o1\",\"packageName\":\"com.talrivik.likebox\",\"productId\":\""
                + productId + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"t\"}", "sig"));
    }

    @Before
    public void setUp() throws Exception {
        // Clears server state left by earlier tests, so balances such as the 50 starting coins are
        // predictable.
        Backend.reset();
    }

    private void start(String user) throws Exception {
        Backend.signedIn(user);
        UserAccount post = new UserAccount();
        post.setLinkId("p7");
        post.setTitle("Post p7 by alice");
        post.setUrl("https://example.com/alice/posts/p7");
        post.setImageUrl("http://localhost:8321/img/p7.png");
        post.setMode(0);
        // The post is saved before the main activity is built so the screen can find it when it
        // loads.
        new LikeBoxDbHelper(org.robolectric.RuntimeEnvironment.getApplication()).save(post);
        // visible() attaches the views to a window, which the later clicks and layouts rely on.
        main = Robolectric.buildActivity(Sambhava_MainActivity.class).setup().visible().get();
    }

    /** The list of the pager page at index, once the server's prices (if any) have arrived. */
    private RecyclerView page(int pagerId, int index) throws Exception {
        // The pager and its adapter can appear after prices load, so the test waits until the
        // adapter has more than index pages.
        Backend.await(() -> main.findViewById(pagerId) != null && ((ViewPager) main.findViewById(pagerId)).getAdapter() != null
                && ((ViewPager) main.findViewById(pagerId)).getAdapter().getCount() > index);
        ViewPager pager = main.findViewById(pagerId);
        pager.setCurrentItem(index);
        // Idles 200 ms of main-looper time so the page change and any delayed posts run before the
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        RecyclerView list = fragment.getView().findViewById(R.id.rv_my_list);
        // RecyclerView binds rows only during layout, and findViewHolderForAdapterPosition gives
        // null for unbound rows, so the list is measured and laid out at 480×2000.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private void buyRow(RecyclerView list, int row, String expectedToast) {
        View button = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.price_flw_item);
        button.performClick();
        // The toast is read at once with no wait, so this suits only clicks that answer
        // synchronously.
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    private void awaitToast(String text) throws Exception {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void coinsAreSpentOnLikesForTheSavedPost() throws Exception {
        start("spend");
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        RecyclerView posts = page(R.id.viewpager_page_two, 0);
        // Row 0 costs 40 coins. With the 50 coins a fresh user has, 50 − 40 leaves the 10 checked
        // below.
        assertEquals("40 Coins", ((TextView) posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price_flw_item)).getText().toString());
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price_flw_item).performClick();
        awaitToast("20 likes ordered");
        assertEquals("10", ((TextView) main.findViewById(R.id.main_credits)).getText().toString());
        posts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.price_flw_item).performClick();
        // Row 1 needs 100 coins while only 10 remain, so the order is refused with this message.
        awaitToast("Not enough coins: 100 needed");
    }

    @Test
    public void priceListRowsStartTheirPurchases() throws Exception {
        start("lists");
        // Each list is expected to set a different purchaseType ("1", "2", "3") before billing is
        // tried, which is unavailable in Robolectric and gives this toast.
        buyRow(page(R.id.viewpager_page_three, 1), 0, "Play Billing Not Support");
        assertEquals("1", main.purchaseType);
        // commitNow attaches the fragment at once, so its list can be found and laid out on the
        // next lines.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container_main, OrderListFragment.newInstance(103)).commitNow();
        RecyclerView diamonds = main.findViewById(R.id.rv_my_list);
        diamonds.layout(0, 0, 480, 2000);
        assertEquals("10 Diamonds", ((TextView) diamonds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.count_flw_item)).getText().toString());
        buyRow(diamonds, 0, "Play Billing Not Support");
        assertEquals("2", main.purchaseType);
        ((TabLayout) main.findViewById(R.id.tab_main)).getTabAt(1).select();
        buyRow(page(R.id.viewpager_page_two, 2), 0, "Play Billing Not Support");
        assertEquals("3", main.purchaseType);
    }

    @Test
    public void purchaseResultsReachTheServer() throws Exception {
        start("buyer");
        // purchaseType is set by hand because the purchase callback is called directly, without
        // going through a list row.
        main.purchaseType = "1";
        main.onProductPurchased("coins_100", purchase("coins_100"));
        awaitToast("Successful! Thank you for your purchase.");
        // coins_100 raises the stored balance from 50 to 150.
        assertEquals(150, PreferenceStore.getIntValue("credit", 0));
        assertEquals("150", ((TextView) main.findViewById(R.id.main_credits)).getText().toString());
        main.onProductPurchased("coins_7", purchase("coins_7"));
        awaitToast("Unknown product");
        // An unknown product must leave the balance at 150.
        assertEquals(150, PreferenceStore.getIntValue("credit", 0));
        // The order details are set first so the likes purchase that follows can name the post in
        // its toast.
        main.startPurchaseWithDetails("likes_100", "3", "p7", "https://example.com/alice/posts/p7", "100");
        main.onProductPurchased("likes_100", purchase("likes_100"));
        awaitToast("Order placed: 100 likes for Post p7 by alice");
        main.onProductPurchased("likes_7", purchase("likes_7"));
        awaitToast("Unknown product");
    }
}
