/*
 * Runs the settings screen for saved TVs, keeping a list preference in step with a set of device
 * keys in the default shared preferences, where each key maps to a device's JSON.
 * onCreatePreferences inflates the XML, then initPreferences loads prefs, wires a privacy click
 * handler, builds a change listener and fills the list. The listener is registered in onResume and
 * removed in onPause, so it reacts only while the screen is visible. onResume also re-checks
 * consent through the User Messaging Platform, and onViewCreated adds a medium-rectangle ad view.
 */
package smart.tv.wifi.remote.control.samcontrol.ui.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.ads.mediation.ironsource.UiUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.adapters.admob.Tcf;

import privacy.PrivacyHelper;

import cipher.StringCipher;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import smart.tv.wifi.remote.control.samcontrol.MainActivity;
import smart.tv.wifi.remote.control.samcontrol.R;
import smart.tv.wifi.remote.control.samcontrol.ui.main.sony.SDevice;

public class PreferencesFragment extends PreferenceFragmentCompat {

    /**
     * Created in initPreferences; onResume registers and onPause unregisters this same instance.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener
            prefsListener;
    private String defaultValue = StringCipher.decode(5673823591669397324L);


    /**
     * Set first thing in initPreferences; populateDeviceEntries, loadBanner and the listener all
     * read it afterwards.
     */
    private SharedPreferences prefs;

    private static final String keyFirst = StringCipher.decode(5673822814280316748L);
    private static final String keySecond = StringCipher.decode(5673822771330643788L);

    /**
     * Becomes 4 once initPreferences ends, whether or not it threw.
     */
    private int initState = 1;


    /**
     * Rebuilds the device list from the stored set of keys: each key's JSON becomes an SDevice
     * whose hash is the entry value and whose friendly name is the label, so both arrays stay
     * index-aligned. A key with no stored JSON still adds an entry, with value "1" and a null
     * label.
     */
    private void populateDeviceEntries()  {

        ListPreference prefDefDevice = (ListPreference) findPreference(StringCipher.decode(5673823394100901708L));

        List<CharSequence> entries = new ArrayList<>();
        List<CharSequence> entryValues = new ArrayList<>();

        Set<String> devices = prefs.getStringSet(StringCipher.decode(5673823351151228748L),new HashSet<String>());

        for (String deviceKey : devices){
            SDevice device = SDevice.create(prefs.getString(deviceKey,null));
            entryValues.add(device.getHash());
            entries.add(device.getFriendlyName());
        }

        prefDefDevice.setEntries(entries.toArray(new CharSequence[entries.size()]));
        prefDefDevice.setEntryValues(entryValues.toArray(new CharSequence[entryValues.size()]));
        // Lets the chosen value be saved under the list preference's own key.
        prefDefDevice.setPersistent(true);

        // With fewer than two saved devices, one preference is removed from the screen; a later
        // call finds it gone already.
        Preference single = findPreference(StringCipher.decode(5673823316791490380L));
        if (devices.size()<2 && single != null){
            getPreferenceScreen().removePreference(single);
        }

    }

    /**
     * Adds a medium-rectangle AdView that fills R.id.rectangle_view, and only then decides whether
     * to request an ad.
     */
    private void loadBanner(View view) {
        RelativeLayout relativeLayout = view.findViewById(R.id.rectangle_view);

        // Create a new ad view.
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(StringCipher.decode(5673823587374430028L));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adView.setLayoutParams(layoutParams);
        relativeLayout.addView(adView);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();


        Date compareFrom = new Date(1775865600000L);

        // The ad loads only when the clock is past compareFrom and the stored flag is false (a
        // missing flag counts as false); otherwise the view stays attached but empty.
        if (!new Date().after(compareFrom)
                || prefs.getBoolean(StringCipher.decode(5673823419870705484L),false)){
            return;
        }

        adView.loadAd(adRequest);


    }

    /**
     * All setup sits in one try, so an exception such as a missing privacy preference skips
     * building prefsListener and filling the list; the error is only printed.
     */
    private void initPreferences() {

        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Preference privacyPref = findPreference(StringCipher.decode(5673823273841817420L));
            // When Tcf allows ad requests without forced limited ads, the click does nothing else;
            // otherwise consent is reset, the calling thread waits 200 ms, and consent info is
            // requested again. The handler returns true either way, marking the click handled.
            privacyPref.setOnPreferenceClickListener(preference -> {
                Tcf.Decision decision = Tcf.evaluate(getActivity());
                if (decision.canRequestAds() && !decision.shouldForceLimitedAds()) {
                    return true;
                }
                PrivacyHelper.resetConsent(getActivity());

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt during the wait is rethrown unchecked, so refreshConsent is not
                    // reached.
                    throw new RuntimeException(e);
                }

                refreshConsent();

                return true;
            });

            // Fires on every preference change but acts for one watched key only: it removes the
            // current device's key from the saved set, writes the trimmed set back and picks a
            // replacement choice.
            prefsListener = (sharedPreferences, key) -> {

                if (!StringCipher.decode(5673823187942471500L).equals(key)) {
                    return;
                }

                String currentDevice = prefs.getString(StringCipher.decode(5673823144992798540L), StringCipher.decode(5673823102043125580L));

                // Copied because the set returned by getStringSet must not be modified; the copy
                // is edited and then stored.
                Set<String> devices = new HashSet<>(prefs.getStringSet(StringCipher.decode(5673823097748158284L), new HashSet<String>()));

                // When the current device key is not in the set, remove changes nothing and the
                // set is written back unchanged.
                devices.remove(currentDevice);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(StringCipher.decode(5673823063388419916L), StringCipher.decode(5673823020438746956L));
                editor.putStringSet(StringCipher.decode(5673823016143779660L), devices);
                // The replacement is whichever key the HashSet iterator yields first, and that
                // order is unspecified.
                if (!devices.isEmpty()) {
                    SDevice device = SDevice.create(prefs.getString(devices.iterator().next(), null));
                    editor.putString(StringCipher.decode(5673822981784041292L), device.getHash());

                } else {
                    // With no devices left, a fixed value is stored in place of a hash.
                    editor.putString(StringCipher.decode(5673822900179662668L), StringCipher.decode(5673822818575284044L));
                }
                // commit writes synchronously, so hideUnpairedTvItems below reads the updated set.
                editor.commit();

                // Any exception here, such as the cast failing when the host is not MainActivity,
                // closes the task through finishAffinity and finish.
                try {
                    ((MainActivity) getActivity()).hideUnpairedTvItems();

                    populateDeviceEntries();
                } catch (Exception e) {
                    this.getActivity().finishAffinity();
                    this.getActivity().finish();
                }

            };

            populateDeviceEntries();
        } catch (Exception ex){
            ex.printStackTrace();
        } finally {
            initState = 4;
        }
    }

    /**
     * Asks the UMP SDK for current consent status, not tagged as under age of consent. Only when a
     * form is available and status is REQUIRED does it show the form and re-add a preference;
     * request errors go to an empty handler.
     */
    private void refreshConsent() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(getActivity());
        consentInformation.requestConsentInfoUpdate(
                getActivity(),
                params,
                () -> {
                    // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    if (consentInformation.isConsentFormAvailable() && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        try {
                            showConsentForm();

                            // Errors from re-adding the preference are only printed;
                            // showConsentForm has already been called by then.
                            getPreferenceScreen().addPreference(findPreference(StringCipher.decode(5673823230892144460L)));

                        } catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                },
                requestConsentError -> {
                });
    }

    /**
     * Loads the consent form and shows it as soon as it loads; load and dismissal errors both
     * reach empty handlers.
     */
    public void showConsentForm(){
        UserMessagingPlatform.loadConsentForm(
                getActivity(),
                consentForm -> {
                    consentForm.show(
                            getActivity(),
                            formError -> {
                            });
                },
                formError -> {
                });
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run before initPreferences, whose findPreference calls look up items in this XML.
        setPreferencesFromResource(R.xml.preferences, rootKey);

        initPreferences();
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause stops the listener while the screen is paused.
        this.getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(prefsListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the form can appear again each time while consent stays
        // REQUIRED.
        refreshConsent();

        UiUtil.ACTIVE_FRAGMENT = PreferenceFragment.class.getName();

        this.getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(prefsListener);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the created view to find R.id.rectangle_view and relies on prefs already set
        // during onCreatePreferences.
        loadBanner(view);
    }
}
