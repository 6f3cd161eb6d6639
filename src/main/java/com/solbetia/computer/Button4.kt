/*
 * Shows the button_a4 layout under a toolbar with an up arrow, and loads two Audience Network ads
 * into it: a 50-dp banner and an interstitial. The interstitial's load callback calls
 * showAdWithDelay. That method shows the ad six seconds later if it is still usable. Both ads are
 * kept in fields so that onDestroy can release them.
 */
package com.solbetia.computer

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class Button4 : AppCompatActivity() {

    private var adView: AdView? = null
    private var interstitialAd: InterstitialAd? = null
    private val tag = "Peace_facebook_ads"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_a4)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The !! relies on setSupportActionBar having just installed the layout's toolbar as the
        // action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // banner ads
        adView = AdView(this, getString(R.string.Peace_Facebook_bannera), AdSize.BANNER_HEIGHT_50)
        // The layout must contain a LinearLayout with this id. The banner created above is
        // appended to it before loadAd runs.
        findViewById<LinearLayout>(R.id.Peace_Facebook_bannera).addView(adView)

        // Every banner callback is empty, so load errors, clicks and impressions change nothing on
        // this screen.
        adView?.setAdListener(object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {
            }

            override fun onAdLoaded(ad: Ad) {
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }
        })

        adView?.loadAd()

        // intertial ads
        interstitialAd = InterstitialAd(this, getString(R.string.Peace_facebook_intertial))

        interstitialAd?.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(tag, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(tag, "Interstitial ad dismissed.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(tag, "Interstitial ad failed to load: ${adError.errorMessage}")
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!")
                showAdWithDelay()
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(tag, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(tag, "Interstitial ad impression logged!")
            }
        })

        interstitialAd?.loadAd()
    }

    /**
     * Posts a task to the current thread's looper that runs after 6000 ms. At that moment it
     * checks again that the ad is loaded and not invalidated, because that state can change during
     * the wait.
     */
    private fun showAdWithDelay() {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                interstitialAd?.let { ad ->
                    if (ad.isAdLoaded && !ad.isAdInvalidated) {
                        ad.show()
                    }
                }
            }
        }, 6000)
    }

    /**
     * Both ads are released before the superclass teardown, and the ?. calls skip a field that was
     * never assigned.
     */
    override fun onDestroy() {
        interstitialAd?.destroy()
        adView?.destroy()
        super.onDestroy()
    }
}
