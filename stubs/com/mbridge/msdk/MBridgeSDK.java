/* Stand-in for the Mintegral (MBridge) ads SDK, which cannot be had here: no ad service is rebuilt. */
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    private int consentStatus;
    private boolean doNotTrack;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public void setDoNotTrackStatus(Context context, boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /** Init succeeds, on the main thread. */
    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        // The configuration is ignored and init always succeeds, without contacting any service.
        new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
    }
}
