/*
 * Hosts the onboarding flow and can show two kinds of ad in the layout it inflates. onCreate sets
 * the bound layout and adds the first onboarding fragment. showBannerAd and showNativeAds look up
 * views in that layout, so they only work after onCreate has run. Both read their ad unit ids from
 * the MyAppConfig singleton. The native path keeps a shimmer placeholder running until the
 * AdListener reports success or failure, then stops and hides it. On success, mapNativeAdToLayout
 * fills an inflated NativeAdView that replaces the contents of the nativeAd frame.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.OnBoarding

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.OnBoarding.fragments.OnBoarding1Fragment
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityOnBoardingBinding

class OnBoardingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOnBoardingBinding
    private lateinit var nativeAdLayout: FrameLayout
    private lateinit var shimmer_view_container: ShimmerFrameLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the FragmentManager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, OnBoarding1Fragment())
                .commit()
        }
    }
    fun showBannerAd() {
        val bannerContainer = findViewById<FrameLayout>(R.id.adaptive_banner_frame)

        // Initialize and load the adaptive banner ad
        val adView = AdView(this)
        // The !! throws if the config instance or its bannerId is null, so the ad view is never
        // created without a unit id.
        adView.adUnitId = MyAppConfig.getInstance()?.bannerId!!
        // findViewById can return null. The safe call then skips attaching, but the ad is still
        // sized and loaded.
        bannerContainer?.addView(adView)


        // Get the device's screen metrics
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels

        // Calculate ad width in dp
        val density = outMetrics.density
        // Converts physical pixels to dp and truncates the result. For example, 1080 px at density
        // 2.75 gives 392.7, which becomes 392 dp.
        val adWidth = (widthPixels / density).toInt()
        // The SDK picks a banner height that suits this width in the current orientation.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            this,
            adWidth
        )
        adView.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
    fun showNativeAds() {
        // Kept in a field so the listener callbacks below can stop and hide the same shimmer view.
        shimmer_view_container = findViewById(R.id.shimmer_view_container)


        val builder = AdLoader.Builder(
            this, MyAppConfig.getInstance()?.nativeId!!
        )
        builder.forNativeAd { nativeAd -> // OnNativeAdLoadedListener implementation.
            val adview = layoutInflater
                .inflate(R.layout.onboarding_native_ad_layout, null) as NativeAdView
            mapNativeAdToLayout(nativeAd, adview)
            nativeAdLayout = findViewById(R.id.nativeAd)
            // Clearing the frame first means a later load replaces the previous ad instead of
            // adding a second one.
            nativeAdLayout.removeAllViews()
            nativeAdLayout.addView(adview)
        }
        val adLoader = builder.withAdListener(
            object : AdListener() {
                // On failure, only the placeholder is hidden. The nativeAd frame keeps whatever
                // visibility it already had.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    shimmer_view_container.stopShimmer()
                    shimmer_view_container.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Makes the frame that holds the mapped ad view visible.
                    nativeAdLayout.visibility =View.VISIBLE
                    shimmer_view_container.stopShimmer()
                    shimmer_view_container.visibility = View.GONE
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
    /**
     * Registers each asset view with the NativeAdView, fills the ones the ad supplies, and hides
     * the rest. The layout must contain every referenced id, because the !! calls throw on a
     * missing view.
     */
    private fun mapNativeAdToLayout(
        adFromGoogle: NativeAd,
        myAdView: NativeAdView
    ) {
        myAdView.mediaView = myAdView.findViewById(R.id.nativeMedia)
        // Set other ad assets.
        myAdView.headlineView = myAdView.findViewById(R.id.nativeHeadline)
        myAdView.advertiserView = myAdView.findViewById(R.id.nativeAdvertiser)
        myAdView.iconView = myAdView.findViewById(R.id.nativeIcon)
        myAdView.bodyView = myAdView.findViewById(R.id.nativeBody)
        myAdView.priceView = myAdView.findViewById(R.id.nativePrice)
        myAdView.storeView = myAdView.findViewById(R.id.nativeStore)
        myAdView.callToActionView = myAdView.findViewById(R.id.nativeAction)

        // The headline is guaranteed to be in every NativeAd.
        (myAdView.headlineView as TextView).text = adFromGoogle.headline
        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (adFromGoogle.body == null) {
            myAdView.bodyView!!.visibility = View.GONE
        } else {
            (myAdView.bodyView as TextView).text = adFromGoogle.body
        }
        if (adFromGoogle.callToAction == null) {
            myAdView.callToActionView!!.visibility = View.GONE
        } else {
            (myAdView.callToActionView as Button).text = adFromGoogle.callToAction
        }
        if (adFromGoogle.icon == null) {
            myAdView.iconView!!.visibility = View.GONE
        } else {
            (myAdView.iconView as ImageView).setImageDrawable(adFromGoogle.icon!!.drawable)
        }
        if (adFromGoogle.price == null) {
            myAdView.priceView!!.visibility = View.GONE
        } else {
            (myAdView.priceView as TextView).text = adFromGoogle.price
        }
        if (adFromGoogle.store == null) {
            myAdView.storeView!!.visibility = View.GONE
        } else {
            (myAdView.storeView as TextView).text = adFromGoogle.store
        }
        if (adFromGoogle.advertiser == null) {
            myAdView.advertiserView!!.visibility = View.GONE
        } else {
            (myAdView.advertiserView as TextView).text = adFromGoogle.advertiser
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        myAdView.setNativeAd(adFromGoogle)
    }

}
