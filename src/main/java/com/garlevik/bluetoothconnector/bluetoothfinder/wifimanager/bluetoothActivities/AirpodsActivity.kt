package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothActivities

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.StatusElement
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bleActivities.NearBleScannerActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityAirpodsBinding

class AirpodsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAirpodsBinding
    private var bluetoothLeScanner: BluetoothLeScanner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAirpodsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The button goes through the dispatcher so it takes the same ad-gated path as system back.
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // MyInterstitialAd first, then InterstitialManager; with no ad both counters
                // advance and the screen closes.
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted())
                    MyInterstitialAd.showInterstitialAd(this@AirpodsActivity, binding.btnBack, true)
                else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted())
                    InterstitialManager.showInterstitialAd(this@AirpodsActivity, binding.btnBack, true)
                else {
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    finish()
                }
            }
        })
    }

    /**
     * Scans while the screen is in front. The scanner is null while Bluetooth is off, so nothing
     * is scanned and the disconnected view stays.
     */
    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        // Only Apple (manufacturer 76) proximity messages, type byte 0x07, carry the pods' state.
        val filter = ScanFilter.Builder().setManufacturerData(76, byteArrayOf(0x07), byteArrayOf(-1)).build()
        bluetoothLeScanner = getSystemService(BluetoothManager::class.java).adapter?.bluetoothLeScanner
        bluetoothLeScanner?.startScan(listOf(filter), ScanSettings.Builder().build(), scanCallback)
    }

    @SuppressLint("MissingPermission")
    override fun onPause() {
        bluetoothLeScanner?.stopScan(scanCallback)
        super.onPause()
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val status = NearBleScannerActivity.BatteryDecoder.getBatteryLevelFromScanResults(result) ?: return
            val connected = status.left.connected || status.right.connected
            binding.airpodConnected.visibility = if (connected) View.VISIBLE else View.GONE
            binding.airpodDisconnected.visibility = if (connected) View.GONE else View.VISIBLE
            showPod(status.left, binding.leftPercentage, binding.batterLeft)
            showPod(status.right, binding.rightPercentage, binding.batterRight)
        }
    }

    private fun showPod(pod: StatusElement, percentage: TextView, battery: ImageView) {
        percentage.text = getString(R.string.battery_percentage, pod.charge.toInt())
        battery.setImageResource(
            when {
                pod.charge <= 10 -> R.drawable.battery_10
                pod.charge <= 20 -> R.drawable.battery_20
                pod.charge <= 40 -> R.drawable.battery_40
                pod.charge <= 60 -> R.drawable.battery_60
                pod.charge <= 80 -> R.drawable.battery_80
                else -> R.drawable.battery_full
            }
        )
    }
}
