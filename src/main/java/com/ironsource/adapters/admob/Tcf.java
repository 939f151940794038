/*
 * Turns the consent values stored in the default preferences into a Decision. Ads are allowed
 * without limits when gdprApplies is not 1, and blocked while no TC string is stored. Otherwise
 * they are allowed but forced to limited ads unless the listed purposes pass.
 */
package com.ironsource.adapters.admob;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the IAB TCF v2 consent that a consent form stores in the default preferences, and says
 * whether ads may be requested and whether they must be limited ads.
 */
public final class Tcf {
    private Tcf() {
    }

    public static Decision evaluate(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing or zero value, or anything other than 1, means GDPR does not apply here.
        if (prefs.getInt("IABTCF_gdprApplies", 0) != 1) {
            return new Decision(true, false);
        }
        String tcString = prefs.getString("IABTCF_TCString", "");
        if (tcString.isEmpty()) {
            // GDPR applies and the user has not answered yet.
            return new Decision(false, false);
        }
        String consents = prefs.getString("IABTCF_PurposeConsents", "");
        String interests = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        // Storing and reading on the device (purpose 1) needs consent; without it only limited
        // ads may be served. Personalised-free ads also need purposes 2, 7, 9 and 10, by consent
        // or legitimate interest.
        boolean basicAds = has(consents, 1);
        for (int purpose : new int[]{2, 7, 9, 10}) {
            // Each purpose passes by consent or by legitimate interest. A single failure makes
            // basicAds false for good, and the decision then forces limited ads.
            basicAds &= has(consents, purpose) || has(interests, purpose);
        }
        // Consents "1" with interests "0111111111" pass purpose 1 by consent and purposes 2, 7, 9
        // and 10 by interest, so ads are not limited.
        return new Decision(true, !basicAds);
    }

    private static boolean has(String bits, int purpose) {
        // The strings hold one '0' or '1' per purpose, with purpose n at index n - 1, and a string
        // too short for a purpose counts as no. Consents "1100000011" grant purposes 1, 2, 9 and
        // 10 but not 7.
        return bits.length() >= purpose && bits.charAt(purpose - 1) == '1';
    }

    public static final class Decision {
        private final boolean canRequestAds;
        private final boolean forceLimitedAds;

        Decision(boolean canRequestAds, boolean forceLimitedAds) {
            this.canRequestAds = canRequestAds;
            this.forceLimitedAds = forceLimitedAds;
        }

        public boolean canRequestAds() {
            return canRequestAds;
        }

        public boolean shouldForceLimitedAds() {
            return forceLimitedAds;
        }
    }
}
