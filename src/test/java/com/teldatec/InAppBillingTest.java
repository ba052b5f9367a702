/*
 * Drives purchases through InAppBilling against the IabHelper stub. The test plays the store's buy
 * screen by handing back the activity result itself. It then checks the onIapResult calls sent to
 * the script side ("sku|0" on success, "sku|1" on failure) and the toasts that are shown.
 */
package com.teldatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class InAppBillingTest extends AppTestCase {
    // the store's buy screen for the sku, answered by the test
    ShadowActivity.IntentForResult buyScreen(String sku) {
        InAppBilling.purchaseItem(sku);
        return shadowOf(mActivity).getNextStartedActivityForResult();
    }

    /**
     * Builds the store's answer for a paid purchase: purchase JSON with the sku and an empty
     * developer payload, under the extra key that the stub parses.
     */
    static Intent paid(String sku) {
        return new Intent().putExtra("INAPP_PURCHASE_DATA",
                "{\"productId\":\"" + sku + "\",\"developerPayload\":\"\"}");
    }

    @Test
    public void startSetupConsumesWhatIsStillOwned() {
        ShadowActivity.IntentForResult buy = buyScreen("gold100");
        shadowOf(mActivity).receiveResult(buy.intent, Activity.RESULT_OK, paid("gold100"));
        // the app closes before the store has answered the consume
        mController.destroy();
        // Destroy runs before the looper idles, so dispose removes the consume the stub had
        // posted. gold100 stays in the stub's static owned list and nothing reaches the script
        // side.
        idle();
        assertEquals(Collections.emptyList(), scriptSide());

        // A new activity's startup is expected to find gold100 still owned through the stub's
        // inventory, consume it and report success.
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        assertEquals(Arrays.asList("CLDSDKHelper.onIapResult(\"gold100|0\")"), scriptSide());
    }

    @Test
    public void paidPurchaseIsConsumedAndReported() {
        ShadowActivity.IntentForResult buy = buyScreen("gold100");
        // 1001 is the request code InAppBilling is expected to use; the stub only handles a result
        // carrying the same code.
        assertEquals(1001, buy.requestCode);
        assertEquals("gold100", buy.intent.getStringExtra("ITEM_ID"));

        shadowOf(mActivity).receiveResult(buy.intent, Activity.RESULT_OK, paid("gold100"));
        idle();
        assertEquals(Arrays.asList("CLDSDKHelper.onIapResult(\"gold100|0\")"), scriptSide());
    }

    @Test
    public void cancelledPurchaseIsReportedAsFailed() {
        ShadowActivity.IntentForResult buy = buyScreen("gold100");
        // A cancel with no data is turned into response 1 by the stub; the failure is expected as
        // "|1" together with a retry toast.
        shadowOf(mActivity).receiveResult(buy.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(Arrays.asList("CLDSDKHelper.onIapResult(\"gold100|1\")"), scriptSide());
        assertEquals("Purchase not finished. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseBeforeSetupAnswersIsRefused() {
        // The stub answers setup only when the looper idles, so buying right after startSetup is
        // expected to open no buy screen and to toast a failure.
        InAppBilling.startSetup();
        assertNull(buyScreen("gold100"));
        assertEquals("Purchase failed, please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void urlViewAndMailToStartTheirIntents() {
        InAppBilling.urlView("https://example.com/help");
        Intent view = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/help"), view.getData());

        InAppBilling.mailTo("mailto:help@example.com");
        Intent mail = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:help@example.com"), mail.getData());
    }

    @Test
    public void disposedBillingStartsNoBuyScreen() {
        // After dispose no buy screen starts and nothing reaches the script side.
        InAppBilling.dispose();
        assertNull(buyScreen("gold100"));
        assertTrue(scriptSide().isEmpty());
    }
}
