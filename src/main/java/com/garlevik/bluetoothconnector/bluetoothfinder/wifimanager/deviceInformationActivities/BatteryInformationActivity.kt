/*
 * Reads the battery's last sticky broadcast once in onCreate and fills text fields with charging
 * state, status, level, temperature, capacity and voltage. On Android R and newer it also builds a
 * collapsible adaptive banner, and the adSize getter needs adContainerView to be set first in
 * loadCollapsibleBannerAd. Back presses from the system or from btnBack go through one callback,
 * which shows whichever interstitial is ready or else counts an interaction and finishes. The
 * banner view is released in onDestroy.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.deviceInformationActivities

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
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
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityBatteryInformationBinding

class BatteryInformationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBatteryInformationBinding
    var TAG = "infoHelper"
    lateinit var adContainerView:FrameLayout
    private var adview: AdView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBatteryInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adSize getter uses windowManager.currentWindowMetrics, which exists only from API
        // 30, so older devices get no banner and adview stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            loadCollapsibleBannerAd()
        }

        // Routing the button through the dispatcher makes it follow the same ad logic as the
        // system back gesture.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // MyInterstitialAd takes priority over InterstitialManager, and the activity only
                // finishes here when neither ad is shown.
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()){
                    MyInterstitialAd.showInterstitialAd(this@BatteryInformationActivity,binding.btnBack, true)
                }else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()){
                    InterstitialManager.showInterstitialAd(this@BatteryInformationActivity,binding.btnBack, true)
                }else{
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    finish()
                }
            }
        })
        // Passing a null receiver registers nothing and only returns the current sticky
        // ACTION_BATTERY_CHANGED intent, which may be null, so every read below has a fallback.
        val batteryStatus: Intent? =
            IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter ->
                registerReceiver(null, ifilter)
            }

        // Are we charging / charged?
        val status: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        var isCharging = "No"
        // FULL counts as charging, and DISCHARGING or UNKNOWN leave isCharging at "No"; any other
        // code, including the -1 fallback, gives an empty status.
        val batteryStatusString = when (status) {
            BatteryManager.BATTERY_STATUS_UNKNOWN -> "UNKNOWN"
            BatteryManager.BATTERY_STATUS_CHARGING -> {
                isCharging= "Yes"
              "Charging"
            }

            BatteryManager.BATTERY_STATUS_DISCHARGING -> "Discharging"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> {
                isCharging= "No"
                "Not Charging"
            }

            BatteryManager.BATTERY_STATUS_FULL -> {
                isCharging= "Yes"
                "Battery Full"
            }

            else -> ""
        }
        // Without a battery intent this is -1, which also makes the capacity below -1.
        val batteryPct: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1

        //temperature
        val temperature =
            batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE) ?: Int.MIN_VALUE
        // The extra is in tenths of a degree, so 253 becomes 25.3, and a missing value shows as
        // -1.0.
        val batteryTemperature: Float = if (temperature != Int.MIN_VALUE) (temperature / 10.0F) else (-1.0F )


        //capacity: the charge left (µAh) scaled up from the level to a full battery, in mAh; with
        // no charge counter the figure is not positive and shows as Error
        val chargeCounter = (getSystemService(BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        // For example, a counter of 2,000,000 µAh with scale 100 and level 50 gives 2,000,000 ×
        // 100 / 50 / 1000 = 4000 mAh. The Long product avoids Int overflow, and a null intent or a
        // level of zero or less leads to "Error".
        val batteryCapacity: Int? = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            ?.let { scale -> if (batteryPct > 0) (chargeCounter.toLong() * scale / batteryPct / 1000).toInt() else -1 }
        val capacityString =
            if (batteryCapacity!=null && batteryCapacity > 0){
                batteryCapacity.toString()
            }else{
                "Error"
            }


        //voltage
        val voltage: Int? = batteryStatus?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
        // EXTRA_VOLTAGE is in millivolts, and a missing intent or a value of zero or less shows as
        // "Error".
        val voltageString =
            if (voltage!=null && voltage > 0){
                voltage.toString()
            }else{
                "Error"
            }

        binding.plugged.text = isCharging
        binding.status.text =  batteryStatusString
        binding.level.text = "" + batteryPct + " %"
        binding.temprature.text = "" + batteryTemperature + " C"
        binding.capacity.text = "" + capacityString + " mAh"
        binding.voltage.text = "" + voltageString + " mV"
    }

    override fun onDestroy() {
        // adview is null when the API gate skipped the banner, so the safe call skips it.
        adview?.destroy()
        super.onDestroy()
    }

    private fun loadCollapsibleBannerAd() {
        // This must run before adSize is read, because the getter reads adContainerView.width.
        adContainerView = findViewById(R.id.adaptive_banner_frame)
        adview = AdView(this)
        // Each !! throws if the app config or its collapsible banner id is null.
        adview!!.adUnitId = MyAppConfig.getInstance()!!.collapsibleBannerId!!
        adview!!.setAdSize(adSize)
        // Request the banner as collapsible, anchored at the bottom
        val extras = Bundle()
        extras.putString("collapsible", "bottom")
        val adRequest =
            AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        // The view is attached to the container before the request is sent.
        adContainerView.addView(adview)
        adview!!.loadAd(adRequest)
    }

    private val adSize: AdSize
        get() {
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds
            // During onCreate the container has usually not been laid out, so a width of 0 falls
            // back to the window width; for example, 1080 px at density 2.75 gives 392 dp.
            var adWidthPixels = adContainerView.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = bounds.width().toFloat()
            }
            val density = resources.displayMetrics.density
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this,
                adWidth
            )
        }
}
