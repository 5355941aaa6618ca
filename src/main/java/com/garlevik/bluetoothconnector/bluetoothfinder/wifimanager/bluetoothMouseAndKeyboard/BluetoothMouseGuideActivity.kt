/*
 * Shows a guide screen and sends both its back button and the system back gesture through one
 * callback that may show an interstitial ad before leaving. The callback tries MyInterstitialAd
 * first and InterstitialManager second, each only when its ad is not null and its interaction
 * check passes. If neither applies, it adds an interaction to both managers and finishes the
 * activity.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityBluetoothMouseGuideBinding

class BluetoothMouseGuideActivity : AppCompatActivity() {
    lateinit var binding: ActivityBluetoothMouseGuideBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluetoothMouseGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The button goes through the dispatcher so it takes the same ad-or-finish path as the
        // system back gesture.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The checks run in order, so at most one of the two ads is shown for each back
                // press.
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                    MyInterstitialAd.showInterstitialAd(
                        this@BluetoothMouseGuideActivity,
                        binding.btnBack,
                        true
                    )
                } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                    InterstitialManager.showInterstitialAd(
                        this@BluetoothMouseGuideActivity,
                        binding.btnBack,
                        true
                    )
                } else {
                    // Interactions are added to both managers only on this path, when no ad was
                    // shown.
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    finish()
                }
            }
        })

    }
}
