/*
 * JavaScript bridge that forwards the page's close and reward calls to a TACallback. reward passes
 * its string through unchanged. Calls that arrive while no callback is set are dropped.
 */
package com.soltetia.cartoon.common.impl;

import android.webkit.JavascriptInterface;

public class TAHandler{

    public interface TACallback {
        public void close();
        public void onReward(String s);
    }
    /**
     * Replaced by each setCallback call; null turns both bridge methods into no-ops.
     */
    private TACallback callback;
    public void setCallback(TACallback callback){
        this.callback = callback;
    }
    @JavascriptInterface
    public void close(){
        if(callback != null){
            callback.close();
        }
    }
    @JavascriptInterface
    public void reward(String s){
        if(callback != null){
            callback.onReward(s);
        }
    }

}
