/* Stand-in for the Mintegral (MBridge) ads SDK, which cannot be had here: no ad service is rebuilt. */
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String errorMessage);
}
