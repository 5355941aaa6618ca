/*
 * Shows a screen of fixed device facts, copying Build strings and a device identifier into the
 * text views of the inflated binding. Back navigation, from the system gesture or the back button,
 * runs one callback that shows an interstitial ad when one is ready and otherwise counts an
 * interaction and finishes.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.deviceInformationActivities

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.annas.admobads.BannerManager
import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityDeviceInformationBinding

class DeviceInformationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDeviceInformationBinding
    var TAG = "infoHelper"

    @RequiresApi(Build.VERSION_CODES.Q)
    @SuppressLint("MissingPermission", "HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the listener and text writes below, because all of them
        // go through it.
        binding = ActivityDeviceInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener {
            // The button goes through the dispatcher so it takes the same ad-or-finish path as the
            // system back gesture.
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // MyInterstitialAd is tried first, then InterstitialManager. When an ad is
                    // shown, this callback neither finishes the activity nor adds an interaction.
                    if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                        MyInterstitialAd.showInterstitialAd(
                            this@DeviceInformationActivity,
                            binding.btnBack,
                            true
                        )
                    } else {
                        if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                            InterstitialManager.showInterstitialAd(
                                this@DeviceInformationActivity,
                                binding.btnBack,
                                true
                            )
                        } else {
                            // Both counters go up on every back press that shows no ad, and then
                            // the activity closes.
                            InterstitialManager.addInteraction()
                            MyInterstitialAd.addInteraction()
                            finish()
                        }
                    }
                }
            }
        )

        // The !! throws NullPointerException if MyAppConfig has no instance or its bannerId is
        // null.
        BannerManager.initBannerAd(
            this@DeviceInformationActivity,
            MyAppConfig.getInstance()?.bannerId!!
        )

        // On Q and later this reads the Secure ANDROID_ID. The older branch asks TelephonyManager
        // for deviceId and yields null if that call throws.
        val id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            try {
                telephonyManager.deviceId
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }


        binding.model.text = Build.MODEL.toString()

        // A null id appears as the text null, since toString on a null value gives that string.
        binding.id_2.text = id.toString()

        binding.device.text = Build.DEVICE.toString()

        binding.type.text = Build.TYPE.toString()

        binding.brand.text = Build.BRAND.toString()

        binding.board.text = Build.BOARD.toString()

        binding.hardware.text = Build.HARDWARE.toString()

        binding.radioVersion.text = "${Build.getRadioVersion()}"

        binding.bootloader.text = Build.BOOTLOADER.toString()

    }
}
