package com.teldatec;

import android.util.Log;

/**
 * Stand-in for the game engine's script side, which is not rebuilt here: it logs the statement
 * the engine would run, e.g. CLDSDKHelper.onIapResult("gold100|0").
 */
public class CLDSdkHelper {
    public static void callJavaScript(String obj, String func, String param) {
        Log.i("CLDSdkHelper", obj + "." + func + "(\"" + param + "\")");
    }
}
