/*
 * Shows storage and RAM usage. It reads total and free bytes for the external storage directory
 * and for ActivityManager memory info, formats each with formatSize, and turns used/total into a
 * whole percent for two circular progress bars. On API 30 and above it also builds a collapsible
 * AdMob banner, sized from the container width or the window width. Back presses, from the button
 * or the system, go through one dispatcher callback that may show an interstitial before
 * finishing. The banner view is destroyed in onDestroy.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.deviceInformationActivities

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.FrameLayout
import com.annas.admobads.InterstitialManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityStorageInformationBinding
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

class StorageInformationActivity : AppCompatActivity() {

    var TAG="infoHelper"
    private lateinit var binding: ActivityStorageInformationBinding
    /**
     * Created only in loadCollapsibleBannerAd, so it stays null below API 30; onDestroy uses a
     * safe call for that reason.
     */
    private var adview: AdView? = null
    lateinit var adContainerView: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStorageInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The gate matters because getAdSize reads windowManager.currentWindowMetrics, which
        // exists only from API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            loadCollapsibleBannerAd()
        }


        // Routing through the dispatcher makes the on-screen button take the same interstitial
        // path as system back.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // MyInterstitialAd is tried first and InterstitialManager only as fallback; only
                // when neither is shown are interactions added to both and the activity finished
                // directly.
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                    MyInterstitialAd.showInterstitialAd(this@StorageInformationActivity, binding.btnBack, true)
                } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                    InterstitialManager.showInterstitialAd(this@StorageInformationActivity, binding.btnBack, true)
                } else {
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    finish()
                }
            }
        })

        val rominternalStorage = Environment.getExternalStorageDirectory().totalSpace
        val rominternalStorageFree = Environment.getExternalStorageDirectory().freeSpace
        // Used is total minus free, in bytes.
        val rominternalStorageUsed = rominternalStorage - rominternalStorageFree

        binding.romTotalText.text = "Total ${formatSize(rominternalStorage)}"
        binding.romUsedText.text = "Used ${formatSize(rominternalStorageUsed)}"
        binding.romFreeText.text = "Free ${formatSize(rominternalStorageFree)}"

        // For example, 64,000,000,000 total and 48,000,000,000 used gives 75.
        val romPer = getInPercentage(rominternalStorage, rominternalStorageUsed).toInt()

        binding.circularProgressBarRom.progress = romPer
        binding.romUsed.text = "$romPer%\nUsed"

        // Get the ActivityManager service
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Get the current memory information
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        // Calculate the used RAM space
        val usedRamSize = memoryInfo.totalMem - memoryInfo.availMem
        // availMem counts as free, and used is totalMem minus that.
        val freeRamSpace = memoryInfo.availMem

        binding.ramTotalText.text = "Total ${formatSize(memoryInfo.totalMem)}"
        binding.ramUsedText.text = "Used ${formatSize(usedRamSize)}"
        binding.ramFreeText.text = "Free ${formatSize(freeRamSpace)}"

        val per = getInPercentage(memoryInfo.totalMem, usedRamSize).toInt()

        binding.circularProgressBar.progress = per
        binding.ramUsed.text = "$per%\nUsed"
    }

    override fun onDestroy() {
        adview?.destroy()
        super.onDestroy()
    }

    /**
     * Multiplying by 100 before the integer division keeps small ratios from dropping to 0. The
     * result truncates, so 2 used of 3 total gives 66.
     */
    fun getInPercentage(totalStorage: Long, usedRomStorage: Long): Long {
        return ((usedRomStorage * 100) / totalStorage)
    }

    /**
     * Picks the largest unit whose value is strictly above 1, so 1536 bytes gives "1.50 KB" but
     * exactly 1073741824 bytes gives "1024.00 MB". String.format uses the default locale for the
     * decimal separator.
     */
    fun formatSize(size: Long): String {
        val kb = size / 1024.0
        val mb = kb / 1024.0
        val gb = mb / 1024.0
        return if (gb > 1) String.format("%.2f GB", gb)
        else if (mb > 1) String.format("%.2f MB", mb)
        else if (kb > 1) String.format("%.2f KB", kb)
        else String.format("%.2f B", size.toDouble())
    }

    private fun loadCollapsibleBannerAd() {
        // Create an ad request.
        adContainerView = findViewById(R.id.adaptive_banner_frame)
        adview = AdView(this)
        // The !! operators throw if MyAppConfig has no instance or no collapsibleBannerId.
        adview!!.adUnitId = MyAppConfig.getInstance()?.collapsibleBannerId!!
        adview!!.setAdSize( getAdSize())
        val builder: AdRequest.Builder = AdRequest.Builder()
        val extras = Bundle()
        // The "collapsible" extra, sent through the AdMob adapter, asks for a banner that
        // collapses at the bottom.
        extras.putString("collapsible", "bottom")
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        val adRequest = builder.build()

        // The view is attached to the container before the request is loaded.
        adContainerView.addView(adview)
        adview!!.loadAd(adRequest)

    }

    private fun getAdSize(): AdSize {
        // Determine the width to use for the ad width.
        val windowMetrics = windowManager.currentWindowMetrics
        val bounds = windowMetrics.bounds

        // Width is 0 until the container is laid out, so the window bounds width is used instead.
        var adWidthPixels = adContainerView.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0f) {
            adWidthPixels = bounds.width().toFloat()
        }

        val density: Float = resources.displayMetrics.density
        // Converts pixels to dp for the adaptive size, e.g. 1080 px at density 2.75 gives 392.
        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

}
