/*
 * Loads an app open ad through the Google Mobile Ads SDK and shows it when the app process comes
 * to the foreground. Constructing the manager registers it for per-activity callbacks, which track
 * the activity to show over, and for process lifecycle events, whose ON_START runs start().
 * start() shows a cached ad unless one is already on screen, and otherwise calls fetchAd().
 * Dismissing the ad, or a failure to show it, clears the cache and fetches again. fetchAd() keeps
 * at most one load in flight and stops trying after three failed loads.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig

class OpenAppAdManager(private val myApplication: Application) :
    Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private var openAd: AppOpenAd? = null
    private var isAdLoading = false
    private var currentActivity: Activity? = null
    private var adLoadFailedCounter: Int = 0
    /**
     * Once adLoadFailedCounter reaches this value, loading stops for good; after a third failure
     * the counter is 3, and since 3 >= 3 every later fetchAd call returns early.
     */
    private var adLoadFailedCounterLimit = 3



    /**
     * A new request is built on each read, so every load gets a fresh one.
     */
    private val adRequest: AdRequest
        get() = AdRequest.Builder().build()

    private val isAdAvailable: Boolean
        get() = openAd != null

    fun fetchAd() {
        // This guard keeps at most one ad cached or loading, so repeated foreground events do not
        // start overlapping loads.
        if (isAdAvailable || isAdLoading || adLoadFailedCounter >= adLoadFailedCounterLimit) {
            return
        }

        val callback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                super.onAdLoaded(appOpenAd)
                // Caching the ad makes isAdAvailable true, so the next ON_START shows it.
                openAd = appOpenAd
                isAdLoading = false
                Log.d("mylog", "app open ad loaded")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                isAdLoading = false
                adLoadFailedCounter++

                Log.d("mylog", "app open ad not loaded = ${loadAdError.message}")
            }
        }
        // This is set before the load starts, so a second fetchAd call during the request returns
        // at the guard.
        isAdLoading = true
        Log.d("mylog", "fetchAd: " + MyAppConfig.getInstance()?.appOpenId!!)

        AppOpenAd.load(
            myApplication, MyAppConfig.getInstance()?.appOpenId!!,
            adRequest,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            callback
        )
    }

    /**
     * currentActivity is the activity the ad is shown over; both started and resumed events update
     * it.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // This clears the reference when any activity is destroyed, not only the one stored.
        currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * ON_START from ProcessLifecycleOwner fires when the app as a whole returns to the foreground,
     * not once per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        // If no ad is cached, this start only begins a load, and the ad is shown on a later
        // foreground.
        if (!AD_SHOWN && isAdAvailable) {
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Clearing the ad first lets fetchAd pass its isAdAvailable check.
                        openAd = null
                        AD_SHOWN = false
                        fetchAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // An ad that failed to show is not shown again, so drop it and load the next.
                        openAd = null
                        fetchAd()
                    }


                    override fun onAdShowedFullScreenContent() {
                        AD_SHOWN = true
                    }
                }
            // The callback is attached before show so the show and dismiss events reach it.
            openAd!!.fullScreenContentCallback = fullScreenContentCallback
            openAd!!.show(currentActivity!!)
        } else {
            fetchAd()
        }
    }

    companion object {
        // True while an app open ad is on screen, so it is not shown twice
        private var AD_SHOWN: Boolean = false
    }

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


}
