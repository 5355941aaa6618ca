package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * One interstitial at a time: shown once every [interactionLimit] interactions, loaded at most
 * [requestsLimit] times per process.
 */
object MyInterstitialAd {
    private var interstitialAd: InterstitialAd? = null
    private var adUnitId: String? = null
    private var isLoading = false
    private var interactions = 0
    private var interactionLimit = 2
    private var requests = 0
    private var requestsLimit = 15

    fun createAd(context: Context, adUnitId: String) {
        this.adUnitId = adUnitId
        if (interstitialAd != null || isLoading || requests >= requestsLimit) return
        isLoading = true
        requests++
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    isLoading = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    interstitialAd = null
                }
            })
    }

    fun isAdNull(): Boolean = interstitialAd == null

    fun isInteractionCompeted(): Boolean = interactions >= interactionLimit

    fun addInteraction() {
        interactions++
    }

    fun interactionLimit(limit: Int) {
        interactionLimit = limit
    }

    fun requestsLimit(limit: Int) {
        requestsLimit = limit
    }

    /**
     * Shows the loaded ad; once it closes (or fails to show) the view's click is replayed when
     * [replayClick] is true and the next ad is loaded.
     */
    fun showInterstitialAd(context: Context, view: View, replayClick: Boolean) {
        val ad = interstitialAd ?: return
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                interstitialAd = null
                interactions = 0
            }

            override fun onAdDismissedFullScreenContent() = closed()

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAd = null
                closed()
            }

            private fun closed() {
                if (replayClick) view.performClick()
                adUnitId?.let { createAd(context, it) }
            }
        }
        ad.show(context as Activity)
    }
}
