/*
 * Shows CPU and device details on one screen: architecture, core count, ABI, model, an identifier
 * and the top clock speed read from sysfs. onCreate inflates the binding, loads a collapsible
 * bottom banner on Android R and later, and sends both the on-screen back button and system back
 * through one callback that shows one of two interstitials once its interaction count is met, or
 * else counts an interaction and finishes. The banner view is kept in a field so onDestroy can
 * destroy it. CPU speed comes from getCPUSpeed, which depends on readFile returning an empty
 * string when the read fails.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.deviceInformationActivities

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.annas.admobads.InterstitialManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityCpuInformationBinding
import java.io.BufferedReader
import java.io.FileReader

class CpuInformationActivity : AppCompatActivity() {
    lateinit var adContainerView: FrameLayout
    private var adview: AdView? = null
    private lateinit var binding : ActivityCpuInformationBinding
    var TAG = "infoHelper"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCpuInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The banner is gated on R because getAdSize calls windowManager.currentWindowMetrics,
        // which only exists from API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            loadCollapsibleBannerAd()
        }
        binding.btnBack.setOnClickListener {
            // Going through the dispatcher gives the button the same ad-or-finish logic as the
            // system back gesture.
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // MyInterstitialAd is tried first; InterstitialManager is only tried when the
                // first one has no ad loaded or its interaction count is not yet met.
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                    MyInterstitialAd.showInterstitialAd(
                        this@CpuInformationActivity,
                        binding.btnBack,
                        false
                    )
                } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                    InterstitialManager.showInterstitialAd(
                        this@CpuInformationActivity,
                        binding.btnBack,
                        true
                    )
                } else {
                    // Both counters advance and the activity finishes only when neither ad is
                    // shown; the branches that show an ad do not call finish here.
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    finish()
                }
            }
        })
        // An exception anywhere in this block skips the remaining text assignments and is only
        // logged; the speed lookup below still runs.
        try {
            val abi = System.getProperty("os.arch")
            val cores = Runtime.getRuntime().availableProcessors()
            val abi2 = Build.CPU_ABI
            val model = Build.MODEL
            // From Q onward the shown identifier is Settings.Secure.ANDROID_ID; on older versions
            // any exception from TelephonyManager.deviceId leaves it null.
            val imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            } else {
                val telephonyManager =
                    getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                try {
                    telephonyManager.deviceId
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            binding.architecture.text = abi
            binding.cores.text = "$cores"
            binding.abi.text = "$abi2"
            binding.model.text = "$model"
            binding.id_2.text = imei

            Log.d(TAG, "CPU Architecture: $abi")
            Log.d(TAG, "CPU Cores: $cores")
            Log.d(TAG, "CPU ABI: $abi2")
            Log.d(TAG, "Device Model: $model")
            Log.d(TAG, "IMEI: $imei")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "error: " + e.message)
        }
        // This sits outside the try block because getCPUSpeed catches its own errors and returns
        // "Error" instead of throwing.
        val cpuSpeed = getCPUSpeed()
        binding.speed.text = cpuSpeed + " GHz"
        Log.d(TAG, "CPU Speed: $cpuSpeed GHz")
    }

    override fun onDestroy() {
        adview?.destroy()
        super.onDestroy()
    }

    private fun getCPUSpeed(): String {
        try {
            val maxFreq = readFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").trim()
            // The file holds kHz. For example, "2841600" becomes 2841 after integer division, then
            // 2.841, which is formatted as "2.84". An empty read makes toLong throw, so the method
            // returns "Error".
            val maxFreqKHz = maxFreq.toLong() / 1000

            val maxFreqGHz = maxFreqKHz.toDouble() / 1000
            // String.format uses the default locale, so some locales show a comma as the decimal
            // separator.
            return String.format("%.2f", maxFreqGHz)
        } catch (e: Exception) {
            e.printStackTrace()
            return "Error"
        }
    }

    /**
     * Returns the whole file contents, or an empty string on any failure.
     */
    private fun readFile(path: String): String {
        return try {
            val reader = BufferedReader(FileReader(path))
            val line = reader.readText()
            reader.close()
            line
        } catch (e: Exception) {
            ""
        }
    }
    private fun loadCollapsibleBannerAd() {
        // adContainerView has to be assigned before getAdSize runs, because getAdSize reads its
        // width.
        adContainerView = findViewById(R.id.adaptive_banner_frame)
        adview = AdView(this)

        // This needs a MyAppConfig instance with a non-null collapsibleBannerId; otherwise the !!
        // operators throw.
        adview!!.adUnitId = MyAppConfig.getInstance()?.collapsibleBannerId!!
        adview?.setAdSize(getAdSize())

        val extras = Bundle()
        // The "collapsible" extra set to "bottom" asks AdMob for a collapsible banner anchored at
        // the bottom.
        extras.putString("collapsible", "bottom")
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        adContainerView.addView(adview)
        adview?.loadAd(adRequest)

    }

    private fun getAdSize(): AdSize {
        // Determine the screen width to use for the ad width.
        val windowMetrics = windowManager.currentWindowMetrics
        val bounds = windowMetrics.bounds

        // When this is called from onCreate the container has not been laid out yet, so its width
        // is 0 and the window width is used instead.
        var adWidthPixels = adContainerView.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0f) {
            adWidthPixels = bounds.width().toFloat()
        }

        val density = resources.displayMetrics.density
        // Converts pixels to dp for the adaptive size. For example, 1080 px at a density of 2.75
        // gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }}
