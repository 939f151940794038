/*
 * Gives request callbacks an empty onError, so implementers only supply the two load handlers.
 */
package ads.callback;

/***
 * 提供空实现，避免原生接口调用不必要的重写
 */
public abstract class DefaultRequestCallback implements RequestLoader.RequestCallback {


    @Override
    public void onError(com.bykv.vk.openvk.hnj.hnj.hnj.qor.qor request, int code) {
    }
}
