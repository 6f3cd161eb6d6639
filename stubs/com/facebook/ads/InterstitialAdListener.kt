// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an interstitial's
// events.
package com.facebook.ads

interface InterstitialAdListener : AdListener {
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
}
