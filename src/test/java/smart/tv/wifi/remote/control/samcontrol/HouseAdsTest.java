/*
 * Drives HouseAdManager against HouseAdsServer on loopback, covering banners, interstitials and
 * the decision parser. Each test starts the server and a bare Activity. The manager is destroyed
 * before the server stops. Listener callbacks are recorded as tagged strings in heard, so both
 * their order and their count can be asserted. server.events holds the tracking calls the manager
 * sent.
 */
package smart.tv.wifi.remote.control.samcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.model.HouseAd;
import com.amazon.model.HouseAdDecision;
import com.amazon.net.JsonUtil;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Await;
import standin.HouseAdsServer;

/** House ads through HouseAdManager against the house-ads server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    private final HouseAdsServer server = new HouseAdsServer();
    private final List<String> heard = new ArrayList<>();
    private Activity activity;
    private HouseAdManager manager;

    @Before
    public void start() throws Exception {
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new HouseAdManager(activity);
    }

    @After
    public void stop() {
        manager.destroy();
        server.stop();
    }

    /**
     * Each callback appends a tag plus its argument, such as "success id" or "loaded id".
     */
    private final HouseAdManager.HouseBannerListener bannerListener = new HouseAdManager.HouseBannerListener() {
        @Override
        public void onSuccess(String id) {
            heard.add("success " + id);
        }

        @Override
        public void onError(Throwable throwable) {
            heard.add("error " + throwable.getMessage());
        }

        @Override
        public void onLoaded(HouseAd houseAd) {
            heard.add("loaded " + houseAd.getAdId());
        }

        @Override
        public void onClick(HouseAd houseAd) {
            heard.add("click");
        }
    };

    /**
     * onClick, onClosed and onShowError record nothing, so heard holds only the callbacks the
     * tests assert on.
     */
    private final HouseAdManager.HouseInterstitialListener interstitialListener = new HouseAdManager.HouseInterstitialListener() {
        @Override
        public void onNoFill(String reason) {
            heard.add("no fill " + reason);
        }

        @Override
        public void onAlreadyReady() {
            heard.add("ready");
        }

        @Override
        public void onOpened() {
            heard.add("opened");
        }

        @Override
        public void onImpression() {
            heard.add("impression");
        }

        @Override
        public void onClick() {
        }

        @Override
        public void onClosed() {
        }

        @Override
        public void onShowError(String message) {
        }

        @Override
        public void onError(Throwable throwable) {
            heard.add("error");
        }
    };

    @Test
    public void aFilledBannerShowsItsAssetAndCountsOneImpression() {
        FrameLayout container = new FrameLayout(activity);
        manager.showBanner(activity, container, bannerListener);
        // The decision comes back asynchronously, so the test waits for the first callback.
        Await.until(() -> !heard.isEmpty());
        assertEquals("success house-house_sam_banner", heard.get(0));
        // The manager's banner container holds the WebView as its first child.
        WebView web = (WebView) manager.banner.getChildAt(0);
        String asset = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18089/ads/assets/house-house_sam_banner.html", asset);
        shadowOf(web).getWebViewClient().onPageFinished(web, asset);
        // The page is reported finished twice. The size check at the end proves the second report
        // adds no second "loaded" entry.
        shadowOf(web).getWebViewClient().onPageFinished(web, asset);
        assertEquals("loaded house-house_sam_banner", heard.get(1));
        Await.until(() -> !server.events.isEmpty());
        // The impression event carries type IMPRESSION and the app's package name as appId.
        assertEquals("IMPRESSION", server.events.get(0).optString("type"));
        assertEquals(activity.getPackageName(), server.events.get(0).optString("appId"));
        assertEquals(2, heard.size());
    }

    @Test
    public void noFillAndServerErrorReachTheBannerListener() {
        // With an empty inventory the server answers no fill. The listener's error text is
        // "no_fill: no_inventory", and the same text is sent back as the event's detail.
        server.inventory.clear();
        manager.showBanner(activity, new FrameLayout(activity), bannerListener);
        Await.until(() -> !heard.isEmpty());
        assertEquals("error no_fill: no_inventory", heard.get(0));
        Await.until(() -> !server.events.isEmpty());
        assertEquals("no_fill: no_inventory", server.events.get(0).optString("detail"));

        server.failing = true;
        manager.showBanner(activity, new FrameLayout(activity), bannerListener);
        // heard already holds the first error, so the test waits for a second entry. Only the
        // "error " prefix is checked.
        Await.until(() -> heard.size() == 2);
        assertTrue(heard.get(1).startsWith("error "));
    }

    @Test
    public void anInterstitialOpensInItsActivityAndAnExpiredOneIsLoadedAgain() {
        manager.loadInterstitial(activity, interstitialListener);
        Await.until(() -> heard.contains("ready"));
        assertTrue(manager.showInterstitial(activity, interstitialListener));
        // Robolectric records the started intent instead of launching it, so the test builds
        // DTBInterstitialActivity from that intent.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        DTBInterstitialActivity screen = Robolectric.buildActivity(DTBInterstitialActivity.class, shown).setup().get();
        assertEquals("opened", heard.get(1));
        // The content view's first child is the manager's FrameLayout, whose first child is the
        // WebView.
        FrameLayout root = (FrameLayout) ((FrameLayout) screen.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) root.getChildAt(0);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Two page-finished calls still give exactly one impression.
        assertEquals(List.of("ready", "opened", "impression"), heard);
        Await.until(() -> !server.events.isEmpty());
        assertEquals("house-house_sam_interstitial", server.events.get(0).optString("adId"));

        heard.clear();
        manager.loadInterstitial(activity, interstitialListener);
        Await.until(() -> heard.contains("ready"));
        // Advancing the clock 601 seconds makes the loaded interstitial count as expired, so
        // showInterstitial refuses it. A fresh load then makes it showable again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(601));
        assertFalse(manager.showInterstitial(activity, interstitialListener));
        heard.clear();
        manager.loadInterstitial(activity, interstitialListener);
        Await.until(() -> heard.contains("ready"));
        assertTrue(manager.showInterstitial(activity, interstitialListener));
    }

    @Test
    public void decisionsThatAreNotWholeAreRefused() throws Exception {
        HouseAdDecision noFill = JsonUtil.INSTANCE.parseDecision("{\"status\":\"no_fill\"}", "http://h");
        // A no_fill decision without a reason gets the reason "unknown".
        assertEquals("unknown", ((HouseAdDecision.NoFill) noFill).getReason());
        String fill = "{\"status\":\"FILL\",\"adId\":\"a\",\"placementId\":\"p\",\"format\":\"BANNER\",\"assetUrl\":\"x.html\",\"clickUrl\":\"https://c\"}";
        HouseAd ad = ((HouseAdDecision.Fill) JsonUtil.INSTANCE.parseDecision(fill, "http://h/")).getAd();
        assertEquals("http://h/x.html", ad.getAssetUrl());
        assertEquals("https://c", ad.getClickUrl());
        assertEquals(1800, ad.getTtlSeconds());
        try {
            // fail() throws AssertionError, which catch (Exception) does not take. A parse that
            // succeeds therefore still fails the test, and any other exception type fails the
            // instanceof check.
            JsonUtil.INSTANCE.parseDecision(fill.replace("\"adId\":\"a\",", ""), "http://h");
            fail("an ad without an id");
        } catch (Exception expected) {
            assertTrue(expected instanceof JSONException);
        }
        try {
            // Only IllegalArgumentException is caught here, so any other exception from an unknown
            // format fails the test.
            JsonUtil.INSTANCE.parseDecision(fill.replace("BANNER", "VIDEO"), "http://h");
            fail("an unknown format");
        } catch (IllegalArgumentException expected) {
        }
    }
}
