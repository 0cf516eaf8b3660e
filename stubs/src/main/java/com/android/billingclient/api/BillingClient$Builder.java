/* Part of the Play Billing stand-in (see unnamed.BillingConnection): builds the client. */
package com.android.billingclient.api;

import android.content.Context;

import unnamed.BillingConnection;
import unnamed.PendingPurchaseConfig;
import unnamed.PurchaseListener;

public final class BillingClient$Builder {
    private final Context context;
    public PurchaseListener c;
    public PendingPurchaseConfig a;
    public boolean d;

    public BillingClient$Builder(Context context) {
        this.context = context;
    }

    /**
     * Never reads a, so no pending-purchase setting is required, unlike Play Billing's builder,
     * which throws unless pending purchases are enabled.
     */
    public BillingConnection a() {
        return BillingConnection.create(context, c);
    }
}
