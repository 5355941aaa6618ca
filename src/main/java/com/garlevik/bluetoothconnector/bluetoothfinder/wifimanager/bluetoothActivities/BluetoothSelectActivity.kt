/*
 * Settings screen that switches Bluetooth on or off and opens the paired-devices, Airpods and BLE
 * scanner screens, with an interstitial-ad check before each navigation and before leaving. Each
 * button tap and back press first tries MyInterstitialAd, then InterstitialManager. Only when
 * neither is shown does it add an interaction to both and act directly. The switch and status
 * label are re-read from the adapter in onResume, and isCheckedFromSystem is raised around that
 * write so the switch listener ignores it.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothActivities

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bleActivities.NearBleScannerActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityBluetoothSelectBinding
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.utils.ClickEffect

class BluetoothSelectActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener or onResume can read it; reading a lateinit earlier
     * throws.
     */
    private lateinit var binding: ActivityBluetoothSelectBinding

    /**
     * Raised around each programmatic isChecked write in this class, so the switch listener
     * returns before counting interactions or touching the adapter.
     */
    var isCheckedFromSystem = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluetoothSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val context = this@BluetoothSelectActivity


        // Goes through the dispatcher so the on-screen back button takes the same ad path as the
        // system back gesture.
        binding.btnBack.setOnClickListener {
            context.onBackPressedDispatcher.onBackPressed()
        }
        // An enabled callback replaces the default back handling, so in this code the screen
        // closes only through finish() in the last branch.
        onBackPressedDispatcher.addCallback(context, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // MyInterstitialAd has priority; InterstitialManager is tried only when the first
                // is null or its interaction check fails.
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                    MyInterstitialAd.showInterstitialAd(
                        context,
                        binding.btnBack,
                        true
                    )
                } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                    InterstitialManager.showInterstitialAd(
                        this@BluetoothSelectActivity,
                        binding.btnBack,
                        true
                    )
                } else {
                    // Both counters advance together whenever no ad is shown, so each manager sees
                    // every back press that reaches this branch.
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()

                    finish()
                }
            }
        })


        binding.niceSwitch.setOnCheckedChangeListener { _, isChecked ->
            // Ignore changes made programmatically while syncing the switch in onResume
            if (isCheckedFromSystem) return@setOnCheckedChangeListener
            InterstitialManager.addInteraction()
            MyInterstitialAd.addInteraction()

            // On devices without Bluetooth this is null, and the switch change is then ignored and
            // left as the user set it.
            val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                if (isChecked) {
                    // Checking an already enabled adapter does nothing.
                    if (!bluetoothAdapter.isEnabled) {
                        // The request shows a system dialog. When it closes, this activity resumes
                        // and onResume re-reads the real adapter state, so a refused request shows
                        // the switch off again.
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        startActivityForResult(enableBtIntent, 15)
                        binding.bluetoothStatus.text = "Bluetooth On"
                    }
                } else {
                    if (bluetoothAdapter.isEnabled) {
                        // disable() returns false where apps may not turn Bluetooth off (Android
                        // 13 and later); the switch then goes back on and the label stays.
                        if (bluetoothAdapter.disable()) {
                            binding.bluetoothStatus.text = "Bluetooth Off"
                        } else {
                            // The flag keeps this revert from re-entering the listener as a user
                            // change.
                            isCheckedFromSystem = true
                            binding.niceSwitch.isChecked = true
                            isCheckedFromSystem = false
                        }
                    }
                }
            }
        }

        // The same ad-first sequence is repeated for all three buttons; only the target activity
        // differs.
        binding.btnPairedDevices.setOnClickListener { view ->
            if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                MyInterstitialAd.showInterstitialAd(
                    context,
                    view,
                    true
                )
            } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                InterstitialManager.showInterstitialAd(context, view, true)
            } else {
                // Runs only when no ad was shown: animate, count on both managers, then open the
                // screen.
                ClickEffect.animateClick(context, view)
                InterstitialManager.addInteraction()
                MyInterstitialAd.addInteraction()
                startActivity(Intent(context, PairedBluetoothDevicesListActivity::class.java))
            }
        }
        binding.btnAirpods.setOnClickListener { view ->
            if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                MyInterstitialAd.showInterstitialAd(
                    context,
                    view,
                    true
                )
            } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                InterstitialManager.showInterstitialAd(context, view, true)
            } else {
                ClickEffect.animateClick(context, view)
                InterstitialManager.addInteraction()
                MyInterstitialAd.addInteraction()
                startActivity(Intent(context, AirpodsActivity::class.java))
            }
        }
        binding.btnBle.setOnClickListener { view ->
            if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                MyInterstitialAd.showInterstitialAd(
                    context,
                    view,
                    true
                )
            } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                InterstitialManager.showInterstitialAd(context, view, true)
            } else {
                ClickEffect.animateClick(context, view)
                InterstitialManager.addInteraction()
                MyInterstitialAd.addInteraction()
                startActivity(Intent(context, NearBleScannerActivity::class.java))
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Setting isChecked fires the listener when the value changes. The raised flag stops that
        // from requesting enable or disable or adding interactions.
        isCheckedFromSystem = true
        val isEnabledBluetooth = isBluetoothEnabled()
        if (isEnabledBluetooth) {
            binding.niceSwitch.isChecked = true
            binding.bluetoothStatus.text = "Bluetooth ON"
        } else {
            binding.niceSwitch.isChecked = false
            binding.bluetoothStatus.text = "Bluetooth OFF"
        }
        isCheckedFromSystem = false
    }


    /**
     * Returns false both when there is no adapter and when it is off, so devices without Bluetooth
     * show the switch off.
     */
    fun isBluetoothEnabled(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled
    }
}
