package com.teldatec;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here. An ad is ready once
 * its prepare call has loaded it and is used up by its show.
 */
public class AdsFacebook {
    private boolean mIsAdLoaded = false;

    public AdsFacebook(Activity activity){
    }

    public void prepareAds(){
        mIsAdLoaded = true;
    }
    public boolean isAdReady(){
        return mIsAdLoaded;
    }
    public void showAds(){
        Log.i("game123", "Facebook ad shown");
        mIsAdLoaded = false;
    }

    public void onDestroy(){
    }
}
