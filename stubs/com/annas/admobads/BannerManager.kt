// Stand-in for the com.annas admobads banner manager: no ad service here, so a banner load gets
// no fill and nothing is added to the screen.
package com.annas.admobads

import android.app.Activity

object BannerManager {
    fun initBannerAd(activity: Activity, bannerId: String) {
    }
}
