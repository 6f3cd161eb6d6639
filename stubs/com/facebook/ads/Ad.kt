// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad, as handed to
// its listener.
package com.facebook.ads

interface Ad
