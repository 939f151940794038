/*
 * Relays a banner load failure to the listener on the main thread, but only while the banner it
 * was created for is still the manager's current one. A failure from a replaced or removed banner
 * is dropped. The identity check runs inside the main-thread task.
 */
package smart.tv.wifi.remote.control.samcontrol;

import com.amazon.HouseBannerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class HouseBannerErrorCallback implements Function1<Throwable, Unit> {
    private final HouseAdManager manager;
    private final HouseBannerView banner;
    private final HouseAdManager.HouseBannerListener listener;

    HouseBannerErrorCallback(HouseAdManager manager, HouseBannerView banner, HouseAdManager.HouseBannerListener listener) {
        this.manager = manager;
        this.banner = banner;
        this.listener = listener;
    }

    public Unit onFailed(final Throwable throwable) {
        manager.runOnMain(() -> {
            if (manager.banner != banner) {
                return;
            }
            listener.onError(throwable);
        });
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        return onFailed(throwable);
    }
}
