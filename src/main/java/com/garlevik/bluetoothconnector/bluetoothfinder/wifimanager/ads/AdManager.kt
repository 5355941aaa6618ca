/*
 * Loads and shows Google Mobile Ads interstitials and native ads, keeping all state in a companion
 * object shared by every caller. initializeInterstitialAd fills one cached interstitial slot,
 * subject to an allow flag, an in-flight flag, a failure limit and a request limit. The show
 * methods put up a non-cancelable progress dialog, wait three seconds, then show the cached ad.
 * When the ad closes or fails to show, buttonClicked is clicked in code so the user's original
 * action goes on, and the regular slot reloads itself. A separate splash slot follows the same
 * pattern without limits or reload, and setNativeAd fills a layout's NativeAdView and swaps out
 * its shimmer placeholder.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdManager {

    companion object {

        /**
         * The one loaded regular interstitial. While it is non-null, initializeInterstitialAd
         * returns early, and it is cleared as soon as the ad is shown.
         */
        var mInterstitialAd: InterstitialAd? = null
        /**
         * Holds the Context from the last initializer call, and that Context is used for the load
         * request.
         */
        lateinit var ctx: Context
        /**
         * The load guard returns only when requestCount is greater than this value, so with 100,
         * counts 0 through 100 pass and at most 101 regular loads start.
         */
        var requestLimit = 100
        var requestCount = 0
        /**
         * Checked by both initializers and by setNativeAd. The show methods do not read it.
         */
        var adsAllowed = true
        /**
         * Set to 0 each time a regular interstitial show is requested.
         */
        var counter=1
        var THRESHOLD=3

        /**
         * Splash interstitial slot, filled by initializeInterstitialAdSplash and independent of
         * the regular slot's limits and counters.
         */
        var mInterstitialAdSplash: InterstitialAd? = null

        fun initializeInterstitialAd(context: Context) {
            ctx = context

            // Each guard below returns silently, so a caller cannot tell whether a load actually
            // started.
            if (!adsAllowed) {
                return
            }

            if (mInterstitialAd != null) {
                return
            }

            // Set while a request is in flight, so repeated calls during loading do not start
            // duplicate requests.
            if (adLoading)
                return

            // After three failed loads this always returns, because nothing here resets
            // adLoadFailedCounter.
            if (adLoadFailedCounter >= adLoadFailedCounterLimit)
                return


            if (requestCount > requestLimit) {
                return
            }
            // Set before the request so any reentrant call stops at the in-flight guard. Both load
            // callbacks clear it.
            adLoading = true
            requestCount++


            val adRequest = AdRequest.Builder().build()
            // Throws if the config instance or its interstitial id is null.
            val interstitialAdUnitId = MyAppConfig.instance!!.interstitialId!!
            InterstitialAd.load(
                ctx,
                interstitialAdUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        mInterstitialAd = null
                        adLoading = false
                        // Each failure counts toward the three-failure limit.
                        adLoadFailedCounter++

                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d("adslog", "onAdLoaded: initializeInterstitialAd ")
                        adLoading = false
                        mInterstitialAd = interstitialAd
                        // This default callback applies only until the callback overload of
                        // showAdmobInterstitialAd replaces it.
                        mInterstitialAd?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    // Replays the click that triggered the ad so the user's action
                                    // continues, then loads the next ad with the context captured
                                    // from this call.
                                    buttonClicked?.performClick()
                                    initializeInterstitialAd(context)

                                    super.onAdDismissedFullScreenContent()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    // Dropping the failed ad lets the reload below pass the
                                    // cached-ad guard.
                                    mInterstitialAd = null
                                    buttonClicked?.performClick()
                                    initializeInterstitialAd(context)
                                    super.onAdFailedToShowFullScreenContent(adError)
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    // Cleared on show rather than on dismissal, so by the time
                                    // dismissal calls initializeInterstitialAd the slot is empty
                                    // and the reload goes ahead.
                                    mInterstitialAd = null
                                }
                            }

                    }
                })
        }

        /**
         * Shows with a caller-supplied callback and does not record a view to replay.
         */
        fun showAdmobInterstitialAd(context: Context, fullScreenContentCallback: FullScreenContentCallback?) {
            counter=0
            // Each call starts its own scope, so the delayed show still runs even if the caller's
            // screen has gone away in the meantime.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val progressDialog = ProgressDialog(context)
                    progressDialog.setMessage("Please Wait Ad Loading...")
                    progressDialog.setCancelable(false)
                    progressDialog.show()

                    withContext(Dispatchers.IO) {
                        // delay suspends without blocking, so the three-second pause only holds
                        // the dialog on screen before the show.
                        delay(3000)
                    }
                    try {
                        // A failure while dismissing the dialog is only printed and does not stop
                        // the show attempt.
                        if (progressDialog.isShowing)
                            progressDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // With no loaded ad or a non-Activity context this throws. The catch below
                    // only prints, so nothing continues the caller's action here.
                    mInterstitialAd!!.show(context as Activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // This runs at once, before the delayed show, and replaces the callback set in
            // onAdLoaded. The clicked-view replay and the reload after dismissal then fall to the
            // caller's callback. Without a loaded ad there is nothing to replace.
            mInterstitialAd?.fullScreenContentCallback = fullScreenContentCallback
        }

        /**
         * The view whose click is replayed after an ad closes or fails. Regular and splash ads
         * share it, and the last value set wins.
         */
        var buttonClicked: View?=null

        /**
         * Records the clicked view first, so the load-time callback can replay it after the ad.
         */
        fun showAdmobInterstitialAd(context: Context, view: View) {
            buttonClicked=view

            counter=0
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val progressDialog = ProgressDialog(context)
                    progressDialog.setMessage("Please Wait Ad Loading...")
                    progressDialog.setCancelable(false)
                    progressDialog.show()

                    withContext(Dispatchers.IO) {
                        delay(3000)
                    }
                    try {
                        if (progressDialog.isShowing)
                            progressDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If no ad is cached, or the context is not an Activity, the exception goes to
                    // the catch block below.
                    mInterstitialAd!!.show(context as Activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Replays the click at once when the ad cannot be shown, so the action still
                    // happens without an ad.
                    buttonClicked?.performClick()
                }
            }
        }

        /**
         * Unlike the regular loader, this has no in-flight, failure or request limits. Calls made
         * while a load is pending each start a new request.
         */
        fun initializeInterstitialAdSplash(context: Context) {
            ctx = context
            if (!adsAllowed) {
                return
            }
            if (mInterstitialAdSplash != null) {
                return
            }

            val adRequest = AdRequest.Builder().build()
            val interstitialAdSplashUnitId = MyAppConfig.instance!!.interstitialIdSplash!!
            InterstitialAd.load(
                ctx,
                interstitialAdSplashUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        mInterstitialAdSplash = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d("adslog", "onAdLoaded: initializeInterstitialAdSplash ")
                        mInterstitialAdSplash = interstitialAd
                        mInterstitialAdSplash?.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    // Dismissal replays the click but does not load another splash
                                    // ad.
                                    buttonClicked?.performClick()
                                    super.onAdDismissedFullScreenContent()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    mInterstitialAdSplash = null
                                    buttonClicked?.performClick()
                                    super.onAdFailedToShowFullScreenContent(adError)
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    // Clearing on show means a second splash show request takes
                                    // the no-ad path.
                                    mInterstitialAdSplash = null
                                }
                            }

                    }
                })
        }

        fun showAdmobInterstitialAdSplash(context: Context, view: View) {
            buttonClicked=view

            // The null check runs inside the coroutine, so a splash ad that finishes loading
            // before the coroutine starts is still shown.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // No splash ad ready: continue straight to the clicked action
                    if (mInterstitialAdSplash == null)
                    {
                        buttonClicked?.performClick()
                       return@launch
                    }
                    val progressDialog = ProgressDialog(context)
                    progressDialog.setMessage("Please Wait Ad Loading...")
                    progressDialog.setCancelable(false)
                    progressDialog.show()

                    withContext(Dispatchers.IO) {
                        delay(3000)
                    }
                    try {
                        if (progressDialog.isShowing)
                            progressDialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If the slot was cleared during the delay, the safe call skips showing and no
                    // click is replayed.
                    mInterstitialAdSplash?.show(context as Activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                    buttonClicked?.performClick()
                }
            }
        }

        /**
         * The given view must contain all four ids. A missing one throws here, because the values
         * are assigned to non-null types.
         */
        fun setNativeAd(view: View, context: Context) {
            val adRoot: RelativeLayout = view.findViewById(R.id.ly_root_ad)
            val myAdRoot: LinearLayout = view.findViewById(R.id.ly_native_ad)
            val myShimmerView: ShimmerFrameLayout = view.findViewById(R.id.shimmer_view)
            val myNativeAdView: NativeAdView = view.findViewById(R.id.native_ad_view)
            if (adsAllowed) {
                val nativeId = MyAppConfig.instance!!.nativeId!!
                val adLoader = AdLoader.Builder(context, nativeId)
                    .forNativeAd { nativeAd ->
                        val mediaView: MediaView = myNativeAdView.findViewById(R.id.nativeMedia)
                        // Asset views are registered on the NativeAdView before setNativeAd, so
                        // the SDK knows which view shows each asset.
                        myNativeAdView.mediaView = mediaView
                        myNativeAdView.headlineView = myNativeAdView.findViewById(R.id.nativeHeadline)
                        myNativeAdView.advertiserView =myNativeAdView.findViewById(R.id.nativeAdvertiser)
                        myNativeAdView.iconView =myNativeAdView.findViewById(R.id.nativeIcon)
                        myNativeAdView.bodyView =myNativeAdView.findViewById(R.id.nativeBody)
                        myNativeAdView.callToActionView = myNativeAdView.findViewById(R.id.nativeAction)

                        (myNativeAdView.headlineView as TextView).text = nativeAd.headline

                        // Each optional asset that is null hides its view instead of leaving it
                        // empty. The headline is set without a null check.
                        if (nativeAd.body == null) {
                            myNativeAdView.bodyView!!.visibility = View.GONE
                        } else {
                            (myNativeAdView.bodyView as TextView).text = nativeAd.body
                        }

                        if (nativeAd.callToAction == null) {
                            myNativeAdView.callToActionView!!.visibility = View.GONE
                        }
                        else {
                            (myNativeAdView.callToActionView as Button).text = nativeAd.callToAction
                        }

                        if (nativeAd.icon == null) {
                            myNativeAdView.iconView!!.visibility = View.GONE
                        }
                        else {
                            (myNativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                        }

                        if (nativeAd.advertiser == null) {
                            myNativeAdView.advertiserView!!.visibility = View.GONE
                        }
                        else {
                            (myNativeAdView.advertiserView as TextView).text = nativeAd.advertiser
                        }
                        // Binding happens after every asset view is filled.
                        myNativeAdView.setNativeAd(nativeAd)
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            Log.d("mylog", "onAdFailedToLoad: Error = ${loadAdError.message}")
                            // Hides the whole ad root, placeholder included, so a failed load
                            // leaves no empty space.
                            adRoot.visibility = View.GONE
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            // Shows the ad container and stops the shimmer placeholder. The
                            // shimmer animation is stopped as well as hidden.
                            myAdRoot.visibility = View.VISIBLE
                            myShimmerView.visibility = View.GONE
                            myShimmerView.stopShimmer()
                        }
                    })
                    .build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
            else
            {
                // With ads disallowed, no request is made and the whole area is hidden.
                myShimmerView.visibility = View.GONE
                myShimmerView.stopShimmer()
                adRoot.visibility = View.GONE
            }

        }

        /**
         * Counts regular interstitial load failures for the process lifetime. Splash and native
         * failures are not counted.
         */
        private var adLoadFailedCounter = 0
        private var adLoadFailedCounterLimit = 3
        /**
         * Public, so other code can read or reset it; initializeInterstitialAd returns early while
         * it is true.
         */
        var adLoading = false
    }



}
