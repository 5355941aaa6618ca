/*
 * Drives the device-information screens under Robolectric and checks the text each one shows. Each
 * test first seeds a shadowed system source: a sticky battery broadcast, the BatteryManager charge
 * counter, Build fields and the Android ID, screen qualifiers, or ActivityManager memory info. It
 * then launches a fresh activity through launch and reads the views back through texts, in a fixed
 * id order. Seeding always comes before the launch, so the values are in place when the activity
 * is created.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.deviceInformationActivities

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.os.BatteryManager
import android.os.BatteryManager.*
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    /**
     * The application context receives the sticky broadcast and supplies the system services whose
     * shadows the tests configure.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume, so its views are filled before
     * any assertion reads them.
     */
    private fun <T : Activity> launch(type: Class<T>) = Robolectric.buildActivity(type).setup().get()
    /**
     * Returns the texts in the order the ids are given, so each expected list matches index by
     * index; an id missing from the layout fails on the null view.
     */
    private fun texts(a: Activity, vararg ids: Int) = ids.map { a.findViewById<TextView>(it).text.toString() }

    @Test
    fun selectionButtonsOpenTheirScreensAndBackCloses() {
        val selection = launch(DeviceInfoSelectionActivity::class.java)
        mapOf(
            R.id.btn_battery_info to BatteryInformationActivity::class.java,
            R.id.btn_cpu_info to CpuInformationActivity::class.java,
            R.id.btn_device_info to DeviceInformationActivity::class.java,
            R.id.btn_display_info to ScreenInformationActivity::class.java,
            R.id.btn_storage_info to StorageInformationActivity::class.java,
        ).forEach { (button, screen) ->
            selection.findViewById<View>(button).performClick()
            // nextStartedActivity removes the intent it returns, so each pass sees only the intent
            // fired by that pass's click.
            assertEquals(screen.name, shadowOf(selection).nextStartedActivity.component!!.className)
        }
        // Back does not start a screen; it finishes the selection activity itself.
        selection.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(selection.isFinishing)
    }

    @Test
    fun batteryShowsTheStickyBroadcast() {
        // A sticky broadcast with the same action replaces the earlier one, so the second call's
        // launch sees only its own extras, not the first call's voltage.
        fun show(vararg extras: Pair<String, Int>): List<String> {
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).apply { extras.forEach { putExtra(it.first, it.second) } })
            return texts(launch(BatteryInformationActivity::class.java),
                R.id.level, R.id.status, R.id.plugged, R.id.temprature, R.id.voltage, R.id.capacity)
        }
        // 3,200,000 µAh left at 80 of 100 is a 4000 mAh battery.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BATTERY_PROPERTY_CHARGE_COUNTER, 3_200_000)
        // A temperature of 250 tenths shows as 25.0 C. Neither call sends EXTRA_PLUGGED, so the
        // expected Yes or No follows only the status extra.
        assertEquals(listOf("80 %", "Charging", "Yes", "25.0 C", "4000 mV", "4000 mAh"),
            show(EXTRA_LEVEL to 80, EXTRA_STATUS to BATTERY_STATUS_CHARGING, EXTRA_TEMPERATURE to 250,
                EXTRA_VOLTAGE to 4000, EXTRA_SCALE to 100))
        // No voltage extra, no charge counter; a cold battery reports tenths of a degree below zero.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BATTERY_PROPERTY_CHARGE_COUNTER, Int.MIN_VALUE)
        // Int.MIN_VALUE is what BatteryManager.getIntProperty returns for an unsupported property,
        // and here it is expected as "Error mAh"; -50 tenths shows as -5.0 C.
        assertEquals(listOf("15 %", "Discharging", "No", "-5.0 C", "Error mV", "Error mAh"),
            show(EXTRA_LEVEL to 15, EXTRA_STATUS to BATTERY_STATUS_DISCHARGING, EXTRA_TEMPERATURE to -50,
                EXTRA_SCALE to 100))
    }

    @Test
    fun cpuAndDeviceShowBuildValuesAndAndroidId() {
        // No radio version is set: Build.getRadioVersion() is null, as on a Wi-Fi-only tablet.
        ShadowBuild.setModel("Pixel 9"); ShadowBuild.setDevice("tokay"); ShadowBuild.setType("user")
        ShadowBuild.setBrand("google"); ShadowBuild.setBoard("zuma-b"); ShadowBuild.setHardware("zuma-h")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        // The core count and ABI come from the host and Robolectric's defaults, so the expectation
        // reads the same sources rather than fixing literals. Model and id repeat on both screens
        // with the same seeded values.
        assertEquals(listOf("${Runtime.getRuntime().availableProcessors()}", Build.CPU_ABI, "Pixel 9", "a1b2c3d4"),
            texts(launch(CpuInformationActivity::class.java), R.id.cores, R.id.abi, R.id.model, R.id.id))
        // The expected radio entry is the literal text "null", and the bootloader is read from
        // Build's default.
        assertEquals(listOf("Pixel 9", "a1b2c3d4", "tokay", "user", "google", "zuma-b", "zuma-h", "null", Build.BOOTLOADER),
            texts(launch(DeviceInformationActivity::class.java), R.id.model, R.id.id, R.id.device, R.id.type,
                R.id.brand, R.id.board, R.id.hardware, R.id.radio_version, R.id.bootloader))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun screenShowsSizeAndDensity() {
        // At xhdpi the density is 2.0 and the dpi is 320, so 360 dp becomes 720 px and 640 dp
        // becomes 1280 px. The size equals sqrt((720/320)^2 + (1280/320)^2), and it is compared as
        // an exact string, so any change in the floating-point steps breaks it.
        assertEquals(listOf("720 px", "1280 px", "2.0", "320", "4.589389937671455"), texts(launch(ScreenInformationActivity::class.java),
            R.id.width, R.id.height, R.id.screen_density, R.id.dpi, R.id.screen_size))
    }

    @Test
    fun storageShowsRamUseAndSizesAtUnitEdges() {
        // Total is 4 GiB and available is 1.5 GiB, which leaves 2.5 GiB used.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 3L shl 29 })
        val storage = launch(StorageInformationActivity::class.java)
        // 2.5 of 4 is 62.5 %, shown as 62, so the percentage is truncated, not rounded.
        assertEquals(listOf("62%\nUsed", "Total 4.00 GB", "Used 2.50 GB", "Free 1.50 GB"),
            texts(storage, R.id.ram_used, R.id.ram_total_text, R.id.ram_used_text, R.id.ram_free_text))
        assertEquals(62, storage.findViewById<ProgressBar>(R.id.circularProgressBar).progress)
        // 1024 bytes stays "1024.00 B" while 1025 becomes "1.00 KB", and 1 GiB stays "1024.00 MB":
        // a unit is used only above 1024 of the one below. 3 shl 19 is 1.5 MiB and 5 shl 29 is 2.5
        // GiB.
        assertEquals(listOf("1024.00 B", "1.00 KB", "1.50 MB", "1024.00 MB", "2.50 GB"),
            listOf(1024L, 1025L, 3L shl 19, 1L shl 30, 5L shl 29).map(storage::formatSize))
        // The first argument is the total: 2 of 3 is 66.67, truncated to 66; 0 and the full 3 give
        // the 0 and 100 bounds.
        assertEquals(listOf(0L, 66L, 100L), listOf(0L, 2L, 3L).map { storage.getInPercentage(3, it) })
    }
}
