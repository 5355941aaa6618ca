/*
 * Shows a guide screen whose buttons open the system tethering settings or the speed test screen,
 * and whose back action closes it. Back presses and speed-test taps share one ad gate: the
 * MyInterstitialAd ad is tried first, then the InterstitialManager ad, each only if it is not null
 * and its interaction check passes. When neither qualifies, both counters get one interaction and
 * the action goes ahead directly.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.wifiActivities

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityWifiGuideBinding
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.utils.ClickEffect

class WifiGuideActivity : AppCompatActivity() {
    lateinit var binding: ActivityWifiGuideBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            // Goes through the dispatcher so the on-screen button passes the same ad gate as the
            // system back gesture.
            onBackPressedDispatcher.onBackPressed()
        }
        val activity = this
        // Enabled from the start and tied to this activity's lifecycle, so it replaces default
        // back handling; the activity finishes only in the no-ad branch below.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                    MyInterstitialAd.showInterstitialAd(activity, binding.btnBack, true)
                } else if (!InterstitialManager.isAdNull()&&InterstitialManager.isInteractionCompeted()){
                    InterstitialManager.showInterstitialAd(activity,binding.btnBack,true)
                }
                else {
                    // Both counters advance together, so each one moves toward its completion
                    // check even when no ad appears.
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    finish()
                }
            }
        })

        binding.btnWifiTethering.setOnClickListener {view->
            ClickEffect.animateClick(activity,view)
            // This button only counts interactions; it never shows an ad.
            InterstitialManager.addInteraction()
            MyInterstitialAd.addInteraction()
            val intent = Intent().apply {
                // Names the settings app's tethering activity explicitly rather than resolving the
                // intent by action alone.
                component = ComponentName(
                    "com.android.settings", "com.android.settings.TetherSettings"
                )
                action = Intent.ACTION_MAIN
            }
            // Some devices have no such screen, or do not let other apps open it.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "Tethering settings are not available on this device", Toast.LENGTH_LONG).show()
            } catch (e: SecurityException) {
                Toast.makeText(activity, "Tethering settings are not available on this device", Toast.LENGTH_LONG).show()
            }
        }

        binding.btnWifiSpeedTest.setOnClickListener {

            // Same gate as the back callback, with the tapped view passed in place of btnBack.
            if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                MyInterstitialAd.showInterstitialAd(activity, it, true)
            } else if (!InterstitialManager.isAdNull()&&InterstitialManager.isInteractionCompeted()){
                InterstitialManager.showInterstitialAd(activity,it,true)
            }
            else {
                // The click animation runs only when no ad is shown.
                ClickEffect.animateClick(activity,it)
                // If no ad is shown → directly open speed test
                InterstitialManager.addInteraction()
                MyInterstitialAd.addInteraction()
                startActivity(Intent(activity, WifiSpeedTestActivity::class.java))
            }
        }
    }

}
