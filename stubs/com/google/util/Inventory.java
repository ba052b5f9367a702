package com.google.util;

import java.util.List;

/**
 * Stand-in for the store's billing: the purchases the store holds as owned.
 */
public class Inventory {
    private List<Purchase> mPurchases;

    Inventory(List<Purchase> purchases) {
        mPurchases = purchases;
    }

    /**
     * The list itself comes back; the public class returns a new list.
     */
    public List<Purchase> getAllPurchases() {
        return mPurchases;
    }
}
