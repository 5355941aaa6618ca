/*
 * Covers BluetoothSelectActivity's switch and buttons, the paired device list and the Airpods
 * screen, all against the shadow default adapter. The switch tests compare the adapter state with
 * the status text. The paired list is refreshed by pausing and resuming its controller and then
 * idling the looper. The Airpods screen gets adverts either queued on the shadow scanner before
 * creation or pushed into its registered callbacks afterwards.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothActivities

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bleActivities.NearBleScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BluetoothScreensTest {
    /**
     * The adapter is enabled when each test instance is created, so every test starts with
     * Bluetooth on unless it turns it off.
     */
    private val adapter = BluetoothAdapter.getDefaultAdapter().apply { enable() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun switchTurnsBluetoothOffAndAsksToTurnItOnAndButtonsOpenScreens() {
        val activity = Robolectric.buildActivity(BluetoothSelectActivity::class.java).setup().get()
        val status = activity.findViewById<TextView>(R.id.bluetooth_status)
        assertEquals("Bluetooth ON", status.text)
        val switch = activity.findViewById<View>(R.id.niceSwitch)
        // The first click turns the adapter off directly; the second does not enable it but starts
        // the ACTION_REQUEST_ENABLE intent.
        switch.performClick()
        assertFalse(adapter.isEnabled)
        assertEquals("Bluetooth Off", status.text)
        switch.performClick()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).nextStartedActivity.action)

        // Each button is clicked in turn, and its started intent is popped before the next one.
        mapOf(R.id.btn_paired_devices to PairedBluetoothDevicesListActivity::class.java,
            R.id.btn_airpods to AirpodsActivity::class.java,
            R.id.btn_ble to NearBleScannerActivity::class.java).forEach { (id, screen) ->
            activity.findViewById<View>(id).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun switchStaysOnWhenBluetoothCannotBeTurnedOff() {
        // A mock adapter that always reports enabled: turning it off has no effect, so the status
        // text must stay ON and the switch checked.
        val refusing = mock(BluetoothAdapter::class.java).also { `when`(it.isEnabled).thenReturn(true) }
        // getDefaultAdapter is mocked statically, and the activity is built inside the block, so
        // the activity sees the refusing adapter.
        mockStatic(BluetoothAdapter::class.java).use { bt ->
            bt.`when`<BluetoothAdapter> { BluetoothAdapter.getDefaultAdapter() }.thenReturn(refusing)
            val activity = Robolectric.buildActivity(BluetoothSelectActivity::class.java).setup().get()
            val switch = activity.findViewById<Switch>(R.id.niceSwitch)
            switch.performClick()
            assertEquals("Bluetooth ON", activity.findViewById<TextView>(R.id.bluetooth_status).text)
            assertTrue(switch.isChecked)
        }
    }

    @Test
    fun pairedListShowsBondedNamesOrItsNotes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val controller = Robolectric.buildActivity(PairedBluetoothDevicesListActivity::class.java).setup()
        val note = controller.get().findViewById<TextView>(R.id.note)
        val rv = controller.get().findViewById<RecyclerView>(R.id.rv)
        // Pausing and resuming makes the screen reload the bonded devices, and idling runs the
        // posted updates.
        fun reopen() { controller.pause().resume(); idle() }
        idle()
        assertEquals("No Device Found...", note.text)

        val devices = listOf("11:22:33:44:55:01" to "Headset", "11:22:33:44:55:02" to "Watch").map { (address, name) ->
            adapter.getRemoteDevice(address).also { shadowOf(it).setName(name) }
        }
        // Names are compared as sets, so the order of the rows does not matter.
        shadowOf(adapter).setBondedDevices(devices.toSet())
        reopen()
        assertEquals(View.GONE, note.visibility)
        assertEquals(setOf("Headset", "Watch"),
            (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }.toSet())

        // With the adapter off, the note is expected to ask for Bluetooth and the list to be
        // empty.
        adapter.disable()
        reopen()
        assertEquals("Please enable Bluetooth...", note.text)
        assertEquals(0, rv.childCount)
    }

    @Test
    fun airpodsShowBothPodsChargeAndFlippedSwapsThem() {
        // Builds the same advertisement each time except for the one byte taken from flags.
        fun advert(flags: Int) = ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"), ScanRecord.parseFromBytes(
            byteArrayOf(2, 1, 6, 30, -1, 0x4C, 0, 7, 0x19, 1, 0x0E, 0x20, flags.toByte(), 0x89.toByte(), 4) + ByteArray(19)),
            -50, 0L)
        // Queued on the shadow scanner before the screen exists; it is expected to be reported
        // once the screen starts scanning and the looper idles.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(advert(0x75))
        val activity = Robolectric.buildActivity(AirpodsActivity::class.java).setup().get()
        idle()
        val left = activity.findViewById<TextView>(R.id.left_percentage)
        val right = activity.findViewById<TextView>(R.id.right_percentage)
        // With flags 0x75, left reads 95% and right 85%, and the connected view is shown.
        assertEquals("95% / 85%", "${left.text} / ${right.text}")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.airpod_connected).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.airpod_disconnected).visibility)

        // Only the flags byte differs, and with 0x55 the two percentages swap to 85% and 95%.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(1, advert(0x55)) }
        assertEquals("85% / 95%", "${left.text} / ${right.text}")
    }
}
