// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad's events.
package com.facebook.ads

interface AdListener {
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}
