/*
 * On a tap, reads the transaction id, quantity and type tags that OfferPagerAdapter set on the
 * order button and passes them to purchaseProduct. The adapter's context must be a
 * Sambhava_DailyPageLikeActivity, or the cast throws ClassCastException.
 */
package com.talrivik.likebox.adapter;

import android.view.View;

import com.talrivik.likebox.R;
import com.talrivik.likebox.sambhava_activity.Sambhava_DailyPageLikeActivity;

final class OrderClickListener implements View.OnClickListener {

    private OfferPagerAdapter adapter;

    OrderClickListener(OfferPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ((Sambhava_DailyPageLikeActivity) adapter.context).purchaseProduct(view.getTag(R.id.transaction_id).toString().trim(),view.getTag(R.id.order_quan).toString(),view.getTag(R.id.type).toString());
    }

}
