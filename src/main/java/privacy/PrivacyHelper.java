/*
 * Clears stored consent: the User Messaging Platform state first, then every IABTCF_ entry in the
 * default preferences.
 */
package privacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.UserMessagingPlatform;

/**
 * Forgets the user's consent, so that it is asked for again.
 */
public final class PrivacyHelper {
    private PrivacyHelper() {
    }

    public static void resetConsent(Context context) {
        UserMessagingPlatform.getConsentInformation(context).reset();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Only keys starting with "IABTCF_" are removed, and other preferences stay. The removals
        // are gathered in one editor and written by apply() without waiting.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("IABTCF_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
