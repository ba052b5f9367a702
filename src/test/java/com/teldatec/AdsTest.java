/*
 * Exercises Ads through its static entry points on the activity that AppTestCase starts, as the
 * script side calls them. Most tests prepare the networks and then drive one show path: by order
 * string, by type, back ads, reward videos or the banner. They then compare the ad events logged
 * under CldComm's tag, and the calls handed to the script side, with an expected sequence. So the
 * expected lists record which network an order id picks and how a used-up ad falls through to the
 * next one.
 */
package com.teldatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends AppTestCase {
    /**
     * The script call expected once for each reward video that plays to its end. The stubs' reward
     * shows report success through Ads.rewardVideoResultCallback(true).
     */
    static final String REWARD_END = "CLDSDKHelper.onRewardVideoEnd(\"0\")";

    @Test
    public void prepareAdsLoadsTheNetworksAndFacebookOnceItExists() throws InterruptedException {
        Ads.prepareAds();
        idle();
        assertTrue(Ads.isAnyBackAdsReady());

        // Facebook is created on its own thread 5 s after setup; prepareAds loads it from then on
        long deadline = System.currentTimeMillis() + 20000;
        // Polls every 0.5 s for at most 20 s, preparing again and showing type 0 on each round,
        // until a Facebook show has been logged.
        while (!adEvents().contains("Facebook show") && System.currentTimeMillis() < deadline) {
            Thread.sleep(500);
            Ads.prepareAds();
            Ads.showAdsByType(0);
            idle();
        }
        assertTrue(adEvents().contains("Facebook show"));
    }

    @Test
    public void showAdsFallsThroughTheOrderToAdsNotShow() {
        Ads.prepareAds();
        // With order "3|4" the first call shows Admob. The second finds Admob used up and falls to
        // Admob2. The third finds both used up and ends in "Ads not show", since one prepareAds
        // loads each Admob ad only once.
        Ads.showAds("3|4");
        Ads.showAds("3|4");
        Ads.showAds("3|4");
        idle();
        assertEquals(Arrays.asList(
                "Ads request", "Admob request", "Admob show",
                "Ads request", "Admob request", "Admob not show", "Admob2 request", "Admob2 show",
                "Ads request", "Admob request", "Admob not show", "Admob2 request", "Admob2 not show",
                "Ads not show"), adEvents());
    }

    @Test
    public void showAdsByTypeShowsThatTypeOrSaysNotReady() {
        // Debug mode is on here before the "Ads not ready" toast is checked; CldCommTest shows
        // that debugToast stays silent while it is off.
        CldComm.enableDebugMode(true);
        Ads.prepareAds();
        // Type 1 is expected to pick Applovin. The second call finds its single loaded ad used up,
        // because the stub clears its loaded flag on show.
        Ads.showAdsByType(1);
        Ads.showAdsByType(1);
        idle();
        assertEquals(Arrays.asList("Applovin request", "Applovin show", "Applovin request", "Applovin not show"),
                adEvents());
        assertEquals("Ads not ready", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showBackAdsShowsAdmob4ByOrder() {
        Ads.prepareAds();
        // Back order "0" is expected to pick Admob4. A second show finds it used up and logs "Ads
        // not show" after the miss.
        Ads.showBackAds("0");
        Ads.showBackAds("0");
        idle();
        assertEquals(Arrays.asList("Admob4 request", "Admob4 show", "Admob4 request", "Admob4 not show", "Ads not show"),
                adEvents());
    }

    @Test
    public void rewardVideoByOrderEndsOnScriptSide() {
        Ads.prepareAds();
        // Order "1" picks vungle. The "1|2" call finds vungle used up and falls to admob13, so
        // both calls end a video and send REWARD_END.
        Ads.showRewardAds("1");
        Ads.showRewardAds("1|2");
        idle();
        assertEquals(Arrays.asList("vungle reward request", "vungle reward show",
                "vungle reward request", "vungle reward not show", "admob13 reward request", "admob13 reward show"),
                adEvents());
        assertEquals(Arrays.asList(REWARD_END, REWARD_END), scriptSide());

        // Type 0 is expected to end one more video, which makes three script calls in all.
        Ads.showRewardAdsByType(0);
        idle();
        assertEquals(3, scriptSide().size());
    }

    @Test
    public void unknownRewardTypeShowsComingAlert() {
        // Type 7 is expected to pick no network, so an alert is shown instead of an ad.
        Ads.showRewardAdsByType(7);
        idle();
        assertEquals("Reward video is coming. Please retry later.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void bannerShowsHidesAndStaysHiddenAfterDisable() {
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        Ads.showBannerAds();
        idle();
        // The banner is the last child of the content frame, because the Admob stub adds it there
        // with addContentView on its first show.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, banner.getVisibility());

        Ads.hideBannerAds();
        idle();
        assertEquals(View.GONE, banner.getVisibility());

        // After disableBannerAds a show still logs a request, but the banner stays gone because
        // the stub's showBanner returns early once it is disabled.
        Ads.disableBannerAds();
        Ads.showBannerAds();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(Arrays.asList("Banner1 request", "Banner1 request"), adEvents());
    }

    @Test
    public void anyReadyAnswersFollowPrepareAndAdsStatus() {
        // Before prepareAds, normal ads already count as ready while back and reward ads do not.
        assertTrue(Ads.isAnyNormalAdsReady());
        assertFalse(Ads.isAnyBackAdsReady());
        assertFalse(Ads.isAnyRewardAdsReady());

        Ads.prepareAds();
        idle();
        assertTrue(Ads.isAnyBackAdsReady());
        assertTrue(Ads.isAnyRewardAdsReady());

        // With ads turned off, all three readiness answers become false, normal ads included.
        Ads.updateAdsStatus(true);
        assertFalse(Ads.isAnyNormalAdsReady());
        assertFalse(Ads.isAnyBackAdsReady());
        assertFalse(Ads.isAnyRewardAdsReady());
    }

    @Test
    public void noAdsStopsLaterShows() {
        Ads.prepareAds();
        // With the no-ads state set, every show kind is expected to log nothing at all, not even a
        // request, and to send nothing to the script side.
        Ads.updateAdsStatus(true);
        assertTrue(Ads.isNoAds());
        Ads.showAds("3");
        Ads.showBackAds("0");
        Ads.showRewardAds("1");
        Ads.showBannerAds();
        idle();
        assertEquals(Collections.emptyList(), adEvents());
        assertEquals(Collections.emptyList(), scriptSide());

        Ads.updateAdsStatus(false);
        assertFalse(Ads.isNoAds());

        // set up while ads were off, then turned on
        new Ads(mActivity);
        Ads.updateAdsStatus(true);
        Ads.setupAds();
        Ads.updateAdsStatus(false);
        Ads.prepareAds();
        // Reward type 1 is expected to reach vungle, so an Ads that was set up under no-ads still
        // shows once ads are turned back on and prepared.
        Ads.showRewardAdsByType(1);
        idle();
        assertTrue(adEvents().contains("vungle reward show"));
    }

    @Test
    public void orderListsAreParsedFromTheirIds() {
        Ads ads = mActivity.mAds;
        Ads.prepareAds();
        Ads.updateAdsOrderList("4|3|");
        Ads.updateBackAdsOrderList("0");
        Ads.updateRewardAdsOrderList("2");
        idle();
        // The current order indexes are set to -1 before the play calls, so the expected first
        // pick is the head of each list just set. "4|3|", with its trailing separator, starts at
        // Admob2.
        ads.mCurOrderIdx = -1;
        ads.mCurBackOrderIdx = -1;
        ads.mCurRewardOrderIdx = -1;
        ads.playADS();
        ads.playBackAds();
        ads.playVideoAds();
        idle();
        assertEquals(Arrays.asList("Admob2 request", "Admob2 show", "Admob4 request", "Admob4 show",
                "admob13 reward request", "admob13 reward show"), adEvents());
    }

    @Test
    public void testShowAdsShowsTheNamedAdWhenReady() {
        // Before prepareAds the vungle reward is not loaded, so a "not ready" line is expected
        // under the game123 tag and no script call is made.
        Ads.testShowAds("reward_vungle");
        idle();
        assertTrue(logged("game123").contains("reward_vungle not ready"));

        Ads.prepareAds();
        Ads.testShowAds("reward_vungle");
        idle();
        assertEquals(Arrays.asList(REWARD_END), scriptSide());
    }

    @Test
    public void adsEventIsRecorded() {
        Ads.adsEvent("level 3 end");
        assertEquals(Arrays.asList("level 3 end"), adEvents());
    }

    @Test
    public void adsDurationIdIsKept() {
        Ads.setAdsDurationId(3);
        assertEquals(3, mActivity.mAds.mDurationId);
    }
}
