/*
 * Runs the app's main menu, sending each button tap to Bluetooth settings, the Bluetooth, Wi-Fi,
 * mouse or device-info screens, with ad checks and permission checks in between. onCreate inflates
 * the binding, wires the drawer and the buttons, and registers a back callback. Several handlers
 * first ask MyInterstitialAd and then InterstitialManager whether to show an ad. Only when neither
 * does do they count an interaction and navigate themselves. Permission-gated taps store their
 * view in lastViewClicked, so a later grant (code 45) can replay the click and an accepted
 * Bluetooth prompt (code 66) can resume the mouse flow.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat

import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.ManagePermissions
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothActivities.BluetoothSelectActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.BluetoothConnectivityActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.MouseActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityMainBinding
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.deviceInformationActivities.DeviceInfoSelectionActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.wifiActivities.WifiGuideActivity

/**
 * Holds no data beyond the binding and the last gated tap; every action is driven from click
 * listeners set up once in onCreate.
 */
class MainActivity : AppCompatActivity() {
    private var isNavigatedFromOnBoarding: Boolean = false
    private lateinit var binding: ActivityMainBinding

    /**
     * The view of the most recent permission-gated tap. It is null until the Bluetooth or mouse
     * button is pressed. onRequestPermissionsResult and onActivityResult read it to repeat or
     * continue that tap.
     */
    private var lastViewClicked: View? = null
    /**
     * Chosen once when the activity is built. On API 31 (S) and above it adds BLUETOOTH_CONNECT
     * and BLUETOOTH_SCAN. The legacy BLUETOOTH and BLUETOOTH_ADMIN appear in both lists, so the
     * list has six entries there and four below S.
     */
    private val permissionsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) listOf(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.BLUETOOTH_CONNECT,
        android.Manifest.permission.BLUETOOTH_SCAN,
        android.Manifest.permission.BLUETOOTH,
        android.Manifest.permission.BLUETOOTH_ADMIN,
    ) else listOf(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.BLUETOOTH,
        android.Manifest.permission.BLUETOOTH_ADMIN
    )
    /**
     * Request code for the enable prompt inside getPermission. onActivityResult only acts on 66,
     * so a result with this code goes to super alone.
     */
    private val REQUEST_ENABLE_BT = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reads the "onboarding" extra and falls back to false when the launching intent lacks it.
        isNavigatedFromOnBoarding=intent.getBooleanExtra("onboarding",false)

        applyNavigationBarBindings()
        applyActivityButtonsBindings()
        // The on-screen back button goes through the dispatcher, so it takes the same ad-or-exit
        // path as the system back gesture.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Created enabled (true), so this callback takes the place of the default back handling.
        // MyInterstitialAd is tried before InterstitialManager. The callback never calls finish:
        // with no ad shown it starts ExitActivity instead.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                    MyInterstitialAd.showInterstitialAd(this@MainActivity, binding.btnBack, false)
                } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                    InterstitialManager.showInterstitialAd(this@MainActivity, binding.btnBack, false)

                } else {
                    // Both counters get an interaction on the no-ad path, so the next back press
                    // or button tap may find an ad ready to show.
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    startActivity(
                        Intent(
                            this@MainActivity, ExitActivity::class.java
                        )
                    )
                }
            }
        })

    }


    private fun applyActivityButtonsBindings() {
        // Opens the system Bluetooth settings. resolveActivity returns null when no app handles
        // the action, and the toast replaces a startActivity call that would throw
        // ActivityNotFoundException.
        binding.btnConnect.setOnClickListener {
            animateClick(it)
            InterstitialManager.addInteraction()
            MyInterstitialAd.addInteraction()
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(
                    this@MainActivity,
                    "Your device does not support bluetooth connectivity",
                    Toast.LENGTH_LONG
                ).show()

            }


        }
        // Opens the Bluetooth screen only when getPermission returns true. When permissions are
        // still missing it returns false, and the screen opens only after
        // onRequestPermissionsResult replays this click.
        binding.btnBluetooth.setOnClickListener {
            animateClick(it)
            InterstitialManager.addInteraction()
            MyInterstitialAd.addInteraction()
            if (getPermission(it, false)) {
                startActivity(
                    Intent(
                        this,
                        BluetoothSelectActivity::class.java
                    )
                )
            }
        }

        // When either ad source is shown, this handler skips the animation, the interaction counts
        // and the navigation. It passes true as the last argument, while the back callback passes
        // false.
        binding.btnWifi.setOnClickListener {
            if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                MyInterstitialAd.showInterstitialAd(this@MainActivity, it, true)

            } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                InterstitialManager.showInterstitialAd(this@MainActivity, it, true)

            } else {
                animateClick(it)
                InterstitialManager.addInteraction()
                MyInterstitialAd.addInteraction()
                startActivity(
                    Intent(
                        this,
                        WifiGuideActivity::class.java
                    )
                )

            }
        }


        // Unlike the other buttons this one plays no click animation. It needs three things in
        // order: permissions, then a GPS or network location provider, then a Bluetooth adapter
        // that is switched on.
        binding.btnMouse.setOnClickListener {
            InterstitialManager.addInteraction()
            MyInterstitialAd.addInteraction()
            if (getPermission(it, false)) {
                val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
                //exceptions will be thrown if provider is not permitted.
                var gps_enabled = false
                var network_enabled = false
                try {
                    gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (ignored: Exception) {
                }

                try {
                    network_enabled =
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                } catch (ignored: Exception) {
                }
                // The GPS or the network provider must be on. A provider whose check threw
                // stays false; with neither on, the location dialog shows.
                if (gps_enabled || network_enabled) {


                    // Returns null on hardware without Bluetooth, which leads to the toast below.
                    val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    if (mBluetoothAdapter != null) {
                        if (!mBluetoothAdapter.isEnabled) {
                            // On API 31 and above the user is asked through the system enable
                            // prompt with code 66, and onActivityResult continues to
                            // navigateToMouse once it is accepted. Below that, the adapter is
                            // switched on directly and navigation follows at once.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                startActivityForResult(
                                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                                    66
                                )

                            } else {
                                mBluetoothAdapter.enable()
                                navigateToMouse(it)

                            }
                        } else {
                            navigateToMouse(it)
                        }
                    } else {
                        Toast.makeText(this@MainActivity, "Bluetooth not available", Toast.LENGTH_LONG).show()
                    }


                } else {

                    // OK opens the location settings. Exit only shows a toast, so after turning
                    // location on the user must tap the mouse button again.
                    AlertDialog.Builder(this@MainActivity)
                        .setMessage("App requires location services to be enabled, please enable the location services.")
                        .setPositiveButton(
                            "OK",
                            { _, _ ->
                                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                            })
                        .setNegativeButton("Exit",
                            { _, _ ->
                                Toast.makeText(
                                    this@MainActivity,
                                    "You must enable location services to use this feature",
                                    Toast.LENGTH_LONG
                                ).show()
                            })
                        .show()
                }


            }


        }

        // Follows the same ad-first pattern as the Wi-Fi button, but opens
        // DeviceInfoSelectionActivity on the no-ad path.
        binding.btnDeviceInfo.setOnClickListener {
            if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                MyInterstitialAd.showInterstitialAd(this@MainActivity, it, true)

            } else if (!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()) {
                InterstitialManager.showInterstitialAd(this@MainActivity, it, true)

            } else {
                animateClick(it)
                InterstitialManager.addInteraction()
                MyInterstitialAd.addInteraction()
                startActivity(Intent(this@MainActivity, DeviceInfoSelectionActivity::class.java))

            }

        }


    }

    /**
     * Reads the static connection held by BluetoothConnectivityActivity. It opens MouseActivity
     * only when bluetooth is non-null, its host is non-null and host.isConnected is true; in every
     * other case it opens the connectivity screen to set one up.
     */
    private fun navigateToMouse(it: View) {
        val bluetooth = BluetoothConnectivityActivity.bluetooth
        if (bluetooth != null && bluetooth.host != null && bluetooth.host!!.isConnected) {
            startActivity(
                Intent(
                    this@MainActivity,
                    MouseActivity::class.java
                )
            )
        } else {
            startActivity(
                Intent(
                    this@MainActivity,
                    BluetoothConnectivityActivity::class.java
                )
            )
        }
    }

    /**
     * Wires the drawer items and the menu toggle. The toggle must be attached as a drawer listener
     * before syncState, so that its indicator follows the drawer state.
     */
    private fun applyNavigationBarBindings() {
        binding.userConsent.setOnClickListener {
            // Builds the store page link from this app's package name. The catch logs the error
            // instead of crashing when no app can view the link.
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.RateTheApp.setOnClickListener {
            //rating the app
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Shares a plain-text message holding the store link for applicationContext's package
        // through ACTION_SEND.
        binding.shareNavigationBar.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Hey check out my app at: https://play.google.com/store/apps/details?id=" + applicationContext.packageName
            )
            intent.type = "text/plain"
            startActivity(intent)
        }
        binding.privacyPolicyNavigation.setOnClickListener {
            val uri =
                Uri.parse(("https://apps.example/privacy-policy.html"))
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    uri
                )
            )
        }
        // On this activity, onBackPressed reaches the dispatcher, so the exit item runs the same
        // callback registered in onCreate.
        binding.exitNavigationBar.setOnClickListener {
            onBackPressed()
        }
        // add toggle button to navigation bar

        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.open,
            R.string.close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        // Opens the drawer from the start edge, which is left in left-to-right layouts.
        binding.btnMenu.setOnClickListener {

            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        toggle.syncState()

    }


    /**
     * Stores the view before checking, so a grant can replay this tap. Example: the user taps
     * Bluetooth without permissions, the check returns false, and a grant with code 45 calls
     * performClick. The listener runs again, this returns true, and the screen opens. The result
     * is the ManagePermissions check itself.
     */
    private fun getPermission(it: View, enableBluetooth: Boolean): Boolean {
        lastViewClicked = it
        val permissionCheck = ManagePermissions(this, permissionsList, 45).checkPermissions()
        if (permissionCheck && enableBluetooth) {

            // check bluetooth availability and turn it on
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (mBluetoothAdapter == null) {
                // Device does not support Bluetooth
                Toast.makeText(this, "Bluetooth Not Supported", Toast.LENGTH_LONG).show()
                return false
            }
            if (!mBluetoothAdapter.isEnabled) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            }

        }
        return permissionCheck
    }


    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked here, unlike the mouse flow, which takes either GPS or
        // network.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Acts only on code 45, the code handed to ManagePermissions in getPermission. An empty result
     * array, as from a cancelled request, counts as a denial, and so does any single denied
     * permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 45) {
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                // Repeats the stored tap, so the user need not press the button again after
                // granting.
                if (lastViewClicked != null) lastViewClicked!!.performClick()


            } else {
                Toast.makeText(
                    this,
                    "All permissions are required to proceed.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 66 is the mouse button's enable request; once Bluetooth is on, the mouse flow goes on.
        if (requestCode == 66 && resultCode == RESULT_OK) lastViewClicked?.let { navigateToMouse(it) }
    }

    /**
     * Loads fade_in anew on each call and plays it on the tapped view. The Wi-Fi and device-info
     * buttons call it only on their no-ad path.
     */
    fun animateClick(view: View) {
        val animation: Animation =
            AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
        view.startAnimation(animation)
    }

}
