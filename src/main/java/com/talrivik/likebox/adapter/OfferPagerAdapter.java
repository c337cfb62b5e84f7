/*
 * Builds one card page per element of a JSON offer array for a ViewPager. instantiateItem inflates
 * the card and fills price and quantity for the default style. It tags the order button with type
 * 5, the transaction id and the quantity, and attaches an OrderClickListener that sends those tags
 * to the hosting activity. The cards list keeps the live CardView for each instantiated position
 * and is cleared in destroyItem, and getCardView exposes it. The first card's elevation is
 * remembered and sets every card's maximum elevation.
 */
package com.talrivik.likebox.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talrivik.likebox.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OfferPagerAdapter extends PagerAdapter {

    /**
     * Each element is read as an object with total_price, quantity and transaction_id keys.
     */
    private JSONArray offers;

    private Button orderButton;

    /**
     * Indexed by page position; a slot is null while that page is not instantiated.
     */
    private List<CardView> cards;

    /**
     * Zero until the first page is created, then fixed at that card's elevation.
     */
    private float cardElevation;

    private int offerStyle = 101;

    Context context;

    public OfferPagerAdapter(int i, JSONArray offers,Context context) {

        this.offers = offers;
        this.cards = new ArrayList<>();
        // The style is set to 101 here, which selects the default branch in instantiateItem.
        this.offerStyle = 101;
        this.context = context;

    }

    @Override
    public final int getCount() {
        // The page count is the JSON array length.
        return this.offers.length();
    }

    /**
     * Returns null for a page that was destroyed. A position beyond any page instantiated so far
     * is past the list's end and throws IndexOutOfBoundsException.
     */
    public final CardView getCardView(int position) {
        return this.cards.get(position);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        View itemView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.sambhava_fragment_offer_box, container, false);
        // The view is added before filling and is itself the key object, which isViewFromObject
        // compares by identity.
        container.addView(itemView);

        try {

            // A failure here goes to the outer catch, which logs it and skips attaching the order
            // listener.
            JSONObject jObj1 = this.offers.getJSONObject(position);
            // Null slots are appended up to this position and the slot is replaced below, so pages
            // may be instantiated in any order (a restored or middle page first).
            while (this.cards.size() <= position) this.cards.add(null);

            // The field is overwritten on every call, so it refers to the button of the most
            // recently instantiated page.
            this.orderButton = (Button) itemView.findViewById(R.id.btn_order_srvc);

            try {

                // Style 102 only colours the card and button pink and sets no texts or tags. Any
                // other style, such as the 101 set by the constructor, fills the texts and the
                // order tags.
                if (this.offerStyle == 102) {

                    itemView.findViewById(R.id.lb_center_offer_card).setBackgroundResource(R.color.colorPink);
                    this.orderButton.setBackgroundResource(R.color.colorPink);
                    ViewCompat.setElevation(this.orderButton, 0.0F);

                } else {

                    ((TextView) itemView.findViewById(R.id.lb_unit_offer_card)).setText("Followers");
                    ((TextView) itemView.findViewById(R.id.service_price)).setText("$" + jObj1.getString("total_price") + " USD");
                    ((TextView) itemView.findViewById(R.id.service_qty)).setText(jObj1.getString("quantity"));

                    itemView.findViewById(R.id.lb_center_offer_card).setBackgroundResource(R.color.colorPrimary);
                    this.orderButton.setBackgroundResource(R.color.colorPrimary);
                    ViewCompat.setElevation(this.orderButton, 0.0F);

                    // These three tags are what OrderClickListener reads and passes to
                    // purchaseProduct. Type is the integer 5, which reaches the activity as the
                    // string "5".
                    this.orderButton.setTag(R.id.type, 5);
                    this.orderButton.setTag(R.id.transaction_id, jObj1.getString("transaction_id"));
                    this.orderButton.setTag(R.id.order_quan, jObj1.getString("quantity"));

                }

            }catch (Exception ex){
                // A missing key skips the rest of this block, but the listener below is still
                // attached.
                ex.printStackTrace();
            }

            this.orderButton.setOnClickListener(new OrderClickListener(this));

        }catch (Exception ex){
            ex.printStackTrace();
        }
        
        // The cast requires the root view of sambhava_fragment_offer_box to be a CardView.
        CardView cardView = (CardView) itemView;
        // Only the first card's elevation is captured. If that elevation were itself 0, it would
        // be read again on the next page.
        if (this.cardElevation == 0.0F) {
            this.cardElevation = cardView.getCardElevation();
        }

        // Allows up to eight times the base elevation; for example, a base of 2 gives a maximum of
        // 16.
        cardView.setMaxCardElevation(cardElevation * 8.0F);
        this.cards.set(position, cardView);

        return itemView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardView return null for pages the pager has dropped.
        this.cards.set(position, null);
    }
    
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    /**
     * Returns 0 until a page has been instantiated.
     */
    public final float getCardElevation() {
        return this.cardElevation;
    }
}
