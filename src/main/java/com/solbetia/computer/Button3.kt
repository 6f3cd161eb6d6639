/*
 * Opens the button_a3 screen with a toolbar up button, a banner ad and an interstitial ad.
 * onCreate sets up listeners and starts loading both ads. Once the interstitial's onAdLoaded
 * fires, showAdWithDelay schedules show() six seconds later, guarded by checks on the ad's state
 * at that moment. onCreate, the delayed task and onDestroy share the nullable ad fields, and
 * onDestroy destroys both ads.
 */
package com.solbetia.computer

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class Button3 : AppCompatActivity() {
    private var adView: AdView? = null
    private var interstitialAd: InterstitialAd? = null
    private val tag = "Peace_facebook_ads"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_a3)
        setSupportActionBar(findViewById(R.id.toolbar))
        // The !! depends on the toolbar lookup succeeding, because a null action bar makes this
        // line throw NullPointerException.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Banner Ad Initialization
        adView = AdView(this, getString(R.string.Peace_Facebook_bannera), AdSize.BANNER_HEIGHT_50)
        // button_a3 must contain the Peace_Facebook_bannera LinearLayout, or this addView throws.
        findViewById<LinearLayout>(R.id.Peace_Facebook_bannera).addView(adView)

        // All four banner callbacks are empty, so a banner that fails to load just leaves the
        // container empty.
        val adListener: AdListener = object : AdListener {
            override fun onAdLoaded(ad: Ad) {}
            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
            override fun onError(ad: Ad, adError: AdError) {}
        }

        // The listener has to be registered before loadAd for this load's events to reach it.
        adView!!.setAdListener(adListener)
        adView!!.loadAd()

        // Interstitial Ad Initialization
        interstitialAd = InterstitialAd(this, getString(R.string.Peace_facebook_intertial))

        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(tag, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(tag, "Interstitial ad dismissed.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(tag, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            // Only a successful load leads to showAdWithDelay; a failed load is logged in onError
            // and the ad is never shown.
            override fun onAdLoaded(ad: Ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!")

                // Show the ad with a delay of 6 seconds
                showAdWithDelay()
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(tag, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(tag, "Interstitial ad impression logged!")
            }
        }

        interstitialAd!!.setAdListener(interstitialAdListener)
        interstitialAd!!.loadAd()
    }

    /**
     * The guard is evaluated after the 6000 ms wait. An ad loaded at 3 s is shown at 9 s if it is
     * still loaded and not invalidated; otherwise the task does nothing and nothing is scheduled
     * again.
     */
    private fun showAdWithDelay() {
        Handler().postDelayed({
            if (interstitialAd != null && interstitialAd!!.isAdLoaded && !interstitialAd!!.isAdInvalidated) {
                interstitialAd!!.show()
            }
        }, 6000)
    }

    /**
     * Releases the interstitial and the banner before the activity itself is torn down.
     */
    override fun onDestroy() {
        // Each ad is destroyed under its own check, so one null field does not skip releasing the
        // other.
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        if (adView != null) {
            adView!!.destroy()
        }
        super.onDestroy()
    }
}
