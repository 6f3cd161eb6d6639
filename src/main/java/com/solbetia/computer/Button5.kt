/*
 * Shows the button_a5 layout under a toolbar with an up arrow, and loads a 50-dp banner and an
 * interstitial from the Audience Network SDK. When the interstitial finishes loading,
 * showAdWithDelay waits six seconds and then shows it, but only if it is still valid. The two ad
 * fields live from onCreate to onDestroy, where both are destroyed.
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

class Button5 : AppCompatActivity() {

    private var adView: AdView? = null
    private var interstitialAd: InterstitialAd? = null
    private val tag = "Peace_facebook_ads"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_a5)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // setSupportActionBar on the line above makes supportActionBar non-null, which is what the
        // !! depends on.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // banner ads
        adView = AdView(this, getString(R.string.Peace_Facebook_bannera), AdSize.BANNER_HEIGHT_50)
        // The new banner view goes into the layout's LinearLayout with this id. If that view is
        // missing, findViewById returns null and addView throws.
        findViewById<LinearLayout>(R.id.Peace_Facebook_bannera).addView(adView)

        // All four banner callbacks have empty bodies, so a failed or clicked banner triggers no
        // action here.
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
     * The runnable fires 6000 ms after loading, on the looper of the calling thread. Load state is
     * checked then rather than at load time, since the ad may expire or be invalidated during the
     * wait.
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
     * Ads are destroyed first and the superclass teardown runs last. The null-safe calls tolerate
     * unassigned fields.
     */
    override fun onDestroy() {
        interstitialAd?.destroy()
        adView?.destroy()
        super.onDestroy()
    }
}
