/*
 * Checks the ad decision Tcf.evaluate makes from the IABTCF_ keys in the default preferences.
 * decide() writes gdprApplies as 1, a TC string and the two purpose strings, in which character n
 * stands for purpose n, then evaluates.
 */
package com.ironsource.adapters.admob;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TcfTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private Tcf.Decision decide(String consents, String interests) {
        prefs.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_TCString", "CP-tc")
                .putString("IABTCF_PurposeConsents", consents)
                .putString("IABTCF_PurposeLegitimateInterests", interests).commit();
        return Tcf.evaluate(RuntimeEnvironment.getApplication());
    }

    @Test
    public void outsideGdprAdsAreRequestedInFull() {
        // With nothing written, GDPR is taken not to apply, so ads are full.
        Tcf.Decision decision = Tcf.evaluate(RuntimeEnvironment.getApplication());
        assertTrue(decision.canRequestAds());
        assertFalse(decision.shouldForceLimitedAds());
    }

    @Test
    public void underGdprWithoutAnAnswerNoAdsAreRequested() {
        // GDPR applies but there is no TC string or purposes, so no ads may be requested.
        prefs.edit().putInt("IABTCF_gdprApplies", 1).commit();
        assertFalse(Tcf.evaluate(RuntimeEnvironment.getApplication()).canRequestAds());
    }

    @Test
    public void basicAdsNeedPurposeOneConsentAndPurposesTwoSevenNineTen() {
        assertFalse(decide("1111111111", "").shouldForceLimitedAds());
        // "1000000000" gives consent for purpose 1 only, and "0100001011" has legitimate interest
        // set at purposes 2, 7, 9 and 10.
        assertFalse("legitimate interest is enough for 2, 7, 9 and 10", decide("1000000000", "0100001011").shouldForceLimitedAds());
        // Purpose 1 is missing from both strings, so ads are still requested but limited.
        Tcf.Decision noStorage = decide("0111111111", "0111111111");
        assertTrue(noStorage.canRequestAds());
        assertTrue(noStorage.shouldForceLimitedAds());
        // The string has nine characters, so purpose 10 is absent.
        assertTrue("purpose 10 missing", decide("111111111", "").shouldForceLimitedAds());
    }
}
