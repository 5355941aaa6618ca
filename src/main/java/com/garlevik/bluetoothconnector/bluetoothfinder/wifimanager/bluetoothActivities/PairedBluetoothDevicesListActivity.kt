/*
 * Lists the Bluetooth devices already bonded to the phone in a RecyclerView, with a native ad
 * below the list. In onCreate, the back button and the system back gesture both lead to a choice
 * between an interstitial and finish, and an adapter is built over the shared pairedDevicesList.
 * On each onResume, getPairedDevices refills that list, sets the note text and the ad area from
 * the result, and calls showNativeAds. showNativeAds inflates an ad view, binds it through
 * mapNativeAdToLayout and keeps the ad in shownNativeAd so it can be destroyed later. The adapter
 * must be set in onCreate because getPairedDevices calls notifyDataSetChanged on it from onResume.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothActivities

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.annas.admobads.InterstitialManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ViewHolders.ViewHolderBluetoothDevices
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityPairedBluetoothDevicesListBinding

class PairedBluetoothDevicesListActivity : AppCompatActivity() {

    /**
     * Set in onCreate and read later by getPairedDevices and by the ad failure listener.
     */
    private lateinit var binding: ActivityPairedBluetoothDevicesListBinding
    /**
     * Assigned inside the native ad callback, and read in onAdLoaded to show the container.
     */
    private  lateinit var nativeAdLayout: FrameLayout
    /**
     * Looked up again on each showNativeAds call; both listener branches stop the shimmer and hide
     * it.
     */
    private  lateinit var shimmer_view_container: ShimmerFrameLayout
    /**
     * Kept as a field so that getPairedDevices can notify it after each refill.
     */
    private lateinit var myAdapter: RecyclerView.Adapter<ViewHolderBluetoothDevices>
    /**
     * The native ad shown in the layout, or null before the first ad arrives.
     */
    private var shownNativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPairedBluetoothDevicesListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Goes through the dispatcher, so a tap on the screen's back button takes the same path as
        // the system back gesture.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Created enabled (true) and tied to this activity's lifecycle, so it handles every back
        // press; the screen closes itself only through finish in the last branch.
        this.onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    // The app's own interstitial is checked first and the library one second; each
                    // is used only when it is loaded and isInteractionCompeted returns true.
                    if(!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted() )
                    {
                        MyInterstitialAd.showInterstitialAd(this@PairedBluetoothDevicesListActivity,binding.btnBack,true)
                    }
                    else if(!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted()){

                        InterstitialManager.showInterstitialAd(this@PairedBluetoothDevicesListActivity,binding.btnBack,true)
                    }
                    else {
                        // Neither interstitial was shown, so each helper records one interaction
                        // and the activity finishes directly.
                        InterstitialManager.addInteraction()
                        MyInterstitialAd.addInteraction()
                        finish()
                    }
                }
            }
        )


        // Reads pairedDevicesList directly rather than a copy, so every change to that list must
        // be followed by a notify call, as getPairedDevices does.
        myAdapter = object : RecyclerView.Adapter<ViewHolderBluetoothDevices>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ViewHolderBluetoothDevices {
                return ViewHolderBluetoothDevices(LayoutInflater.from(parent.context)
                    .inflate(R.layout.blueprint_bluetooth_devices, parent, false))
            }


            // MissingPermission is suppressed for reading device.name; on API 31 and above,
            // devices only reach the list after the BLUETOOTH_CONNECT check in getPairedDevices.
            @SuppressLint("SetTextI18n", "MissingPermission")
            override fun onBindViewHolder(
                holder: ViewHolderBluetoothDevices,
                position: Int
            ) {
                val device = pairedDevicesList[position]
                // If name is null, Kotlin's toString on null shows the text "null" rather than
                // throwing.
                holder.textViewName.text = device.name.toString()


            }

            override fun getItemCount(): Int {
                return pairedDevicesList.size
            }

        }
        binding.rv.adapter = myAdapter

    }

    /**
     * Refilled on every resume, so turning Bluetooth on or pairing a device elsewhere shows up
     * when the user returns to this screen.
     */
    override fun onResume() {
        super.onResume()
        getPairedDevices()
    }

    /**
     * Although it is declared below onCreate, property initializers run at construction, so the
     * adapter already sees an empty list there.
     */
    private val pairedDevicesList: MutableList<BluetoothDevice> =  mutableListOf()

    private fun getPairedDevices() {

        // With no Bluetooth adapter the method returns before clearing, so the list, note and ad
        // keep their earlier state.
        val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return
        // Cleared before refilling so that repeated resumes do not add the same devices again.
        pairedDevicesList.clear()
        if (bluetoothAdapter.isEnabled) {
            // From Android 12 (API 31, S), reading bonded devices needs the runtime
            // BLUETOOTH_CONNECT permission; without it the set is empty, and the screen shows "No
            // Device Found...".
            val pairedDevices: Set<BluetoothDevice> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED) {
                    bluetoothAdapter.bondedDevices ?: emptySet()
                } else {
                    emptySet()
                }
            } else {
                bluetoothAdapter.bondedDevices ?: emptySet()
            }
            pairedDevicesList.addAll(pairedDevices)

            // An empty list shows the note, hides the ad root and passes an empty id to
            // showNativeAds; a non-empty list uses the configured native id.
            if(pairedDevicesList.isEmpty()){
                binding.note.visibility = View.VISIBLE
                binding.note.text = "No Device Found..."
                binding.lyRootAd.visibility = View.GONE
                showNativeAds("")

            }
            else{
                binding.note.visibility = View.GONE
                binding.lyRootAd.visibility = View.VISIBLE
                // The !! throws a NullPointerException if getInstance returns null.
                showNativeAds(MyAppConfig.getInstance()!!.getNativeId())
            }

        } else {
            showNativeAds("")
            binding.lyRootAd.visibility = View.GONE
            binding.note.visibility = View.VISIBLE
            binding.note.text = "Please enable Bluetooth..."
        }

        // Also runs on the empty and disabled paths, so rows shown on an earlier resume are
        // cleared.
        myAdapter.notifyDataSetChanged()

    }

    /**
     * Releases the last native ad held in shownNativeAd before the activity is destroyed.
     */
    override fun onDestroy() {
        shownNativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Each call builds a new AdLoader and sends one request; the result arrives later through
     * forNativeAd and the listener below.
     */
    fun showNativeAds(nativeAdSmallId: String) {
        shimmer_view_container = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        val builder: AdLoader.Builder =
            AdLoader.Builder(
                this@PairedBluetoothDevicesListActivity,
                nativeAdSmallId
            ).forNativeAd { nativeAd ->
                // The ad this one replaces is destroyed, and onDestroy destroys the last one.
                shownNativeAd?.destroy()
                shownNativeAd = nativeAd
                // Inflated with a null parent, so the view gets its layout params only when
                // addView puts it into the container.
                val nativeAdView =
                    layoutInflater.inflate(R.layout.white_native_ad_layout, null) as NativeAdView
                mapNativeAdToLayout(nativeAd, nativeAdView)

                nativeAdLayout = findViewById<FrameLayout>(R.id.nativeAd)
                // Earlier ad views are removed so the container holds only one ad at a time.
                nativeAdLayout.removeAllViews()
                nativeAdLayout.addView(nativeAdView)

            }
        val adLoader: AdLoader = builder.withAdListener(
            object : com.google.android.gms.ads.AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()

                    // The loaded ad replaces the shimmer placeholder.
                    nativeAdLayout.visibility = View.VISIBLE
                    shimmer_view_container.stopShimmer()
                    shimmer_view_container.visibility = View.GONE
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    shimmer_view_container.stopShimmer()
                    shimmer_view_container.visibility = View.GONE
                    // On failure the static placeholder takes the shimmer's place, and the ad
                    // container keeps its current visibility.
                    binding.rlPlaceholder.visibility = View.VISIBLE
                }
            }
        ).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
    /**
     * Every asset id must exist in white_native_ad_layout, because the !! and cast calls below
     * throw if a view is missing or has another type.
     */
    private fun mapNativeAdToLayout(
        nativeAd: NativeAd,
        nativeAdView: NativeAdView
    ) {
        // Register each asset view of the layout with the native ad view
        nativeAdView.mediaView = nativeAdView.findViewById<MediaView>(R.id.nativeMedia)
        nativeAdView.headlineView =
            nativeAdView.findViewById<View>(R.id.nativeHeadline)
        nativeAdView.advertiserView =
            nativeAdView.findViewById<View>(R.id.nativeAdvertiser)
        nativeAdView.iconView = nativeAdView.findViewById<View>(R.id.nativeIcon)
        nativeAdView.bodyView = nativeAdView.findViewById<View>(R.id.nativeBody)
        nativeAdView.priceView = nativeAdView.findViewById<View>(R.id.nativePrice)
        nativeAdView.storeView = nativeAdView.findViewById<View>(R.id.nativeStore)
        nativeAdView.callToActionView =
            nativeAdView.findViewById<View>(R.id.nativeAction)
        // Fill each view from the ad, hiding the ones whose asset is missing
        (nativeAdView.headlineView as TextView?)!!.text =
            nativeAd.headline
        // Each optional asset follows the same rule: if the ad lacks it, its view is hidden;
        // otherwise the view is filled with it.
        if (nativeAd.advertiser == null) {
            nativeAdView.advertiserView!!.visibility = View.GONE
        } else {
            (nativeAdView.advertiserView as TextView).text =
                nativeAd.advertiser
        }
        // Hide the icon view when the ad has no icon
        if (nativeAd.icon == null) {
            nativeAdView.iconView!!.visibility = View.GONE
        } else {
            (nativeAdView.iconView as ImageView?)!!.setImageDrawable(nativeAd.icon!!.drawable)
        }
        if (nativeAd.body == null) {
            nativeAdView.bodyView!!.visibility = View.GONE
        } else {
            (nativeAdView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.price == null) {
            nativeAdView.priceView!!.visibility = View.GONE
        } else {
            (nativeAdView.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            nativeAdView.storeView!!.visibility = View.GONE
        } else {
            (nativeAdView.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = View.GONE
        } else {
            (nativeAdView.callToActionView as Button).text =
                nativeAd.callToAction
        }
        // Attach the ad to its view
        nativeAdView.setNativeAd(nativeAd)
    }
}
