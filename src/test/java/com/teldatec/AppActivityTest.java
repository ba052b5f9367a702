/*
 * Checks what AppActivity.onCreate leaves in place: the package name, a config default, the
 * initial ad readiness and a billing helper. It then checks that running pause, resume and destroy
 * through the controller leaves InAppBilling with no helper.
 */
package com.teldatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppActivityTest extends AppTestCase {
    @Test
    public void startSetsUpHelpersAdsAndBillingAndDestroyDisposesBilling() {
        assertEquals("com.teldatec", CldComm.getPackName());
        assertEquals("on", CldInit.getGameConfig("sound", "on"));
        assertTrue(Ads.isAnyNormalAdsReady());
        assertFalse(Ads.isAnyBackAdsReady());
        assertNotNull(InAppBilling.getIabHelper());

        mController.pause().resume().destroy();
        assertNull(InAppBilling.getIabHelper());
    }
}
