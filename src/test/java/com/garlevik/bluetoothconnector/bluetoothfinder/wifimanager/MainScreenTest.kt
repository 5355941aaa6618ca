/*
 * Drives MainActivity under Robolectric by clicking its buttons and drawer items, then reading the
 * next started intent that the shadow activity recorded to see which screen or external action
 * each one leads to. The activity field is built when JUnit creates the test instance, and that
 * happens before the @Before hook resets process-wide static state. The click helper performs the
 * click and also pops the recorded intent, so each call consumes at most one started activity. The
 * permission flow is driven by calling onRequestPermissionsResult directly with the request code
 * the activity asked for.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothActivities.BluetoothSelectActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.BluetoothConnectivityActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.deviceInformationActivities.DeviceInfoSelectionActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.wifiActivities.WifiGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same array is passed to grantPermissions and to onRequestPermissionsResult, so the
     * permissions the shadow reports as held match the names in the simulated result.
     */
    private val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
    /**
     * setup() creates, starts and resumes the activity, so its views and click listeners are ready
     * before any test body runs.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Before
    fun freshStart() = resetProcessState()

    /**
     * Returns null when the click started nothing; nextStartedActivity removes the intent from the
     * shadow's queue, so a later call sees only starts made after this one.
     */
    private fun click(id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The two !! operators fail the test with a NullPointerException when the click started
     * nothing or started an intent without an explicit component.
     */
    private fun opens(id: Int) = click(id)!!.component!!.className

    @Test
    fun buttonsOpenTheirScreens() {
        // With no activity registered for ACTION_BLUETOOTH_SETTINGS, the click starts nothing and
        // the latest toast carries the not-supported text; the same click after the ResolveInfo
        // below starts the settings intent.
        assertNull(click(R.id.btn_connect))
        assertEquals("Your device does not support bluetooth connectivity", ShadowToast.getTextOfLatestToast())
        // The package and class names are arbitrary; the entry only has to make the settings
        // intent resolvable in the shadow package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_BLUETOOTH_SETTINGS),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "settings"; name = "Bluetooth" } })
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, click(R.id.btn_connect)!!.action)

        assertEquals(WifiGuideActivity::class.java.name, opens(R.id.btn_wifi))
        assertEquals(DeviceInfoSelectionActivity::class.java.name, opens(R.id.btn_device_info))
    }

    @Test
    fun bluetoothAndMouseOpenOnlyOncePermissionsAreGranted() {
        // Without granted permissions, the first click goes through a runtime permission request,
        // which Robolectric records as a started REQUEST_PERMISSIONS intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(R.id.btn_bluetooth)!!.action)
        assertEquals(45, shadowOf(activity).lastRequestedPermission.requestCode)
        // One DENIED entry is passed for six names, and the test expects that to be enough for the
        // denial toast.
        activity.onRequestPermissionsResult(45, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("All permissions are required to proceed.", ShadowToast.getTextOfLatestToast())

        shadowOf(app).grantPermissions(*permissions)
        // IntArray(size) holds six zeros, and zero is PERMISSION_GRANTED, so every entry reads as
        // granted; the shadow grant above makes the activity's own permission checks agree.
        activity.onRequestPermissionsResult(45, permissions, IntArray(permissions.size))
        assertEquals(BluetoothSelectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The mouse button is clicked only after both location providers and the adapter are
        // turned on, and it is expected to open the connectivity screen in that state.
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        assertEquals(BluetoothConnectivityActivity::class.java.name, opens(R.id.btn_mouse))
    }

    @Test
    fun drawerAndBackLeadToTheirScreens() {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        activity.findViewById<View>(R.id.btn_menu).performClick()
        // The drawer opens with an animation; advancing the looper 40 times by 16 ms (640 ms in
        // total) and calling computeScroll each time runs its scroller to the end, so isDrawerOpen
        // becomes true.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); drawer.computeScroll() }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        // The expected store page link is built from the app's package name and compared with the
        // data of each started intent.
        val store = "https://play.google.com/store/apps/details?id=" + app.packageName
        assertEquals(store, click(R.id.RateTheApp)!!.dataString)
        assertEquals(store, click(R.id.user_consent)!!.dataString)
        // The share intent only has to end with the store link, so any leading text in EXTRA_TEXT
        // is allowed.
        assertTrue(click(R.id.shareNavigationBar)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store))
        assertEquals(Intent.ACTION_VIEW, click(R.id.privacy_policy_navigation)!!.action)
        // Both the drawer's exit item and the back button are expected to lead to ExitActivity.
        assertEquals(ExitActivity::class.java.name, opens(R.id.exitNavigationBar))
        assertEquals(ExitActivity::class.java.name, opens(R.id.btn_back))
    }

    @Test
    fun exitScreenExitsOrOpensTheStore() {
        // ExitActivity is built separately: rate_us is expected to open the store link, and exit
        // is expected to finish the screen.
        val exit = Robolectric.buildActivity(ExitActivity::class.java).setup().get()
        exit.findViewById<View>(R.id.rate_us).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName,
            shadowOf(exit).nextStartedActivity.dataString)
        exit.findViewById<View>(R.id.exit).performClick()
        assertTrue(exit.isFinishing)
    }
}
