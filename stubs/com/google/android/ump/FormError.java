/* Stand-in for Google's User Messaging Platform (consent), which needs Google Play services: a user who has not answered yet is asked, and answers, when a form is shown. */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
