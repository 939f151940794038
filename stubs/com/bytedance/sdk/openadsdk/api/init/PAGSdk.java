/* Stand-in for the Pangle (PAG) ads SDK, which cannot be had here: no ad service is rebuilt. */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PAGSdk {
    private PAGSdk() {
    }

    /** Init succeeds, on the main thread. */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        // Init always reports success here, without contacting any service, unlike the Pangle SDK,
        // which can call fail.
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
