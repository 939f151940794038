/*
 * Passes the ad id from a successful banner load to the listener's onSuccess on the main thread.
 * The identity check runs inside the posted task, so a banner replaced between the load result and
 * the task running is still filtered out.
 */
package smart.tv.wifi.remote.control.samcontrol;

import com.amazon.HouseBannerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class HouseBannerSuccessCallback implements Function1<String, Unit> {
    private final HouseAdManager manager;
    private final HouseBannerView banner;
    private final HouseAdManager.HouseBannerListener listener;

    HouseBannerSuccessCallback(HouseAdManager manager, HouseBannerView banner, HouseAdManager.HouseBannerListener listener) {
        this.manager = manager;
        this.banner = banner;
        this.listener = listener;
    }

    public Unit onLoaded(final String adId) {
        manager.runOnMain(() -> {
            if (manager.banner != banner) {
                return;
            }
            listener.onSuccess(adId);

        });
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(String adId) {
        return onLoaded(adId);
    }
}
