/*
 * An activity that shows a layout with a toolbar offering up navigation, places a banner ad in a
 * container view and shows a full-screen interstitial ad some time after it loads. onCreate builds
 * both ads and starts loading them. The interstitial's onAdLoaded callback is the only caller of
 * showAdWithDelay, which queues a delayed check before showing the ad. Both ad fields are shared
 * by onCreate, that queued check and onDestroy, which releases them.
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

class Button8 : AppCompatActivity() {

    /**
     * Stays nullable because it is assigned only in onCreate, while the delayed check and
     * onDestroy read it later.
     */
    private var interstitialAd: InterstitialAd? = null
    private var adView: AdView? = null
    private val tag = "Peace_facebook_ads"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.button_a8)
        setSupportActionBar(findViewById(R.id.toolbar))

        // Toolbar ayarları
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The !! needs the toolbar registered earlier in onCreate to have produced an action bar;
        // if there is none, this throws a NullPointerException.
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // Banner Ad


        adView = AdView(this, getString(R.string.Peace_Facebook_bannera), AdSize.BANNER_HEIGHT_50)
        // This throws if the view with this id is not a LinearLayout.
        findViewById<LinearLayout>(R.id.Peace_Facebook_bannera).addView(adView)
        // Every banner callback is empty, so load errors, loads and clicks on the banner have no
        // effect here.
        adView!!.setAdListener(object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {}
            override fun onAdLoaded(ad: Ad) {}
            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
        })
        adView!!.loadAd()

        // Interstitial Ad
        interstitialAd = InterstitialAd(this, getString(R.string.Peace_facebook_intertial))
        interstitialAd!!.setAdListener(object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                Log.e(tag, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                Log.e(tag, "Interstitial ad dismissed.")
            }

            // A failed load never reaches showAdWithDelay and is not retried, so no interstitial
            // appears in this activity instance.
            override fun onError(ad: Ad, adError: AdError) {
                Log.e(tag, "Interstitial ad failed to load: ${adError.errorMessage}")
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!")
                // The six-second timer starts when loading finishes, not when the activity opens.
                showAdWithDelay()
            }

            override fun onAdClicked(ad: Ad) {
                Log.d(tag, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                Log.d(tag, "Interstitial ad impression logged!")
            }
        })
        // The listener is attached before loading starts so that the load result reaches
        // onAdLoaded.
        interstitialAd!!.loadAd()
    }

    /**
     * Posts one check to a Handler on the calling thread's Looper; for example, a load finishing 3
     * s after onCreate leads to the show attempt at about 9 s.
     */
    private fun showAdWithDelay() {
        Handler().postDelayed({
            // Checked again at run time because the ad may stop being loaded or become invalidated
            // during the wait; if either check fails, nothing is shown and nothing is retried.
            if (interstitialAd?.isAdLoaded == true && !interstitialAd!!.isAdInvalidated) {
                interstitialAd!!.show()
            }
        }, 6000) // 6 saniye bekleyin
    }

    override fun onDestroy() {
        // Releases both ads before the base class finishes tearing down the activity.
        interstitialAd?.destroy()
        adView?.destroy()
        super.onDestroy()
    }
}
