/*
 * Forwards click and loaded events of one banner to the listener, and drops them once the
 * manager's current banner is another view or null. Unlike the success and error callbacks, it
 * calls the listener directly on the thread the view reports on, without runOnMain.
 */
package smart.tv.wifi.remote.control.samcontrol;

import androidx.annotation.NonNull;

import com.amazon.HouseBannerView;
import com.amazon.model.HouseAd;

class HouseBannerRenderListener implements HouseBannerView.RenderListener {
    private final HouseAdManager manager;
    private final HouseBannerView banner;
    private final HouseAdManager.HouseBannerListener listener;

    HouseBannerRenderListener(HouseAdManager manager, HouseBannerView banner, HouseAdManager.HouseBannerListener listener) {
        this.manager = manager;
        this.banner = banner;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull HouseAd houseAd) {
        if (manager.banner != banner) {
            return;
        }
        listener.onClick(houseAd);
    }

    @Override
    public void onLoaded(@NonNull HouseAd houseAd) {
        if (manager.banner != banner) {
            return;
        }
        listener.onLoaded(houseAd);
    }
}
