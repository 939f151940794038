/* Stand-in for Google's User Messaging Platform (consent), which needs Google Play services: a user who has not answered yet is asked, and answers, when a form is shown. */
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /** A form loads whenever one is available; otherwise the failure listener hears why. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        main(() -> {
            if (INFORMATION.isConsentFormAvailable()) {
                success.onConsentFormLoadSuccess(new ConsentForm(INFORMATION));
            } else {
                failure.onConsentFormLoadFailure(new FormError(3, "No available form can be built."));
            }
        });
    }

    static void main(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
