package com.google.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's billing (the In-app Billing v3 helper and the store's billing service
 * behind it), which is not rebuilt here. The store answers unpaid: a purchase completes only when
 * the result of its buy screen comes back through handleActivityResult, and nothing here answers
 * that screen by itself.
 */
public class IabHelper {
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    static final String ACTION_BUY = "com.android.vending.billing.PURCHASE";
    static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    // the store's answers come later on the main looper, as a bound service's do
    private Handler mHandler = new Handler(Looper.getMainLooper());
    // purchases the store holds as owned and not yet consumed; the store outlives a helper
    private static List<Purchase> sOwned = new ArrayList<Purchase>();
    private int mRequestCode = 0;
    private OnIabPurchaseFinishedListener mPurchaseListener = null;

    /**
     * Both arguments are ignored in this stub, so purchase data is never checked against a key.
     * The sample helper it imitates keeps the key and verifies each purchase's signature in
     * handleActivityResult.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /**
     * Setup always succeeds here without contacting the store. The library binds to the billing
     * service and reports a failure when that service is unavailable.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        mHandler.post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory(new ArrayList<Purchase>(sOwned));
        mHandler.post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        mHandler.post(new Runnable() {
            public void run() {
                if (sOwned.remove(purchase)) {
                    listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
                } else {
                    listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
                }
            }
        });
    }

    // Asks for the store's buy screen; its result is handed to handleActivityResult.
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        if (mPurchaseListener != null) {
            throw new IabAsyncInProgressException("A purchase is already in progress.");
        }
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        Intent intent = new Intent(ACTION_BUY);
        intent.putExtra("ITEM_ID", sku);
        intent.putExtra("DEVELOPER_PAYLOAD", extraData);
        act.startActivityForResult(intent, requestCode);
    }

    // Ends the purchase flow that is waiting for its buy screen, if any.
    public void flagEndAsync() {
        mPurchaseListener = null;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;

        String purchaseData = data == null ? null : data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        if (resultCode != Activity.RESULT_OK || purchaseData == null) {
            int response = resultCode == Activity.RESULT_CANCELED ? BILLING_RESPONSE_RESULT_USER_CANCELED
                    : BILLING_RESPONSE_RESULT_ERROR;
            listener.onIabPurchaseFinished(new IabResult(response, "Purchase canceled or failed."), null);
            return true;
        }
        try {
            JSONObject json = new JSONObject(purchaseData);
            Purchase purchase = new Purchase(json.getString("productId"), json.optString("developerPayload"));
            sOwned.add(purchase);
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Bad purchase data: " + purchaseData), null);
        }
        return true;
    }

    public void dispose() throws IabAsyncInProgressException {
        mHandler.removeCallbacksAndMessages(null);
        mPurchaseListener = null;
    }
}
