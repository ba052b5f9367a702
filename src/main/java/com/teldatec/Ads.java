/*
 * Routes ad requests from the script side to a set of ad provider wrappers, and reports reward
 * results back through CLDSdkHelper. One instance, stored in the static sAds by the constructor,
 * backs every static entry point. Most entry points wrap their work in a CldRunnable and post it
 * to the Activity's UI thread, passing any argument through the runnable's mParam. Show requests
 * carry a "|"-separated order of type ids, which is stored in one of three lists and walked with a
 * cursor until a provider shows. Providers exist only after _setupAds has run with ads on, and
 * mIsAdsActive gates the show, prepare and readiness paths.
 */
package com.teldatec;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import java.util.Vector;

public class Ads {
    /**
     * Interstitial type ids as they appear in the order list given to showAds. Each value picks
     * one case in showAdsByType_, and an id outside 0..7 falls to the default and counts as not
     * shown.
     */
    private final int AdsTypeFacebook = 0;
    private final int AdsTypeApplovin = 1;
    private final int AdsTypeVungle = 2;
    private final int AdsTypeAdmob = 3;
    private final int AdsTypeAdmob2 = 4;
    private final int AdsTypeAdmob4 = 5;
    private final int AdsTypeOgury = 6;
    private final int AdsTypeUnity = 7;

    /**
     * Back ads accept only id 0, which showBackAdsByType_ sends to AdsAdmob's isAdReady4/showAds4
     * pair. Banner id 0 is likewise the only case showBannerAdsByType_ accepts.
     */
    private final int BackAdsTypeAdmob4 = 0;
    private final int BannerAdsTypeAdmob10 = 0;

    /**
     * Reward type ids read from the list passed to showRewardAds; showRewardAdsByType_ maps 0, 1
     * and 2 to AdsApplovin, AdsVungle and AdsAdmob.
     */
    private final int RewardAdsApplovin = 0;
    private final int RewardAdsVungle = 1;
    private final int RewardAdsAdmob13 = 2;

    /**
     * Set by the constructor and read by every static method, so an Ads must be constructed before
     * any of them runs. Constructing another instance points them all at the new one.
     */
    private static Ads sAds = null;
    /**
     * Provider wrappers stay null until _setupAds runs with ads on. mAdsFacebook is assigned later
     * still, from a background thread.
     */
    private AdsVungle mAdsVungle = null;
    private AdsAdmob mAdmob = null;
    private AdsApplovin mApplovin = null;
    private AdsFacebook mAdsFacebook = null;
    private AdsOgury mOgury = null;
    private AdsUnity mUnity = null;
    private Activity mActivity = null;

    /**
     * Order lists for interstitial, back and reward ads. Each is cleared and refilled by
     * updateAdsList and read by index in its matching play loop.
     */
    private Vector<Integer> mAdsList = new Vector<>();
    private Vector<Integer> mBackAdsList = new Vector<>();
    private Vector<Integer> mRewardAdsList = new Vector<>();


    /**
     * Cursors into the three order lists. Each show request resets its cursor to -1 and the play
     * loop increments before reading, so the first entry tried is index 0.
     */
    int mCurOrderIdx = 0;
    int mCurRewardOrderIdx = 0;
    int mCurBackOrderIdx = 0;

    int mDurationId = 1;

    /**
     * rewardVideoResultCallback sends "0" on success and "1" otherwise, which match the values of
     * RewardStatusSuccess and RewardStatusCancel.
     */
    public static final int RewardStatusErr = -1;
    public static final int RewardStatusSuccess = 0;
    public static final int RewardStatusCancel = 1;
    /**
     * True means ads are shown. It starts true, so the first _setupAds creates the providers
     * unless updateAdsStatus turned ads off beforehand.
     */
    boolean mIsAdsActive = true;

    /**
     * Only posts the setup, so the providers exist only after the posted runnable has run on the
     * UI thread.
     */
    static public void setupAds(){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds._setupAds();
            }
        };
        sAds.mActivity.runOnUiThread(runnable);
    }

    /**
     * Unlike the show paths, the readiness checks are not posted; they run directly on whatever
     * thread calls them.
     */
    static public boolean isAnyNormalAdsReady(){
        return sAds._isAnyNormalAdsReady();
    }
    static public boolean isAnyBackAdsReady(){
        return sAds._isAnyBackAdsReady();
    }

    static public void setAdsDurationId(int id){
        sAds._setDurationId(id);
    }
    void _setDurationId(int id){
        mDurationId = id;
    }

    /**
     * Back ads count as ready only when AdsAdmob's isAdReady4 is true, which is also the only case
     * showBackAdsByType_ can show.
     */
    boolean _isAnyBackAdsReady(){
        boolean bret = false;
        if (isNoAds()) return bret;
        if(mAdmob.isAdReady4()){
            bret = true;
        }
        return bret;
    }

    /**
     * Returns true on the first ready provider, checked in a fixed order: Admob 1, 2 and 4, then
     * Applovin, Vungle, Facebook and Unity. That order need not match the order list used when
     * showing. AdsOgury is not consulted here, though showAdsByType_ can show it.
     */
    boolean _isAnyNormalAdsReady(){
        boolean bret = false;
        if (isNoAds()) return bret;
        if(mAdmob.isAdReady()){
            bret = true;
        }else if(mAdmob.isAdReady2()){
            bret = true;
        }else if(mAdmob.isAdReady4()){
            bret = true;
        }else if(mApplovin.isAdReady()){
            bret = true;
        }else if(mAdsVungle.isAdReady()){
            bret = true;
        }else if(mAdsFacebook != null && mAdsFacebook.isAdReady()){
            bret = true;
        }
        else if(mUnity.isAdReady()){
            bret = true;
        }

        return bret;
    }

    /**
     * The flag is inverted on the way in: isfree true turns ads off. For example,
     * updateAdsStatus(false) sets mIsAdsActive to true.
     */
    public static void updateAdsStatus(boolean isfree){
        sAds._setAdsStatus(!isfree);
    }

    public static boolean isNoAds(){
        return sAds._isNoAds();
    }

    boolean _isNoAds(){
        return !mIsAdsActive;
    }


    void _setAdsStatus(boolean isAct){
        // Returns early when the value is unchanged, so repeated calls with the same value never
        // run setup again.
        if (mIsAdsActive == isAct) return;
        mIsAdsActive = isAct;
        // Ads turned on after a setup that ran with them off: create the providers now.
        if (isAct && mAdmob == null) setupAds();
    }



    /**
     * Providers are only created when ads are active at setup time. If ads are off then, mAdmob,
     * mApplovin, mAdsVungle, mOgury and mUnity stay null until ads are turned on again. Later
     * paths that call them without a null check depend on _isNoAds() still being true, or on
     * setup having run.
     */
    void _setupAds(){
        if (!_isNoAds()){
            mAdsVungle = new AdsVungle(mActivity);
            mAdmob = new AdsAdmob(mActivity);
            mApplovin = new AdsApplovin(mActivity);
            mOgury = new AdsOgury(mActivity,this);
            mUnity = new AdsUnity(mActivity);

            // Facebook ads are created on a background thread after a short delay
            CldRunnable runnable = new CldRunnable() {
                @Override
                public void run() {
                    // Gives this new thread a Looper, which Android requires before a Handler can
                    // be created on it.
                    Looper.prepare();
                    try {
                        // Waits five seconds before creating AdsFacebook. If interrupted, the
                        // trace is printed and creation goes ahead at once.
                        Thread.currentThread().sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Written on this background thread and read on the UI thread. Until it is
                    // set, every reader in this class treats a null mAdsFacebook as not ready.
                    mAdsFacebook = new AdsFacebook(mActivity);
                }
            };
            // A fresh thread on each setup, so Looper.prepare runs once per thread and never meets
            // an existing Looper.
            Thread t = new Thread(runnable);
            t.start();

        }
    }

    /**
     * The boolean is captured by the anonymous runnable rather than passed through mParam, and the
     * call to the script side runs on the UI thread.
     */
    public static void rewardVideoResultCallback(boolean isSuccess){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                if (isSuccess){
                    CLDSdkHelper.callJavaScript("CLDSDKHelper", "onRewardVideoEnd", "0");
                } else{
                    CLDSdkHelper.callJavaScript("CLDSDKHelper", "onRewardVideoEnd", "1");
                }

            }
        };
        sAds.mActivity.runOnUiThread(runnable);
    }

    public static boolean isAnyRewardAdsReady(){
        return sAds.isAnyRewardAdsReady_();
    }
    /**
     * Checks Vungle, then the Applovin video, then the Admob reward, each null-checked, and stops
     * at the first hit. The Admob check is the WithoutUIThread variant, since this runs on the
     * caller's thread.
     */
    protected boolean isAnyRewardAdsReady_(){
        boolean bret = false;
        if (_isNoAds()) return bret;
        if (mAdsVungle != null && mAdsVungle.isAdReady()){
            bret = true;
        }
        else if (mApplovin != null && mApplovin.isVideoAdReady()){
            bret = true;
        }
        else if (mAdmob!=null && mAdmob.isRewardAdReadyWithoutUIThread()){
            bret = true;
        }
        return bret;
    }

    /**
     * The order string rides in mParam and is cast back inside run. The three update methods share
     * this shape and differ only in the target list.
     */
    public static void updateAdsOrderList(String strOrderList){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds._updateAdsOrderList((String)mParam);
            }
        };
        runnable.mParam = strOrderList;
        sAds.mActivity.runOnUiThread(runnable);

    }


    public void _updateAdsOrderList(String strOrderList){
        Log.i("game123", "updateAdsOrderList now...." + strOrderList);
        updateAdsList(mAdsList,strOrderList);
    }
    //--- Back Ads ------------------------
    public static void updateBackAdsOrderList(String strOrderList){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds._updateBackAdsOrderList((String)mParam);
            }
        };
        runnable.mParam = strOrderList;
        sAds.mActivity.runOnUiThread(runnable);
    }
    public void _updateBackAdsOrderList(String strOrderList){
        Log.i("game123", "updateBackAdsOrderList now...." + strOrderList);
        updateAdsList(mBackAdsList,strOrderList);

    }
    //--- reward ads -------------------------
    public static void updateRewardAdsOrderList(String strOrderList){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds._updateRewardAdsOrderList((String)mParam);
            }
        };
        runnable.mParam = strOrderList;
        sAds.mActivity.runOnUiThread(runnable);
    }
    public void _updateRewardAdsOrderList(String strOrderList){
        Log.i("game123", "updateRewardAdsOrderList now...." + strOrderList);
        updateAdsList(mRewardAdsList,strOrderList);
    }

    // Parses a "|"-separated list of ad type ids into adsList
    void updateAdsList(Vector<Integer> adsList,String newOrder){
        // Clears first, so an empty string leaves the list empty and a later walk ends without
        // showing anything. For example, "3|1|0" yields [3, 1, 0], so playADS tries AdsAdmob's
        // first ad, then AdsApplovin, then AdsFacebook. Integer.parseInt throws
        // NumberFormatException on a non-numeric or empty token, such as the middle one in "1||2",
        // and the entries added before it stay in the list.
        adsList.clear();
        if (!newOrder.equals("")){
            // split takes a regular expression, so the pipe must be escaped. Trailing empty tokens
            // are dropped, so "1|2|" parses as [1, 2].
            String[] adsArr = newOrder.split("\\|");
            int i;
            for(i=0;i<adsArr.length;i++){
                int order = Integer.parseInt(adsArr[i]);
                adsList.add(new Integer(order));
            }
        }
    }
    /**
     * adsShow_ replaces the interstitial order and restarts the walk from its first entry,
     * abandoning any walk in progress.
     */
    public static void showAds(String strAdsOrder){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds.adsShow_((String)mParam);
            }
        };
        runnable.mParam = strAdsOrder;
        sAds.mActivity.runOnUiThread(runnable);
    }

    public static void prepareAds(){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds.prepareAds_();
            }
        };
        sAds.mActivity.runOnUiThread(runnable);
    }

    /**
     * When reached from prepareAds this is already on the UI thread, and runOnUiThread then runs
     * the runnable at once, inside this call. The ads-off check is made when the runnable runs.
     * AdsUnity is not asked to prepare here.
     */
    public void prepareAds_(){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                if (!_isNoAds()){
                    mApplovin.prepareAds();
                    mApplovin.prepareVideoAds();
                    // Skips AdsFacebook while its delayed creation has not finished.
                    if (mAdsFacebook != null) mAdsFacebook.prepareAds();
                    mAdmob.prepareAllAds();
                    mAdmob.prepareRewardAds();
                    mAdsVungle.prepareAds();
                    mOgury.prepareAds();
                }
            }
        };

        mActivity.runOnUiThread(runnable);
    }
    /**
     * Every request, show and not-show event from adEvent ends up here as a debug log through
     * CldComm.
     */
    void eventAds(String eventParam){
        CldComm.debugLog(eventParam);
    }

    public static void adsEvent(String eventParam){
        sAds.eventAds(eventParam);
    }

    /**
     * Hiding and disabling the banner are not gated on the ads-off flag; they only need AdsAdmob
     * to exist.
     */
    public static void disableBannerAds(){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds.disableBannerAds_();
            }
        };
        sAds.mActivity.runOnUiThread(runnable);
    }

    void disableBannerAds_(){
        if (mAdmob != null){
            mAdmob.disableBanner();
        }
    }

    public static void hideBannerAds(){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds.hideBannerAds_();
            }
        };
        sAds.mActivity.runOnUiThread(runnable);
    }

    void hideBannerAds_(){
        if (mAdmob != null){
            mAdmob.hideBanner();
        }
    }

    public static void showBannerAds(){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds.showBannerAds_();
            }
        };
        sAds.mActivity.runOnUiThread(runnable);
    }

    /**
     * Banner shows, unlike hide and disable, are gated on ads being on.
     */
    public void showBannerAds_(){
        if (!_isNoAds()){
            playBannerAds();
        }
    }

    /**
     * Unlike the other loops, this retries with the same fixed type and has no cursor. It only
     * ends because showBannerAdsByType_ returns true for BannerAdsTypeAdmob10.
     */
    public void playBannerAds(){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                boolean bret;
                bret = showBannerAdsByType_(BannerAdsTypeAdmob10);
                if (!bret){
                    playBannerAds();
                }
            }
        };
        mActivity.runOnUiThread(runnable);
    }

    /**
     * Calls showBanner without a readiness check and reports true, so only an unknown id yields
     * false.
     */
    public boolean showBannerAdsByType_(int adsId){
        boolean isOk = true;
        switch(adsId){
            case BannerAdsTypeAdmob10:
                eventAds("Banner1 request");
                mAdmob.showBanner();

                break;
            default:
                isOk = false;
        }
        return isOk;
    }


    public static void showBackAds(String strAdsOrder){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds.showBackAds_((String)mParam);
            }
        };
        runnable.mParam = strAdsOrder;
        sAds.mActivity.runOnUiThread(runnable);
    }

    /**
     * With ads off nothing changes, not even the stored back order. Otherwise the cursor is reset,
     * the list is replaced and the walk starts.
     */
    public void showBackAds_(String strAdsOrder){
        if (!_isNoAds()){
            mCurBackOrderIdx = -1;
            _updateBackAdsOrderList(strAdsOrder);
            playBackAds();
        }
    }



    // Tries the next back ad in order, falling through to the following one if it cannot be shown
    public void playBackAds(){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                // Increments before reading, so after the -1 reset the first pass reads index 0.
                // Example: list [5, 0] reads 5, which showBackAdsByType_ rejects, then reads 0,
                // the AdsAdmob 4 ad. If that is not ready either, idx becomes 2 and "Ads not show"
                // is logged.
                mCurBackOrderIdx ++;
                int idx = mCurBackOrderIdx;
                int listSize = mBackAdsList.size();
                if (idx >= 0 && idx < listSize ){
                    int adsId = mBackAdsList.get(idx).intValue();
                    boolean bret;
                    bret = showBackAdsByType_(adsId);
                    if (!bret){
                        // Already on the UI thread, so runOnUiThread runs the next attempt at
                        // once, and the recursion depth is bounded by the list length.
                        playBackAds();
                    }
                }
                else{
                    eventAds("Ads not show");
                }
            }
        };
        mActivity.runOnUiThread(runnable);
    }

    /**
     * Same shape as showBackAds_ for the interstitial list, plus a request event logged before the
     * walk.
     */
    public void adsShow_(String strAdsOrder){
        if (!_isNoAds()){
            mCurOrderIdx = -1;
            _updateAdsOrderList(strAdsOrder);
            eventAds("Ads request");
            playADS();
        }
    }

    public void adEvent(String event){
        eventAds(event);
    }

    /**
     * Each attempt logs a request event and then either a show or a not-show event. A false result
     * sends playBackAds on to the next entry.
     */
    public boolean showBackAdsByType_(int adsId){
        boolean isOk = true;
        switch(adsId){
            case BackAdsTypeAdmob4:
                adEvent("Admob4 request");
                if (mAdmob.isAdReady4()){
                    mAdmob.showAds4();
                    adEvent("Admob4 show");
                }else{
                    isOk = false;
                    adEvent("Admob4 not show");
                }
                break;

            default:
                isOk = false;
        }
        return isOk;
    }

    /**
     * Each case null-checks its provider and asks whether an ad is ready. A ready provider is
     * shown and true is returned; otherwise false lets playADS try the next entry. Ids 3, 4 and 5
     * all reach AdsAdmob, through its plain, 2 and 4 methods respectively.
     */
    public boolean showAdsByType_(int adsId){
        boolean isOk = true;
        switch(adsId){
            case AdsTypeFacebook:
                adEvent("Facebook request");
                if (mAdsFacebook != null && mAdsFacebook.isAdReady()){
                    mAdsFacebook.showAds();
                    adEvent("Facebook show");
                }else{
                    isOk = false;
                    adEvent("Facebook not show");
                }
                break;
            case AdsTypeApplovin:
                adEvent("Applovin request");
                if (mApplovin != null && mApplovin.isAdReady()){
                    mApplovin.showAds();
                    adEvent("Applovin show");
                }else{
                    isOk = false;
                    adEvent("Applovin not show");
                }
                break;
            case AdsTypeVungle:
                adEvent("Vungle request");
                if (mAdsVungle != null && mAdsVungle.isAdReady()){
                    // false picks the non-reward form of AdsVungle's ad; the reward paths pass
                    // true after the same readiness check.
                    mAdsVungle.showAds(false);
                    adEvent("Vungle show");
                }else{
                    isOk = false;
                    adEvent("Vungle not show");
                }
                break;
            case AdsTypeAdmob:
                adEvent("Admob request");
                if (mAdmob != null && mAdmob.isAdReady()){
                    mAdmob.showAds();
                    adEvent("Admob show");
                }else{
                    isOk = false;
                    adEvent("Admob not show");
                }
                break;
            case AdsTypeAdmob2:
                adEvent("Admob2 request");
                if (mAdmob != null && mAdmob.isAdReady2()){
                    mAdmob.showAds2();
                    adEvent("Admob2 show");
                }else{
                    isOk = false;
                    adEvent("Admob2 not show");
                }
                break;
            case AdsTypeAdmob4:
                adEvent("Admob4 request");
                if (mAdmob != null && mAdmob.isAdReady4()){
                    mAdmob.showAds4();
                    adEvent("Admob4 show");
                }else{
                    isOk = false;
                    adEvent("Admob4 not show");
                }
                break;
            case AdsTypeOgury:
                adEvent("Ogury request");
                if (mOgury != null && mOgury.isAdReady()){
                    mOgury.showAds();
                    adEvent("Ogury show");
                }else{
                    isOk = false;
                    adEvent("Ogury not show");
                }
                break;
            case AdsTypeUnity:
                adEvent("Unity request");
                if (mUnity != null && mUnity.isAdReady()){
                    mUnity.showAds();
                    adEvent("Unity show");
                }else{
                    isOk = false;
                    adEvent("Unity not show");
                }
                break;
            default:
                isOk = false;
        }
        return isOk;
    }

    /**
     * A direct show of one type with no fallback: failure only raises a debug toast, and the
     * cursor and order list are left untouched. The id is boxed into mParam and unboxed inside
     * run.
     */
    public static void showAdsByType(int adsId){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                int adsId = ((Integer)mParam).intValue();
                boolean isOk = sAds.showAdsByType_(adsId);
                if (!isOk){
                    CldComm.debugToast("Ads not ready");
                }
            }
        };
        runnable.mParam = new Integer(adsId);
        sAds.mActivity.runOnUiThread(runnable);
    }

    // Tries the next ad in order, falling through to the following one if it cannot be shown
    public void playADS(){

        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                // Same walk as playBackAds over mAdsList. Example: order "6|7" with neither ready
                // tries AdsOgury, then AdsUnity, logging a request and a not-show for each. Then
                // idx 2 is past the end and "Ads not show" is logged.
                mCurOrderIdx ++;
                int idx = mCurOrderIdx;
                int listSize = mAdsList.size();
                if (idx >= 0 && idx < listSize ){
                    int adsId = mAdsList.get(idx).intValue();
                    boolean bret;
                    bret = showAdsByType_(adsId);
                    if (!bret){
                        playADS();
                    }
                }
                else{
                    eventAds("Ads not show");
                }
            }
        };
        mActivity.runOnUiThread(runnable);
    }

    public static void showRewardAds(String strAdsOrder){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds.playRewardVideoAds((String)mParam);
            }
        };
        runnable.mParam = strAdsOrder;
        sAds.mActivity.runOnUiThread(runnable);
    }

    /**
     * With ads off no reward is attempted, and this method sends no result to the script side
     * either way.
     */
    public void playRewardVideoAds(String strAdsOrder){
        if (!_isNoAds()){
            mCurRewardOrderIdx = -1;
            _updateRewardAdsOrderList(strAdsOrder);
            playVideoAds();
        }
    }

    /**
     * A single reward attempt with no fallback; a false result only shows a debug toast.
     */
    public static void showRewardAdsByType(int adstype){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                int adstype = ((Integer)mParam).intValue();
                boolean isOk = sAds.showRewardAdsByType_(adstype);
                if (!isOk){
                    CldComm.debugToast("Reward Ads not ready");
                }
            }
        };
        runnable.mParam = new Integer(adstype);
        sAds.mActivity.runOnUiThread(runnable);
    }
    /**
     * Returns false only for a known provider with no ready video, which makes playVideoAds try
     * the next entry. An unknown type shows the retry alert and still returns true, so the walk
     * ends there.
     */
    public boolean showRewardAdsByType_(int adstype){
        boolean isOK = true;
        switch(adstype){
            case RewardAdsApplovin: // Applovin
                CldComm.debugToast("check applovin video ad");
                adEvent("applovin reward request");
                // The Applovin case is the only reward case that null-checks its provider.
                if (mApplovin == null || !mApplovin.isVideoAdReady()){
                    isOK = false;
                    adEvent("applovin reward not show");
                }else{
                    adEvent("applovin reward show");
                    mApplovin.showVideoAds();
                    CldComm.debugToast("show applovin video ad");
                }
                break;

            case RewardAdsVungle: // Vungle
                adEvent("vungle reward request");
                CldComm.debugToast("check vungle video ad");
                if (mAdsVungle.isAdReady()){
                    mAdsVungle.showAds(true);
                    adEvent("vungle reward show");
                    CldComm.debugToast("show vungle video ad");
                }else{
                    adEvent("vungle reward not show");
                    isOK = false;
                }
                break;

            case RewardAdsAdmob13: // Admob
                adEvent("admob13 reward request");
                if (mAdmob.isRewardAdReady()){
                    mAdmob.showRewardAds();
                    CldComm.debugToast("admod reward video ad");
                    adEvent("admob13 reward show");
                }else{
                    adEvent("admob13 reward not show");
                    isOK = false;
                }
                break;

            default:
                CldComm.alert("Reward video is coming. Please retry later.");
                break;
        }
        return isOK;
    }
    // Tries the next reward ad in order, falling through to the following one if it cannot be shown
    public void playVideoAds(){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                // Unlike the other two walks, running past the end returns silently, with no "Ads
                // not show" event.
                mCurRewardOrderIdx ++;
                int idx = mCurRewardOrderIdx;
                int listSize = mRewardAdsList.size();
                if (idx >= 0 && idx < listSize ){
                    int adsType = mRewardAdsList.get(idx).intValue();
                    boolean bret;
                    bret = showRewardAdsByType_(adsType);
                    if (!bret){
                        playVideoAds();
                    }
                }
            }
        };
        mActivity.runOnUiThread(runnable);
      }

    /**
     * Registers itself as sAds but creates no providers; those come later, from setupAds.
     */
    public Ads(Activity activity){
        mActivity = activity;
        sAds = this;
    }

    /**
     * Only AdsFacebook and AdsAdmob receive onDestroy. Each is null-checked because either may
     * never have been created.
     */
    public void onDestroy(){
        if (mAdsFacebook != null){
            mAdsFacebook.onDestroy();
        }
        if (mAdmob != null){
            mAdmob.onDestroy();
        }
    }
    public void onStart(){

    }
    public void onStop(){

    }
    /**
     * Pause and resume reach AdsVungle and AdsAdmob only, each null-checked for the same reason.
     */
    public void onPause(){
        if (mAdsVungle != null){
            mAdsVungle.onPause();
        }
        if (mAdmob != null){
            mAdmob.onPause();
        }
    }
    public void onResume(){
        if (mAdsVungle != null){
            mAdsVungle.onResume();
        }

        if (mAdmob != null){
            mAdmob.onResume();
        }
    }


    /**
     * Shows one provider picked by name, bypassing the order lists, cursors and ad events.
     */
    public static void testShowAds(String adName){
        CldRunnable runnable = new CldRunnable() {
            @Override
            public void run() {
                sAds.testShowAds_((String)mParam);
            }
        };
        runnable.mParam = adName;
        sAds.mActivity.runOnUiThread(runnable);

    }
    /**
     * Each name maps straight to provider calls, and a not-ready provider is only logged.
     * "banner1" calls showBanner with no readiness check, and an unknown name does nothing.
     */
    void testShowAds_(String adName){
        if (_isNoAds()){
            Log.i("game123", "Mint start, no ads");
            return;
        }
        Log.i("game123", "test Show ads : " + adName);
        switch(adName){
            case "vungle":
                if (mAdsVungle.isAdReady()){
                    mAdsVungle.showAds(false);
                }else{
                    Log.i("game123", adName+" not ready");
                }
                break;
            case "facebook":
                if (mAdsFacebook != null && mAdsFacebook.isAdReady()){
                    mAdsFacebook.showAds();
                }else{
                    Log.i("game123", adName+" not ready");
                }
                break;
            case "applovin":
                if (mApplovin.isAdReady()){
                    mApplovin.showAds();
                }else{
                    Log.i("game123", adName+" not ready");
                }
                break;
            case "admob1":
                if (mAdmob.isAdReady()){
                    mAdmob.showAds();
                }else{
                    Log.i("game123", adName+" not ready");
                }
                break;
            case "admob2":
                if (mAdmob.isAdReady2()){
                    mAdmob.showAds2();
                }else{
                    Log.i("game123", adName+" not ready");
                }
                break;
            case "admob4":
                if (mAdmob.isAdReady4()){
                    mAdmob.showAds4();
                }else{
                    Log.i("game123", adName+" not ready");
                }
                break;
            case "unity":
                if (mUnity.isAdReady()){
                    mUnity.showAds();
                }else{
                    Log.i("game123", "unity not ready");
                }
                break;
            case "ogury":
                if (mOgury.isAdReady()){
                    mOgury.showAds();
                }else{
                    Log.i("game123", "Ogury not ready");
                }
                break;
            // The reward_ names make the same provider calls as showRewardAdsByType_, but produce
            // no events or toasts.
            case "reward_vungle":
                if (mAdsVungle.isAdReady()){
                    mAdsVungle.showAds(true);
                }else{
                    Log.i("game123", adName+" not ready");
                }
                break;
            case "reward_applovin":
                if (mApplovin.isVideoAdReady()){
                    mApplovin.showVideoAds();
                }else{
                    Log.i("game123", adName+" not ready");
                }
                break;
            case "reward_admod":
                if (mAdmob.isRewardAdReady()){
                    mAdmob.showRewardAds();
                }else{
                    Log.i("game123", adName+" not ready");
                }
                break;
            case "banner1":
                mAdmob.showBanner();
                break;

            default:
                break;
        }
    }

}
