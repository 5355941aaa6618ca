/*
 * Bundles a scanned BLE device, its scan result and a connectable flag into one serializable
 * object.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bleActivities

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult

import java.io.Serializable

class BLEModelClass(var isConnectable: Boolean, var device: BluetoothDevice, var scanResult: ScanResult) :
    Serializable
