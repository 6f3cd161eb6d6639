// Stand-in for the Facebook Audience Network SDK, which no registry here serves. It fetches and draws no
// ad: loadAd answers later on the main thread, and show only reports the ad as displayed.
package com.facebook.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context, private val placementId: String) : Ad {
    private var listener: InterstitialAdListener? = null
    var isAdLoaded = false
        private set

    /** True once destroyed. */
    var isAdInvalidated = false
        private set

    fun setAdListener(adListener: InterstitialAdListener) {
        listener = adListener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            if (isAdInvalidated) return@post
            if (placementId.isBlank()) {
                listener?.onError(this, AdError("No placement id"))
            } else {
                isAdLoaded = true
                listener?.onAdLoaded(this)
            }
        }
    }

    /**
     * onInterstitialDismissed is never sent here, whereas the SDK sends it once the user closes
     * the ad.
     */
    fun show(): Boolean {
        if (!isAdLoaded) return false
        listener?.onInterstitialDisplayed(this)
        return true
    }

    fun destroy() {
        isAdInvalidated = true
        isAdLoaded = false
    }
}
