/*
 * Drives NearBleScannerActivity and BleDetailsActivity by feeding ScanResults straight into the
 * callbacks that the activity registered with the shadow LE scanner, then reading the RecyclerView
 * rows. Permissions, location providers and the adapter are set up before the activity is built,
 * because the scan is expected to start during setup. GATT connection changes are simulated on the
 * shadow device, and the main looper is idled so UI updates posted from the callbacks run. The
 * details screen gets its device either from the intent started by the view_details button or from
 * the static DEVICE_INFO_OBJECT.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bleActivities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NearBleScannerTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun scannerListsDevicesConnectsAndOpensDetails() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        }
        val adapter = BluetoothAdapter.getDefaultAdapter().apply { enable() }
        // The same parsed advertisement record backs every result in this file.
        val record = ScanRecord.parseFromBytes(byteArrayOf(2, 1, 6))
        val sensor = adapter.getRemoteDevice("11:22:33:44:55:01").also { shadowOf(it).setName("Sensor") }
        val beacon = adapter.getRemoteDevice("11:22:33:44:55:02").also { shadowOf(it).setName("Beacon") }
        val activity = Robolectric.buildActivity(NearBleScannerActivity::class.java).setup().get()
        // legacy, non-connectable advertisement (event type 0x10) for the beacon; the sensor's repeat adds no row
        val results = listOf(ScanResult(sensor, record, -60, 0L), ScanResult(beacon, 0x10, 1, 0, 255, 127, -70, 0, record, 0L),
            ScanResult(sensor, record, -61, 1L))
        // Every registered callback receives every result, with callback type 1.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { callback -> results.forEach { callback.onScanResult(1, it) } }
        idle()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        fun row(i: Int, id: Int) = rv.getChildAt(i).findViewById<TextView>(id)
        // Two rows, sensor first, with its name, address and a Connect label.
        assertEquals(2, rv.childCount)
        assertEquals(listOf("Sensor", "11:22:33:44:55:01", "Connect"), listOf(R.id.name, R.id.address, R.id.connect).map { row(0, it).text.toString() })

        // The beacon's row refuses to connect because its advertisement is non-connectable.
        row(1, R.id.connect).performClick()
        assertEquals("This device is not connectable", ShadowToast.getTextOfLatestToast())
        row(0, R.id.connect).performClick()
        // A successful STATE_CONNECTED change is expected to show the Connected toast and relabel
        // the row's button Disconnect.
        shadowOf(sensor).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        idle()
        assertEquals("Connected", ShadowToast.getTextOfLatestToast())
        assertEquals("Disconnect", row(0, R.id.connect).text)

        rv.getChildAt(0).findViewById<View>(R.id.view_details).performClick()
        // Built from the intent that view_details started, so the details screen reads the device
        // from that intent.
        val details = Robolectric.buildActivity(BleDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        val rows = details.findViewById<RecyclerView>(R.id.rv)
        // RecyclerView binds only visible rows, so the position is scrolled into view and the
        // looper idled before findViewHolderForAdapterPosition can return it.
        fun shown(i: Int): String {
            rows.scrollToPosition(i); idle()
            return rows.findViewHolderForAdapterPosition(i)!!.itemView.let {
                "${it.findViewById<TextView>(R.id.name).text}=${it.findViewById<TextView>(R.id.value).text}" }
        }
        assertEquals("Address=11:22:33:44:55:01", shown(0))
        assertEquals("Rssi=-60", shown(13))
    }

    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val record = ScanRecord.parseFromBytes(byteArrayOf(2, 1, 6))

    /**
     * GPS is always enabled, while the network provider follows the flag; granted defaults to both
     * scan and connect. The controller is returned so that tests can drive the lifecycle.
     */
    private fun scanner(network: Boolean = true, vararg granted: String = arrayOf(Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT)): ActivityController<NearBleScannerActivity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*granted)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setProviderEnabled(LocationManager.NETWORK_PROVIDER, network)
        }
        return Robolectric.buildActivity(NearBleScannerActivity::class.java).setup()
    }

    /**
     * Each device gets one result with the shared record and RSSI -60.
     */
    private fun scanned(vararg devices: BluetoothDevice) {
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { callback ->
            devices.forEach { callback.onScanResult(1, ScanResult(it, record, -60, 0L)) } }
        idle()
    }

    private fun rows(activity: android.app.Activity) = activity.findViewById<RecyclerView>(R.id.rv)

    @Test
    fun scanWithoutConnectPermissionStillListsTheDevice() {
        adapter.enable()
        // The shadow device throws SecurityException from its guarded calls, and only scan
        // permission is granted, yet the row must still show the address.
        val device = adapter.getRemoteDevice("11:22:33:44:55:01").also { shadowOf(it).setShouldThrowSecurityExceptions(true) }
        val activity = scanner(true, Manifest.permission.BLUETOOTH_SCAN).get()
        scanned(device)
        assertEquals("11:22:33:44:55:01", rows(activity).getChildAt(0).findViewById<TextView>(R.id.address).text)
    }

    @Test
    fun failingBatteryReadStillListsAndDetailsTheDevice() {
        adapter.enable()
        // A mocked device whose batteryLevel throws; its other getters return Mockito defaults.
        val device = mock(BluetoothDevice::class.java).also { `when`(it.batteryLevel).thenThrow(SecurityException()) }
        val activity = scanner().get()
        scanned(device)
        assertEquals(1, rows(activity).childCount)
        // The details screen is built without an intent here, so it reads the device from the
        // static field set just before.
        NearBleScannerActivity.DEVICE_INFO_OBJECT = BLEModelClass(true, device, ScanResult(device, record, -60, 0L))
        val details = Robolectric.buildActivity(BleDetailsActivity::class.java).setup().get()
        idle()
        // Position 3 is expected to read -1 when the battery read throws.
        assertEquals("-1", rows(details).findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.value).text)
    }

    @Test
    fun closingTheScreenClosesTheConnection() {
        adapter.enable()
        val sensor = adapter.getRemoteDevice("11:22:33:44:55:01")
        val controller = scanner()
        scanned(sensor)
        rows(controller.get()).getChildAt(0).findViewById<View>(R.id.connect).performClick()
        shadowOf(sensor).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        idle()
        // Destroying the screen is expected to close the single GATT opened for the sensor.
        controller.pause().stop().destroy()
        assertTrue(shadowOf(shadowOf(sensor).bluetoothGatts.single()).isClosed)
    }

    @Test
    fun lateDisconnectOfTheOldDeviceKeepsTheNewOne() {
        adapter.enable()
        val first = adapter.getRemoteDevice("11:22:33:44:55:01")
        val second = adapter.getRemoteDevice("11:22:33:44:55:02")
        val activity = scanner().get()
        scanned(first, second)
        fun connect(i: Int) = rows(activity).getChildAt(i).findViewById<TextView>(R.id.connect)
        // The first device connects; then the second is connected, and the first's disconnect
        // arrives before the second's connect. Only the first row may return to Connect.
        connect(0).performClick()
        shadowOf(first).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        idle()
        connect(1).performClick()
        shadowOf(first).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
        shadowOf(second).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        idle()
        assertEquals(listOf("Connect", "Disconnect"), listOf(connect(0).text, connect(1).text).map { it.toString() })
    }

    @Test
    fun bluetoothOffAsksTheUserToTurnItOn() {
        adapter.disable()
        val activity = scanner().get()
        // With the adapter off, the screen is expected to start ACTION_REQUEST_ENABLE; the safe
        // call lets a missing intent fail the assertion instead of throwing.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivity?.action)
    }

    @Test
    fun gpsOnlyLocationStartsTheScan() {
        adapter.enable()
        // With network location off but GPS on, exactly one scan callback is expected to be
        // registered.
        scanner(network = false)
        assertEquals(1, shadowOf(adapter.bluetoothLeScanner).scanCallbacks.size)
    }
}
