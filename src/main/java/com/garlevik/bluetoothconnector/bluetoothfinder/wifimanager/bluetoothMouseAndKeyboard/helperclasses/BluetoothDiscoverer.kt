/*
 * Listens for Bluetooth discovery broadcasts, keeps a list of found devices without repeats, and
 * notifies optional listeners when the list grows or scanning starts or stops. The receiver
 * registers itself on the given context when constructed, so the owner must call unregister() when
 * done and register() again before reusing it. startDiscovery and stopDiscovery only forward to
 * the adapter; results arrive later through onReceive.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.helperclasses

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BluetoothDiscoverer(private val context: Context, private val adapter: BluetoothAdapter?) : BroadcastReceiver() {
    var updateListener: UpdateListener? = null
    var scanListener: ScanListener? = null
    private var _devices: MutableList<DiscoveredDevice> = ArrayList()
    var devices: MutableList<DiscoveredDevice>
        get() = _devices
        set(newList) {
            // The setter stores a copy, so later changes to the caller's list do not reach this
            // one.
            _devices = newList.toMutableList()
        }
    var isScanning: Boolean = false
        private set

    init {
        register()
    }

    // A screen that reuses this discoverer after unregister() registers it again.
    fun register() {
        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        }
        context.registerReceiver(this, filter)
    }

    // The screen that shows the devices calls this when it is destroyed.
    fun unregister() {
        context.unregisterReceiver(this)
    }

    @SuppressLint("MissingPermission")
    fun startDiscovery() {
        // Throws if the discoverer was built with a null adapter.
        adapter!!.startDiscovery()
    }

    @SuppressLint("MissingPermission")
    fun stopDiscovery() {
        adapter!!.cancelDiscovery()
    }

    @SuppressLint("MissingPermission")
    fun reset() {
        // Clearing the list does not notify updateListener.
        _devices.clear()
    }

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action) {
            BluetoothDevice.ACTION_FOUND -> {
                @Suppress("DEPRECATION")
                val device = DiscoveredDevice(
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                )
                // Repeats are detected through DiscoveredDevice equality, so a device reported
                // twice is added and announced once.
                if (!_devices.contains(device)) {
                    _devices.add(device)
                    // The listener gets the live list, not a copy.
                    updateListener?.update(_devices)
                }
            }

            BluetoothAdapter.ACTION_DISCOVERY_FINISHED,
            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                // Both actions share this branch: STARTED sets true and FINISHED sets false.
                isScanning = BluetoothAdapter.ACTION_DISCOVERY_STARTED == intent.action
                scanListener?.changed(isScanning)
            }
        }
    }

    fun interface UpdateListener {
        fun update(devices: List<DiscoveredDevice>)
    }

    fun interface ScanListener {
        fun changed(scanning: Boolean)
    }
}
