/*
 * Runs a TV remote app's main screen. A navigation drawer lists paired TVs restored from
 * SharedPreferences, and picking one goes through selectTv to the remote fragment. The static
 * connection is kept across that switch, dropped 20 s after the activity leaves the foreground, or
 * closed in onDestroy. Around this, onCreate loads ad and purchase flags from preferences,
 * initAdSdks starts the Google Mobile Ads, LevelPlay and house-ad paths those flags allow, and
 * onResume picks between a rate dialog and the banner and interstitial flow. Most ad decisions
 * compare a stored epoch-millisecond time with now, and each shown ad writes new times, so pacing
 * carries across launches. Play Billing runs alongside: queryPurchases records owned products,
 * fills the product list for RemoveAdsBottomSheet and acknowledges purchases, while
 * fetchRemoteConfig periodically rewrites the ad flags from a downloaded text.
 */
package smart.tv.wifi.remote.control.samcontrol;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.amazon.model.HouseAd;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.connectsdk.service.Util;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.adapters.admob.Tcf;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.mopub.volley.Request;
import com.mopub.volley.toolbox.StringRequest;
import com.mopub.volley.toolbox.Volley;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import dialogs.PinDialog;

import cipher.StringCipher;

import app.remote.TvConnection;
import app.remote.Connection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.acra.ACRA;

import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

public class MainActivity extends AppCompatActivity
        implements RemoveAdsBottomSheet.RemoveAdsHost {

    /**
     * These constants are decoded once, when the class is initialized. The four public ones can be
     * read by other classes without an instance of this activity.
     */
    public final static String legacyTagBB0 = StringCipher.decode(5673925979394766668L);
    public final static String legacyTagCC0 = StringCipher.decode(5673925953624962892L);
    public final static String legacyTagDD0 = StringCipher.decode(5673925876315551564L);
    public final static String legacyTagEE0 = StringCipher.decode(5673925850545747788L);
    private final static String legacyTagFF0 = StringCipher.decode(5673925820480976716L);
    private static final String legacyTagL03 = StringCipher.decode(5673926224207902540L);
    private static final String legacyTagD0 = StringCipher.decode(5673926207028033356L);

    private static final String legacyTagP0 = StringCipher.decode(5673926181258229580L);
    private static final String legacyTagO0 = StringCipher.decode(5673926151193458508L);
    private static final String legacyTagG0 = StringCipher.decode(5673926116833720140L);

    private static final String legacyTagU0 = StringCipher.decode(5673926082473981772L);
    private static final String legacyTagV0 = StringCipher.decode(5673926060999145292L);
    private static final String legacyTagJ0 = StringCipher.decode(5673926013754505036L);
    private static final String legacyTagW03 = StringCipher.decode(5673925610027579212L);
    private static final String legacyTagW0 = StringCipher.decode(5673926005164570444L);
    private static final String legacyTagX0 = StringCipher.decode(5673925992279668556L);
    private static final String legacyTagC6 = StringCipher.decode(5673925777531303756L);

    private static final String legacyTagZ0 = StringCipher.decode(5673925451113789260L);
    private static final String legacyTagA03 = StringCipher.decode(5673925322264770380L);
    private static final String legacyTagB03 = StringCipher.decode(5673925202005686092L);

    private final static String legacyTagGG0 = StringCipher.decode(5673925154761045836L);
    private final static String legacyTagHH0 = StringCipher.decode(5673925107516405580L);
    /**
     * The connection is static, so fragments and later instances of this activity share it.
     * selectTv, releaseConnectionRunnable, onResume and onDestroy are the places here that
     * disconnect it and clear connected.
     */
    public static Connection connection;
    /**
     * Only onResume sets this true, and onPause and onDestroy set it false. Every interstitial,
     * house-ad and banner path checks it before showing anything, so nothing is shown while the
     * activity is in the background.
     */
    private static boolean inForeground = false;
    /**
     * First-run setup in onCreate sets this. While it is true, onResume skips the delayed resume
     * broadcast it otherwise sends.
     */
    public static boolean showTutorial = false;
    public static boolean connected = false;
    /**
     * When set, the next selectTv keeps the live connection and passes an empty bundle. selectTv
     * clears it afterwards, so it affects only one selection.
     */
    public static boolean deviceSelected = false;
    public static boolean pairingInProgress = false;
    public static boolean connectionChecked = false;
    /**
     * Every interstitial show path checks this before showing. When true, showInterstitialAd and
     * showLevelPlayInterstitialIfNeeded skip the show but still dismiss the progress dialog.
     */
    public static boolean adsDisabled = false;
    /**
     * A LevelPlay interstitial load failure falls back to the house interstitial only when this is
     * false. It starts true.
     */
    private static boolean retryOnLoadFail = true;
    private AppBarConfiguration mAppBarConfiguration;
    private NavController navController;
    private NavigationView navigationView;
    private DrawerLayout mainDrawerLayout;
    /**
     * markAdShown sets this and showAdOnResume clears it at its end. While it is set, a LevelPlay
     * interstitial click or close that happens in the foreground calls onBackPressed.
     */
    private boolean interstitialShown = false;

    private SharedPreferences prefs;

    private ProgressDialog progressDialog;

    private com.google.android.gms.ads.AdView adMobBanner;
    private com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;

    private boolean levelPlayInterstitialLoaded = false;

    private RelativeLayout houseAdLayout;
    private HouseAdManager houseAdManager;
    private boolean activityCreated = false;
    /**
     * Created without a Looper, so it binds to the thread that constructs the activity, which is
     * the main thread. All polling retries, the ad timeout and the delayed connection release post
     * here, and onDestroy clears every one of them in one call.
     */
    private Handler handler = new Handler();
    /**
     * The defaults below hold only until onCreate overwrites each flag from preferences. Changing
     * a default here matters only when its preference is absent, and onCreate supplies its own
     * defaults even then.
     */
    private boolean adMobEnabled = true;
    private boolean levelPlayEnabled = true;
    private boolean interstitialFallbackEnabled = true;
    private boolean houseAdEnabled = false;
    private boolean bannerFallbackEnabled = false;
    private boolean rateDialogEnabled = false;
    private boolean appOpenEnabled = false;
    private boolean pagSdkEnabled = false;
    private boolean mbridgeEnabled = false;
    /**
     * These mirror purchase state stored in preferences. onCreate and onResume reload them, and
     * queryPurchases recomputes the first two from billing results.
     */
    private boolean hasSubscription = false;
    private boolean hasOneTimePurchase = false;
    private boolean ownsAdFreeAddon = false;
    private LevelPlayBannerAdView levelPlayBanner;
    private FrameLayout levelPlayBannerFrame;
    /**
     * Both come from launch intent extras in onCreate. updateBannerOnResume consumes each one the
     * first time it reaches the ad branch: the notification flag skips that resume's ad refresh,
     * and the other triggers a delayed loadRewardedAd.
     */
    private boolean launchedFromNotification = false;
    private boolean showBannerOnLaunch = false;
    private BillingClient billingClient = null;
    /**
     * fetchRemoteConfig sets this to 0 once its request is queued, and back to 1 when a response
     * has been parsed.
     */
    private int configFetchInFlight = 1;
    private TextView bannerStatus;

    /**
     * initAdSdks resets this to false, and only the MobileAds initialization callback sets it
     * true. showInterstitialWhenReady and loadBannerAdIfReady keep re-posting themselves until it
     * is true.
     */
    boolean mobileAdsReady = false;
    private boolean levelPlayInitialized = false;

    /**
     * Stays null until initLevelPlay runs. loadLevelPlayInterstitialAd and
     * showLevelPlayInterstitialIfNeeded dereference it, so initLevelPlay must come first.
     */
    private LevelPlayInterstitialAd levelPlayInterstitial = null;
    /**
     * Earliest epoch-millisecond time at which loadBannerAdIfDue may send another AdMob banner
     * request. The starting value 0 lets the first request through at once.
     */
    private long lastBannerRequestTime = 0;
    private boolean interstitialPending = false;
    /**
     * showInterstitialAd sets this even when no ad ends up showing. LevelPlay load and every
     * LevelPlay callback clear it, and markAdShown and showLevelPlayInterstitialIfNeeded require
     * it.
     */
    boolean interstitialOpen = false;
    /**
     * Marks an open 8 s window for showing an interstitial. scheduleAdTimeout opens it, and
     * onAdTimeout or recordAdShown closes it. showInterstitialAd shows nothing once it is closed,
     * so an ad that finishes loading after 8 s is not shown.
     */
    private boolean adTimeoutPending = false;
    /**
     * Runs 20 s after onPause. The inForeground re-check lets a resume that races the
     * removeCallbacks keep the TV connection. connection is static, so it outlives this activity
     * instance.
     */
    private final Runnable releaseConnectionRunnable = () -> {
        if (!inForeground && connection != null) {
            connection.disconnect();
            connected = false;
        }
    };
    /**
     * Set while the rate dialog is up. requestConsent will not open the consent form while it is
     * true. Only the dialog's "maybe later" button clears it.
     */
    boolean ratingDialogShowing = false;
    /**
     * Asks Tcf.evaluate for a decision and allows ad requests only if that decision permits them
     * and does not force limited ads.
     */
    public static boolean canRequestAds(Context context) {
        Tcf.Decision decision = Tcf.evaluate(context);
        return decision.canRequestAds() && !decision.shouldForceLimitedAds();
    }

    /**
     * Registered in onResume and unregistered in onPause, so it only hears events while the
     * activity is in the foreground. A null event does nothing. For one specific event value it
     * shows the progress dialog and runs markAdShown, and then every non-null event dismisses the
     * progress dialog in the same call.
     */
    private final BroadcastReceiver resumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String event = intent.getStringExtra(StringCipher.decode(5673938924426196812L));
            try {
                if (event != null) {
                    if (event.equals(StringCipher.decode(5673938894361425740L))) {
                        showProgressDialog();
                        markAdShown();
                    }
                    dismissProgress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                System.out.println(StringCipher.decode(5673938851411752780L));
            }
        }
    };

    /**
     * The 8 s window is armed once per attempt, because scheduleAdTimeout ignores calls while a
     * window is pending. The AdMob path then re-posts this method every 250 ms until MobileAds
     * reports ready. For example, if initialization completes after 1 s, about four retries pass
     * before loadInterstitialAd runs, and a load that finishes after the window closes is never
     * shown.
     */
    private void showInterstitialWhenReady() {
        // Without a paired TV no interstitial is requested, and only the progress dialog is
        // cleared.
        if (!isTvPaired()) {
            dismissProgress();
            return;
        }
        scheduleAdTimeout();
        if (adMobEnabled) {
            if (!mobileAdsReady) {
                handler.postDelayed(() -> showInterstitialWhenReady(), 250);
                return;
            }
            loadInterstitialAd();
        } else if (levelPlayEnabled) {
            loadLevelPlayInterstitial();
        } else {
            dismissProgress();
        }
    }

    /**
     * Acts only while the activity is in the foreground and an interstitial has been marked open.
     * It then tries the pending LevelPlay show and stores two cooldown times, 30 000 ms and 1 500
     * 000 ms (25 min) from now.
     */
    private void markAdShown() {
        try {
            if (inForeground && interstitialOpen) {
                interstitialShown = true;
                showLevelPlayInterstitialIfNeeded();
                SharedPreferences.Editor ed = prefs.edit();
                ed.putLong(StringCipher.decode(5673930145513043788L), new Date().getTime() + 30 * 1000);
                ed.putLong(StringCipher.decode(5673930068203632460L), new Date().getTime() + 25 * 60 * 1000);
                // commit writes synchronously, so any later read of these times in the same flow
                // already sees them.
                ed.commit();
            }
        } catch (Exception e) {
            Log.e(StringCipher.decode(5673930025253959500L), StringCipher.decode(5673930008074090316L), e);
            e.printStackTrace();
        } finally {
            System.out.println(StringCipher.decode(5673930042433828684L));
        }
    }

    /**
     * Shows the ad straight from the load callback, so the load and the show form one step. If the
     * activity left the foreground or the 8 s window closed meanwhile, showInterstitialAd drops
     * the loaded ad.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, StringCipher.decode(5673931700291204940L), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                adMobInterstitial = interstitialAd;
                adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing the reference once the ad is on screen keeps showAdOnResume
                        // from trying to show the same ad again.
                        recordAdShown();
                        adMobInterstitial = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }
                });
                showInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure both fallbacks can run: a LevelPlay interstitial when
                // interstitialFallbackEnabled is set, and a house interstitial when appOpenEnabled
                // is set.
                adMobInterstitial = null;
                dismissProgress();
                if (interstitialFallbackEnabled) {
                    loadInterstitialIfEnabled();
                }
                if (appOpenEnabled) {
                    showFallbackInterstitial();
                }
            }
        });
    }

    /**
     * Rounds to the nearest pixel. For example, 110 dp at density 2.75 gives 302.5, which rounds
     * to 303 px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private void loadLevelPlayInterstitial() {
        loadLevelPlayInterstitialAd();
    }

    /**
     * Each call creates a new AdView and adds it to the container, and only hides the LevelPlay
     * frame. The view sends no request itself; loadBannerAdIfDue later calls loadAd on it.
     * bannerStatus and prefs must be set before a load completes, which onCreate does before
     * initAdSdks.
     */
    private void loadAdMobBanner() {
        RelativeLayout adContainer = findViewById(R.id.banner_view);
        // Hide the LevelPlay banner frame
        findViewById(R.id.is_banner_frame).setVisibility(View.GONE);

        // Banner view creation
        adMobBanner = new com.google.android.gms.ads.AdView(this);
        AdSize adSize = getBannerAdSize();

        adMobBanner.setAdSize(adSize);
        adMobBanner.setAdUnitId(StringCipher.decode(5673932859932374860L));
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        adMobBanner.setLayoutParams(params);
        adMobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // A loaded AdMob banner takes the slot: the LevelPlay frame, the house banner and
                // the status text are hidden.
                if (levelPlayBannerFrame != null) {
                    levelPlayBannerFrame.setVisibility(View.GONE);
                }
                if (houseAdLayout != null) {
                    houseAdLayout.setVisibility(View.GONE);
                }
                bannerStatus.setVisibility(View.GONE);
                adMobBanner.setVisibility(View.VISIBLE);
                SharedPreferences.Editor ed = prefs.edit();
                // Stores a time 5 s ahead under a preference key.
                ed.putLong(StringCipher.decode(5673924686609610572L), new Date().getTime() + 5 * 1000);
                ed.commit();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure with LevelPlay enabled, LevelPlay is initialized if it has not
                // reported success yet, a fresh LevelPlay banner view is created, and
                // loadBannerAdIfReady(true) sends the request. Passing true makes that method take
                // the LevelPlay branch even though AdMob is enabled. Without LevelPlay, the house
                // banner is tried, and any exception from it is reported silently.
                if (levelPlayEnabled) {
                    if (!levelPlayInitialized) {
                        initLevelPlay();
                    }
                    loadLevelPlayBanner();
                    loadBannerAdIfReady(true);
                } else {
                    try {
                        showHouseAdIfDue();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ACRA.getErrorReporter().handleSilentException(e);
                    }
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        adContainer.addView(adMobBanner);
    }

    /**
     * Both the AdMob load callback and the LevelPlay load callback call this. The network whose ad
     * is shown depends on adMobEnabled, not on which SDK called. Showing needs the foreground,
     * adsDisabled off and an open 8 s window.
     */
    private void showInterstitialAd(){
        dismissProgress();
        interstitialOpen = true;
        if (inForeground && !adsDisabled && adTimeoutPending) {
            if (adMobEnabled) {
                if (adMobInterstitial != null) {
                    recordAdShown();
                    adMobInterstitial.show(MainActivity.this);
                }
            } else {
                if (levelPlayInterstitial != null && levelPlayInterstitial.isAdReady()) {
                    levelPlayInterstitial.showAd(this);
                }
            }
        }
    }

    /**
     * The first enabled source wins: AdMob, then LevelPlay. The house banner is used only when
     * both are off, houseAdEnabled is false and appOpenEnabled is true.
     */
    private void loadBannerByMode() {
        if (adMobEnabled) {
            loadAdMobBanner();
        } else if (levelPlayEnabled) {
            loadLevelPlayBanner();
        } else if (!houseAdEnabled && appOpenEnabled) {
            showHouseAd();
        }
    }

    /**
     * Clears interstitialOpen before loading. The LevelPlay onAdLoaded callback then calls
     * showInterstitialAd, which sets it again.
     */
    private void loadLevelPlayInterstitialAd() {
        interstitialOpen = false;
        levelPlayInterstitial.loadAd();
    }

    /**
     * Builds and attaches the LevelPlay banner view but sends no request;
     * loadLevelPlayBannerWhenReady does that once LevelPlay is initialized. levelPlayBannerFrame
     * must already be bound, which onCreate does.
     */
    private void loadLevelPlayBanner() {
        LevelPlayBannerAdView.Config config =
                new LevelPlayBannerAdView.Config.Builder().setAdSize(LevelPlayAdSize.BANNER).build();

        // Only one LevelPlay banner is kept: a new load replaces the last one.
        if (levelPlayBanner != null) {
            levelPlayBannerFrame.removeView(levelPlayBanner);
            levelPlayBanner.destroy();
        }
        levelPlayBanner = new LevelPlayBannerAdView(this, StringCipher.decode(5673932692428650316L), config);

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Index 0 places the banner beneath any other children of the frame.
        levelPlayBannerFrame.addView(levelPlayBanner, 0, params);
        levelPlayBanner.setBannerListener(
                new com.unity3d.mediation.banner.LevelPlayBannerAdViewListener() {
                    @Override
                    public void onAdLoaded(LevelPlayAdInfo adInfo) {
                        // A loaded LevelPlay banner hides the status text and the AdMob banner and
                        // shows its own frame. Load failures leave the views as they are.
                        bannerStatus.setVisibility(View.GONE);
                        if (adMobBanner != null) {
                            adMobBanner.setVisibility(View.GONE);
                        }
                        levelPlayBannerFrame.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdLoadFailed(LevelPlayAdError error) {
                    }

                    @Override
                    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
                    }

                    @Override
                    public void onAdDisplayFailed(LevelPlayAdInfo adInfo, LevelPlayAdError error) {
                    }

                    @Override
                    public void onAdCollapsed(LevelPlayAdInfo adInfo) {
                    }

                    @Override
                    public void onAdLeftApplication(LevelPlayAdInfo adInfo) {
                    }

                    @Override
                    public void onAdClicked(LevelPlayAdInfo adInfo) {
                    }

                    @Override
                    public void onAdExpanded(LevelPlayAdInfo adInfo) {
                    }
                });
    }

    /**
     * While a window is pending, further calls do nothing. recordAdShown closes the window early
     * but does not remove the posted callback, so that callback still runs onAdTimeout when its 8
     * s are up.
     */
    private void scheduleAdTimeout() {
        if (!adTimeoutPending) {
            adTimeoutPending = true;
            handler.postDelayed(this::onAdTimeout, 8000L);
        }
    }

    /**
     * Any Throwable from dismiss is swallowed, for example when the dialog's window is already
     * gone. A null dialog, meaning one never shown, is ignored.
     */
    private void dismissDialogSafely(ProgressDialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    private void onAdTimeout() {
        adTimeoutPending = false;
        dismissProgress();
    }

    /**
     * The fallback interstitial always goes through LevelPlay, so it is requested only when
     * LevelPlay is enabled.
     */
    private void loadInterstitialIfEnabled() {
        if (levelPlayEnabled) {
            loadLevelPlayInterstitial();
        }
    }

    /**
     * The menu item id is the preference key of the stored device, which SDevice.create parses.
     * Every other paired-TV item except "add TV" goes back to the plain icon and unchecked. The
     * apps entry needs a device year above 2015, and the touchpad above 2013. For example, a 2015
     * set shows the touchpad but not apps.
     */
    private void selectTv(MenuItem item) {
        SDevice device = SDevice.create(prefs.getString(String.valueOf(item.getItemId()), null));
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (R.id.paired_tvs == menu.getItem(i).getGroupId() && R.id.addTV != menu.getItem(i).getItemId()) {
                menu.getItem(i).setIcon(R.drawable.ic_baseline_tv_24).setChecked(false);
            }
            if (R.id.fragment_apps == menu.getItem(i).getItemId()) {
                menu.getItem(i).setVisible(device.getYear() > 2015).setEnabled(device.getYear() > 2015);
            }
            if (R.id.fragment_touchpad == menu.getItem(i).getItemId()) {
                menu.getItem(i).setVisible(device.getYear() > 2013).setEnabled(device.getYear() > 2013);
            }
        }
        Bundle bundle = new Bundle();
        // When deviceSelected is set, the remote fragment gets an empty bundle and the
        // live connection is kept. The flag is consumed by this single selection.
        if (!deviceSelected) {
            bundle.putString(StringCipher.decode(5673931532787480396L), String.valueOf(item.getItemId()));
            if (connected) {
                connection.disconnect();
                connected = false;
            }
        }
        deviceSelected = false;
        // Popping the remote destination before navigating to it leaves a single remote fragment
        // on the back stack, created with the new arguments.
        navController.popBackStack(R.id.fragment_remote, true);
        navController.navigate(R.id.fragment_remote, bundle);
        item.setIcon(R.drawable.ic_baseline_live_tv_24);
        item.setChecked(true);
        setBannerStatus(StringCipher.decode(5673931451183101772L) + device.getFriendlyName());
    }

    /**
     * Shows the LevelPlay ad only when all four conditions hold, then clears the pending flag so
     * it cannot be shown twice. The progress dialog is dismissed either way.
     */
    private void showLevelPlayInterstitialIfNeeded() {
        if (inForeground && !adsDisabled && interstitialPending && interstitialOpen) {
            recordAdShown();
            levelPlayInterstitial.showAd(this);
            interstitialPending = false;
        }
        dismissProgress();
    }

    /**
     * Stores a time 20 000 000 ms (about 5.6 h) ahead together with a true flag, both written
     * synchronously.
     */
    private void saveRewardGranted() {
        SharedPreferences.Editor ed = prefs.edit();
        ed.putLong(StringCipher.decode(5673929582872328012L), new Date().getTime() + 20 * 1000 * 1000);
        ed.putBoolean(StringCipher.decode(5673929557102524236L), true);
        ed.commit();
    }

    /**
     * Re-posts itself every second until loadRewardedAd's callbacks set rewardedLoaded, so
     * loadRewardedAd must have run first. With an ad, a granted reward zeroes a stored count and
     * saves the reward. Without one, up to three trials are handed out: a stored count of 2
     * becomes 3 and the trial is granted, while at 3 the remove-ads sheet opens instead.
     */
    private void showRewardedOrTrial() {
        showProgressDialog();
        if (!rewardedLoaded) {
            // This Handler is separate from the handler field, so onDestroy's
            // removeCallbacksAndMessages does not cancel this retry.
            new Handler(Looper.getMainLooper()).postDelayed(this::showRewardedOrTrial, 1000);
            return;
        }
        if (rewardedAd != null) {
            dismissProgress();
            rewardedAd.show(MainActivity.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    prefs.edit()
                            .putInt(StringCipher.decode(5673938984555738956L), 0)
                            .commit();
                    saveRewardGranted();
                }
            });
        } else {
            dismissProgress();
            int trialCount = prefs.getInt(StringCipher.decode(5673929703131412300L), 0);
            if (trialCount < 3) {
                prefs.edit()
                        .putInt(StringCipher.decode(5673929643001870156L), trialCount + 1)
                        .commit();
                // A trial shows an interstitial and still grants the reward period.
                trialRequested = true;
                showInterstitialWhenReady();
                saveRewardGranted();
            } else {
                showRemoveAdsDialog();
            }
        }
    }

    // AdMob

    private com.google.android.gms.ads.AdSize getBannerAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private RewardedAd rewardedAd;
    /**
     * Both callbacks of loadRewardedAd set this true, so it means "the load finished", not "an ad
     * is available"; rewardedAd is null after a failure.
     */
    boolean rewardedLoaded = false;
    boolean trialRequested = false;

    /**
     * Runs the network request through Volley, which pulls nine values out of the response, each
     * being group 1 of the first match of a DOTALL pattern. Each flag is stored as true only when
     * its value equals a fixed constant. The flags are written only when the first two values are
     * non-null, and a value stays null when an exception stops extraction before it is assigned.
     */
    private void fetchRemoteConfig() {
        try {
            StringRequest request = new StringRequest(Request.Method.GET, StringCipher.decode(5673934908631775052L), response -> {
                String adRewardValue = null;
                String adMOBValue = null;
                String levelPlayValue = null;
                String interstitialFallbackValue = null;
                String houseAdValue = null;
                String bannerFallbackValue = null;
                String appOpenValue = null;
                String pagSdkValue = null;
                String mbridgeValue = null;
                try {
                    adRewardValue = extractFirstMatch(response, Pattern.compile(StringCipher.decode(5673927461158483788L), Pattern.DOTALL));
                    adMOBValue = extractFirstMatch(response, Pattern.compile(StringCipher.decode(5673927396733974348L), Pattern.DOTALL));
                    levelPlayValue = extractFirstMatch(response, Pattern.compile(StringCipher.decode(5673927315129595724L), Pattern.DOTALL));
                    interstitialFallbackValue = extractFirstMatch(response, Pattern.compile(StringCipher.decode(5673927224935282508L), Pattern.DOTALL));
                    houseAdValue = extractFirstMatch(response, Pattern.compile(StringCipher.decode(5673927126151034700L), Pattern.DOTALL));
                    bannerFallbackValue = extractFirstMatch(response, Pattern.compile(StringCipher.decode(5673927027366786892L), Pattern.DOTALL));
                    appOpenValue = extractFirstMatch(response, Pattern.compile(StringCipher.decode(5673926911402669900L), Pattern.DOTALL));
                    pagSdkValue = extractFirstMatch(response, Pattern.compile(StringCipher.decode(5673926829798291276L), Pattern.DOTALL));
                    mbridgeValue = extractFirstMatch(response, Pattern.compile(StringCipher.decode(5673926748193912652L), Pattern.DOTALL));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    configFetchInFlight = 1;
                }
                if (adRewardValue != null && adMOBValue != null) {
                    SharedPreferences.Editor ed = prefs.edit();
                    ed.putBoolean(StringCipher.decode(5673926683769403212L), StringCipher.decode(5673926670884501324L).equals(adRewardValue));
                    ed.putBoolean(StringCipher.decode(5673926662294566732L), StringCipher.decode(5673926640819730252L).equals(adMOBValue));
                    ed.putBoolean(StringCipher.decode(5673926632229795660L), StringCipher.decode(5673926606459991884L).equals(levelPlayValue));
                    ed.putBoolean(StringCipher.decode(5673926597870057292L), StringCipher.decode(5673926567805286220L).equals(interstitialFallbackValue));
                    ed.putBoolean(StringCipher.decode(5673926559215351628L), StringCipher.decode(5673926529150580556L).equals(houseAdValue));
                    ed.putBoolean(StringCipher.decode(5673926520560645964L), StringCipher.decode(5673926481905940300L).equals(bannerFallbackValue));
                    ed.putBoolean(StringCipher.decode(5673926473316005708L), StringCipher.decode(5673926451841169228L).equals(appOpenValue));
                    ed.putBoolean(StringCipher.decode(5673926443251234636L), StringCipher.decode(5673926421776398156L).equals(pagSdkValue));
                    ed.putBoolean(StringCipher.decode(5673926413186463564L), StringCipher.decode(5673926400301561676L).equals(mbridgeValue));
                    // After a successful parse, the next fetch is due 170 000 000 ms (about 47 h)
                    // later.
                    ed.putLong(StringCipher.decode(5673926391711627084L), new Date().getTime() + 170000000L);
                    ed.commit();
                }
            }, error -> {
                SharedPreferences.Editor ed = prefs.edit();
                // After a network error, the next attempt waits 20 000 000 ms (about 5.6 h), so
                // failures are retried sooner than successes.
                ed.putLong(StringCipher.decode(5673927504108156748L), new Date().getTime() + 20 * 1000 * 1000);
                ed.commit();
            });
            // A new request queue is created for each fetch.
            Volley.newRequestQueue(getBaseContext(), null).add(request);
        } catch (Exception e) {
            // the config fetch is skipped on failure
        } finally {
            configFetchInFlight = 0;
        }
    }

    /**
     * This method only ever makes the menu item visible. It needs a paired TV plus a subscription,
     * a one-time purchase, the ad-free add-on or a stored flag, and it leaves the item as it is
     * when these fail.
     */
    private void updateRemovePopupItem() {
        Menu menu = navigationView.getMenu();
        if (isTvPaired() && (hasSubscription || hasOneTimePurchase || ownsAdFreeAddon || prefs.getBoolean(
                StringCipher.decode(5673934947286480716L), false))) {
            menu.findItem(R.id.remove_popup_ads).setVisible(true);
        }
    }

    /**
     * Returns group 1 of the first match and otherwise a fixed default, so it returns null only
     * when group 1 exists but took no part in the match. A pattern with no capturing group makes
     * group(1) throw, which fetchRemoteConfig catches.
     */
    public static String extractFirstMatch(String text, Pattern pattern) {
        Matcher m = pattern.matcher(text);
        String result = StringCipher.decode(5673933456932829004L);
        if (m.find()) {
            result = m.group(1);
            System.out.format(StringCipher.decode(5673933452637861708L), result);
        }
        return result;
    }

    private void dismissProgress() {
        dismissDialogSafely(progressDialog);
    }

    /**
     * Initialization finishes asynchronously. mobileAdsReady is set in the callback, not when this
     * method returns.
     */
    private void initMobileAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                mobileAdsReady = true;
                Log.d(StringCipher.decode(5673924600710264652L), StringCipher.decode(5673924583530395468L));
            }
        });
    }

    /**
     * Owners of the ad-free add-on get no ad SDK at all. Otherwise SDKs are started only if either
     * of two stored times has passed. A missing key reads as 0, which is the epoch and already
     * past, so a fresh install counts as due. If neither has passed, both networks are switched
     * off for this activity instance.
     */
    private void initAdSdks() {
        mobileAdsReady = false;
        if (ownsAdFreeAddon) {
            Log.d(StringCipher.decode(5673933426868057932L), StringCipher.decode(5673933409688188748L) + ownsAdFreeAddon);
            // No ad SDK is set up, so no ad path may wait for one.
            adMobEnabled = levelPlayEnabled = false;
            return;
        }
        houseAdManager = new HouseAdManager(this);
        Date setupDue = new Date(prefs.getLong(StringCipher.decode(5673933375328450380L), 0));
        Date otherSetupDue = new Date(prefs.getLong(StringCipher.decode(5673933366738515788L), 0));
        if (setupDue.before(new Date()) || otherSetupDue.before(new Date())) {
            if (adMobEnabled) {
                // MobileAds.initialize runs off the main thread; its completion sets
                // mobileAdsReady, which the banner and interstitial pollers wait for.
                Util.runInBackground(() -> initMobileAds(), true);
            }
            if (mbridgeEnabled) {
                initMBridge();
            }
            // LevelPlay is also started when only the interstitial fallback is enabled, because
            // loadInterstitialIfEnabled loads through LevelPlay.
            if (levelPlayEnabled || interstitialFallbackEnabled) {
                try {
                    initLevelPlay();
                } catch (Exception e) {
                    ACRA.getErrorReporter().handleSilentException(e);
                }
            }
            if (appOpenEnabled) {
                showHouseAd();
            }
            if (pagSdkEnabled) {
                try {
                    // Both init callbacks are empty, so a failed PAGSdk start changes nothing
                    // here; exceptions thrown during the call are reported silently.
                    PAGSdk.init(this,
                            new PAGConfig.Builder().appId(StringCipher.decode(5673933353853613900L)).build(),
                            new PAGSdk.PAGInitCallback() {
                                @Override
                                public void success() {
                                }

                                @Override
                                public void fail(int code, String msg) {
                                }
                            }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    ACRA.getErrorReporter().handleSilentException(e);
                }
            }
            // The consent request is asynchronous, so the banner load below starts without waiting
            // for its result.
            requestConsent();
            loadBannerByMode();
        } else {
            adMobEnabled = levelPlayEnabled = false;
        }
    }

    /**
     * Refreshes consent info and, if a form exists, shows it when consent is REQUIRED, or when ads
     * cannot be requested and rateDialogEnabled is set, since && binds tighter than ||. Two stored
     * times must have passed and no rate dialog may be open. Errors from the update and the form
     * load are ignored.
     */
    private void requestConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(this);
        consent.requestConsentInfoUpdate(this, params, () -> {
            if (consent.isConsentFormAvailable()) {
                boolean showNow = consent.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED || !canRequestAds(this) && rateDialogEnabled;
                Date offerDate = new Date(prefs.getLong(StringCipher.decode(5673927796165932876L), 0));
                Date reviewDate = new Date(prefs.getLong(StringCipher.decode(5673927787575998284L), 0));
                if (showNow && new Date().after(offerDate) && reviewDate.before(new Date()) && !ratingDialogShowing) {
                    UserMessagingPlatform.loadConsentForm(this, form -> {
                        SharedPreferences.Editor editor = prefs.edit();
                        // The next offer time is 600 000 000 ms (about 6.9 days) ahead. It is
                        // committed before the flag is added, so it is saved even if the second
                        // commit is never reached.
                        editor.putLong(StringCipher.decode(5673927731741423436L), new Date().getTime() + 600 * 1000 * 1000).commit();
                        editor.putBoolean(StringCipher.decode(5673927675906848588L), true);
                        editor.commit();
                        form.show(MainActivity.this, formError -> {
                            // After the form closes, users who still cannot be sent ad requests
                            // are shown the remove-ads sheet.
                            if (!canRequestAds(MainActivity.this)) {
                                showRemoveAdsDialog();
                            }
                        });
                    }, formError -> {
                    });
                }
            }
        }, error -> {
        });

    }

    private void clearHouseBanner() {
        if (houseAdLayout != null) {
            houseAdLayout.removeAllViews();
        }
    }

    /**
     * LevelPlay.init is asynchronous, but the interstitial object is created and wired straight
     * away, so it exists before initialization succeeds. onInitFailed does nothing, so
     * levelPlayInitialized stays false after a failure, and each later AdMob banner failure calls
     * this method again and replaces levelPlayInterstitial.
     */
    private void initLevelPlay() {
        LevelPlayInitRequest initRequest =
                new LevelPlayInitRequest.Builder(StringCipher.decode(5673933147695183692L))
                        .withUserId(StringCipher.decode(5673933104745510732L))
                        .build();

        LevelPlayInitListener initListener =
                new LevelPlayInitListener() {
                    @Override
                    public void onInitSuccess(LevelPlayConfiguration configuration) {
                        levelPlayInitialized = true;
                    }

                    @Override
                    public void onInitFailed(LevelPlayInitError error) {
                    }
                };

        LevelPlay.init(getApplicationContext(), initRequest, initListener);

        levelPlayInterstitial = new LevelPlayInterstitialAd(StringCipher.decode(5673932932946818892L));
        // Set the listener for ad callbacks

        levelPlayInterstitial.setListener(
                new LevelPlayInterstitialAdListener() {
                    @Override
                    public void onAdLoaded(LevelPlayAdInfo adInfo) {
                        // showInterstitialAd shows the LevelPlay ad only when AdMob is disabled;
                        // with AdMob enabled this load only sets levelPlayInterstitialLoaded.
                        showInterstitialAd();
                        levelPlayInterstitialLoaded = true;
                    }

                    @Override
                    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
                        interstitialOpen = false;
                    }

                    @Override
                    public void onAdLoadFailed(LevelPlayAdError error) {
                        interstitialOpen = false;
                        dismissProgress();
                        if (!retryOnLoadFail) {
                            showFallbackInterstitial();
                        }
                    }

                    @Override
                    public void onAdDisplayFailed(
                            LevelPlayAdError error, LevelPlayAdInfo adInfo) {
                        interstitialOpen = false;
                    }

                    @Override
                    public void onAdClicked(LevelPlayAdInfo adInfo) {
                        interstitialOpen = false;
                        // After markAdShown has set interstitialShown, a click or close in the
                        // foreground triggers onBackPressed.
                        if (interstitialShown && inForeground) {
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onAdClosed(LevelPlayAdInfo adInfo) {
                        interstitialOpen = false;
                        if (interstitialShown && inForeground) {
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onAdInfoChanged(LevelPlayAdInfo adInfo) {
                        interstitialOpen = false;
                    }
                });
    }

    /**
     * Sets consent and do-not-track values before init. Any exception is printed and reported
     * silently, and the init callbacks ignore their result.
     */
    private void initMBridge() {
        try {
            MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
            sdk.setConsentStatus(this, 1);
            sdk.setDoNotTrackStatus(this, false);
            sdk.init(sdk.getMBConfigurationMap(StringCipher.decode(5673933319493875532L),
                            StringCipher.decode(5673933289429104460L)),
                    this,
                    new SDKInitStatusListener() {
                        @Override
                        public void onInitSuccess() {
                        }

                        @Override
                        public void onInitFail(String errorMsg) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ACRA.getErrorReporter().handleSilentException(e);
        }
    }

    // Check if this is the first run of the app
    private boolean isFirstRun() {
        // A missing key reads as false, which counts as a first run.
        return !prefs.getBoolean(StringCipher.decode(5673931189190096716L), false);
    }

    // Check if a device is paired
    private boolean isPairedTv(int itemId) {
        // A menu id counts as a paired TV when its decimal string is in the stored set. A missing
        // set yields an empty set and so false.
        return prefs.getStringSet(StringCipher.decode(5673931408233428812L), new HashSet<>())
                .contains(String.valueOf(itemId));
    }

    // Check if any TV is paired
    private boolean isTvPaired() {
        // Any stored non-null string counts as "a TV is paired"; its content is not checked.
        return prefs.getString(StringCipher.decode(5673932125492967244L), null) != null;
    }

    // Determine whether to show the trial offer
    private boolean shouldShowTrialOffer() {
        if (!prefs.getBoolean(StringCipher.decode(5673932043888588620L), false) &&
                !prefs.getBoolean(StringCipher.decode(5673932005233882956L), false)) {
            long trialCount = prefs.getLong(StringCipher.decode(5673931983759046476L), 0);
            if (trialCount > 3) return false; // Stop if trial count exceeds 3
            if (new Date().after(new Date(prefs.getLong(StringCipher.decode(5673931936514406220L), 0)))) {
                return prefs.getLong(StringCipher.decode(5673931880679831372L), 0) > 2;
            }
        }
        return false;
    }

    /**
     * Throttles AdMob banner requests to one per 5 s. A request at time t sets the next allowed
     * time to t + 5000, so a call at t + 3000 does nothing. Nothing is requested before
     * loadAdMobBanner has created the view.
     */
    private void loadBannerAdIfDue() {
        if (!new Date(lastBannerRequestTime).after(new Date()) && adMobBanner != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            lastBannerRequestTime = new Date().getTime() + 5 * 1000;
            adMobBanner.loadAd(adRequest);
        }
    }

    /**
     * Chooses the resume-time interstitial. With AdMob, an ad already loaded is shown after 1 s.
     * Otherwise one of two stored cooldown pairs decides between a fresh interstitial and a
     * LevelPlay fallback load. With LevelPlay only, the same choice uses other stored times, and
     * with neither, a house interstitial can run when appOpenEnabled is set.
     */
    private void showAdOnResume() {
        if (adMobEnabled) {
            if (adMobInterstitial != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the show window without scheduling a timeout, so this delayed show
                        // always passes the window check; it still needs the foreground.
                        adTimeoutPending = true;
                        showInterstitialAd();
                    }
                }, 1000);
            } else {
                boolean adMobTrialDue = !interstitialShown
                        && new Date(prefs.getLong(StringCipher.decode(5673932460500416332L), 0)).before(new Date())
                        && new Date().after(new Date(prefs.getLong(StringCipher.decode(5673932447615514444L), 0)));
                // Each due check needs both of its stored times to be in the past; a missing key
                // reads as 0 and counts as past.
                boolean interstitialFallbackDue = interstitialFallbackEnabled
                        && new Date(prefs.getLong(StringCipher.decode(5673932370306103116L), 0)).before(new Date())
                        && new Date().after(new Date(prefs.getLong(StringCipher.decode(5673932357421201228L), 0)));
                if (adMobTrialDue) {
                    showInterstitialWhenReady();
                } else if (interstitialFallbackDue) {
                    dismissProgress();
                    loadInterstitialIfEnabled();
                } else {
                    dismissProgress();
                }
            }
        } else if (levelPlayEnabled) {
            if (interstitialOpen) {
                adTimeoutPending = true;
                showInterstitialAd();
            } else {
                boolean trialCooldownElapsed = new Date(prefs.getLong(StringCipher.decode(5673932331651397452L), 0)).before(new Date())
                        && new Date().after(new Date(prefs.getLong(StringCipher.decode(5673932318766495564L), 0)));
                boolean interstitialFallbackDue = new Date(prefs.getLong(StringCipher.decode(5673932241457084236L), 0)).before(new Date())
                        && new Date().after(new Date(prefs.getLong(StringCipher.decode(5673932228572182348L), 0)));
                if (!interstitialShown && trialCooldownElapsed) {
                    showInterstitialWhenReady();
                } else if (interstitialFallbackDue) {
                    dismissProgress();
                    loadInterstitialIfEnabled();
                } else {
                    dismissProgress();
                }
            }
        } else {
            dismissProgress();
            if (appOpenEnabled) {
                showFallbackInterstitial();
            }
        }
        // interstitialShown is cleared only after the choice above, so an ad marked shown during
        // this resume skips the fresh-interstitial branch exactly once.
        if (interstitialShown) {
            interstitialShown = false;
        }
    }

    private void showHouseAdIfDue() {
        // Needs the foreground, a stored time already passed and a paired TV.
        if (inForeground && new Date(prefs.getLong(StringCipher.decode(5673932610824271692L), 0)).before(new Date()) && isTvPaired()) {
            showHouseAd();
        }
    }

    private void refreshBannerAd() {
        loadBannerAdIfReady(false);
    }

    /**
     * Does nothing in the background or before a stored time has passed. Otherwise, while AdMob is
     * chosen but MobileAds is not ready, it re-posts itself every 550 ms. Each retry checks the
     * foreground and the time again, so the polling stops once the activity pauses.
     */
    private void loadBannerAdIfReady(boolean adMobFailed) {
        if (inForeground && new Date(prefs.getLong(StringCipher.decode(5673932619414206284L), 0)).before(new Date())) {
            // True when AdMob is off or adMobFailed is set, so the AdMob failure path always
            // switches to the LevelPlay banner. The LevelPlay banner is only loaded if
            // loadLevelPlayBanner already created the view.
            if (!(adMobEnabled && !adMobFailed)) {
                if (levelPlayBanner != null) {
                    loadLevelPlayBannerWhenReady();
                }
                return;
            } else if (mobileAdsReady) {
                loadBannerAdIfDue();
                return;
            } else {
                // The retry keeps the same adMobFailed value, so a LevelPlay fallback request is
                // not turned back into an AdMob one.
                handler.postDelayed(() -> loadBannerAdIfReady(adMobFailed), 550);
            }
        }
    }

    /**
     * Returns quietly unless both the manager and the layout exist, because initAdSdks creates the
     * manager only for users without the add-on. Old house content is removed first. onLoaded
     * shows the banner, while onSuccess and onError both hide the layout and show the status text
     * again.
     */
    private void showHouseAd() {
        if (houseAdManager == null || houseAdLayout == null) {
            return;
        }
        clearHouseBanner();
        houseAdManager.showBanner(this, houseAdLayout, new HouseAdManager.HouseBannerListener() {
            @Override
            public void onSuccess(String adId) {
                houseAdLayout.setVisibility(View.GONE);
                if (bannerStatus != null) {
                    bannerStatus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                houseAdLayout.setVisibility(View.GONE);
                if (bannerStatus != null) {
                    bannerStatus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoaded(HouseAd houseAd) {
                showHouseBanner();
            }

            @Override
            public void onClick(HouseAd houseAd) {
            }
        });
    }

    private void showFallbackInterstitial() {
        // Skipped while a stored time is still in the future, or when initAdSdks created no
        // manager.
        if (new Date().before(new Date(prefs.getLong(StringCipher.decode(5673932202802378572L), 0))) || houseAdManager == null) {
            return;
        }
        HouseAdManager.HouseInterstitialListener listener = new HouseAdManager.HouseInterstitialListener() {
            private boolean shown = false;

            // onOpened and onImpression can both fire for one show; the shown flag makes
            // recordAdShown run only once per listener.
            private void markShownOnce() {
                if (shown) {
                    return;
                }
                shown = true;
                MainActivity.this.recordAdShown();
            }

            @Override
            public void onNoFill(String reason) {
                dismissProgress();
            }

            @Override
            public void onAlreadyReady() {
                // When adsDisabled is set, nothing is shown and the progress dialog is left as it
                // is. When the manager reports it could not show, the dialog is dismissed.
                if (!MainActivity.adsDisabled && !houseAdManager.showInterstitial(MainActivity.this, this)) {
                    dismissProgress();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissProgress();
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onOpened() {
                markShownOnce();
            }

            @Override
            public void onImpression() {
                markShownOnce();
            }

            @Override
            public void onClosed() {
            }

            @Override
            public void onShowError(String error) {
                dismissProgress();
            }
        };
        houseAdManager.loadInterstitial(MainActivity.this, listener);
    }

    /**
     * Re-posts itself every second until LevelPlay reports success. Since a failed init never sets
     * the flag, the poll then continues until onDestroy clears the handler.
     */
    private void loadLevelPlayBannerWhenReady() {
        if (!levelPlayInitialized) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadLevelPlayBannerWhenReady();
                }
            }, 1000);
            return;
        }

        if (levelPlayBanner != null) {
            levelPlayBanner.loadAd();
        }
    }

    /**
     * The number of product-details queries still waiting for a callback. isBillingIdle reports
     * true once it is at or below 0.
     */
    private int pendingQueries = 0;

    /**
     * Filled by queryProductDetails callbacks and cleared before each new set of queries. The
     * bottom sheet receives this same list object through getProductDetailsList.
     */
    private List productDetailsList = new ArrayList<>();

    private void queryProductDetails(final String productType, final String productId) {
        // The counter goes up before the async call and down in its callback whatever the result,
        // so a failed query does not leave showRemoveAdsDialog waiting. Only OK results with a
        // non-null list are added.
        pendingQueries++;
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        products.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build());

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();

        billingClient.queryProductDetailsAsync(
                params,
                (billingResult, queryProductDetailsResult) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && queryProductDetailsResult.getProductDetailsList() != null) {
                        productDetailsList.addAll(queryProductDetailsResult.getProductDetailsList());
                    }
                    pendingQueries--;
                }
        );
    }

    /**
     * Closes the 8 s window, dismisses the progress dialog and stores two cooldowns, 1 000 000 ms
     * (about 16.7 min) and 60 000 ms ahead, plus a flag.
     */
    private void recordAdShown() {
        adTimeoutPending = false;
        dismissProgress();
        SharedPreferences.Editor ed = prefs.edit();
        ed.putLong(StringCipher.decode(5673931842025125708L), new Date().getTime() + 1000 * 1000);
        ed.putLong(StringCipher.decode(5673931764715714380L), new Date().getTime() + 1 * 60 * 1000);
        ed.putBoolean(StringCipher.decode(5673931738945910604L), true);
        ed.commit();
    }

    /**
     * If the first URI cannot be started, the same intent is retried with a second URI. An
     * exception from that retry is not caught.
     */
    private void openPlayStoreRating() {
        Intent rateIntent = new Intent(StringCipher.decode(5673931129060554572L));
        rateIntent.setData(Uri.parse(StringCipher.decode(5673931013096437580L)));
        try {
            startActivity(rateIntent);
        } catch (Exception e) {
            rateIntent.setData(Uri.parse(StringCipher.decode(5673930755398399820L)));
            startActivity(rateIntent);
            return;
        }
    }

    private void openRatingLink() {
        openPlayStoreRating();
    }

    /**
     * Without a paired TV this only logs. With the ad-free add-on, the banner container is shrunk
     * to 25 dp high and full width, for example 75 px at density 3. Otherwise, when either stored
     * time has passed, the banner is refreshed and users without a purchase get the progress
     * dialog and the resume interstitial.
     */
    private void updateBannerOnResume() {
        if (!isTvPaired()) {
            Log.d(StringCipher.decode(5673932602234337100L), StringCipher.decode(5673932585054467916L));
        } else if (ownsAdFreeAddon) {
            View container = findViewById(R.id.banner_view);
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            container.setLayoutParams(layoutParams);
        } else {
            if (showBannerOnLaunch) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.this.loadRewardedAd();
                    }
                }, 500);
                // Cleared right after posting, so the rewarded load is scheduled only once per
                // launch intent.
                showBannerOnLaunch = false;
            }
            // A notification launch skips the ad refresh for this one resume, and the flag is
            // cleared so later resumes proceed normally.
            if (launchedFromNotification) {
                launchedFromNotification = false;
                return;
            }
            boolean unifiedBannerDue = new Date(prefs.getLong(StringCipher.decode(5673932481975252812L), 0)).before(new Date());
            boolean houseBannerDue = new Date(prefs.getLong(StringCipher.decode(5673932473385318220L), 0)).before(new Date());
            if (unifiedBannerDue || houseBannerDue) {
                refreshBannerAd();
                if (!hasSubscription && !hasOneTimePurchase && !ownsAdFreeAddon) {
                    showProgressDialog();
                    showAdOnResume();
                }
            }
        }
    }

    /**
     * Excludes two stacked strips on the left edge from system back gestures, so drags there reach
     * the drawer. For example, with a 2400 px screen at density 3, startY is 1110, and the strips
     * cover y 1110 to 1440 and 780 to 1110. The 50 is raw pixels, not dp.
     */
    private void setGestureExclusionRects(View drawerLayout) {
        // Height comes from the system resources, meaning the whole display rather than this
        // window.
        int halfScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 2;
        int exclusionHeight = dpToPx(110);

        int startY = halfScreenHeight - dpToPx(30);

        List<Rect> exclusionRects = Arrays.asList(
                new Rect(),
                new Rect()
        );

        exclusionRects.get(0).set(0, startY, 50, startY + exclusionHeight);

        exclusionRects.get(1).set(0, startY - exclusionHeight, 50, startY);

        drawerLayout.setSystemGestureExclusionRects(exclusionRects);
    }

    /**
     * Hides every other banner source before showing the house layout, so only one banner is
     * visible at a time.
     */
    private void showHouseBanner() {
        if (bannerStatus != null) {
            bannerStatus.setVisibility(View.GONE);
        }
        if (adMobBanner != null) {
            adMobBanner.setVisibility(View.GONE);
        }
        if (levelPlayBannerFrame != null) {
            levelPlayBannerFrame.setVisibility(View.GONE);
        }
        houseAdLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Any exception while building or starting the share chooser is printed and ignored.
     */
    private void shareApp() {
        try {
            Intent intent = new Intent(StringCipher.decode(5673934530674653004L));
            intent.setType(StringCipher.decode(5673934414710536012L));
            intent.putExtra(StringCipher.decode(5673934367465895756L), StringCipher.decode(5673934242911844172L));
            String shareText = StringCipher.decode(5673934088293021516L) + StringCipher.decode(5673933985213806412L);
            intent.putExtra(StringCipher.decode(5673933615846618956L), shareText);
            startActivity(Intent.createChooser(intent, StringCipher.decode(5673933504177469260L)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is created lazily, once, and reused. It cannot be cancelled, so only the dismiss
     * paths in this class close it. Showing is skipped while the activity finishes or when the
     * dialog is already visible.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getString(R.string.loading));
            progressDialog.setMessage(StringCipher.decode(5673931846320093004L));
            progressDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Sent 100 ms after the drawer handler has navigated to the remote fragment, as a local
     * broadcast that stays inside this app process.
     */
    private void broadcastAddTvIntent() {
        handler.postDelayed(() -> {
            Intent addTVIntent = new Intent(StringCipher.decode(5673927615777306444L));
            addTVIntent.putExtra(StringCipher.decode(5673927568532666188L), StringCipher.decode(5673927534172927820L));
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(addTVIntent);
        }, 100);
    }

    /**
     * Only purchased, not yet acknowledged items are acknowledged, so pending purchases wait for a
     * later query. acknowledgeListener only logs the result.
     */
    void acknowledgePurchase(Purchase p) {
        if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!p.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(p.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }
        }
    }

    /**
     * Receives results of launchBillingFlow. It only acknowledges, so hasSubscription and the
     * other purchase fields change on the next queryPurchases run.
     */
    private PurchasesUpdatedListener purchasesListener = (billingResult, purchases) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        }
    };
    AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> {
        Log.d(StringCipher.decode(5673928015209264972L),
                StringCipher.decode(5673927998029395788L) + billingResult);
    };

    /**
     * For the product type matched below, the first subscription offer's token is used. This needs
     * at least one offer, because get(0) on an empty list throws. The outcome arrives in
     * purchasesListener.
     */
    void launchBillingFlow(ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails);
        if (StringCipher.decode(5673928461885863756L).equals(productDetails.getProductType())) {
            paramsBuilder.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
        }
        paramsList.add(paramsBuilder.build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(paramsList)
                .build();
        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    @Override
    public void purchase(ProductDetails productDetails) {
        launchBillingFlow(productDetails);
    }

    @Override
    public String getYearlyProductId() {
        return StringCipher.decode(5673929475498145612L);
    }

    @Override
    public List getOwnedProductIds() {
        return purchasedProducts;
    }

    @Override
    public String getLifetimeProductId() {
        return StringCipher.decode(5673929307994421068L);
    }

    @Override
    public List getProductDetailsList() {
        return productDetailsList;
    }

    /**
     * On a successful setup, purchases are queried straight away. A disconnect is not handled
     * here; the next queryPurchases call reconnects because isReady is false.
     */
    private BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingServiceDisconnected() {
        }

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                queryPurchases();
            }
        }
    };

    /**
     * Runs two async purchase queries, one per product type. Each resets its own flag and sets it
     * from purchased items. hasNoAds is shared and never reset, so whichever callback finishes
     * second writes true if either query matched its product. Each run appends product ids to
     * purchasedProducts again, so ids can repeat.
     */
    protected void queryPurchases() {
        AtomicBoolean hasNoAds = new AtomicBoolean(false);
        if (billingClient.isReady()) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(StringCipher.decode(5673929179145402188L)).build(),
                    (billingResult, purchases) -> {
                        hasSubscription = false;
                        // purchases is used without a null check, relying on the billing library
                        // to pass a list.
                        purchases.forEach(purchase -> {
                            if (!purchase.isAcknowledged()) {
                                acknowledgePurchase(purchase);
                            }
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                hasSubscription = true;
                                if (purchase.getProducts().contains(StringCipher.decode(5673928174123054924L))) {
                                    hasNoAds.set(true);
                                }
                                purchasedProducts.addAll(purchase.getProducts());
                            }
                        });
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean(StringCipher.decode(5673928247137498956L), hasSubscription);
                        editor.putBoolean(StringCipher.decode(5673928199892858700L), hasNoAds.get());
                        editor.commit();
                    }
            );
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(StringCipher.decode(5673929157670565708L)).build(),
                    (billingResult, purchases) -> {
                        hasOneTimePurchase = false;
                        purchases.forEach(purchase -> {
                            if (!purchase.isAcknowledged()) {
                                acknowledgePurchase(purchase);
                            }
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                hasOneTimePurchase = true;
                                if (purchase.getProducts().contains(StringCipher.decode(5673928367396583244L))) {
                                    hasNoAds.set(true);
                                }
                                purchasedProducts.addAll(purchase.getProducts());
                            }
                        });
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean(StringCipher.decode(5673928440411027276L), hasOneTimePurchase);
                        editor.putBoolean(StringCipher.decode(5673928393166387020L), hasNoAds.get());
                        editor.commit();
                    }
            );
            // Add-on owners get no product details. Clearing before the four queries keeps
            // repeated calls from stacking duplicate details.
            if (!ownsAdFreeAddon) {
                productDetailsList.clear();
                queryProductDetails(StringCipher.decode(5673929131900761932L), StringCipher.decode(5673929110425925452L));
                queryProductDetails(StringCipher.decode(5673928942922200908L), StringCipher.decode(5673928917152397132L));
                queryProductDetails(StringCipher.decode(5673928788303378252L), StringCipher.decode(5673928766828541772L));
                queryProductDetails(StringCipher.decode(5673928607914751820L), StringCipher.decode(5673928582144948044L));
            }
        } else {
            // When the client is not ready this only connects; billingStateListener calls back
            // into this method once setup succeeds.
            billingClient.startConnection(billingStateListener);
        }
    }

    List purchasedProducts = new ArrayList<>();

    /**
     * Shares the about layout with the rate dialog: this one hides the rate text and shows the
     * body. The dialog is shown only while the activity is not finishing.
     */
    public void showAboutDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View promptView = inflater.inflate(R.layout.about, null, false);
        AlertDialog.Builder aboutDialog = new AlertDialog.Builder(this);
        aboutDialog.setIcon(R.mipmap.ic_launcher);
        aboutDialog.setTitle(getString(R.string.about_dialog_title));
        aboutDialog.setView(promptView);
        aboutDialog.setCancelable(false);
        promptView.findViewById(R.id.about_rate).setVisibility(View.GONE);
        promptView.findViewById(R.id.about_body).setVisibility(View.VISIBLE);
        aboutDialog.setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        try {
            if (!isFinishing()) {
                aboutDialog.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the dialog open, bumps a stored count, pushes the next time 2 000 000 ms (about 33
     * min) ahead and zeroes another value. The special icon, title and text appear only when a
     * stored count is exactly 2.
     */
    public void showRateDialog() {
        ratingDialogShowing = true;
        SharedPreferences.Editor ed = prefs.edit();
        ed.putLong(StringCipher.decode(5673930386031212364L), prefs.getLong(StringCipher.decode(5673930338786572108L), 0) + 1);
        ed.putLong(StringCipher.decode(5673930291541931852L), new Date().getTime() + 2 * 1000 * 1000);
        ed.putLong(StringCipher.decode(5673930235707357004L), 0);
        ed.commit();
        boolean eligibleForUnicorn = prefs.getLong(StringCipher.decode(5673930201347618636L), 0) == 2;

        LayoutInflater inflater = getLayoutInflater();
        View promptView = inflater.inflate(R.layout.about, null, false);

        AlertDialog.Builder rateDialog = new AlertDialog.Builder(this);
        rateDialog.setIcon(eligibleForUnicorn ? R.drawable.unicorn : R.mipmap.ic_launcher);
        rateDialog.setTitle(eligibleForUnicorn ? StringCipher.decode(5673930154102978380L) : getString(R.string.rate_dialog_title));
        rateDialog.setView(promptView);
        rateDialog.setCancelable(false);
        promptView.findViewById(R.id.about_body).setVisibility(View.GONE);
        TextView rateText = promptView.findViewById(R.id.about_rate);
        rateText.setVisibility(View.VISIBLE);
        rateText.setText(eligibleForUnicorn ?
                Html.fromHtml(getString(R.string.review_unicorn)) : getString(R.string.review_text));
        // Rating sets a stored flag and opens the store link but leaves ratingDialogShowing true;
        // only "maybe later" clears it.
        rateDialog.setPositiveButton(getString(R.string.button_rate), (dialog, id) -> {
            SharedPreferences.Editor reviewEditor = prefs.edit();
            reviewEditor.putBoolean(StringCipher.decode(5673927637252142924L), true);
            reviewEditor.commit();
            openRatingLink();
        });
        rateDialog.setNegativeButton(R.string.maybe_later, (dialog, id) -> {
            ratingDialogShowing = false;
            dialog.cancel();
        });
        try {
            if (!isFinishing()) {
                rateDialog.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Adds devices saved on prior sessions to the navigation menu
    public void restorePairedDevices() {
        // Each stored key names a preference that holds one device for SDevice.create. Passing
        // false means a device is selected only when it matches the stored selection inside
        // addPairedDeviceMenuItem.
        Set<String> storedDevices = prefs.getStringSet(StringCipher.decode(5673931373873690444L), new HashSet<>());
        for (String deviceKey : storedDevices) {
            SDevice savedDevice = SDevice.create(prefs.getString(deviceKey, null));
            addPairedDeviceMenuItem(savedDevice, false);
        }
    }

    /**
     * Re-posts itself every 500 ms until every product query has called back. If no details
     * arrived, for example because all queries failed or the add-on owner skip applied, nothing
     * opens.
     */
    public void showRemoveAdsDialog() {
        if (!isBillingIdle()) {
            handler.postDelayed(this::showRemoveAdsDialog, 500);
            return;
        }
        if (productDetailsList.isEmpty()) {
            return;
        }
        new RemoveAdsBottomSheet()
                .show(getSupportFragmentManager(), StringCipher.decode(5673929518447818572L));
    }

    /**
     * The device's hash int is its menu item id, so a device is added only once. A new item that
     * matches the stored selected hash is checked and forces selection, which is how the last-used
     * TV is reopened at startup. selectTv runs only for an item that is in the menu.
     */
    public void addPairedDeviceMenuItem(SDevice sDevice, boolean selectDevice) {
        String selectedDeviceKey = StringCipher.decode(5673931339513952076L);
        Menu menu = navigationView.getMenu();
        if (menu.findItem(sDevice.getHashInt()) == null) {
            MenuItem item = menu.add(R.id.paired_tvs, sDevice.getHashInt(), 0, sDevice.getFriendlyName());
            item.setIcon(R.drawable.ic_baseline_tv_24);
            item.setCheckable(true);
            if (PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(selectedDeviceKey, StringCipher.decode(5673931257909573452L))
                    .equals(sDevice.getHash())) {
                item.setIcon(R.drawable.ic_baseline_live_tv_24);
                item.setChecked(true);
                selectDevice = true;
            }
        }
        if (selectDevice && menu.findItem(sDevice.getHashInt()) != null) {
            selectTv(menu.findItem(sDevice.getHashInt()));
        }
    }

    /**
     * Resets rewardedLoaded, requests a rewarded ad and at once opens the trial-ended dialog.
     * "Extend trial" then calls showRewardedOrTrial, which waits until either load callback has
     * set rewardedLoaded.
     */
    public void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedLoaded = false;
        RewardedAd.load(this, StringCipher.decode(5673929870635136844L), adRequest,
                new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(StringCipher.decode(5673938812757047116L), loadAdError.toString());
                rewardedAd = null;
                rewardedLoaded = true;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                rewardedLoaded = true;
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Clearing the ad after a failed show or a dismissal keeps a used ad from
                        // being shown again.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdClicked() {
                        // A click on the rewarded ad also grants the reward period.
                        saveRewardGranted();
                    }
                });
            }
        });
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.trial_ended_title))
                .setMessage(getString(R.string.trial_ended_content))
                .setIcon(R.mipmap.ic_launcher)
                .setNegativeButton(getString(R.string.Cancel), (dialog, id) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.remove_ads), (dialog, which) ->
                        MainActivity.this.showRemoveAdsDialog())
                .setNeutralButton(getString(R.string.extend_trial), (dialog, which) -> showRewardedOrTrial())
                .show();
    }

    public boolean isBillingIdle() {
        return pendingQueries <= 0;
    }

    public void showPinDialog() {
        DialogFragment dialog = new PinDialog();
        dialog.setCancelable(false);
        if (!MainActivity.this.isFinishing()) {
            try {
                // Exceptions from show, for example when the state is already saved, are printed
                // and ignored.
                dialog.show(getSupportFragmentManager(), StringCipher.decode(5673929969419384652L));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openMenu() {
        mainDrawerLayout.open();
    }

    public void noPin(View view) {
        showPinDialog();
    }

    /**
     * Order matters: prefs must exist before the billing and first-run blocks; the views must be
     * bound before initAdSdks, whose banner code uses them; and navigationView must exist before
     * restorePairedDevices adds menu items.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent!=null) {
            launchedFromNotification = intent.getBooleanExtra(StringCipher.decode(5673936416165295948L), false);
            showBannerOnLaunch = intent.getBooleanExtra(StringCipher.decode(5673936381805557580L), false);
            Log.d(StringCipher.decode(5673936330265950028L), StringCipher.decode(5673936313086080844L) + showBannerOnLaunch);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        billingClient = BillingClient.newBuilder(this)
                .setListener(purchasesListener)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build()
                )
                .build();
        billingClient.startConnection(billingStateListener);

        // One-time setup, guarded by the same key it sets: it stores five future times, 24 h, 1 h
        // plus 1 ms, 3 700 000 ms (about 62 min), 2 000 000 ms and 10 000 000 ms ahead.
        if (!prefs.getBoolean(StringCipher.decode(5673936214301833036L), false)) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putLong(StringCipher.decode(5673936184237061964L), new Date().getTime() + 24 * 60 * 60 * 1000);
            ed.putLong(StringCipher.decode(5673936158467258188L), new Date().getTime() + 60 * 60 * 1000 + 1);
            ed.putLong(StringCipher.decode(5673936145582356300L), new Date().getTime() + 37 * 100 * 1000);
            ed.putLong(StringCipher.decode(5673936132697454412L), new Date().getTime() + 2 * 1000 * 1000);
            ed.putLong(StringCipher.decode(5673936124107519820L), new Date().getTime() + 10 * 1000 * 1000);
            ed.putBoolean(StringCipher.decode(5673936214301833036L), true);
            ed.commit();
        }
        // First-run block: sets showTutorial and stores three times about 10 000 000 ms (2.8 h)
        // ahead, with offsets of 2, 3 and 0 ms, plus one 1 000 000 ms ahead.
        if (isFirstRun()) {
            showTutorial = true;
            SharedPreferences.Editor ed = prefs.edit();
            ed.putBoolean(StringCipher.decode(5673936081157846860L), true);
            ed.putLong(StringCipher.decode(5673936051093075788L), new Date().getTime() + 10000 * 10 * 100 + 2);
            ed.putLong(StringCipher.decode(5673936038208173900L), new Date().getTime() + 10000 * 10 * 100 + 3);
            ed.putLong(StringCipher.decode(5673936025323272012L), new Date().getTime() + 10000 * 10 * 100);
            ed.putLong(StringCipher.decode(5673936016733337420L), new Date().getTime() + 1000 * 1000);
            ed.commit();
        }
        // Absent preferences leave AdMob, LevelPlay and the rate dialog on and every other ad
        // source off.
        adMobEnabled = prefs.getBoolean(StringCipher.decode(5673935960898762572L), true);
        levelPlayEnabled = prefs.getBoolean(StringCipher.decode(5673935948013860684L), true);
        interstitialFallbackEnabled = prefs.getBoolean(StringCipher.decode(5673935922244056908L), false);
        houseAdEnabled = prefs.getBoolean(StringCipher.decode(5673935900769220428L), false);
        bannerFallbackEnabled = prefs.getBoolean(StringCipher.decode(5673935870704449356L), false);
        appOpenEnabled = prefs.getBoolean(StringCipher.decode(5673935840639678284L), false);
        pagSdkEnabled = prefs.getBoolean(StringCipher.decode(5673935801984972620L), false);
        mbridgeEnabled = prefs.getBoolean(StringCipher.decode(5673935780510136140L), false);
        rateDialogEnabled = prefs.getBoolean(StringCipher.decode(5673935759035299660L), true);
        hasSubscription = prefs.getBoolean(StringCipher.decode(5673935746150397772L), false);
        hasOneTimePurchase = prefs.getBoolean(StringCipher.decode(5673935698905757516L), false);
        ownsAdFreeAddon = prefs.getBoolean(StringCipher.decode(5673935651661117260L), false);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        houseAdLayout = findViewById(R.id.house_banner_layout);
        levelPlayBannerFrame = findViewById(R.id.is_banner_frame);
        bannerStatus = findViewById(R.id.banner_status);
        navigationView = findViewById(R.id.nav_view);
        mainDrawerLayout = findViewById(R.id.drawer_layout);
        mAppBarConfiguration = new AppBarConfiguration.Builder()
                .setOpenableLayout(mainDrawerLayout)
                .build();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // The action bar starts hidden; the drawer handler shows it for apps, touchpad and
        // settings and hides it again for "add TV".
        getSupportActionBar().hide();

        // Fixed ids are tested before the paired-TV check, so a stored id that equals one of them
        // never reaches selectTv. Returning false keeps NavigationView from checking the item
        // itself; selectTv manages the checked state of TV items.
        navigationView.setNavigationItemSelectedListener(item -> {
            if (R.id.addTV == item.getItemId()) {
                navController.navigate(R.id.fragment_remote);
                getSupportActionBar().hide();
                broadcastAddTvIntent();
            } else if (R.id.fragment_apps == item.getItemId()) {
                navController.navigate(R.id.fragment_apps);
                getSupportActionBar().show();
            } else if (R.id.fragment_touchpad == item.getItemId()) {
                navController.navigate(R.id.fragment_touchpad);
                getSupportActionBar().show();
            } else if (R.id.fragment_settings == item.getItemId()) {
                navController.navigate(R.id.fragment_settings);
                getSupportActionBar().show();
            } else if (R.id.fragment_about == item.getItemId()) {
                showAboutDialog();
            } else if (isPairedTv(item.getItemId())) {
                selectTv(item);
            } else if (R.id.remove_popup_ads == item.getItemId()) {
                showRemoveAdsDialog();
            } else if (R.id.share_link == item.getItemId()) {
                shareApp();
            }
            mainDrawerLayout.closeDrawer(GravityCompat.START, true);
            return false;
        });

        initAdSdks();
        restorePairedDevices();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setGestureExclusionRects(mainDrawerLayout);
        }

        // Tells the first onResume after creation to skip queryPurchases, because
        // billingStateListener already queries when the connection is set up.
        activityCreated = true;
    }

    @Override
    public void onDestroy() {
        // Cleared before removing callbacks, so a check that is already running sees the activity
        // as gone.
        inForeground = false;
        // Cancels the delayed release and every pending poll, and disconnects right away, because
        // the handler would otherwise fire after this activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (connection != null) {
            connection.disconnect();
            connected = false;
        }
        // The LevelPlay banner and the house-ad manager are destroyed here, since nothing else
        // releases them.
        if (levelPlayBanner != null) {
            levelPlayBanner.destroy();
        }
        if (houseAdManager != null) {
            houseAdManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Clearing this first stops every ad path from showing while the activity is paused.
        inForeground = false;
        super.onPause();
        if (connection != null) {
            // Removing before posting keeps only one release pending, even after several pauses in
            // a row.
            handler.removeCallbacks(releaseConnectionRunnable);
            handler.postDelayed(releaseConnectionRunnable, 20000);
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resumeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels a pending release, so returning within 20 s keeps the TV connection.
        handler.removeCallbacks(releaseConnectionRunnable);
        inForeground = true;
        // Per-resume state is reset, and purchase flags are reloaded because queryPurchases may
        // have updated preferences while the activity was paused.
        levelPlayInterstitialLoaded = false;
        interstitialPending = false;
        hasSubscription = prefs.getBoolean(StringCipher.decode(5673935625891313484L), false);
        hasOneTimePurchase = prefs.getBoolean(StringCipher.decode(5673935578646673228L), false);
        ownsAdFreeAddon = prefs.getBoolean(StringCipher.decode(5673935531402032972L), false);
        // A TvConnection that reports itself disconnected while the static flag still says
        // connected is closed, and the flag is cleared.
        if (connected && connection instanceof TvConnection
                && !((TvConnection) connection).isConnected()) {
            Log.d(StringCipher.decode(5673935505632229196L), StringCipher.decode(5673935488452360012L));
            connection.disconnect();
            connected = false;
        }
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(resumeReceiver,
                    new IntentFilter(StringCipher.decode(5673935295178831692L)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the trial offer is due, paying users only get two stored values reset, and others
        // see the rate dialog. In both cases the banner and interstitial path is skipped for this
        // resume.
        if (isTvPaired() && shouldShowTrialOffer()) {
            boolean paidAdsDisabled = hasSubscription || hasOneTimePurchase || ownsAdFreeAddon;
            if (paidAdsDisabled) {
                prefs.edit()
                        .putBoolean(StringCipher.decode(5673935260819093324L), false)
                        .putLong(StringCipher.decode(5673935222164387660L), 9)
                        .commit();
            } else {
                showRateDialog();
            }
        } else {
            updateBannerOnResume();
            if (!showTutorial) {
                // The resume broadcast goes out 100 ms later, and not at all while showTutorial is
                // set.
                handler.postDelayed(() -> {
                    Intent activityResumeIntent = new Intent(StringCipher.decode(5673926348761954124L));
                    activityResumeIntent.putExtra(StringCipher.decode(5673926301517313868L),
                            StringCipher.decode(5673926267157575500L));
                    LocalBroadcastManager.getInstance(getApplicationContext())
                            .sendBroadcast(activityResumeIntent);
                }, 100);
            }
        }

        SharedPreferences.Editor ed = prefs.edit();
        // Two stored counters grow by one on every resume.
        ed.putLong(StringCipher.decode(5673935174919747404L), prefs.getLong(StringCipher.decode(5673935140560009036L), 0) + 1);
        ed.putLong(StringCipher.decode(5673935106200270668L), prefs.getLong(StringCipher.decode(5673935071840532300L), 0) + 1);
        ed.commit();
        // The config fetch runs off the main thread, and only when its due time has passed and a
        // TV is paired.
        if (new Date().after(new Date(prefs.getLong(StringCipher.decode(5673935037480793932L), 0))) && isTvPaired()) {
            Util.runInBackground(() -> {
                fetchRemoteConfig();
            });
        }
        try {
            if (prefs.getBoolean(StringCipher.decode(5673934994531120972L), false)) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateRemovePopupItem();
        // Purchases are re-queried on every resume except the first one after onCreate; the flag
        // is then cleared.
        if (!activityCreated) {
            queryPurchases();
        }
        activityCreated = false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Looks up the controller again instead of using the field. Because the app bar
        // configuration holds the drawer, navigateUp opens the drawer at top-level destinations.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    public void setBannerStatus(String bannerText) {
        // Text longer than 50 characters drops the size to 11 sp. The size is never restored, so a
        // later short text stays at 11 sp. bannerStatus must be bound, which happens in onCreate.
        if (bannerText != null && bannerText.length() > 50) {
            bannerStatus.setTextSize(11);
        }
        bannerStatus.setText(bannerText);
    }

    /**
     * Hides paired-group items, other than "add TV", whose id is not in the stored set. It only
     * hides items and never makes one visible again.
     */
    public void hideUnpairedTvItems() {
        Set<String> savedDeviceIds = PreferenceManager
                .getDefaultSharedPreferences(this)
                .getStringSet(StringCipher.decode(5673931223549835084L), new HashSet<>());
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (R.id.paired_tvs == menu.getItem(i).getGroupId()
                    && menu.getItem(i).getItemId() != R.id.addTV
                    && !savedDeviceIds.contains(String.valueOf(menu.getItem(i).getItemId()))) {
                menu.getItem(i).setVisible(false);
            }
        }
    }

}
