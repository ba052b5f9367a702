/*
 * Holds string key/value settings in a process-wide table through static methods that forward to
 * the most recently constructed instance; these calls throw NullPointerException before the first
 * construction.
 */
package com.teldatec;

import android.app.Activity;

import java.util.Hashtable;

public class CldInit {
    static CldInit  mInst = null;
    static Activity mActivity = null;
    Hashtable<String, String> mCfgTable = new Hashtable<String, String>();

    public CldInit(Activity activity) {
        mActivity   = activity;
        mInst       = this;
    }
    
    public static void setConfig(String key, String value) {
        mInst._addAppCfg(key, value);
    }
    public static String getGameConfig(String key, String defaultVal) {
        return mInst._getAppCfg(key, defaultVal);
    }
    
    void _addAppCfg(String key, String value) {
        mCfgTable.put(key, value);
    }
    /**
     * Returns the default only when the key is absent. Hashtable rejects null keys and values.
     */
    String _getAppCfg(String key, String defaultVal) {
        String valStr = defaultVal;
        if(mCfgTable.containsKey(key))
            valStr = mCfgTable.get(key);
            
        return valStr;
    }

}
