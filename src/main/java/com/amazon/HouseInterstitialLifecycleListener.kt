/*
 * Callbacks for the life of a full-screen house ad: opened, impression, click, closed and a
 * failure to show.
 */
package com.amazon

interface HouseInterstitialLifecycleListener {
    fun onOpened()
    fun onImpression()
    fun onClick()
    fun onClosed()
    fun onShowError(message: String)
}
