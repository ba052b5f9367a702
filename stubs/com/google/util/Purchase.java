package com.google.util;

/**
 * Stand-in for the store's billing: one purchase, its sku and the developer payload sent with it.
 */
public class Purchase {
    private String mSku;
    private String mDeveloperPayload;

    /**
     * Built from sku and payload, unlike the public class, which parses the signed purchase JSON.
     */
    Purchase(String sku, String developerPayload) {
        mSku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }
}
