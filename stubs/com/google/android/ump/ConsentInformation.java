/* Stand-in for Google's User Messaging Platform (consent), which needs Google Play services: a user who has not answered yet is asked, and answers, when a form is shown. */
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    private int consentStatus = ConsentStatus.UNKNOWN;

    ConsentInformation() {
    }

    /** An update finds a user who has not answered in need of consent. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        // The parameters and activity are ignored, and the failure listener is never called.
        UserMessagingPlatform.main(() -> {
            if (consentStatus == ConsentStatus.UNKNOWN) {
                consentStatus = ConsentStatus.REQUIRED;
            }
            success.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    void setConsentStatus(int consentStatus) {
        this.consentStatus = consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return consentStatus == ConsentStatus.REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
