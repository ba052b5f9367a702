/*
 * Base for runnables whose inputs are stored through setParam before posting, since run takes no
 * arguments.
 */
package com.teldatec;

abstract class CldRunnable implements Runnable {
    // use params
    Object mParam;
    Object mParam2;
    Object mParam3;
    public void setParam(Object param) {
        mParam      = param;
    }
    public void setParam2(Object param) {
        mParam2      = param;
    }
    public void setParam3(Object param) {
        mParam3      = param;
    }
}
