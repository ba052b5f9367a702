package com.teldatec;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Admob ad network's SDK, which is not rebuilt here. Each ad is ready once its
 * prepare call has loaded it and is used up by its show; the banner is a plain coloured strip at
 * the bottom of the activity.
 */
public class AdsAdmob {
    private Activity mActivity = null;
    private boolean mIsAdLoaded = false;
    private boolean mIsAdLoaded2 = false;
    private boolean mIsAdLoaded4 = false;
    private boolean mIsRewardAdLoaded = false;
    private View mBanner = null;
    private boolean mIsBannerDisabled = false;

    public AdsAdmob(Activity activity){
        mActivity = activity;
    }

    public void prepareAllAds(){
        mIsAdLoaded = true;
        mIsAdLoaded2 = true;
        mIsAdLoaded4 = true;
    }
    public boolean isAdReady(){
        return mIsAdLoaded;
    }
    public boolean isAdReady2(){
        return mIsAdLoaded2;
    }
    public boolean isAdReady4(){
        return mIsAdLoaded4;
    }
    public void showAds(){
        Log.i("game123", "Admob ad shown");
        mIsAdLoaded = false;
    }
    public void showAds2(){
        Log.i("game123", "Admob2 ad shown");
        mIsAdLoaded2 = false;
    }
    public void showAds4(){
        Log.i("game123", "Admob4 ad shown");
        mIsAdLoaded4 = false;
    }

    public void prepareRewardAds(){
        mIsRewardAdLoaded = true;
    }
    public boolean isRewardAdReady(){
        return mIsRewardAdLoaded;
    }
    public boolean isRewardAdReadyWithoutUIThread(){
        return mIsRewardAdLoaded;
    }
    public void showRewardAds(){
        Log.i("game123", "Admob reward video played to its end");
        mIsRewardAdLoaded = false;
        Ads.rewardVideoResultCallback(true);
    }

    public void showBanner(){
        if (mIsBannerDisabled) return;
        if (mBanner == null){
            mBanner = new View(mActivity);
            mBanner.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
            int height = (int)(50 * mActivity.getResources().getDisplayMetrics().density);
            mActivity.addContentView(mBanner, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        }
        mBanner.setVisibility(View.VISIBLE);
    }
    public void hideBanner(){
        if (mBanner != null){
            mBanner.setVisibility(View.GONE);
        }
    }
    public void disableBanner(){
        mIsBannerDisabled = true;
        hideBanner();
    }

    public void onPause(){
    }
    public void onResume(){
    }
    public void onDestroy(){
    }
}
