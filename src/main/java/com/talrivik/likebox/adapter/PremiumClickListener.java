/*
 * On a tap, reads the transaction id and type tags that PremiumUserAdapter set on the price button
 * and passes them to purchaseProduct. The adapter's context must be a
 * Sambhava_PremiumUserActivity.
 */
package com.talrivik.likebox.adapter;

import android.view.View;

import com.talrivik.likebox.R;
import com.talrivik.likebox.sambhava_activity.Sambhava_PremiumUserActivity;

final class PremiumClickListener implements View.OnClickListener {

    private PremiumUserAdapter adapter;

    PremiumClickListener(PremiumUserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The cast to String holds because the adapter stores the results of JSONObject.getString
        // in these tags.
        String type = (String) view.getTag(R.id.type);
        ((Sambhava_PremiumUserActivity) adapter.context).purchaseProduct((String) view.getTag(R.id.transaction_id),type);

    }

}
