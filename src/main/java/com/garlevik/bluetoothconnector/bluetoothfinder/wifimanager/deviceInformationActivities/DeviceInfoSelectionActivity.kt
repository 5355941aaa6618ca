package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.deviceInformationActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.AdManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityDeviceInfoSelectionBinding
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.utils.ClickEffect

/**
 * Lists the five information screens; each button and Back pass the interstitial gate.
 */
class DeviceInfoSelectionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDeviceInfoSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceInfoSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AdManager.setNativeAd(binding.root, this)

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                    MyInterstitialAd.showInterstitialAd(this@DeviceInfoSelectionActivity, binding.btnBack, true)
                } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                    InterstitialManager.showInterstitialAd(this@DeviceInfoSelectionActivity, binding.btnBack, true)
                } else {
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    finish()
                }
            }
        })

        binding.btnBatteryInfo.setOnClickListener { open(it, BatteryInformationActivity::class.java) }
        binding.btnCpuInfo.setOnClickListener { open(it, CpuInformationActivity::class.java) }
        binding.btnDeviceInfo.setOnClickListener { open(it, DeviceInformationActivity::class.java) }
        binding.btnDisplayInfo.setOnClickListener { open(it, ScreenInformationActivity::class.java) }
        binding.btnStorageInfo.setOnClickListener { open(it, StorageInformationActivity::class.java) }
    }

    // When an ad is due it is shown instead, and replays this click once it closes.
    private fun open(view: View, screen: Class<*>) {
        if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
            MyInterstitialAd.showInterstitialAd(this, view, true)
        } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
            InterstitialManager.showInterstitialAd(this, view, true)
        } else {
            ClickEffect.animateClick(this, view)
            InterstitialManager.addInteraction()
            MyInterstitialAd.addInteraction()
            startActivity(Intent(this, screen))
        }
    }
}
