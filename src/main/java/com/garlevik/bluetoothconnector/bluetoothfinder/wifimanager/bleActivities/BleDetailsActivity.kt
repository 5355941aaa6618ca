/*
 * Shows one BLE device, taken from NearBleScannerActivity.DEVICE_INFO_OBJECT, as a list of name
 * and value rows. onCreate sets up back handling, then builds deviceInformation through
 * extractInformation before attaching the adapter, so the adapter reads a list that is already
 * complete. Each row is stored as a single "label@value" string, which the adapter splits when
 * binding. Back presses from the system and from the back button go through one callback, which
 * either shows an interstitial or finishes the activity.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bleActivities

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ViewHolders.ViewHolderBleDevicesInformation
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityBleDetailsBinding

class BleDetailsActivity : AppCompatActivity() {

    lateinit var binding: ActivityBleDetailsBinding
    /**
     * Holds one "label@value" string per row, in display order; only extractInformation fills it
     * and only the adapter reads it.
     */
    private val deviceInformation:ArrayList<String> = arrayListOf()
    private lateinit var myAdapter: RecyclerView.Adapter<ViewHolderBleDevicesInformation>

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBleDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Sending the click to the dispatcher gives the button the same ad-or-finish path as the
        // system back gesture.
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        onBackPressedDispatcher.addCallback(this, object:OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // MyInterstitialAd is tried first, and InterstitialManager only if the first is
                // not shown; when either ad is shown, the activity is not finished here.
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted())
                    MyInterstitialAd.showInterstitialAd(this@BleDetailsActivity,binding.btnBack,true)
                else if(!InterstitialManager.isAdNull()  && InterstitialManager.isInteractionCompeted())
                    InterstitialManager.showInterstitialAd(this@BleDetailsActivity,binding.btnBack,true)
                else {
                    // Only when no ad is shown are both interaction counts raised, and only this
                    // branch finishes the activity.
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    finish()
                }
            }
        })

        // This must run before the adapter is attached, because getItemCount reads the list size
        // and no change notification is sent afterwards.
        extractInformation()

        myAdapter = object :RecyclerView.Adapter<ViewHolderBleDevicesInformation>(){
            override fun onCreateViewHolder(
                viewGroup: ViewGroup,
                viewType: Int
            ): ViewHolderBleDevicesInformation {
                return ViewHolderBleDevicesInformation(
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.blueprint_device_details,viewGroup,false))
            }

            override fun onBindViewHolder(
                viewHolder: ViewHolderBleDevicesInformation,
                position: Int
            ) {
                val data=deviceInformation[position]
                // For example, "Rssi@-60" gives the label "Rssi" and the value "-60"; because only
                // first and last are taken, any "@" inside a value drops the part in between.
                val array= data.split("@")
                viewHolder.textViewName.text=array.first()
                viewHolder.textViewValue.text=array.last()
            }

            override fun getItemCount(): Int = deviceInformation.size
        }
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter=myAdapter

    }

    private fun extractInformation(){
        // Clearing first stops a repeated call from doubling the rows.
        deviceInformation.clear()
        NearBleScannerActivity.DEVICE_INFO_OBJECT.apply {
            // The safe calls turn a missing object or field into the text "null" instead of
            // throwing.
            deviceInformation.add("Address@${this?.device?.address}")
            deviceInformation.add("Is Connectable@${this?.isConnectable}")
            deviceInformation.add("Name@${this?.device?.name}")
            deviceInformation.add("Battery level@${getBatteryLevel(this?.device)}")
            deviceInformation.add("Bond State@${this?.device?.bondState}")
            // Alias exists only from Android 11 (R), so older systems show one row fewer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                deviceInformation.add("Alias@${this?.device?.alias}")
            deviceInformation.add("Type@${this?.device?.type}")
            // A null UUID array stays null through the safe call and is shown as "null".
            deviceInformation.add("UUIDs@${this?.device?.uuids?.contentToString()}")
            deviceInformation.add("Advertising Id@${this?.scanResult?.advertisingSid}")
            deviceInformation.add("Data Status@${this?.scanResult?.dataStatus}")
            deviceInformation.add("Is Legacy@${this?.scanResult?.isLegacy}")
            deviceInformation.add("Tx Power@${this?.scanResult?.txPower}")
            deviceInformation.add("Periodic Advertising Interval@${this?.scanResult?.periodicAdvertisingInterval}")
            deviceInformation.add("Rssi@${this?.scanResult?.rssi}")
            deviceInformation.add("Timestamp Nanos@${this?.scanResult?.timestampNanos}")
        }
    }

    // getBatteryLevel is a hidden BluetoothDevice method, so it is called by reflection
    private fun getBatteryLevel(pairedDevice: BluetoothDevice?): Int {
        // A null device gives -1 instead of calling through reflection, and so does a failed call.
        return if (pairedDevice != null) {
            try {
                pairedDevice.javaClass.getMethod("getBatteryLevel").invoke(pairedDevice) as Int
            } catch (error: Exception) {
                -1
            }
        } else -1
    }
}
