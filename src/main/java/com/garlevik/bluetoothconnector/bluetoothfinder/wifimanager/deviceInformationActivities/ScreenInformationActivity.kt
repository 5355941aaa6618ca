/*
 * Shows facts about the display and two system settings (pixel size, density, physical size,
 * refresh rate, brightness and font scale), each written into a text view of the binding. The
 * display block, the brightness read and the font-scale read each sit in their own try, so a
 * failure leaves only that block's remaining views unset. Back navigation uses the same
 * ad-or-finish callback as DeviceInformationActivity: two interstitial sources are tried in turn,
 * and the activity finishes only when neither is ready.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.deviceInformationActivities

import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.annas.admobads.BannerManager
import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityScreenInformationBinding

class ScreenInformationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityScreenInformationBinding
    var TAG = "infoHelper"

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScreenInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! throws NullPointerException if MyAppConfig has no instance or its bannerId is
        // null, so the config must be loaded before this screen opens.
        BannerManager.initBannerAd(
            this@ScreenInformationActivity,
            MyAppConfig.getInstance()?.bannerId!!
        )

        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // MyInterstitialAd has priority over InterstitialManager. Showing either ad
                    // skips both the interaction count and finish().
                    if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                        MyInterstitialAd.showInterstitialAd(
                            this@ScreenInformationActivity,
                            binding.btnBack,
                            true
                        )
                    } else {
                        if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                            InterstitialManager.showInterstitialAd(
                                this@ScreenInformationActivity,
                                binding.btnBack,
                                true
                            )
                        } else {
                            // Both counters are raised together on each back press that shows no
                            // ad.
                            InterstitialManager.addInteraction()
                            MyInterstitialAd.addInteraction()
                            finish()
                        }
                    }
                }
            }
        )

        try {
            // Get the WindowManager
            val wm = getSystemService(WINDOW_SERVICE) as WindowManager
            // Get the Display metrics
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            // getMetrics fills metrics for the default display, while getRealSize below reports
            // the full display size. The inch figure and the px fields can therefore rest on
            // different pixel counts.
            display.getMetrics(metrics)
            // Screen size in pixels
            val widthInPixels = metrics.widthPixels
            val heightInPixels = metrics.heightPixels
            // Screen size in inches
            val widthInInches = widthInPixels / metrics.xdpi
            // Dividing pixels by the physical dots per inch of each axis gives inches; for
            // example, 1080 px at an xdpi of 400 is 2.7 in.
            val heightInInches = heightInPixels / metrics.ydpi
            // The diagonal, e.g. 2.7 and 5.6 give about 6.22.
            val screenSize =
                Math.hypot(widthInInches.toDouble(), heightInInches.toDouble())
            val size = Point()
            display.getRealSize(size) // Retrieve screen dimensions
            val screenWidth = size.x
            val screenHeight = size.y
            // Get the screen density (DPI)
            val screenDensity = resources.displayMetrics.density
            val dpi = resources.displayMetrics.densityDpi
            // Get the screen density name (ldpi, mdpi, hdpi, xhdpi, xxhdpi, xxxhdpi)
            val densityName = when (dpi) {
                DisplayMetrics.DENSITY_LOW -> "LDPI"
                DisplayMetrics.DENSITY_MEDIUM -> "MDPI"
                DisplayMetrics.DENSITY_HIGH -> "HDPI"
                DisplayMetrics.DENSITY_XHIGH -> "XHDPI"
                DisplayMetrics.DENSITY_XXHIGH -> "XXHDPI"
                DisplayMetrics.DENSITY_XXXHIGH -> "XXXHDPI"
                else -> "Unknown"
            }

            val displayModes = display.supportedModes
            // The refresh rate is shown only when the display lists modes; otherwise refresRate
            // keeps its layout text. toInt truncates, so 59.94 Hz shows as 59.
            if (displayModes.isNotEmpty()) {
                // Refresh rate of the current display mode
                val preferredDisplayMode = display.mode
                val preferredRefreshRate = preferredDisplayMode.refreshRate.toInt()
                binding.refresRate.text = "$preferredRefreshRate Hz"
                Log.d(TAG, "SpreferredRefreshRate: $preferredRefreshRate Hz")
            }
            Log.d(TAG, "Screen Width: " + screenWidth + " pixels")
            Log.d(TAG, "Screen Height: " + screenHeight + " pixels")
            Log.d(TAG, "Screen Density: " + screenDensity)
            Log.d(TAG, "Screen Density (DPI): $dpi ($densityName)")
            Log.d(TAG, "Screen Size (Inches): $screenSize")

            binding.width.text = "${screenWidth} px"

            binding.height.text = screenHeight.toString() + " px"

            binding.screenDensity.text = screenDensity.toString()

            binding.dpi.text = dpi.toString()

            binding.screenSize.text = screenSize.toString()

        } catch (e: Exception) {
            // Any exception skips the rest of this block, so the views assigned after the failing
            // call stay unset.
            Log.e(TAG, "Error getting screen info: " + e.message)
        }

        // This local contentResolver, taken from the application context, shadows the activity's
        // own for the two settings reads.
        val contentResolver = applicationContext.contentResolver
        try {
            val brightness = Settings.System.getInt(
                contentResolver, Settings.System.SCREEN_BRIGHTNESS
            )
            // The raw integer stored in system settings is shown, not a percentage.
            binding.brightness.text = brightness.toString()
        } catch (e: Settings.SettingNotFoundException) {
            // Only SettingNotFoundException is caught, and the brightness view then keeps its
            // layout text.
            e.printStackTrace()
        }

        try {
            val fontScale = Settings.System.getFloat(
                contentResolver, Settings.System.FONT_SCALE
            )
            binding.fontScale.text = fontScale.toString()

        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
    }

}
