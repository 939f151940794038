/*
 * Drives MainActivity, launched through AppStartTest.launch, through its rate dialog, trial-ended
 * dialog, remove-ads plan sheet and purchase, share chooser, consent, house ads, idle ad paths and
 * remote config retry. Each test seeds the default SharedPreferences through hidden before launch,
 * so the activity finds that state when it starts. Dialogs are read back through ShadowDialog's
 * newest dialog. Work posted to the main looper runs only when the test idles it, which is why
 * most steps are followed by an idle. Tests that serve house ads start a HouseAdsServer
 * themselves, and the @After hook stops it.
 */
package smart.tv.wifi.remote.control.samcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cipher.StringCipher;

import com.amazon.HouseBannerView;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.android.billingclient.api.ProductDetails;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import standin.Await;
import standin.HouseAdsServer;

/** Purchases, dialogs, ads and remote config in the running app, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MonetizationTest {
    /**
     * The activity reads these same preferences, because both use the default preferences of the
     * Robolectric application.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * Only the house-ad tests set this, so it stays null in the others.
     */
    private HouseAdsServer server;

    @After
    public void stop() {
        // Most tests never start a server, so without this check teardown would fail on them.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Writes one value under the key that StringCipher.decode gives for id. Boolean and Long use
     * their typed setters, and every other value is cast to String, so an Integer would throw
     * ClassCastException. The editor it returns has already been committed.
     */
    private SharedPreferences.Editor hidden(long id, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(StringCipher.decode(id), (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(StringCipher.decode(id), (Long) value);
        } else {
            editor.putString(StringCipher.decode(id), (String) value);
        }
        // This uses commit rather than apply, so the write is finished before the activity
        // launched next reads the preferences.
        editor.commit();
        return editor;
    }

    /**
     * Stores the string "tv" under one fixed key, and several tests call it before launch.
     */
    private void pairTv() {
        hidden(5673932125492967244L, "tv");
    }

    /**
     * The cast holds only while the newest dialog is an androidx AlertDialog; a plain Dialog would
     * throw ClassCastException.
     */
    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theRateDialogOffersRatingAndLater() {
        pairTv();
        // With the Long 3 seeded under this key, the rate dialog is expected to be the newest
        // dialog right after launch.
        hidden(5673931880679831372L, 3L);
        MainActivity activity = AppStartTest.launch();
        AlertDialog rate = latestAlert();
        assertEquals(activity.getString(R.string.review_text), ((TextView) rate.findViewById(R.id.about_rate)).getText().toString());
        // After the positive click, the test expects a boolean flag set in preferences and a
        // started activity recorded by the shadow.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean(StringCipher.decode(5673927637252142924L), false));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        // The first dialog was used up by the positive click, so it is reopened directly to test
        // the negative button.
        activity.showRateDialog();
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button has to close the dialog and also clear the activity's
        // ratingDialogShowing flag.
        assertFalse(latestAlert().isShowing());
        assertFalse(activity.ratingDialogShowing);
    }

    @Test
    public void theTrialEndedDialogExtendsTheTrialWhenNoRewardedAdComes() {
        MainActivity activity = AppStartTest.launch();
        // After one idle, the newest dialog must be the trial-ended dialog and it must still be
        // showing.
        activity.loadRewardedAd();
        ShadowLooper.idleMainLooper();
        AlertDialog trial = latestAlert();
        assertTrue(trial.isShowing());
        trial.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Two seconds of looper time let delayed work posted by the neutral click run. The test
        // then expects an int of 1 and a boolean flag in preferences.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, prefs.getInt(StringCipher.decode(5673929643001870156L), 0));
        assertTrue(prefs.getBoolean(StringCipher.decode(5673929557102524236L), false));
    }

    @Test
    public void removeAdsShowsThePlansAndAPurchaseEndsUnpaid() {
        MainActivity activity = AppStartTest.launch();
        // Billing settles asynchronously, so the product list is read only once isBillingIdle is
        // true, and four products are expected.
        Await.until(activity::isBillingIdle);
        assertEquals(4, activity.getProductDetailsList().size());
        activity.showRemoveAdsDialog();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet.findViewById(R.id.cardYearly));
        assertNotNull(sheet.findViewById(R.id.cardLifetime));
        // Buying the first product has to leave the owned product id set empty.
        activity.purchase((ProductDetails) activity.getProductDetailsList().get(0));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getOwnedProductIds().isEmpty());
    }

    @Test
    public void shareStartsAChooser() {
        MainActivity activity = AppStartTest.launch();
        AppStartTest.pick(activity, R.id.share_link);
        // Picking share_link from the drawer must start an ACTION_CHOOSER intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void consentIsAskedForAtTheStartAndTheNextOfferIsPutOff() {
        // Resetting the UMP consent information makes launch ask again; after one idle, the status
        // must be OBTAINED.
        UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).reset();
        AppStartTest.launch();
        ShadowLooper.idleMainLooper();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
                UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).getConsentStatus());
        // The long under this key must lie after the current time.
        assertTrue(prefs.getLong(StringCipher.decode(5673927731741423436L), 0) > System.currentTimeMillis());
    }

    @Test
    public void withoutAnAdNetworkTheHouseBannerFillsTheBannerArea() throws Exception {
        // The server is started before launch so the banner has something to load.
        server = new HouseAdsServer();
        server.start();
        // Two flags are set false and one true before launch, and with these the banner area is
        // expected to hold a HouseBannerView.
        hidden(5673935960898762572L, false);
        hidden(5673935948013860684L, false);
        hidden(5673935840639678284L, true);
        MainActivity activity = AppStartTest.launch();
        ViewGroup house = activity.findViewById(R.id.house_banner_layout);
        // The banner view is added and given an ad asynchronously, so the test polls for a first
        // child whose getCurrentAd is set.
        Await.until(() -> house.getChildCount() > 0 && ((HouseBannerView) house.getChildAt(0)).getCurrentAd() != null);
        android.webkit.WebView page = (android.webkit.WebView) ((HouseBannerView) house.getChildAt(0)).getChildAt(0);
        // Robolectric's WebView does not finish pages by itself, so onPageFinished is called by
        // hand with the last loaded URL. Only after that is the layout expected to be visible and
        // banner_status gone.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, house.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.banner_status).getVisibility());
    }

    @Test
    public void whenAdMobHasNoInterstitialTheHouseOneIsShown() throws Exception {
        server = new HouseAdsServer();
        server.start();
        pairTv();
        hidden(5673935840639678284L, true);
        MainActivity activity = AppStartTest.launch();
        // This uses peek rather than get, so polling does not consume the started-activity queue
        // while it waits for DTBInterstitialActivity.
        Await.until(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && DTBInterstitialActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void withAdSdksNotSetUpNoAdPathWaitsOrFails() {
        pairTv();
        // 3,600,000 ms is one hour after now, and the same time is written under two keys.
        long later = System.currentTimeMillis() + 3_600_000L;
        hidden(5673933375328450380L, later);
        hidden(5673933366738515788L, later);
        hidden(5673935948013860684L, true);
        hidden(5673931189190096716L, true);
        MainActivity activity = AppStartTest.launch();
        // After thirty seconds of looper time, a next scheduled time of ZERO means no task is left
        // scheduled, so nothing keeps retrying.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("nothing left polling", Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        assertFalse(activity.isFinishing());
        // With AdMob switched off, the LevelPlay interstitial that was never set up is not asked for.
        hidden(5673935960898762572L, false);
        // The second launch keeps every earlier seeded value; only the flag written just before it
        // differs.
        activity = AppStartTest.launch();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedRemoteConfigFetchStoresWhenToTryAgain() {
        pairTv();
        AppStartTest.launch();
        // The test polls until the long under this key lies in the future.
        Await.until(() -> prefs.getLong(StringCipher.decode(5673927504108156748L), 0) > System.currentTimeMillis());
    }
}
