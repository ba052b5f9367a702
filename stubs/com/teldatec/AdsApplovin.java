package com.teldatec;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the AppLovin ad network's SDK, which is not rebuilt here. An ad is ready once its
 * prepare call has loaded it and is used up by its show; a video plays to its end at once.
 */
public class AdsApplovin {
    private boolean mIsAdLoaded = false;
    private boolean mIsVideoAdLoaded = false;

    public AdsApplovin(Activity activity){
    }

    public void prepareAds(){
        mIsAdLoaded = true;
    }
    public boolean isAdReady(){
        return mIsAdLoaded;
    }
    public void showAds(){
        Log.i("game123", "Applovin ad shown");
        mIsAdLoaded = false;
    }

    public void prepareVideoAds(){
        mIsVideoAdLoaded = true;
    }
    public boolean isVideoAdReady(){
        return mIsVideoAdLoaded;
    }
    public void showVideoAds(){
        Log.i("game123", "Applovin reward video played to its end");
        mIsVideoAdLoaded = false;
        Ads.rewardVideoResultCallback(true);
    }
}
