/*
 * Declares a loader that takes a context and a request and answers through a callback, either with
 * a result and request type (optionally with a message) or with onError and a code.
 */
package ads.callback;

import android.content.Context;

import com.bykv.vk.openvk.hnj.hnj.hnj.qor.qor;

public interface RequestLoader {
    void load(Context context, qor request, RequestCallback callback);

    interface RequestCallback {

        void onLoaded(com.bykv.vk.openvk.hnj.hnj.hnj.qor.qor result, int requestType);

        void onLoadedWithMessage(com.bykv.vk.openvk.hnj.hnj.hnj.qor.qor result, int requestType, String message);

        void onError(com.bykv.vk.openvk.hnj.hnj.hnj.qor.qor request, int code);
    }
}
