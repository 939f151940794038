/*
 * Launches the app under Robolectric and checks the settings screen: its TV list and remove entry,
 * the privacy reset, the ad slot and the About page. pairTwo seeds the default preferences with
 * two serialized devices plus the hash sets and current hash the screen reads, and the tests call
 * it before launch. openSettings picks the settings drawer item and returns the
 * PreferencesFragment on screen. Every key comes from StringCipher, and each check reads back the
 * same default preferences the app writes.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.navigation.Navigation;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import cipher.StringCipher;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

import smart.tv.wifi.remote.control.samcontrol.AppStartTest;
import smart.tv.wifi.remote.control.samcontrol.MainActivity;
import smart.tv.wifi.remote.control.samcontrol.R;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

/** Settings and About, opened in the running app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The app's default preferences. Tests write here to set up, and read here to check what the
     * screens stored.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * The two devices differ in uuid, name and address, so their hashes and list entries differ
     * too.
     */
    private final SDevice living = SDevice.create("{\"uuid\":\"living\",\"friendlyName\":\"Living room\",\"ipAddress\":\"127.0.0.1\"}");
    private final SDevice kitchen = SDevice.create("{\"uuid\":\"kitchen\",\"friendlyName\":\"Kitchen\",\"ipAddress\":\"127.0.0.2\"}");

    /** Two paired TVs, as the settings screen and its remove listener read them. */
    private void pairTwo(boolean screenListsBoth) {
        // Each device goes under its own hash, then three hash sets and one hash go under decoded
        // keys. screenListsBoth changes only the second set, which holds living alone when it is
        // false.
        prefs.edit()
                .putString(living.getHash(), living.serialize())
                .putString(kitchen.getHash(), kitchen.serialize())
                .putStringSet(StringCipher.decode(5673931373873690444L), Set.of(living.getHash(), kitchen.getHash()))
                .putStringSet(StringCipher.decode(5673823351151228748L),
                        screenListsBoth ? Set.of(living.getHash(), kitchen.getHash()) : Set.of(living.getHash()))
                .putStringSet(StringCipher.decode(5673823097748158284L), Set.of(living.getHash(), kitchen.getHash()))
                .putString(StringCipher.decode(5673823144992798540L), living.getHash())
                .commit();
    }

    private PreferencesFragment openSettings(MainActivity activity) {
        AppStartTest.pick(activity, R.id.fragment_settings);
        // The fragment on screen after the pick is cast, so if the pick does not land on settings
        // this throws ClassCastException.
        return (PreferencesFragment) AppStartTest.screen(activity);
    }

    @Test
    public void theDefaultTvListShowsThePairedTvsAndKeepsTheChoice() {
        pairTwo(true);
        PreferencesFragment settings = openSettings(AppStartTest.launch());
        ListPreference list = settings.findPreference(StringCipher.decode(5673823394100901708L));
        // The entries are the friendly names. They are compared as a set because the test does not
        // fix their order.
        assertEquals(Set.of("Living room", "Kitchen"), Set.of(list.getEntries()[0].toString(), list.getEntries()[1].toString()));
        // setValue on a ListPreference persists the value, so the hash appears in the default
        // preferences under the list's key.
        list.setValue(kitchen.getHash());
        assertEquals(kitchen.getHash(), prefs.getString(StringCipher.decode(5673823394100901708L), null));
        // With both TVs in the second set, the remove entry is shown.
        assertTrue(settings.findPreference(StringCipher.decode(5673823316791490380L)) != null);
    }

    @Test
    public void removingTheCurrentTvDropsItPicksAnotherAndKeepsTheAppOpen() {
        pairTwo(false);
        MainActivity activity = AppStartTest.launch();
        PreferencesFragment settings = openSettings(activity);
        // With only living in that set, the remove entry is absent.
        assertNull("one TV: nothing to remove between", settings.findPreference(StringCipher.decode(5673823316791490380L)));
        // Writing true under this key fires the remove listener. Idling the looper lets its work
        // finish before the checks.
        prefs.edit().putBoolean(StringCipher.decode(5673823187942471500L), true).commit();
        ShadowLooper.idleMainLooper();
        // Afterwards one set holds kitchen alone and a decoded key names kitchen: living is
        // dropped and kitchen is chosen.
        assertEquals(Set.of(kitchen.getHash()), prefs.getStringSet(StringCipher.decode(5673823016143779660L), null));
        assertEquals(kitchen.getHash(), prefs.getString(StringCipher.decode(5673822981784041292L), null));
        // The app stays open, and living's drawer item, whose id is its hash as an int, is hidden.
        assertFalse(activity.isFinishing());
        assertFalse(((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view))
                .getMenu().findItem(living.getHashInt()).isVisible());
    }

    @Test
    public void withNoTvTheListIsEmptyAndRemovingStoresTheFallback() {
        PreferencesFragment settings = openSettings(AppStartTest.launch());
        ListPreference list = settings.findPreference(StringCipher.decode(5673823394100901708L));
        // With no device stored the list has zero entries, and the same remove write still stores
        // a decoded fallback string.
        assertEquals(0, list.getEntries().length);
        prefs.edit().putBoolean(StringCipher.decode(5673823187942471500L), true).commit();
        ShadowLooper.idleMainLooper();
        assertEquals(StringCipher.decode(5673822818575284044L), prefs.getString(StringCipher.decode(5673822900179662668L), null));
    }

    @Test
    public void thePrivacyEntryResetsConsentAndAsksAgain() {
        // Consent strings are preset under the IAB TCF keys, so the test can see the privacy entry
        // clear them.
        prefs.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_TCString", "CP-old")
                .putString("IABTCF_PurposeConsents", "0").commit();
        PreferencesFragment settings = openSettings(AppStartTest.launch());
        ShadowLooper.idleMainLooper();
        Preference privacy = settings.findPreference(StringCipher.decode(5673823273841817420L));
        privacy.performClick();
        // The TC string is gone right after the click, before the looper runs. The status is
        // checked only after idling, once consent has been requested again.
        assertFalse(prefs.contains("IABTCF_TCString"));
        ShadowLooper.idleMainLooper();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
                UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication()).getConsentStatus());
    }

    @Test
    public void theMediumRectangleAsksForAnAdAndStaysEmptyOnNoFill() {
        MainActivity activity = AppStartTest.launch();
        openSettings(activity);
        ShadowLooper.idleMainLooper();
        RelativeLayout slot = activity.findViewById(R.id.rectangle_view);
        // The ad view is the slot's first child.
        AdView banner = (AdView) slot.getChildAt(0);
        assertEquals(AdSize.MEDIUM_RECTANGLE, banner.getAdSize());
        // The ad view has no child views, so nothing was shown in it.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void aboutShowsTheAppsInfoPage() {
        MainActivity activity = AppStartTest.launch();
        // Goes straight to About through the nav controller, not through the drawer.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.fragment_about);
        ShadowLooper.idleMainLooper();
        WebView page = activity.findViewById(R.id.info_fragment);
        // The shadow records the last URL the WebView loaded; the page comes from the app's
        // assets.
        assertEquals("file:///android_asset/info.html", shadowOf(page).getLastLoadedUrl());
    }
}
