/*
 * Wraps android.util.Log so output appears only when the app is debuggable or the tag allows DEBUG
 * via Log.isLoggable.
 */
package com.amazon.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

internal object HouseAdsLogger {
    private const val TAG = "HouseAds"
    private const val ADMOB_TAG = "" // shared tag for admob adapter logs

    /**
     * Volatile so a flag written by syncWith is seen by logging threads.
     */
    @Volatile
    private var appDebuggable: Boolean = false

    /**
     * Until this runs, appDebuggable stays false and only Log.isLoggable can enable output.
     */
    fun syncWith(context: Context) {
        appDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    private fun enabled(tag: String): Boolean = appDebuggable || Log.isLoggable(tag, Log.DEBUG)

    fun d(message: String) {
        if (enabled(TAG)) Log.d(TAG, message)
    }

    fun w(message: String, throwable: Throwable? = null) {
        if (enabled(TAG)) Log.w(TAG, message, throwable)
    }

    fun admob(message: String) {
        if (enabled(ADMOB_TAG)) Log.d(ADMOB_TAG, message)
    }

    fun admobWarn(message: String, throwable: Throwable? = null) {
        if (enabled(ADMOB_TAG)) Log.w(ADMOB_TAG, message, throwable)
    }
}
