/*
 * Lists nearby Bluetooth devices from a shared BluetoothHandler's discoverer and lets the user
 * connect to one as a host, opening MouseActivity once a connection exists. onCreate inflates the
 * binding, records this instance as the shared context, sets up back handling that may show an
 * interstitial, and then calls startDiscovery. startDiscovery creates or reuses the handler,
 * builds the adapter and starts a scan with this activity as the UpdateListener. Each update call
 * replaces the discoverer's device list, refreshes the list and toggles between the note and the
 * native ad area. The companion's updateBluetoothStatus turns handler state into a failure toast,
 * an unsupported note or a single MouseActivity launch.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.annas.admobads.InterstitialManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ViewHolders.ViewHolderBleDevices
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.helperclasses.BluetoothDiscoverer
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.helperclasses.BluetoothHandler
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.helperclasses.DiscoveredDevice
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.helperclasses.HostDevice
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityBluetoothConnectivityBinding

/**
 * Implements UpdateListener so that the discoverer pushes each new device list into update, which
 * is the only place the adapter is told to refresh.
 */
class BluetoothConnectivityActivity : AppCompatActivity(),  BluetoothDiscoverer.UpdateListener {
    /**
     * Holds no list of its own; both the row count and each bound row read
     * bluetooth.discoverer.devices, so the rows follow whatever list update last stored.
     */
    private lateinit var myAdapter: RecyclerView.Adapter<ViewHolderBleDevices>
    private var isAdLoaded = false
    /**
     * Assigned only inside the forNativeAd callback of showNativeAds, just before the loaded ad
     * view is added to it.
     */
    private lateinit var nativeAdLayout: FrameLayout
    /**
     * Looked up again at the start of every showNativeAds call, before any ad callback can touch
     * it.
     */
    private lateinit var shimmer_view_container: ShimmerFrameLayout
    companion object{
        /**
         * Companion state is shared across instances of this activity, so the handler, binding and
         * context outlive a single onCreate and reflect the latest instance. The binding and
         * context are cleared when that instance is destroyed.
         */
        internal var isMouseActivityTriggered=false
        /**
         * Created by the first startDiscovery call and kept for later instances, which only
         * re-register its discoverer.
         */
        var bluetooth: BluetoothHandler?=null
        private var binding: ActivityBluetoothConnectivityBinding?=null
        /**
         * Points at the newest instance from onCreate; onDestroy compares against it to decide
         * whether to release the shared state.
         */
        var bluetoothConnectivityActivityContext: Context?=null
        /**
         * Set when a connect attempt starts and cleared after the failure toast, so a failed
         * attempt is reported once.
         */
        var deviceNameAttemptedToConnect=""
        /**
         * Runs three independent checks on the shared handler. For example, after the user taps
         * device "X" and the attempt ends with isConnected and isConnecting both false, it shows
         * "Unable to connect to X" and clears the name, so a repeated call stays silent. The
         * launch check uses isMouseActivityTriggered so that repeated calls while connected start
         * MouseActivity only once; a later connect tap resets that flag.
         */
        fun updateBluetoothStatus(){
            if (!bluetooth?.isConnected!!
                && !bluetooth?.isConnecting!! &&
                bluetoothConnectivityActivityContext!=null && deviceNameAttemptedToConnect!=""){
                Toast.makeText(bluetoothConnectivityActivityContext,"Unable to connect to $deviceNameAttemptedToConnect", Toast.LENGTH_LONG).show()
                deviceNameAttemptedToConnect=""
            }
            // Comparing with false means a null handler or an unknown state leaves the note
            // unchanged.
            if (bluetooth?.isSupported==false){
                binding?.note?.setText("Bluetooth not supported")
            }
            if (bluetooth?.isConnected == true && !isMouseActivityTriggered) {
                isMouseActivityTriggered=true
                bluetoothConnectivityActivityContext?.startActivity(
                    Intent(
                        bluetoothConnectivityActivityContext,
                        MouseActivity::class.java
                    )
                )
            }
        }

    }
    /**
     * The binding and the shared context are set before startDiscovery, because setAdapter writes
     * to binding.rv and the row click handlers use the context.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityBluetoothConnectivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        bluetoothConnectivityActivityContext=this

        // Routes the on-screen back button through the dispatcher, so it takes the same path as
        // system back.
        binding?.btnBack?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Show a ready interstitial on back; otherwise count the interaction and close
        onBackPressedDispatcher.addCallback(this,object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // MyInterstitialAd is checked first, so InterstitialManager is tried only when the
                // first has no ad or isInteractionCompeted is false for it.
                if (MyInterstitialAd.isAdNull().not() && MyInterstitialAd.isInteractionCompeted()){
                    MyInterstitialAd.showInterstitialAd(this@BluetoothConnectivityActivity,binding?.btnBack!!,true)
                }else if (InterstitialManager.isAdNull().not() && InterstitialManager.isInteractionCompeted()){
                    InterstitialManager.showInterstitialAd(this@BluetoothConnectivityActivity,binding?.btnBack!!,true)
                }else{
                    // Both managers record the interaction before the screen closes, so the next
                    // back press can reach their thresholds.
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    finish()
                }
            }
        })
        // Called last because it builds the adapter and needs the binding that exists by now.
        startDiscovery()
    }

    /**
     * Builds an anonymous adapter whose rows index straight into the discoverer's current device
     * list.
     */
    private fun setAdapter() {
        myAdapter = object : RecyclerView.Adapter<ViewHolderBleDevices>() {
            override fun onCreateViewHolder(
                viewGroup: ViewGroup, viewType: Int
            ): ViewHolderBleDevices {
                val view = LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.blueprint_ble_devices, viewGroup, false
                )
                return ViewHolderBleDevices(view)
            }

            override fun onBindViewHolder(viewHolder: ViewHolderBleDevices, position: Int) {
                // The position is valid only while the count and the list agree, which update
                // keeps true by calling notifyDataSetChanged after each replacement.
                val device = bluetooth?.discoverer!!.devices[position]
                viewHolder.textViewName.text=device.name
                viewHolder.textViewAddress.text=device.address

                // The checks run in order: host registered, no attempt in progress, then already
                // connected or not. While connected, a tap reopens MouseActivity only when the
                // row's address matches the selected device; a tap on any other row does nothing.
                viewHolder.tvConnect.setOnClickListener {
                    if (bluetooth!!.host?.isRegistered==true){
                        if (!bluetooth!!.isConnecting){
                            // Resets the once-per-connection guard so that the next connected
                            // status can launch MouseActivity again.
                            isMouseActivityTriggered=false
                            if (bluetooth!!.host!!.isConnected) {
                                if (bluetooth!!.host!!.selectedDevice!!.address == device.address){
                                    bluetoothConnectivityActivityContext!!.startActivity(Intent(bluetoothConnectivityActivityContext,MouseActivity::class.java))
                                }
                            }else{
                                deviceNameAttemptedToConnect=device.name
                                Toast.makeText(bluetoothConnectivityActivityContext,"Connecting to $deviceNameAttemptedToConnect please wait...", Toast.LENGTH_LONG).show()
                                // The result is not checked here; updateBluetoothStatus later
                                // reads isConnected, isConnecting and the stored name to report
                                // it.
                                bluetooth!!.host!!.connect(HostDevice(device.address, device.name))
                            }

                        }else{
                            Toast.makeText(bluetoothConnectivityActivityContext,"Already a connection is in process please wait...", Toast.LENGTH_LONG).show()
                        }
                    }else{
                        Toast.makeText(bluetoothConnectivityActivityContext,"App is not registered as HID please turn off Bluetooth and restart the app.", Toast.LENGTH_LONG).show()
                    }
                }
            }

            // Reads the same list as onBindViewHolder, so both stay consistent after each update.
            override fun getItemCount(): Int {
                return bluetooth?.discoverer!!.devices.size
            }
        }
        binding!!.rv.adapter = myAdapter
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==66){
            if (resultCode== RESULT_OK){
                 Toast.makeText(this,"Bluetooth ok",Toast.LENGTH_LONG).show()
            }else{
                Toast.makeText(this,"Bluetooth not ok",Toast.LENGTH_LONG).show()
            }
        }
    }
    /**
     * The handler is built only once, with this activity passed for both constructor arguments. A
     * later instance re-registers the existing discoverer instead. setAdapter runs before the scan
     * starts so that myAdapter is initialized before update can call notifyDataSetChanged on it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun startDiscovery() {

        if (bluetooth == null) {
            bluetooth = BluetoothHandler(this, this)
        } else {
            // The screen that was destroyed before unregistered the discoverer.
            bluetooth!!.discoverer?.register()
        }
        setAdapter()
        bluetooth!!.discoverer?.reset()
        bluetooth!!.discoverer?.startDiscovery()
        // The listener is attached after the adapter exists, and onDestroy detaches it again for
        // the newest instance.
        bluetooth!!.discoverer!!.updateListener = this
    }

    @SuppressLint("SetTextI18n")
    override fun update(devices: List<DiscoveredDevice>) {
        if (devices!=null){
            // An empty list shows the note and hides the ad root, while a non-empty list hides
            // the note, shows the ad root and loads an ad with the configured native id.
            if (devices.isEmpty()){
                binding?.note?.text = "No device found..."
                binding?.note?.visibility=View.VISIBLE
                binding?.lyRootAd?.visibility=View.GONE
                showNativeAds("")
            }else{
                binding?.note?.visibility=View.GONE
                binding?.lyRootAd?.visibility=View.VISIBLE
                    // The configured native id is forced non-null here, so a missing config or id
                    // throws instead of loading.
                    if (binding!=null){
                        showNativeAds(MyAppConfig.getInstance()?.nativeId!!)
                    }
            }
        }else{
            showNativeAds("")
            binding?.note?.text = "No device found..."
            binding?.note?.visibility=View.VISIBLE
            binding?.lyRootAd?.visibility=View.GONE
        }
        // toMutableList gives the discoverer its own list, separate from the one passed in.
        bluetooth!!.discoverer!!.devices = devices.toMutableList()
        myAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the latest instance releases the shared state; an older one closing later leaves
        // it to the newer one.
        if (bluetoothConnectivityActivityContext == this) {
            bluetooth?.discoverer?.unregister()
            bluetooth?.discoverer?.updateListener = null
            binding = null
            bluetoothConnectivityActivityContext = null
        }
    }

    /**
     * Each call builds a new AdLoader and sends a new request, so every update call starts another
     * ad load. The loaded ad is inflated into a fresh NativeAdView, filled by mapNativeAdToLayout
     * and placed in the nativeAd container. On success the shimmer stops and the container is
     * shown; on failure the shimmer stops and rlPlaceholder is shown instead.
     */
    fun showNativeAds(id: String) {
        shimmer_view_container = findViewById(R.id.shimmer_view_container)
        val builder = AdLoader.Builder(this, id)
            .forNativeAd { nativeAd: NativeAd ->
                val nativeAdView = layoutInflater.inflate(R.layout.white_native_ad_layout, null) as NativeAdView
                mapNativeAdToLayout(nativeAd, nativeAdView)
                nativeAdLayout = findViewById(R.id.nativeAd)
                // Clearing first means a repeated load replaces the previous ad view instead of
                // adding another one.
                nativeAdLayout.removeAllViews()
                nativeAdLayout.addView(nativeAdView)
            }.withAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    nativeAdLayout.visibility = View.VISIBLE
                    shimmer_view_container.stopShimmer()
                    shimmer_view_container.visibility = View.GONE
                }
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    shimmer_view_container.stopShimmer()
                    shimmer_view_container.visibility = View.GONE
                    binding?.rlPlaceholder?.visibility = View.VISIBLE
                }
            })
        val adLoader = builder.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers each asset view with the NativeAdView first, then fills them. Every optional asset
     * that is null has its view set to GONE, while present assets get their text or drawable.
     */
    private fun mapNativeAdToLayout(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        val mediaView = nativeAdView.findViewById<MediaView>(R.id.nativeMedia)
        val headlineView = nativeAdView.findViewById<View>(R.id.nativeHeadline)
        val advertiserView = nativeAdView.findViewById<View>(R.id.nativeAdvertiser)
        val iconView = nativeAdView.findViewById<View>(R.id.nativeIcon)
        val bodyView = nativeAdView.findViewById<View>(R.id.nativeBody)
        val priceView = nativeAdView.findViewById<View>(R.id.nativePrice)
        val storeView = nativeAdView.findViewById<View>(R.id.nativeStore)
        val ctaBtn = nativeAdView.findViewById<View>(R.id.nativeAction)
        nativeAdView.mediaView = mediaView
        nativeAdView.headlineView = headlineView
        nativeAdView.advertiserView = advertiserView
        nativeAdView.iconView = iconView
        nativeAdView.bodyView = bodyView
        nativeAdView.priceView = priceView
        nativeAdView.storeView = storeView
        nativeAdView.callToActionView = ctaBtn
        (nativeAdView.headlineView as TextView?)!!.text = nativeAd.headline
        if (nativeAd.advertiser == null) {
            nativeAdView.advertiserView!!.visibility = View.GONE
        } else {
            (nativeAdView.advertiserView as TextView?)!!.text = nativeAd.advertiser
        }
        if (nativeAd.icon == null) {
            nativeAdView.iconView!!.visibility = View.GONE
        } else {
            (nativeAdView.iconView as ImageView?)!!.setImageDrawable(nativeAd.icon!!.drawable)
        }
        if (nativeAd.body == null) {
            nativeAdView.bodyView!!.visibility = View.GONE
        } else {
            (nativeAdView.bodyView as TextView?)!!.text = nativeAd.body
        }
        if (nativeAd.price == null) {
            nativeAdView.priceView!!.visibility = View.GONE
        } else {
            (nativeAdView.priceView as TextView?)!!.text = nativeAd.price
        }
        if (nativeAd.store == null) {
            nativeAdView.storeView!!.visibility = View.GONE
        } else {
            (nativeAdView.storeView as TextView?)!!.text = nativeAd.store
        }
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = View.GONE
        } else {
            (nativeAdView.callToActionView as Button?)!!.text = nativeAd.callToAction
        }
        // Called after all asset views are registered and filled, so the ad is bound to the
        // finished layout.
        nativeAdView.setNativeAd(nativeAd)
    }
}
