/* Stand-in for Google's User Messaging Platform (consent), which needs Google Play services: a user who has not answered yet is asked, and answers, when a form is shown. */
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    /** The user answers the form: consent is obtained and the form is dismissed with no error. */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        // No form is displayed and the activity is unused; the user always consents.
        UserMessagingPlatform.main(() -> {
            information.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
            listener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
