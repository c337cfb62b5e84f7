package com.talrivik.likebox.billing;

import android.content.Context;

/**
 * Billing state of a price list. The purchases themselves run through the screen's own
 * BillingProcessor, which reports them to that screen.
 */
public final class BillingHelper {

    private final Context context;

    public BillingHelper(Context context) {
        this.context = context;
    }
}
