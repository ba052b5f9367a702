package com.teldatec;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Vungle ad network's SDK, which is not rebuilt here. An ad is ready once its
 * prepare call has loaded it and is used up by its show; a reward video plays to its end at once.
 */
public class AdsVungle {
    private boolean mIsAdLoaded = false;

    public AdsVungle(Activity activity){
    }

    public void prepareAds(){
        mIsAdLoaded = true;
    }
    public boolean isAdReady(){
        return mIsAdLoaded;
    }
    public void showAds(boolean isReward){
        Log.i("game123", "Vungle ad shown, reward: " + isReward);
        mIsAdLoaded = false;
        if (isReward){
            Ads.rewardVideoResultCallback(true);
        }
    }

    public void onPause(){
    }
    public void onResume(){
    }
}
