// Stand-in for the Facebook Audience Network SDK, which no registry here serves: a banner's height.
package com.facebook.ads

/**
 * Only the 50 height exists here, whereas the SDK also offers 90 and 250 heights.
 */
enum class AdSize(val height: Int) {
    BANNER_HEIGHT_50(50)
}
