/*
 * Wraps a house-ad SDK for one banner slot and one interstitial slot, and delivers every listener
 * call on the main thread. The constructor builds the SDK around a single-thread executor that its
 * repository uses, then builds an interstitial controller on top of that SDK. Banners are created
 * and swapped only on the main thread, and the current view is kept in banner. Each banner
 * callback object holds the view it was made for, so results from a replaced view are dropped.
 * Interstitials go through preload, which sets the ready flag, then show, which clears it; destroy
 * removes the banner and stops the executor.
 */
package smart.tv.wifi.remote.control.samcontrol;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.HouseAdsBaseUrlResolver;
import com.amazon.HouseAdsSdk;
import com.amazon.HouseAdsSdkConfig;
import com.amazon.HouseBannerView;
import com.amazon.HouseInterstitialController;
import com.amazon.HouseInterstitialLifecycleListener;
import com.amazon.model.AdFormat;
import com.amazon.model.HouseAd;
import com.amazon.net.HouseAdRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class HouseAdManager {
    private final Context appContext;
    private final HouseAdsSdk sdk;
    /**
     * This is the only executor passed to the repository, and destroy shuts it down without
     * replacing it.
     */
    private final ExecutorService executor;
    private final HouseInterstitialController interstitialController;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Package-private so the banner callback classes can compare it by identity with the view they
     * hold; null when no banner is shown, and written only inside main-thread tasks.
     */
    @Nullable
    HouseBannerView banner;

    /**
     * True from the start of a preload until one of its three callbacks runs; a loadInterstitial
     * call in that window returns without any listener call.
     */
    private boolean interstitialLoading;
    /**
     * True only between a successful preload and the next show attempt, close or show error.
     */
    private boolean interstitialReady;

    HouseAdManager(Context context) {
        // Kept as the application context, so the manager holds no activity for its lifetime.
        this.appContext = context.getApplicationContext();
        String baseUrl = HouseAdsBaseUrlResolver.INSTANCE.resolve(this.appContext, null);
        HouseAdsSdkConfig config = new HouseAdsSdkConfig(
                baseUrl,
                5000,
                10000,
                "1.6.8",
                "1.1.0",
                false,
                null,
                null,
                null
        );
        // Created before the SDK because the repository takes it in its constructor.
        this.executor = Executors.newSingleThreadExecutor();
        this.sdk = new HouseAdsSdk(config, new HouseAdRepository(config, executor));
        this.interstitialController = new HouseInterstitialController(sdk);
    }

    /**
     * Runs inline when the caller is already on the main looper, so the listener runs before
     * runOnMain returns; from any other thread the runnable is queued and runs later.
     */
    final void runOnMain(@NonNull Runnable runnable) {
        if (Looper.myLooper() == mainHandler.getLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    void destroy() {
        // The banner view must be touched on the main thread; when destroy is called from another
        // thread, removal is posted and happens after destroy returns.
        runOnMain(this::removeBanner);
        // shutdownNow interrupts a running task and discards queued ones.
        executor.shutdownNow();
        interstitialLoading = false;
        interstitialReady = false;
    }

    void showBanner(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull HouseBannerListener listener) {
        loadBanner(activity, container, "house_sam_banner", AdFormat.BANNER, listener);
    }

    void loadInterstitial(@NonNull Context context, @NonNull HouseInterstitialListener listener) {
        // A ready ad is reported again without a new preload.
        if (interstitialReady) {
            runOnMain(listener::onAlreadyReady);
            return;
        }
        if (interstitialLoading) {
            return;
        }

        // Set before the preload call, so a second request during the load stops at the check
        // above.
        interstitialLoading = true;
        interstitialController.preload(
                context,
                "house_sam_interstitial",
                0.01,
                new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String reason) {
                        // The no-fill callback leaves the ready flag false; only the no-argument
                        // callback below sets it.
                        interstitialLoading = false;
                        interstitialReady = false;
                        runOnMain(() -> listener.onNoFill(reason));
                        return Unit.INSTANCE;
                    }
                },
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable throwable) {
                        // Both flags are cleared, so the next call starts a fresh preload.
                        interstitialLoading = false;
                        interstitialReady = false;
                        runOnMain(() -> listener.onError(throwable));
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        interstitialLoading = false;
                        interstitialReady = true;
                        // This is the same callback as the early return, so callers get one signal
                        // for a ready ad whether it was just loaded or loaded earlier.
                        runOnMain(listener::onAlreadyReady);
                        return Unit.INSTANCE;
                    }
                }
        );
    }

    boolean showInterstitial(@NonNull Context context, @NonNull HouseInterstitialListener listener) {
        // Without a ready ad nothing is shown and the listener gets no call; the false return is
        // the only signal.
        if (!interstitialReady) {
            return false;
        }

        boolean shown = interstitialController.show(context, new HouseInterstitialLifecycleListener() {
            @Override
            public void onOpened() {
                runOnMain(listener::onOpened);
            }

            @Override
            public void onImpression() {
                runOnMain(listener::onImpression);
            }

            @Override
            public void onClick() {
                runOnMain(listener::onClick);
            }

            @Override
            public void onClosed() {
                interstitialReady = false;
                runOnMain(listener::onClosed);
            }

            @Override
            public void onShowError(@NonNull String message) {
                interstitialReady = false;
                runOnMain(() -> listener.onShowError(message));
            }
        });

        // The controller hands a prepared ad out once, shown or expired, so the next show needs a
        // new preload either way.
        interstitialReady = false;
        interstitialLoading = false;

        // This is the controller's own result, which can be false even when an ad was ready; the
        // ready flag has been cleared in both cases.
        return shown;
    }

    private void loadBanner(@NonNull Activity activity,
                            @NonNull ViewGroup container,
                            @NonNull String placementId,
                            @NonNull AdFormat formatType,
                            @NonNull HouseBannerListener listener) {
        runOnMain(() -> {
            // Destroys and detaches the previous view and nulls the field, so its late callbacks
            // fail their identity check.
            removeBanner();
            HouseBannerView banner = new HouseBannerView(activity);
            banner.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            // Assigned before load starts, so callbacks for this view already match.
            this.banner = banner;
            // Clears every child of the container, not only an earlier banner.
            container.removeAllViews();
            container.addView(banner);
            // Each of the three callback objects captures this view and drops events once another
            // view replaces it.
            banner.load(
                    sdk,
                    placementId,
                    formatType,
                    0.01,
                    true,
                    new HouseBannerSuccessCallback(this, banner, listener),
                    new HouseBannerErrorCallback(this, banner, listener),
                    new HouseBannerRenderListener(this, banner, listener)
            );
        });
    }

    private void removeBanner() {
        HouseBannerView currentBanner = this.banner;
        if (currentBanner == null) {
            return;
        }
        // The parent is read before destroy; removal is skipped when the view has no parent.
        ViewGroup parent = (ViewGroup) currentBanner.getParent();
        currentBanner.destroy();
        if (parent != null) {
            parent.removeView(currentBanner);
        }
        this.banner = null;
    }

    /**
     * onSuccess and onError arrive on the main thread through runOnMain, while onLoaded and
     * onClick are called on whatever thread the view reports them on.
     */
    interface HouseBannerListener {
        void onSuccess(@NonNull String adId);

        void onError(@NonNull Throwable throwable);

        void onLoaded(@NonNull HouseAd houseAd);

        void onClick(@NonNull HouseAd houseAd);
    }

    /**
     * Every method is run or posted on the main thread; onAlreadyReady covers both a fresh load
     * and a repeat request for an ad already loaded.
     */
    interface HouseInterstitialListener {
        void onNoFill(@NonNull String reason);

        void onAlreadyReady();

        void onOpened();

        void onImpression();

        void onClick();

        void onClosed();

        void onShowError(@NonNull String message);

        void onError(@NonNull Throwable throwable);
    }
}
