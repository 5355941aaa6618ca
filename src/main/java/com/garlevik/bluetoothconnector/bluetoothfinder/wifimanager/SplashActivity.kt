/*
 * Runs the app's splash screen: it gathers consent through the User Messaging Platform and, once
 * ads may be requested, starts the Mobile Ads SDK and loads ad settings from Firebase Realtime
 * Database into the shared MyAppConfig instance. Control flows from onCreate to
 * requestConsentForm, then to initializeMobileAdsSdk, which runs setValues, getVersions and
 * updateUI. The Meta listener passes ad limits to InterstitialManager and MyInterstitialAd, and
 * calls getAdsIds when the remote count goes up. getAdsIds rewrites the ids and calls setValues,
 * which asks MyInterstitialAd to build the splash ad that the Explore button shows before it
 * navigates.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.annas.admobads.InterstitialManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.OnBoarding.OnBoardingActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.AdIds
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.Meta
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.Test
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivitySplashBinding
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.utils.ClickEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity : AppCompatActivity(){
    /**
     * Holds the ad loaded by createSplashInterstitialAd; each full-screen callback and the load
     * failure reset it to null, so a loaded ad is shown at most once.
     */
    var mInterstitialAd : InterstitialAd? = null
    lateinit var binding: ActivitySplashBinding
    private lateinit var consentInformation: ConsentInformation
    /**
     * Both the consent-update callback and the synchronous check at the end of requestConsentForm
     * can call initializeMobileAdsSdk, so this flag lets only the first call through.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Kept so onDestroy can detach the same listener from the "Meta" node.
     */
    private var metaListener: ValueEventListener? = null
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Consent is requested first because the SDK start-up, the Firebase reads and the delayed
        // reveal of Explore all hang off its callbacks.
        requestConsentForm()
        binding.btnUserConsent.setOnClickListener {
            // Lets the user reopen their consent choices; requestConsentForm shows this button
            // only when privacy options are required.
            UserMessagingPlatform.showPrivacyOptionsForm(this){ }
        }
        binding.btnExplore.setOnClickListener {


            // If MyInterstitialAd holds an ad, it gets the click and the view; otherwise the
            // button animates and the app navigates at once.
            if (!MyInterstitialAd.isAdNull()){
                MyInterstitialAd.showInterstitialAd(this,it,true)
            }else{
                ClickEffect.animateClick(this, binding.btnExplore)
                navToNext()


            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Without this, a later change to "Meta" would still fire the listener and call getAdsIds
        // after the activity is gone.
        metaListener?.let { FirebaseDatabase.getInstance().reference.child("Meta").removeEventListener(it) }
    }
    fun navToNext(){

                // The !! throws a NullPointerException if the config instance or its onboarding
                // flag is null; a true flag goes to MainActivity and anything else goes to
                // onboarding.
                if (MyAppConfig.instance?.isOnBoardingCompleted!!){
                    startActivity(Intent(this, MainActivity::class.java))

                }else{
                    startActivity(Intent(this, OnBoardingActivity::class.java))

                }
    }
 private fun initializeMobileAdsSdk() {
     // getAndSet returns the old value, so the first call sees false and continues, and every
     // later call sees true and returns.
     if (isMobileAdsInitializeCalled.getAndSet(true)) {
         return
     }

     // Initialize the Google Mobile Ads SDK.
     MobileAds.initialize(this)
     // setValues uses the ids MyAppConfig holds right now; getVersions may reload them later and
     // call setValues again.
     setValues()
     getVersions()
     updateUI()

 }


    fun updateUI(){
        CoroutineScope(Dispatchers.IO).launch {
            // Explore appears after a fixed 13000 ms whether or not an ad has loaded; a second
            // call starts its own timer and applies the same view state again.
            delay(13000)
            // View changes must run on the main thread, so the IO coroutine switches back before
            // touching the binding.
            withContext(Dispatchers.Main){
                binding.btnExplore.visibility = View.VISIBLE
                binding.txtAd.text = "This Action May Display Ad"
                binding.progress.visibility = View.GONE
            }

        }
    }


    /**
     * When the ad is dismissed or fails to show, the reference is cleared and Explore is clicked
     * in code, so its handler runs again and the user moves on.
     */
    fun createSplashInterstitialAd(interstitialId: String) {
        InterstitialAd.load(this,interstitialId, AdRequest.Builder()
            .build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd : InterstitialAd) {
                mInterstitialAd = interstitialAd
                mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        mInterstitialAd = null
                        binding.btnExplore.performClick()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError : AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        mInterstitialAd = null
                        binding.btnExplore.performClick()
                    }

                    // An interstitial object can be shown only once, so the reference is dropped
                    // as soon as it appears.
                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        mInterstitialAd = null

                    }
                }
            }

            override fun onAdFailedToLoad(loadAdError : LoadAdError) {
                mInterstitialAd = null
            }

        })

    }



    /**
     * Shows a transparent loading dialog that cannot be cancelled for 2000 ms, then shows
     * mInterstitialAd if it is set and closes the dialog; if it is null, only the dialog closes.
     */
    private fun showAd() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.loading_ad)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        CoroutineScope(Dispatchers.IO).launch {
            delay(2000)
            withContext(Dispatchers.Main){
                mInterstitialAd?.show(this@SplashActivity)
                dialog.cancel()
            }

        }



    }




    /**
     * Listens to the "Test" node for as long as the listener stays attached and copies each field
     * into MyAppConfig, so missing fields become null. setValues then rebuilds the splash ad with
     * the new splash id.
     */
    fun getTestAdsIds() {
        FirebaseDatabase.getInstance().reference.child("Test").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot : DataSnapshot) {

                if (snapshot.exists()) {
                    val testAdsIds: Test? = snapshot.getValue(Test::class.java)

                    MyAppConfig.instance?.appId = testAdsIds?.appId
                    MyAppConfig.instance?.interstitialId = testAdsIds?.intId

                    MyAppConfig.instance?.interstitialId2 = testAdsIds?.intId2

                    MyAppConfig.instance?.interstitialId3 = testAdsIds?.intId3

                    MyAppConfig.instance?.interstitialId4 = testAdsIds?.intId4

                    MyAppConfig.instance?.nativeId = testAdsIds?.natId

                    MyAppConfig.instance?.bannerId = testAdsIds?.banId

                    MyAppConfig.instance?.collapsibleBannerId = testAdsIds?.colBanId

                    MyAppConfig.instance?.appOpenId = testAdsIds?.openId

                    MyAppConfig.instance?.interstitialIdSplash = testAdsIds?.splashId

                    setValues()
                }
            }

            override fun onCancelled(error : DatabaseError) {}
        })
    }

    /**
     * Uses the same field mapping as getTestAdsIds, but reads "AdIds" once; an empty node leaves
     * the stored ids as they were.
     */
    fun getAdsIds() {
        // Read once per call; the Meta listener calls again each time the remote count grows.
        FirebaseDatabase.getInstance().reference.child("AdIds").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot : DataSnapshot) {

                if (snapshot.exists()) {
                    val adsIds: AdIds? = snapshot.getValue(AdIds::class.java)

                    MyAppConfig.instance?.appId = adsIds?.appId
                    MyAppConfig.instance?.interstitialId = adsIds?.intId

                    MyAppConfig.instance?.interstitialId2 = adsIds?.intId2

                    MyAppConfig.instance?.interstitialId3 = adsIds?.intId3

                    MyAppConfig.instance?.interstitialId4 = adsIds?.intId4

                    MyAppConfig.instance?.nativeId = adsIds?.natId

                    MyAppConfig.instance?.bannerId = adsIds?.banId

                    MyAppConfig.instance?.collapsibleBannerId = adsIds?.colBanId

                    MyAppConfig.instance?.appOpenId = adsIds?.openId

                    MyAppConfig.instance?.interstitialIdSplash = adsIds?.splashId

                    setValues()
                }
            }

            override fun onCancelled(error : DatabaseError) {}
        })
    }


    private fun getVersions() {
        // The returned listener is stored so onDestroy can remove it.
        metaListener = FirebaseDatabase.getInstance().reference.child("Meta").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot : DataSnapshot) {

                if (snapshot.exists()) {
                    val meta: Meta? = snapshot.getValue(Meta::class.java)
                    // If interatLimit is missing, both ad managers get an interaction limit of 2.
                    meta?.interatLimit?.let {
                        InterstitialManager.interactionLimit(it)
                        MyInterstitialAd.interactionLimit(it)
                    }?:kotlin.run {
                        InterstitialManager.interactionLimit(2)
                        MyInterstitialAd.interactionLimit(2)
                    }
                    // If adLimit is missing, both ad managers get a request limit of 15.
                    meta?.adLimit?.let {
                        InterstitialManager.requestsLimit(it)
                        MyInterstitialAd.requestsLimit(it)
                    }?:kotlin.run {
                        InterstitialManager.requestsLimit(15)
                        MyInterstitialAd.requestsLimit(15)
                    }

                    // Reload the ad ids only when the remote count is newer than the stored one
                    meta?.count?.let {
                        // For example, with a stored count of 3, a remote count of 4 is saved and
                        // the ids are reloaded; a later snapshot with 4 reloads nothing. The !!
                        // throws if the stored count is null.
                        if (it > MyAppConfig.instance?.count!!){
                            MyAppConfig.instance?.count = it
                            getAdsIds()

                        }
                    }
                }
            }

            override fun onCancelled(error : DatabaseError) {}
        })
    }
 /**
  * Puts MyAppConfig.appId into the app's metadata bundle, then asks MyInterstitialAd to create the
  * splash interstitial. Both caught exceptions are ignored, so a null splash id (!! throws) just
  * skips creating the ad.
  */
 private fun setValues() {
        try {
            val ai = packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            val bundle = ai.metaData
            bundle?.putString(
                "com.google.android.gms.ads.APPLICATION_ID", MyAppConfig.instance?.appId
            )

            MyInterstitialAd.createAd(this,MyAppConfig.instance?.interstitialIdSplash!!)


        } catch (e : PackageManager.NameNotFoundException) {
        } catch (npe : NullPointerException) {
        }


    }
    override fun onCreateOptionsMenu(menu : Menu) : Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.splash_menu, menu)
        // Returning true makes the inflated menu show.
        return true
    }

    /**
     * REQUIRED means the user must be offered a way back into the privacy options, which is why
     * requestConsentForm then shows btnUserConsent.
     */
    fun isPrivacyOptionsRequired(): Boolean {
        return (consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)
    }

    private fun requestConsentForm() {
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // On success, the form loads and shows only if required; the lambda below runs after it
        // closes, or with a non-null formError if it failed.
        consentInformation.requestConsentInfoUpdate(this, params, {
            // The consent information state was updated.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                formError ->
                Log.w(
                    "CONSENT_FORM", String.format(
                        "%s: %s",
                        formError?.errorCode,
                        formError?.message))
                if (isPrivacyOptionsRequired()) {
                    binding.btnUserConsent.visibility = View.VISIBLE
                }
                // If ads are allowed, SDK start-up also schedules updateUI; if not, updateUI alone
                // still reveals Explore with no ads set up.
                if (consentInformation.canRequestAds()){
                    initializeMobileAdsSdk()
                } else updateUI()
            }
        },
            {
                    requestConsentError ->
                // Consent gathering failed.

                Log.w(
                    "CONSENT_FORM", String.format(
                        "%s: %s",
                        requestConsentError.errorCode,
                        requestConsentError.message))
                // Without consent to request ads the SDK stays off, but Explore still appears.
                if (!consentInformation.canRequestAds()) updateUI()
            })
        // Consent saved in an earlier session can allow ads before the update returns, so the SDK
        // can start right away; the AtomicBoolean stops a second start from the callback.
        if (consentInformation.canRequestAds()){
            initializeMobileAdsSdk()
        }

    }
}
