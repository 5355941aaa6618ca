/*
 * Turns the screen into a Bluetooth mouse touchpad. Finger movement on the root layout becomes
 * pointer offsets, and a short tap becomes a left click. A second finger switches the root layout
 * to wheel steps, while separate views press the three buttons and a strip scrolls. All reports go
 * through one MouseInputs built from the Bluetooth connection held by
 * BluetoothConnectivityActivity, so that connection has to exist before this screen opens. Pointer
 * offsets build up in two fields that a self-rescheduling coroutine zeroes each second. Back and
 * the guide button first offer an interstitial ad, and a native ad loads behind a shimmer
 * placeholder.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.annas.admobads.InterstitialManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.MainActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.bluetoothMouseAndKeyboard.helperclasses.MouseInputs
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityMouseBinding
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.utils.ClickEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class MouseActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMouseBinding
    /**
     * Holds the pending round of the reset chain; each round overwrites it, so cancelling it stops
     * whichever round is waiting.
     */
    var job: Job?=null
    /**
     * Delayed back navigation started by the disconnect button, kept so onDestroy can cancel it.
     */
    var backJob: Job? = null
    /**
     * Last touch coordinates in view pixels; each event compares against them to pick a direction.
     * The scroll strip reads and writes y too.
     */
    var x = 0f
    var y = 0f
    lateinit var inputs: MouseInputs
    /**
     * Running offsets sent to inputs on every pointer event; they are totals since the last reset,
     * not per-event deltas.
     */
    var xPositionValue = 0f
    var yPositionValue = 0f
    /**
     * Time in milliseconds of the last ACTION_DOWN on the root layout, used to tell a tap from a
     * drag.
     */
    var pressTime: Long = 0
    /**
     * True while a second finger is down; it routes root-layout events to the wheel branch instead
     * of the pointer branch.
     */
    var scrollActivated = false
    private lateinit var shimmer_view_container: ShimmerFrameLayout
    /**
     * Assigned only inside the forNativeAd callback, yet onAdLoaded reads it, so that callback
     * must have run first.
     */
    private lateinit var nativeAdLayout: FrameLayout

    @SuppressLint("ClickableViewAccessibility", "MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMouseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! throws if MyAppConfig has no instance or no native id; ad loading starts before
        // inputs exist.
        showNativeAds(MyAppConfig.getInstance()?.nativeId!!)

        // Must run before any touch listener fires, because every listener uses the lateinit
        // inputs.
        initializeVariables()
        // Goes through the dispatcher so the on-screen button takes the same ad-or-leave path as
        // the system back gesture.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Tries MyInterstitialAd first, then InterstitialManager, each only when an ad is loaded
        // and its interaction count is reached. When neither is ready, it bumps both counters,
        // opens MainActivity and finishes. When an ad is shown, nothing here finishes the
        // activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                    MyInterstitialAd.showInterstitialAd(
                        this@MouseActivity,
                        binding.btnBack,
                        true
                    )

                }
                else if(!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted())
                {
                    InterstitialManager.showInterstitialAd(this@MouseActivity,
                        binding.btnBack,true)
                }

                else {
                    InterstitialManager.addInteraction()
                    MyInterstitialAd.addInteraction()
                    startActivity(Intent(this@MouseActivity, MainActivity::class.java))
                    finish()
                }
            }
        })


        // Same ad order as back, but the guide opens only in the else branch, and this activity
        // stays underneath it.
        binding.userGuideMouse.setOnClickListener {
            if (!MyInterstitialAd.isAdNull() && MyInterstitialAd.isInteractionCompeted()) {
                MyInterstitialAd.showInterstitialAd(
                    this@MouseActivity,
                    it,
                    true
                )

            }
            else if(!InterstitialManager.isAdNull() && InterstitialManager.isInteractionCompeted())
            {
                InterstitialManager.showInterstitialAd(this@MouseActivity,it,true)
            }
            else {
                ClickEffect.animateClick(this@MouseActivity, it)
                InterstitialManager.addInteraction()
                MyInterstitialAd.addInteraction()
                startActivity(
                    Intent(
                        this@MouseActivity,
                        BluetoothMouseGuideActivity::class.java
                    )
                )
            }
        }
        binding.rootLy.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                Log.d("motionEvent123", "motionEvent.action " + motionEvent.action)
                // Compares the raw action, so pointer-index bits count. POINTER_2_DOWN matches the
                // second finger landing, and either of the first two fingers lifting ends scroll
                // mode. ACTION_MOVE matches no branch and falls through to the movement code
                // below.
                when (motionEvent.action) {
                    MotionEvent.ACTION_POINTER_UP -> scrollActivated = false
                    MotionEvent.ACTION_POINTER_2_DOWN -> {
                        scrollActivated = true
                    }
                    MotionEvent.ACTION_POINTER_2_UP -> scrollActivated = false
                    MotionEvent.ACTION_DOWN -> {

                        pressTime = System.currentTimeMillis()
                        // A new touch is measured from where it lands, not where the last one ended.
                        x = motionEvent.x
                        y = motionEvent.y
                    }
                    MotionEvent.ACTION_UP -> {

                        val currentTime = System.currentTimeMillis()


                        // For example, down at 1000 ms and up at 1250 ms gives 250, which counts
                        // as a tap; 400 ms would not click.
                        val difference = currentTime - pressTime
                        // A short tap acts as a left click that is released after a delay
                        if (difference < 300) {
                            // The release runs 500 ms later on an IO coroutine not tied to the
                            // activity, so it still fires after the screen closes.
                            inputs.setLeftButton(true)

                            CoroutineScope(Dispatchers.IO).launch {
                                delay(500)
                                inputs.setLeftButton(false)
                            }
                            Log.d("clicked", "onTouch: clicked")
                        Log.d("clicked", "onTouch: difference = $difference")
                        }
                        Log.d("clicked", "onTouch: currentTime = $currentTime ")
                        Log.d("clicked", "onTouch: pressTime $pressTime")
                    }

                }
                // Scroll mode and pointer mode share the field y, which holds pixels in both.
                if (!scrollActivated) {


                // Runs for every action, DOWN and UP included. On DOWN, x and y were just set to
                // this event's position, so no step is added.
                val xPosition = motionEvent.x
                val yPosition = motionEvent.y

                // Each event moves the offset by a fixed step, whatever the distance. Three events
                // moving left give -0.75, and an unchanged coordinate adds no step.
                // resetPositionValues() sets the sums back to zero every second.
                xPositionValue =
                    if (xPosition < x) xPositionValue - 0.25f else if (xPosition > x) xPositionValue + 0.25f else xPositionValue
                // Storing the current coordinate makes the next event compare with this one rather
                // than with the touch start.
                x = xPosition


                // Vertical steps are larger than horizontal ones (0.35 versus 0.25), so equal
                // finger travel moves the pointer further vertically.
                yPositionValue =
                    if (yPosition < y) yPositionValue - 0.35f else if (yPosition > y) yPositionValue + 0.35f else yPositionValue
                y = yPosition

                // From zero, two rightward events send 0.5, then a third sends 0.75, until the
                // reset coroutine zeroes them.
                inputs.changeXPosition(xPositionValue)
                inputs.changeYPosition(yPositionValue)

                }
                else{

                    try {
                        // Scales y by 1/1500 and rounds to two decimals, so a step fires only when
                        // the finger crosses a 15-pixel band. For example, y 300 gives 0.20 and y
                        // 310 gives 0.21, which is larger and sends +1 (finger moving down). One
                        // event sends at most one step, however far it moved. Locale.US keeps a
                        // dot decimal so toFloat can parse it.
                        val newYPositionValue = String.format(Locale.US, "%.2f", motionEvent.y/1500).toFloat()
                        val oldYPositionValue = String.format(Locale.US, "%.2f", y/1500).toFloat()
                        if(newYPositionValue!=oldYPositionValue) {
                            if (newYPositionValue<oldYPositionValue)
                                inputs.changeWheelPosition(-1)
                            else
                                inputs.changeWheelPosition(1)
                        }

                        // Updated even when no step fires, so the next comparison starts from this
                        // event.
                        y=motionEvent.y


                    }

                    catch (e:Exception)
                    {
                        e.printStackTrace()
                    }
                }
                return true

            }
        })
        // DOWN presses and UP releases. MOVE is consumed so the view keeps receiving the gesture,
        // while other actions return false and leave the button state as it is.
        binding.ivLeftClick.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        inputs.setLeftButton(true)
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        inputs.setLeftButton(false)
                        Log.d("mylog", "onTouch: setLeftButton = false")
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> return true
                }
                return false
            }
        })
        // Same press-and-release pattern as the left button, for the middle button.
        binding.ivMiddleClick.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        inputs.setMiddleButton(true)
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        inputs.setMiddleButton(false)
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> return true
                }
                return false
            }
        })
        // Same pattern for the right button.
        binding.ivRightClick.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        inputs.setRightButton(true)
                        Log.d("mylog", "onTouch: setLeftButton = true")
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        inputs.setRightButton(false)
                        Log.d("mylog", "onTouch: setLeftButton = false")
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> return true
                }
                return false
            }
        })
        // Uses the same band arithmetic as the root wheel branch, but without the try. Because y
        // is shared, the first event compares against wherever the root layout last left y, and
        // ACTION_DOWN can itself produce a step.
        binding.ivScrolling.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                Log.d("motionEvent123", "motionEvent.action " + motionEvent.action)
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {

                    }
                }
                val newYPositionValue = String.format(Locale.US, "%.2f", motionEvent.y/1500).toFloat()
                val oldYPositionValue = String.format(Locale.US, "%.2f", y/1500).toFloat()
                if(newYPositionValue!=oldYPositionValue) {
                    if (newYPositionValue<oldYPositionValue)
                        inputs.changeWheelPosition(-1)
                    else
                        inputs.changeWheelPosition(1)
                }

                y=motionEvent.y

                return true
            }
        })

        binding.disconnect.setOnClickListener {
            Toast.makeText(this@MouseActivity, "Disconnecting Please Wait...", Toast.LENGTH_LONG)
                .show()
            // The !! calls throw if no connection or host is held; clearing the attempted name
            // happens only after disconnect returns.
            BluetoothConnectivityActivity.bluetooth!!.host!!.disconnect()
            BluetoothConnectivityActivity.deviceNameAttemptedToConnect=""
            // Launched on the main scope, not lifecycleScope, so only the cancel in onDestroy
            // stops it.
            backJob = CoroutineScope(Dispatchers.Main).launch{
                // Going back runs the registered back callback, so the ad and interaction logic
                // applies here as well. It runs on the main thread, and onDestroy cancels it.
                delay(2000)
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun initializeVariables() {
        // Built from the shared connection and started before the reset chain begins; the !!
        // throws if no connection is held.
        inputs = MouseInputs(BluetoothConnectivityActivity.bluetooth!!, this@MouseActivity)
        inputs.start()
        resetPositionValues()
    }

    // Resets the accumulated pointer offsets every second
    fun resetPositionValues() {
        // Each round waits a second, zeroes both offsets, and launches the next round, which
        // replaces job. For example, offsets of 1.5 and -0.7 drop to 0 within a second. The fields
        // are written from an IO thread while touch events update them on the main thread.
        job=CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            xPositionValue = 0f
            yPositionValue = 0f
           resetPositionValues()
        }
    }

    /**
     * Cancelling during the delay stops the chain, because the next round is launched only after
     * the delay ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        backJob?.cancel()

    }

    fun showNativeAds(id: String) {

        // Shown until either ad callback hides it.
        shimmer_view_container = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        // The native-ad callback inflates and fills the view, and the listener switches visibility
        // between placeholder and ad.
        val adLoader = AdLoader.Builder(this, id)
            // OnLoadedListener implementation.
            .forNativeAd { nativeAd: NativeAd ->
                val adView: NativeAdView =
                    layoutInflater.inflate(R.layout.mouse_native_ad_layout, null) as NativeAdView
                mapNativeAdToLayout(nativeAd, adView)
                nativeAdLayout = findViewById(R.id.nativeAd)
                // Clears any earlier ad before adding the new one, so repeated loads do not stack
                // views.
                nativeAdLayout.removeAllViews()
                nativeAdLayout.addView(adView)

            }
            .withAdListener(
                object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()

                        // Shows the frame and drops the shimmer once the ad has arrived.
                        nativeAdLayout.visibility = View.VISIBLE
                        shimmer_view_container.stopShimmer()
                        shimmer_view_container.visibility = View.GONE
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)

                        // On failure both placeholders are hidden and the ad frame is left as it
                        // was.
                        shimmer_view_container.stopShimmer()
                        shimmer_view_container.visibility = View.GONE
                        binding.ivPlaceholder.visibility = View.GONE
                    }
                }
            )
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun mapNativeAdToLayout(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        // Registers which child shows which asset; this has to happen before setNativeAd so the
        // SDK knows the views it tracks.
        nativeAdView.mediaView = nativeAdView.findViewById(R.id.nativeMedia)
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.nativeHeadline)
        nativeAdView.advertiserView = nativeAdView.findViewById(R.id.nativeAdvertiser)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.nativeIcon)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.nativeBody)
        nativeAdView.priceView = nativeAdView.findViewById(R.id.nativePrice)
        nativeAdView.storeView = nativeAdView.findViewById(R.id.nativeStore)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.nativeAction)


        // This method sets the text, images and the native ad, etc into the ad
        // view.
        (nativeAdView.headlineView as TextView).text = nativeAd.headline

        // Each optional asset follows one rule: when it is null its view is hidden, otherwise it
        // is filled. The !! throws if the layout lacks that view's id.
        if (nativeAd.advertiser == null) {
            nativeAdView.advertiserView!!.visibility = View.GONE
        } else {
            (nativeAdView.advertiserView as TextView).text = nativeAd.advertiser
        }


        if (nativeAd.icon == null) {
            nativeAdView.iconView!!.visibility = View.GONE
        } else {
            (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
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
        // Store and price follow the same hide-or-fill rule as the assets above.
        if (nativeAd.store == null) {
            nativeAdView.storeView!!.visibility = View.GONE
        } else {
            (nativeAdView.storeView as TextView).text = nativeAd.store
        }


        // The call-to-action view is cast to Button, so the layout must use a Button for that id.
        if (nativeAd.callToAction == null) {
            nativeAdView.callToActionView!!.visibility = View.GONE
        } else {
            (nativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }

        // This method tells the Google Mobile Ads SDK that you have finished
        // populating your native ad view with this native ad.
        nativeAdView.setNativeAd(nativeAd)


    }
}
