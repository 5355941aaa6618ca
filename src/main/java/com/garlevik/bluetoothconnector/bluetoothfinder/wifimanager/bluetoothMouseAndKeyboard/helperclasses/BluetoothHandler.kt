package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.helperclasses

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothProfile
import android.content.Context

/**
 * Holds the discoverer and, once the HID profile proxy arrives, the host. It keeps the
 * application context, since one handler serves every launch of the connection screen.
 */
class BluetoothHandler(context: Context, updateListener: BluetoothDiscoverer.UpdateListener) {
    @Suppress("DEPRECATION")
    private val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    val isSupported = adapter != null
    val discoverer: BluetoothDiscoverer? =
        adapter?.let { BluetoothDiscoverer(context.applicationContext, it).also { d -> d.updateListener = updateListener } }
    var host: HidHost? = null
        private set
    val isConnected get() = host?.isConnected == true
    val isConnecting get() = host?.isConnecting == true

    init {
        adapter?.getProfileProxy(context.applicationContext, object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                host = HidHost(proxy as BluetoothHidDevice, adapter)
            }

            override fun onServiceDisconnected(profile: Int) {}
        }, BluetoothProfile.HID_DEVICE)
    }
}
