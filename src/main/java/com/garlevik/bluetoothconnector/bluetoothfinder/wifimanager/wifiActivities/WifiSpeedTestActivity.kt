/*
 * Runs a two-phase network speed test (download, then upload) against one server base URL and
 * shows the live speed on a speedometer and the peak speeds in text fields. Pressing start resets
 * the peaks and begins the download. The download's finish callback waits two seconds and then
 * starts the upload against the same base URL. The static
 * DownloadSpeedTestBuilder.TEST_IN_PROGRESS flag spans both phases and blocks a second run until
 * an upload finishes, an error occurs or the screen is left. Banner and interstitial ad calls are
 * woven into creation and back navigation.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.wifiActivities

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.annas.admobads.BannerManager
import com.annas.admobads.InterstitialManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityWifiSpeedTestBinding
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.utils.ClickEffect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WifiSpeedTestActivity : AppCompatActivity() {
    lateinit var binding: ActivityWifiSpeedTestBinding
    /**
     * Held in fields so the back handler can stop a running test; both stay null until the first
     * start press.
     */
    var mBuilderDownload: DownloadSpeedTestBuilder? = null
    var mBuilderUpload: UploadSpeedTestBuilder? = null
    /**
     * Peak progress values of the current run, shown when each phase finishes in place of
     * finalProgress; resetValues zeroes them.
     */
    var maxDownloadSpeed: Double = 0.0
    var maxUploadSpeed: Double = 0.0
    private var adview: AdView? = null
    lateinit var adContainerView: FrameLayout
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiSpeedTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The banner id comes from the MyAppConfig singleton and is force-unwrapped, so a null
        // instance or id throws here.
        BannerManager.initBannerAd(this, MyAppConfig.getInstance()?.bannerId!!)

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Enabled from the start, so it handles every back press, including those from btnBack,
        // which routes through the dispatcher.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // An ad source is chosen in order, MyInterstitialAd first. When either ad is
                // shown, this handler neither stops the builders nor finishes the activity; only
                // the last branch does.
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                    MyInterstitialAd.showInterstitialAd(this@WifiSpeedTestActivity, binding.btnBack, true)
                    return
                } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                    InterstitialManager.showInterstitialAd(this@WifiSpeedTestActivity, binding.btnBack, true)
                } else {
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    mBuilderUpload?.stop()
                    mBuilderDownload?.stop()
                    // The flag is static, so it must be cleared before leaving or a later start
                    // press would be ignored by startDownloading.
                    DownloadSpeedTestBuilder.TEST_IN_PROGRESS = false
                    finish()
                }
            }
        })
        binding.start.setOnClickListener { view ->
            ClickEffect.animateClick(this, view)
            // Every start press counts as one interaction for both ad managers, whether or not a
            // network is available.
            InterstitialManager.addInteraction()
            MyInterstitialAd.addInteraction()
            if (isNetworkConnected()) {
                resetValues()
                startDownloading("http://speedtest.nationalbroadband.pk:8080/speedtest/")
            } else {
                Toast.makeText(
                    this@WifiSpeedTestActivity, "Please connect to Internet", Toast.LENGTH_LONG
                ).show()
            }
        }
        // SSID and IP are read once here and are not refreshed if the connection changes while the
        // screen is open.
        binding.ssid.setText(getWifiSSID(this))
        binding.ipAddress.setText(getIPAddress(this))

    }


    /**
     * Quotes are stripped, so a reported "\"Home\"" becomes Home; "Mobile Data" is returned only
     * when connectionInfo or its ssid is null.
     */
    private fun getWifiSSID(context: Context): String {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo? = wifiManager.connectionInfo
        return if (wifiInfo != null && wifiInfo.ssid != null) {
            wifiInfo.ssid.replace("\"", "") // Remove quotes
        } else {
            "Mobile Data"
        }
    }

    /**
     * The int holds the address with its lowest byte first, so the bytes are printed from low to
     * high: 0x0101A8C0 gives 192.168.1.1.
     */
    fun getIPAddress(context: Context): String {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo = wifiManager.connectionInfo
        if (connectionInfo != null) {
            // Retrieve the 32-bit integer IP address
            val ipAddress = connectionInfo.ipAddress
            // Convert it to a proper IP string
            return String.format(
                "%d.%d.%d.%d",
                ipAddress and 0xff,
                ipAddress shr 8 and 0xff,
                ipAddress shr 16 and 0xff,
                ipAddress shr 24 and 0xff
            )
        }
        return "0.0.0.0"
    }

    /**
     * Only the peaks and the two text fields are cleared; the speedometer keeps its last position
     * until new progress arrives.
     */
    private fun resetValues() {
        maxDownloadSpeed = 0.0
        maxUploadSpeed = 0.0
        binding.downloadSpeed.setText("0 Download")
        binding.uploadSpeed.setText("0 Upload")
    }

    private fun startDownloading(serverUrl: String) {
        // When a run is already in progress, the press does nothing beyond the reset done by the
        // caller.
        if (!DownloadSpeedTestBuilder.TEST_IN_PROGRESS) {
            DownloadSpeedTestBuilder.TEST_IN_PROGRESS = true
            // Configured with timeout value 12 and two threads; the upload builder receives the
            // same two numbers.
            mBuilderDownload = DownloadSpeedTestBuilder.Builder(serverUrl)
                .addListener(object : DownloadSpeedTestBuilder.TestDownloadListener {
                    override fun onStart() {
                        Log.d("downlaoder_test", "startTest: onStart download test")
                    }

                    override fun onProgress(progress: Double, elapsedTimeMillis: Double) {
                        Log.d("downlaoder_test", "startTest: download speed : $progress")

                        // Keeps the largest sample seen: progress 12.5, 30.1, 25.0 leaves
                        // maxDownloadSpeed at 30.1, which is what the text shows at the end.
                        if (progress > maxDownloadSpeed) {
                            maxDownloadSpeed = progress
                        }
                        // Launch UI update on the main thread using coroutines
                        CoroutineScope(Dispatchers.Main).launch {
                            // Each sample launches its own main-thread coroutine and moves the
                            // needle with a second argument of 0, unlike the 1000 used when
                            // resetting.
                            binding.speedometer.setSpeed(progress.toInt(), 0L)
                        }
                    }

                    override fun onFinished(
                        finalProgress: Double,
                        dataUsedInKiloByte: Int,
                        elapsedTimeMillis: Double
                    ) {
                        Log.d(
                            "downlaoder_test",
                            "startTest: onFinished maxDownloadSpeed : $maxDownloadSpeed"
                        )

                        // Launch UI update on the main thread using coroutines
                        CoroutineScope(Dispatchers.Main).launch {
                            // The peak is printed unrounded with Double.toString, such as 30.1
                            // Download.
                            binding.downloadSpeed.text = maxDownloadSpeed.toString() + " Download"
                            binding.speedometer.setSpeed(0, 1000L)

                            // The coroutine suspends for the pause, so the main thread stays free
                            // while the needle returns to 0.
                            withContext(Dispatchers.IO) {
                                delay(2000L) // Suspends the coroutine for 2 seconds
                            }

                            // Leaving the screen during the pause stops the test, so no upload then.
                            if (!isFinishing) startUploading(serverUrl)
                        }
                    }

                    override fun onError(msg: String) {
                        // Handle error on the main thread with coroutines
                        CoroutineScope(Dispatchers.Main).launch {
                            Toast.makeText(
                                this@WifiSpeedTestActivity,
                                "Please connect to Internet",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // Clearing the flag lets start be pressed again; after a download error no
                        // upload is started.
                        DownloadSpeedTestBuilder.TEST_IN_PROGRESS = false
                        Log.d("downlaoder_test", "startTest: onError download test: $msg")
                    }
                })
                .setTimeOutValue(12)
                .setThreadsCountValue(2)
                .build()
            mBuilderDownload?.initiate()
        }
    }

    fun startUploading(uploadServerURL: String) {
        // The base URL must end with a slash: a base ending in "speedtest/" becomes
        // "speedtest/upload.php".
        val url = "${uploadServerURL}upload.php"
        // Unlike startDownloading, this checks no flag; it relies on TEST_IN_PROGRESS still being
        // true from the download phase.
        mBuilderUpload = UploadSpeedTestBuilder.Builder(url)
            .addListener(object : UploadSpeedTestBuilder.TestUploadListener {
                override fun onStart() {
                    Log.d("downlaoder_test", "startTest: onStart upload test")
                }

                override fun onProgress(progress: Double, elapsedTimeMillis: Double) {
                    Log.d("downlaoder_test", "startTest: upload speed : $progress")

                    if (progress > maxUploadSpeed) {
                        maxUploadSpeed = progress
                    }

                    // Launch UI update on the main thread using coroutines
                    CoroutineScope(Dispatchers.Main).launch {
                        binding.speedometer.setSpeed(progress.toInt(), 0L)
                    }
                }

                override fun onFinished(
                    finalProgress: Double,
                    kilobyteData: Int,
                    timeTaken: Double
                ) {
                    // Launch UI update on the main thread using coroutines
                    CoroutineScope(Dispatchers.Main).launch {
                        binding.uploadSpeed.text = maxUploadSpeed.toString() + " Upload"
                        binding.speedometer.setSpeed(0, 1000L)
                    }
                    // This ends a normal run: the flag set in startDownloading is cleared only
                    // here, on an error, or in the back handler.
                    DownloadSpeedTestBuilder.TEST_IN_PROGRESS = false
                    Log.d(
                        "downlaoder_test",
                        "startTest: onFinished maxUploadSpeed : $maxUploadSpeed"
                    )
                }

                override fun onError(msg: String) {
                    // Handle error on the main thread with coroutines
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(
                            this@WifiSpeedTestActivity,
                            "Please connect to Internet",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // An upload error ends the run the same way, leaving the download result on
                    // screen and the upload text at its reset value.
                    DownloadSpeedTestBuilder.TEST_IN_PROGRESS = false
                }
            })
            .setTimeOut(12)
            .setThreadsCountValue(2)
            .build()

        mBuilderUpload?.start()
    }

    private fun isNetworkConnected(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which returns false and
        // shows the toast instead of starting.
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }
    private fun loadCollapsibleBannerAd() {
        // Must be assigned before adSize is read, because the getter reads adContainerView and a
        // lateinit property throws if it is not set.
        adContainerView = findViewById(R.id.adaptive_banner_frame)
        adview = AdView(this)
        adview!!.adUnitId = MyAppConfig.getInstance()?.collapsibleBannerId!!
        adview!!.setAdSize(adSize)
        val extras = Bundle()
        // The extra bundle asks the AdMob adapter for a collapsible banner anchored at the bottom.
        extras.putString("collapsible", "bottom")
        val adRequest: AdRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
        adContainerView.addView(adview)
        adview!!.loadAd(adRequest)
    }

    /**
     * Converts the container width to density-independent units: a width of 0 falls back to the
     * window width, so 1080 px at density 2.75 gives an adaptive banner 392 dp wide.
     */
    private val adSize: AdSize
        get() {
            // currentWindowMetrics is an API 30 WindowManager call, used here only for the width
            // fallback.
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds
            var adWidthPixels = adContainerView.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = bounds.width().toFloat()
            }
            val density = resources.displayMetrics.density
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

}
