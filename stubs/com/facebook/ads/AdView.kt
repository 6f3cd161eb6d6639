// Stand-in for the Facebook Audience Network SDK, which no registry here serves. It fetches no ad: the
// banner is a plain solid strip of the size's height, and loadAd answers later on the main thread.
package com.facebook.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

class AdView(context: Context, private val placementId: String, adSize: AdSize) : View(context), Ad {
    private var listener: AdListener? = null

    /** True once destroyed. */
    var isAdInvalidated = false
        private set

    init {
        val height = (adSize.height * context.resources.displayMetrics.density).toInt()
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        setBackgroundColor(Color.rgb(66, 103, 178))
    }

    fun setAdListener(adListener: AdListener) {
        listener = adListener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            // Here a blank placement id is the only failure, whereas the SDK can also report
            // network or no-fill errors.
            if (placementId.isBlank()) listener?.onError(this, AdError("No placement id"))
            else listener?.onAdLoaded(this)
        }
    }

    fun destroy() {
        isAdInvalidated = true
        listener = null
    }
}
