/*
 * Tests host discovery, HID connection and the mouse screen with BluetoothHidDevice replaced by a
 * Mockito mock. The @Before hook clears the connectivity screen's static fields, grants
 * permissions, installs the mock as the HID_DEVICE proxy, builds the connect screen, and captures
 * the executor and callback passed to registerApp. Each HID event is then delivered by running a
 * callback method on that executor and idling the looper. Every sendReport call is recorded as a
 * list of ints, so assertions compare exact report sequences, and discovery is simulated with
 * ACTION_FOUND broadcasts.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard

import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHidDevice
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.MainActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyInt
import org.mockito.Mockito.mock
import org.mockito.Mockito.times
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Collections
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class BluetoothMouseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val hid = mock(BluetoothHidDevice::class.java)
    /**
     * Some reports arrive after a real-time delay without the looper being idled, as the tap check
     * relies on, so the list is synchronized.
     */
    private val reports = Collections.synchronizedList(mutableListOf<List<Int>>())
    private lateinit var controller: ActivityController<BluetoothConnectivityActivity>
    private lateinit var screen: BluetoothConnectivityActivity
    private lateinit var exec: Executor
    private lateinit var cb: BluetoothHidDevice.Callback

    @Before
    fun launchConnectScreen() {
        // These static fields survive from earlier tests, so they are reset before the screen is
        // built.
        BluetoothConnectivityActivity.bluetooth = null
        BluetoothConnectivityActivity.isMouseActivityTriggered = false
        BluetoothConnectivityActivity.deviceNameAttemptedToConnect = ""
        shadowOf(app).grantPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        // connect always succeeds, and sendReport records the report bytes as signed ints and
        // returns true.
        `when`(hid.connect(any())).thenReturn(true)
        `when`(hid.sendReport(any(), anyInt(), any())).thenAnswer {
            reports += it.getArgument<ByteArray>(2).map { b -> b.toInt() }; true
        }
        // Makes the adapter's profile proxy request for HID_DEVICE hand out the mock.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HID_DEVICE, hid)
        controller = Robolectric.buildActivity(BluetoothConnectivityActivity::class.java).setup()
        screen = controller.get()
        idle()
        val execs = ArgumentCaptor.forClass(Executor::class.java)
        val cbs = ArgumentCaptor.forClass(BluetoothHidDevice.Callback::class.java)
        // registerApp must have been called during setup; verify fails the test otherwise, and the
        // captors keep its executor and callback.
        verify(hid).registerApp(any(), any(), any(), execs.capture(), cbs.capture())
        exec = execs.value
        cb = cbs.value
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the callback on the app's own executor, then idles the looper so any UI work that the
     * callback posted is done.
     */
    private fun hidEvent(event: BluetoothHidDevice.Callback.() -> Unit) = exec.execute { cb.event() }.also { idle() }

    /**
     * Names the device and broadcasts ACTION_FOUND for it, as a discovery would.
     */
    private fun found(address: String, name: String): BluetoothDevice =
        adapter.getRemoteDevice(address).also {
            shadowOf(it).setName(name)
            app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, it))
            idle()
        }

    private fun rows() = screen.findViewById<RecyclerView>(R.id.rv)

    private fun connectRow(i: Int) = rows().getChildAt(i).findViewById<View>(R.id.connect).performClick()

    /**
     * Registers the app, connects row 0 and reports the PC connected, leaving a host ready for the
     * mouse screen.
     */
    private fun connectedHost(): BluetoothDevice {
        val pc = found("00:11:22:33:44:55", "PC")
        hidEvent { onAppStatusChanged(null, true) }
        connectRow(0)
        hidEvent { onConnectionStateChanged(pc, BluetoothProfile.STATE_CONNECTED) }
        return pc
    }

    @Test
    fun discoveredHostsAreListedOnceAndConnectOpensTheMouse() {
        found("00:11:22:33:44:55", "PC")
        found("66:77:88:99:AA:BB", "Laptop")
        // Finding the PC again does not add a row, so the adapter holds two items with Laptop
        // second.
        val pc = found("00:11:22:33:44:55", "PC")
        assertEquals(2, rows().adapter!!.itemCount)
        assertEquals(2, rows().childCount)
        assertEquals("Laptop", rows().getChildAt(1).findViewById<TextView>(R.id.name).text)

        hidEvent { onAppStatusChanged(null, true) }
        connectRow(0)
        verify(hid).connect(pc)
        hidEvent { onConnectionStateChanged(pc, BluetoothProfile.STATE_CONNECTED) }
        assertEquals(MouseActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun connectBeforeRegistrationOrRefusedShowsAToast() {
        val pc = found("00:11:22:33:44:55", "PC")
        // Before onAppStatusChanged reports the app registered, connect shows the HID toast and
        // never calls hid.connect.
        connectRow(0)
        assertEquals("App is not registered as HID please turn off Bluetooth and restart the app.", ShadowToast.getTextOfLatestToast())
        verify(hid, times(0)).connect(any())

        hidEvent { onAppStatusChanged(null, true) }
        connectRow(0)
        // A disconnected state after connecting is expected to show the unable-to-connect toast
        // and start no screen.
        hidEvent { onConnectionStateChanged(pc, BluetoothProfile.STATE_DISCONNECTED) }
        assertEquals("Unable to connect to PC", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun mouseTurnsTouchesIntoReportsAndDisconnects() {
        val pc = connectedHost()
        reports.clear()
        val mouse = Robolectric.buildActivity(MouseActivity::class.java).setup().get()
        // Opening the mouse screen sends a single all-zero report.
        assertEquals(listOf(listOf(0, 0, 0, 0)), reports)

        fun touch(id: Int, action: Int, x: Float = 10f, y: Float = 10f) =
            mouse.findViewById<View>(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // Pressing a button sends its bit in the first byte (1, 2 or 4), and releasing it sends an
        // all-zero report.
        for ((id, bit) in listOf(R.id.iv_left_click to 1, R.id.iv_right_click to 2, R.id.iv_middle_click to 4)) {
            reports.clear()
            touch(id, MotionEvent.ACTION_DOWN)
            touch(id, MotionEvent.ACTION_UP)
            assertEquals(listOf(listOf(bit, 0, 0, 0), listOf(0, 0, 0, 0)), reports)
        }

        reports.clear()
        touch(R.id.root_ly, MotionEvent.ACTION_DOWN, 100f)
        // Dragging right from x 100 to 400 in 50 px steps must give some positive values in the
        // second byte and no negative ones.
        for (x in 150..400 step 50) touch(R.id.root_ly, MotionEvent.ACTION_MOVE, x.toFloat())
        assertTrue(reports.any { it[1] > 0 } && reports.none { it[1] < 0 })

        reports.clear()
        touch(R.id.root_ly, MotionEvent.ACTION_DOWN)
        touch(R.id.root_ly, MotionEvent.ACTION_UP)
        // A tap on the pad sends a press report at once; the release follows later, so after 800
        // ms of real waiting the last report is all zeros.
        assertTrue(listOf(1, 0, 0, 0) in reports)
        Thread.sleep(800)
        assertEquals(listOf(0, 0, 0, 0), reports.last())

        // A move from y 300 to 600 sends a wheel value of 1 in the last byte, and a move back to
        // 300 sends -1, one report each.
        touch(R.id.iv_scrolling, MotionEvent.ACTION_DOWN, y = 300f)
        reports.clear()
        touch(R.id.iv_scrolling, MotionEvent.ACTION_MOVE, y = 600f)
        touch(R.id.iv_scrolling, MotionEvent.ACTION_MOVE, y = 300f)
        assertEquals(listOf(listOf(0, 0, 0, 1), listOf(0, 0, 0, -1)), reports)

        mouse.findViewById<View>(R.id.user_guide_mouse).performClick()
        assertEquals(BluetoothMouseGuideActivity::class.java.name, shadowOf(mouse).nextStartedActivity.component!!.className)
        mouse.findViewById<View>(R.id.disconnect).performClick()
        // Disconnect calls hid.disconnect with the connected host.
        verify(hid).disconnect(pc)
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // it goes back on the main thread after 2 s
        // The delayed step starts MainActivity and finishes the mouse screen.
        assertEquals(MainActivity::class.java.name, shadowOf(mouse).nextStartedActivity.component!!.className)
        assertTrue(mouse.isFinishing)
    }

    @Test
    fun disconnectDoesNotGoBackOnceTheMouseIsClosed() {
        connectedHost()
        val mouse = Robolectric.buildActivity(MouseActivity::class.java).setup()
        var backs = 0
        mouse.get().onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { backs++ }
        })
        mouse.get().findViewById<View>(R.id.disconnect).performClick()
        // The screen is destroyed before its delayed return runs; waiting 2.5 s in real time plus
        // 3 s on the looper must not trigger a back press.
        mouse.pause().stop().destroy()
        Thread.sleep(2500)
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, backs)
    }

    @Test
    fun closedScreenStopsListeningAndAReopenedOneListensAgain() {
        // Destroying the screen is expected to unregister its ACTION_FOUND receiver, and a new
        // screen must register again and list the device once.
        controller.pause().stop().destroy()
        assertFalse(shadowOf(app).hasReceiverForIntent(Intent(BluetoothDevice.ACTION_FOUND)))
        screen = Robolectric.buildActivity(BluetoothConnectivityActivity::class.java).setup().get()
        found("00:11:22:33:44:55", "PC")
        assertEquals(1, rows().adapter!!.itemCount)
    }
}
