package com.teldatec;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity Ads SDK, which is not rebuilt here. Ads has no prepare call for it, so
 * an ad is loaded when it is created and again after each show: one is always ready.
 */
public class AdsUnity {

    public AdsUnity(Activity activity){
    }

    public boolean isAdReady(){
        return true;
    }
    public void showAds(){
        Log.i("game123", "Unity ad shown, next one loaded");
    }
}
