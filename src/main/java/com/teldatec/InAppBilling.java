/*
 * Runs Google Play in-app purchases through an IabHelper for one Activity and reports each outcome
 * to the script layer through CLDSdkHelper.callJavaScript. All state is static: the constructor
 * records the Activity, startSetup builds the helper, and a successful setup triggers an inventory
 * query whose listener consumes each owned purchase that passes verifyDeveloperPayload.
 * purchaseItem launches the purchase flow on the UI thread, the purchase listener consumes the
 * bought item, and the consume listener reports the result through handlePayResult. The host
 * Activity must forward activity results to handleActivityResult so the flow can complete, and
 * dispose nulls the helper, which every listener checks before acting.
 */
package com.teldatec;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.util.IabHelper;
import com.google.util.IabResult;
import com.google.util.Inventory;
import com.google.util.Purchase;

import java.util.List;

public class InAppBilling
{
    // Debug tag, for logging
    public static String sLogTag = "InAppBilling";

    //IAP Test mode - using test IAP purchase
    public static final boolean sIsIABTest = false;

    //IAP Result By Billing
    public static final int IABPaySuccess = 0;
    /**
     * The result codes become the number after the bar in the string built by handlePayResult.
     */
    public static final int IABPayFailed = 1;
    public static final int IABPayCancel = 2;

    /**
     * Set only by the constructor, so an instance must exist before startSetup, purchaseItem,
     * urlView or mailTo run, since they all dereference it.
     */
    private static Activity sActivity = null;
    private static InAppBilling sInAppBilling = null;
    /**
     * Recorded by purchaseItem; failure paths report this SKU because a failed result may carry no
     * Purchase.
     */
    public static String sCurSku = null;
    /**
     * Every handlePayResult call resets this to false.
     */
    public static boolean sIsLastIAPAdsAndOK = false;
    /**
     * True only after setup succeeds; startSetup clears it and purchaseItem refuses to buy while
     * it is false.
     */
    private static boolean mIsIabReady = false;

    /**
     * Returns the most recently constructed instance, or null if none was built.
     */
    public static InAppBilling getInAppBilling()
    {
        return sInAppBilling;
    }

    // request code for the purchase flow
    static final int RC_REQUEST = 1001;

    // Market license key
    static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    // Listener that's to handle consume
    private static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // On success the SKU comes from the consumed Purchase; on failure it comes from sCurSku,
        // so a failed consume during the start-up inventory pass reports whatever SKU was last
        // requested, possibly null.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;
            if (result.isSuccess()) {
                String sku = purchase.getSku();
                handlePayResult(IABPaySuccess, sku, 0);
            } else {
                String str = "Error consume: " + result;
                CldComm.debugToast(str);
                handlePayResult(IABPayFailed, sCurSku, result.getResponse());
                Log.e(sLogTag, "consume error");
            }
        }
    };

    // Listener that's called when we finish querying the items and subscriptions we own
    private static IabHelper.QueryInventoryFinishedListener mGotInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        // Runs once setup succeeds, so purchases still owned from an earlier session are consumed
        // and then reported by the consume listener.
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Log.e(sLogTag, "Failed to query inventory: " + result);
                return;
            }

            List<Purchase> listPurchase = inventory.getAllPurchases();
            for (Purchase singlePurchase : listPurchase) {
                if (verifyDeveloperPayload(singlePurchase)) {
                    //check payItem can consume first
                    boolean needConsume = true;
                    if (needConsume == true) {
                        try {
                            // If the helper is busy the exception is only printed, leaving this
                            // purchase unconsumed and with no result reported.
                            mHelper.consumeAsync(singlePurchase, mConsumeFinishedListener);
                        } catch (IabHelper.IabAsyncInProgressException e) {
                            e.printStackTrace();
                        } catch (Exception _e) {
                            _e.printStackTrace();
                        }
                    } else {
                        handlePayResult(IABPaySuccess, singlePurchase.getSku(), 0);
                    }
                }
            }
            Log.d(sLogTag, "Initial inventory query finished; enabling main UI.");
            return;
        }
    };

    // Callback for when the billing setup is finished
    private static IabHelper.OnIabSetupFinishedListener mGotSetupListener =
            new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    // Disposing on failure nulls mHelper, so a later purchaseItem shows the
                    // start-up failure message instead of buying.
                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        dispose();
                        String str = "Problem setting up in-app billing: " + result;
                        CldComm.debugToast(str);
                        Log.e(sLogTag, str);
                        return;
                    }
                    // Have we been disposed of in the meantime? If so, quit.
                    mIsIabReady = true;
                    if (mHelper == null) return;
                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    try {
                        mHelper.queryInventoryAsync(mGotInventoryListener);
                    } catch (Exception _e) {
                        _e.printStackTrace();
                    }
                }
            };


    // Callback for when a purchase is finished
    private static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        // Fires after handleActivityResult hands the Play result to the helper.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(sLogTag, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                CldComm.toast("Purchase not finished. Please try again later.");
                String str = "Error purchasing: " + result;
                // A failed purchase reports, for example, "coins|1" with sCurSku as the SKU.
                handlePayResult(IABPayFailed, sCurSku, result.getResponse());
                Log.e(sLogTag, str);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                String str = "Error purchasing. Authenticity verification failed.";
                // Here the result succeeded, so the response code passed on is the success code
                // even though a failure is reported.
                handlePayResult(IABPayFailed, sCurSku, result.getResponse());
                CldComm.toast("Purchase not finished. Please try again later.");
                Log.e(sLogTag, str);
                return;
            }

            String sku = purchase.getSku();
            String str = "purchase for " + sku + " success";
            Log.d(sLogTag, str);
            CldComm.debugToast(str);

            //check payItem can consume first
            boolean needConsume = true;
            if (needConsume == true) {
                str = "purchase for " + sku + " success, wait consume";
                Log.d(sLogTag, str);
                try {
                    // Success is not reported here; the consume listener does that once
                    // consumption finishes.
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                } catch (Exception _e) {
                    _e.printStackTrace();
                }
            } else {
                handlePayResult(IABPaySuccess, sku, 0);
            }
        }
    };


    /**
     * Each construction replaces the static instance and Activity, so the newest Activity receives
     * later purchase flows.
     */
    public InAppBilling(Activity activity) {
        sInAppBilling = this;
        sActivity = activity;
    }

    /**
     * Null before startSetup and after dispose; each listener and purchaseItem tests it first.
     */
    private static IabHelper mHelper = null;

    public static IabHelper getIabHelper() {
        return mHelper;
    }

    /**
     * Developer payload check; currently accepts every purchase.
     */
    private static boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    /**
     * Returns false without a helper, so the caller treats the activity result as not handled.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean ret = false;
        if (mHelper == null) {
            return ret;
        }
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public static boolean getIsLastIAPAdsAndOK() {
        return sIsLastIAPAdsAndOK;
    }

    /**
     * Builds "sku|result", e.g. sku "coins" with IABPayCancel gives "coins|2", and sends it to
     * onIapResult.
     */
    public static void handlePayResult(int result, String sku, int errorCode) {
        sIsLastIAPAdsAndOK = false;
        String str = sku + "|" + result;
        CLDSdkHelper.callJavaScript("CLDSDKHelper", "onIapResult", str);
    }

    /**
     * Setup finishes asynchronously, so mIsIabReady stays false until the setup listener runs.
     */
    public static void startSetup() {
        mIsIabReady = false;
        mHelper = new IabHelper(sActivity, base64EncodedPublicKey);
        mHelper.startSetup(mGotSetupListener);
    }

    /**
     * The helper is nulled even when dispose throws, so listeners stop acting either way.
     */
    public static void dispose() {
        if (mHelper == null) return;
        try {mHelper.dispose();} catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        mHelper = null;
    }

    /**
     * Checks run in order: no helper means setup failed or never ran; not ready means setup is
     * still pending.
     */
    public static void purchaseItem(String sku) {
        Log.i("game123", "ininin" + sku);
        if (mHelper == null) {
            String str = "In App Purchase start up failed. Please restart for a try.";
            CldComm.debugToast(str);
            return;
        }
        if (!mIsIabReady) {
            Log.i("game123", "in app billing is not setup finish or setup fail");
            CldComm.toast("Purchase failed, please try again later");
            return;
        }
        // Stored before posting so the failure callbacks can name the requested SKU.
        sCurSku = sku;
        // The SKU reaches the runnable through setParam and is read back from mParam when it runs
        // on the UI thread.
        IABRunnable runnable = new IABRunnable() {
            public void run() {
                String sku = (String)mParam;
                // Clears the helper's async-in-progress flag so an earlier unfinished operation
                // does not make launchPurchaseFlow throw.
                mHelper.flagEndAsync();
                // An empty payload is sent, and verifyDeveloperPayload accepts the purchase
                // whatever payload comes back.
                String payload = "";
                String str = "purchase for " + sku;
                Log.d(sLogTag, str);
                CldComm.debugToast(str);
                try {
                    mHelper.launchPurchaseFlow(sActivity, sku, RC_REQUEST,
                            mPurchaseFinishedListener, payload);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                } catch (Exception _e) {
                    _e.printStackTrace();
                }
            };
        };
        runnable.setParam(sku);
        sActivity.runOnUiThread(runnable);
    }

    /**
     * Starts whatever app handles ACTION_VIEW for the URI; Android throws
     * ActivityNotFoundException if none does.
     */
    public static void urlView(String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        sActivity.startActivity(it);
    }

    /**
     * Expects a URI such as a mailto: URI, since ACTION_SENDTO takes its target from the data URI.
     */
    public static void mailTo(String param) {
        Uri uri = Uri.parse(param);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        sActivity.startActivity(it);
    }

}
