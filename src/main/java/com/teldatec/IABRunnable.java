/*
 * Single-parameter runnable base; the subclass's run reads mParam.
 */
package com.teldatec;

abstract class IABRunnable implements Runnable {
    // use params
    Object mParam;
    public void setParam(Object param) {
        mParam      = param;
    }
}
