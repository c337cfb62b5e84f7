/*
 * Checks the earn page on the credits tab. One test leaves the tab before the balance reply
 * arrives. The other likes a post, collects the daily reward and redeems a promo code, each once,
 * against the Backend test helper. Every earn action must update three balance views alike. A
 * repeated action must be refused with a toast and leave the balance unchanged.
 */
package com.talrivik.likebox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.talrivik.likebox.Backend;
import com.talrivik.likebox.R;
import com.talrivik.likebox.sambhava_activity.Sambhava_MainActivity;
import com.talrivik.likebox.sambhava_helper.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarnCoinsTest {
    /**
     * Set by each test before text() or clickFor read views from it.
     */
    private Sambhava_MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    @Test
    public void leavingTheCreditsTabBeforeTheBalanceReplyShowsNothing() throws Exception {
        // A username the backend does not know, so the balance lookup fails; the test checks that
        // its failure shows nothing once the tab is gone.
        PreferenceStore.putStringValue("username", "nobody");
        PreferenceStore.commitChanges();
        main = Robolectric.setupActivity(Sambhava_MainActivity.class);
        Backend.settle();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        // Settings, then credits, then settings again, so the credits tab is left before its
        // balance reply comes back.
        for (int tab : new int[]{3, 0, 3}) {
            tabs.getTabAt(tab).select();
            main.getSupportFragmentManager().executePendingTransactions();
            if (tab == 0) { // lays out the pager, so its earn page asks for the balance
                // Exact 480 by 800 specs give the pager a size, which is what makes it create its
                // earn page.
                main.findViewById(R.id.viewpager_page_three).measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
            }
        }
        ShadowToast.reset();
        Backend.settle();
        // No toast may come from the reply that arrived after the tab was left.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, then waits until both the earn balance and the credits selector show the expected
     * balance. The header's main_credits must then agree.
     */
    private void clickFor(int id, String balance) throws Exception {
        main.findViewById(id).performClick();
        Backend.await(() -> balance.equals(text(R.id.earn_balance)) && balance.equals(text(R.id.select_three_credits)));
        assertEquals(balance, text(R.id.main_credits));
    }

    @Test
    public void likingAPostDailyRewardAndPromoCodeEarnCoins() throws Exception {
        String owner = Backend.signedIn("own");
        // Creates a like campaign with quantity 5 on the owner's post, so the earning account has
        // exactly one post to like.
        Backend.call("saveCampaign", "username", owner, "media_id", "e1", "media_url",
                "https://example.com/" + owner + "/posts/e1", "type", "0", "quantity", "5");
        PreferenceStore.putStringValue("username", "nobody");
        PreferenceStore.commitChanges();
        main = Robolectric.setupActivity(Sambhava_MainActivity.class);
        // The first start uses an unknown stored username, and the backend answers "User not
        // found".
        Backend.await(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        Backend.signedIn("earn");
        // The stored credit is set to 0 while the wait below expects "50", so the balance shown
        // must come from the backend's reply.
        PreferenceStore.putIntValue("credit", 0);
        PreferenceStore.commitChanges();
        main = Robolectric.setupActivity(Sambhava_MainActivity.class);
        Backend.await(() -> main.findViewById(R.id.earn_post_points) != null
                && text(R.id.earn_post_points).equals("Earn 1 Coins") && text(R.id.earn_balance).equals("50"));
        main.findViewById(R.id.btn_earn_like).performClick(); // tapped twice before the reply
        // However many taps come before the reply, the like pays 1 coin only once: 50 + 1 = 51.
        clickFor(R.id.btn_earn_like, "51");
        Backend.await(() -> "You already did this one".equals(ShadowToast.getTextOfLatestToast())
                && text(R.id.earn_post_title).equals("No more posts"));
        // The daily reward adds 10, so 51 becomes 61. The second tap below is refused for the same
        // day.
        clickFor(R.id.btn_daily_reward, "61");
        main.findViewById(R.id.btn_daily_reward).performClick();
        Backend.await(() -> "Daily reward already collected today".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) main.findViewById(R.id.earn_promo_code)).setText("WELCOME25");
        // The promo code adds 25, so 61 becomes 86. Using it again is refused.
        clickFor(R.id.btn_promo_code, "86");
        main.findViewById(R.id.btn_promo_code).performClick();
        Backend.await(() -> "Promo code already used".equals(ShadowToast.getTextOfLatestToast()));
    }
}
