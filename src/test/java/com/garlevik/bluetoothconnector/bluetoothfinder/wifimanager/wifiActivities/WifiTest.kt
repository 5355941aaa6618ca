/*
 * Runs the Wi-Fi guide and speed-test screens under Robolectric. The guide tests check the intents
 * its two buttons fire, and the toast shown when tethering settings cannot open. The speed-test
 * tests share two pieces of global state: the DownloadSpeedTestBuilder.TEST_IN_PROGRESS flag,
 * cleared before each test, and the local SpeedTestServer, stopped after each. Results arrive
 * asynchronously, so waitFor alternates real sleeps with draining the main looper until the
 * expected text or toast count appears.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.wifiActivities

import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityWifiSpeedTestBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import speedtest.SpeedTestServer
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class WifiTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // The flag is static and survives between tests in one JVM, so each test starts with it
        // cleared.
        DownloadSpeedTestBuilder.TEST_IN_PROGRESS = false
    }

    @After
    fun stopServer() = SpeedTestServer.stop()

    private fun speedScreen(): ActivityWifiSpeedTestBinding =
        Robolectric.buildActivity(WifiSpeedTestActivity::class.java).setup().get().binding

    /** Sleeps and runs the main looper until [done] holds or [seconds] pass. */
    private fun waitFor(seconds: Int, done: () -> Boolean) {
        // The deadline is fixed once, so a run that never finishes ends the wait and lets the
        // assertions fail instead of hanging.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            // Idling runs the tasks posted to the main looper, where view updates and toasts land;
            // without it they would not show up while the test waits.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun guideOpensTetheringSettingsAndSpeedTest() {
        val guide = Robolectric.buildActivity(WifiGuideActivity::class.java).setup().get()
        guide.binding.btnWifiTethering.performClick()
        val tethering = shadowOf(guide).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, tethering.action)
        // The tethering intent names the settings app's activity explicitly, with ACTION_MAIN as
        // its action.
        assertEquals("com.android.settings.TetherSettings", tethering.component!!.className)
        guide.binding.btnWifiSpeedTest.performClick()
        assertEquals(WifiSpeedTestActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun tetheringWithoutItsSettingsScreenShowsToast() {
        val guide = Robolectric.buildActivity(WifiGuideActivity::class.java).setup().get()
        shadowOf(app).checkActivities(true) // nothing resolves TetherSettings, so startActivity throws
        guide.binding.btnWifiTethering.performClick()
        assertEquals("Tethering settings are not available on this device", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun speedTestShowsWifiAndMeasuresDownloadThenUpload() {
        val info = ShadowWifiInfo.newInstance()
        // The SSID is set in quotes, as WifiManager reports it, while the screen is expected to
        // show it without them.
        shadowOf(info).setSSID("\"HomeNet\"")
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"))
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        val screen = speedScreen()
        assertEquals("HomeNet", screen.ssid.text.toString())
        assertEquals("192.168.1.23", screen.ipAddress.text.toString())

        // The server starts after the screen is built and before Start is clicked.
        SpeedTestServer.start(8080)
        screen.start.performClick()
        // Upload is measured after download, so waiting for the upload text to leave its initial
        // value covers both; the wait is capped at 40 seconds.
        waitFor(40) { screen.uploadSpeed.text.toString() != "0 Upload" }
        // Only the first space-separated token of each speed text is parsed as the number.
        assertTrue(screen.downloadSpeed.text.split(" ")[0].toDouble() > 0)
        assertTrue(screen.uploadSpeed.text.split(" ")[0].toDouble() > 0)
    }

    @Test
    fun startWithoutNetworkOrServerShowsToastAndAllowsNewTest() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Saved so the active network can be restored after it is cleared.
        val network = connectivity.activeNetworkInfo
        val screen = speedScreen()
        shadowOf(connectivity).setActiveNetworkInfo(null)
        screen.start.performClick()
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast())
        // With no active network the toast appears without any waiting, so the check fails at
        // once.
        assertEquals(1, ShadowToast.shownToastCount())

        // Network back, but nothing listens on the server's port: the download fails with the toast, twice.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Each failed run adds exactly one toast; the second pass shows that a failed run leaves
        // Start usable for a new test.
        for (run in 2..3) {
            screen.start.performClick()
            waitFor(15) { ShadowToast.shownToastCount() == run }
            assertEquals(run, ShadowToast.shownToastCount())
            assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast())
        }
        // Failed downloads leave the initial speed text in place.
        assertEquals("0 Download", screen.downloadSpeed.text.toString())
    }
}
