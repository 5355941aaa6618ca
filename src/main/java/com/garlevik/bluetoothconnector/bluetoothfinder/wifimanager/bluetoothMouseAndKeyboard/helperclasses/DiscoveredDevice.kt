package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.helperclasses

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

/**
 * A device found by discovery. Two entries are equal when their addresses match; a device without
 * a name shows its address.
 */
@SuppressLint("MissingPermission")
class DiscoveredDevice(device: BluetoothDevice?) {
    val address: String = device?.address ?: ""
    val name: String = device?.name ?: address

    override fun equals(other: Any?) = other is DiscoveredDevice && other.address == address

    override fun hashCode() = address.hashCode()
}
