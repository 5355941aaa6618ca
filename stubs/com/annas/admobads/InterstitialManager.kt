// Stand-in for the com.annas admobads interstitial manager: no ad service here, so no ad ever
// loads; it keeps the interaction count and limits, and asked to show an ad it can only replay
// the click.
package com.annas.admobads

import android.app.Activity
import android.view.View

object InterstitialManager {
    private var interactions = 0
    var interactionLimit = 0
        private set
    var requestsLimit = 0
        private set

    fun interactionLimit(limit: Int) {
        interactionLimit = limit
    }

    fun requestsLimit(limit: Int) {
        requestsLimit = limit
    }

    fun addInteraction() {
        interactions++
    }

    fun isInteractionCompeted(): Boolean = interactions >= interactionLimit

    fun isAdNull(): Boolean = true

    fun showInterstitialAd(activity: Activity, view: View, replayClick: Boolean) {
        // No ad to show: the user's action goes on at once when asked to.
        if (replayClick) view.performClick()
    }
}
