package com.teldatec;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Ogury ad network's SDK, which is not rebuilt here. An ad is ready once its
 * prepare call has loaded it and is used up by its show.
 */
public class AdsOgury {
    private boolean mIsAdLoaded = false;

    public AdsOgury(Activity activity, Ads ads){
    }

    public void prepareAds(){
        mIsAdLoaded = true;
    }
    public boolean isAdReady(){
        return mIsAdLoaded;
    }
    public void showAds(){
        Log.i("game123", "Ogury ad shown");
        mIsAdLoaded = false;
    }
}
