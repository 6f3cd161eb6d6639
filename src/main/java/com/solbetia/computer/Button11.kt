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

/**
 * Screen for layout button_b11 that shows a fixed banner and, once loaded, one interstitial six
 * seconds later.
 */
class Button11 : AppCompatActivity() {
    private var interstitialAd: InterstitialAd? = null
    private var adView: AdView? = null
    /**
     * The same tag is used by the other button screens, so one log filter covers all their ad
     * events.
     */
    private val tag = "Peace_facebook_ads"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_b11)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Non-null only because setSupportActionBar ran on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true) // Enable the "Back" button
        supportActionBar!!.setDisplayShowHomeEnabled(true) // Show the "Home" button

        // Banner Ad Implementation
        adView = AdView(this, getString(R.string.Peace_Facebook_bannera), AdSize.BANNER_HEIGHT_50)
        // The view with this id must be a LinearLayout in button_b11, or this line throws.
        val adContainer: LinearLayout = findViewById(R.id.Peace_Facebook_bannera)
        adContainer.addView(adView)

        // Set up the banner ad listener
        adView!!.setAdListener(object : AdListener {
            // Banner events are ignored, so a failed banner is neither retried nor logged.
            override fun onError(ad: Ad, adError: AdError) {
            }

            override fun onAdLoaded(ad: Ad) {
            }

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }
        })

        // Load the banner ad
        adView!!.loadAd()

        // Interstitial Ad Implementation
        interstitialAd = InterstitialAd(this, getString(R.string.Peace_facebook_intertial))
        // The listener is attached before loadAd so onAdLoaded cannot fire unheard.
        interstitialAd!!.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(tag, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(tag, "Interstitial ad dismissed.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.e(tag, "Interstitial ad failed to load: ${adError.errorMessage}")
            }

            // This runs at most once per onCreate, as loadAd is called only once here.
            override fun onAdLoaded(ad: Ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!")
                // Show the interstitial ad with a delay
                showAdWithDelay()
            }

            override fun onAdClicked(ad: Ad) {


                Log.d(tag, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(tag, "Interstitial ad impression logged!")
            }
        })

        // Load the interstitial ad
        interstitialAd!!.loadAd()

    }




    /**
     * Waits 6000 ms, that is 6 seconds, before trying to show the interstitial.
     */
    private fun showAdWithDelay() {
        // Show the interstitial ad after a delay if it is loaded and still valid
        Handler().postDelayed({
            // Checked again at run time, as the ad can be invalidated during the 6 seconds.
            if (interstitialAd != null && interstitialAd!!.isAdLoaded && !interstitialAd!!.isAdInvalidated) {
                interstitialAd!!.show()
            }
        }, 6000)
    }

    /**
     * Destroys the interstitial and the banner before the activity itself is torn down.
     */
    override fun onDestroy() {
        // Release resources for the interstitial ad
        if (interstitialAd != null) {
            interstitialAd!!.destroy()
        }
        // Release resources for the banner ad
        if (adView != null) {
            adView!!.destroy()
        }

        super.onDestroy()
    }


}
