/*
 * Resets the static state that Robolectric tests in one JVM share: the Firebase database root and
 * listener lists, MyInterstitialAd's interaction and request counters, and the connectivity
 * screen's bluetooth holder.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.BluetoothConnectivityActivity
import com.google.firebase.database.FirebaseDatabase

/** Robolectric keeps static state between tests: this puts the process-wide parts back as at a start. */
fun resetProcessState() {
    // Private fields are looked up by name, so renaming any of them makes getDeclaredField throw
    // NoSuchFieldException at runtime.
    fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
    val db = FirebaseDatabase.getInstance()
    field(FirebaseDatabase::class.java, "root").set(db, null)
    // The lists are cleared in place, so the database instance keeps the same list objects.
    listOf("listeners", "listenerPaths").forEach { (field(FirebaseDatabase::class.java, it).get(db) as MutableList<*>).clear() }
    // The counters are static fields, so the receiver is null; setInt requires the fields to be of
    // type int.
    listOf("interactions", "requests").forEach { field(MyInterstitialAd::class.java, it).setInt(null, 0) }
    BluetoothConnectivityActivity.bluetooth = null
}
