/*
 * Stand-in for Google Play's billing library (1.x API): see BillingClient. A purchase of one SKU.
 */
package com.android.billingclient.api;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }
}
