/*
 * Exercises the interstitial and app-open ad wrappers with the SDK's static load methods replaced
 * by Mockito static mocks. Each mocked load counts the call and answers at once through the load
 * callback taken from its argument list, so a whole load completes inside the createAd or fetchAd
 * call. The FullScreenContentCallback that the wrapper sets on the mocked ad is captured, and its
 * events are fired by hand to check what happens after show, dismiss or a failure to show. The
 * static mocks apply only inside their use blocks.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads

import android.app.Activity
import android.view.View
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.resetProcessState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyInt
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyInterstitialAdTest {

    @Test
    fun loadsStopAtRequestLimitAndShownAdWaitsForInteractionLimit() {
        // Only this test depends on the static counters starting at zero, so only this test resets
        // them.
        resetProcessState()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = mock(InterstitialAd::class.java)
        var fill = false
        var loads = 0
        // Every InterstitialAd.load in the block is counted and answered at once with a loaded ad
        // or a no-fill error, depending on fill.
        mockStatic(InterstitialAd::class.java).use { sdk ->
            sdk.`when`<Unit> { InterstitialAd.load(any(), any(), any(), any()) }.thenAnswer {
                loads++
                val callback = it.getArgument<InterstitialAdLoadCallback>(3)
                if (fill) callback.onAdLoaded(ad) else callback.onAdFailedToLoad(LoadAdError(3, "No fill."))
            }
            // With a request limit of 2, only two of the three createAd calls reach load, and
            // since fill is false no ad is stored.
            MyInterstitialAd.requestsLimit(2)
            repeat(3) { MyInterstitialAd.createAd(activity, "unit") }
            assertEquals(2, loads)
            assertTrue(MyInterstitialAd.isAdNull())

            fill = true
            // Raising the limit to 3 allows exactly one more request after the two already made,
            // and that request is filled.
            MyInterstitialAd.requestsLimit(3)
            MyInterstitialAd.createAd(activity, "unit")
            assertFalse(MyInterstitialAd.isAdNull())

            // With an interaction limit of 2, the check is false after one interaction and true
            // after the second.
            MyInterstitialAd.interactionLimit(2)
            MyInterstitialAd.addInteraction()
            assertFalse(MyInterstitialAd.isInteractionCompeted())
            MyInterstitialAd.addInteraction()
            assertTrue(MyInterstitialAd.isInteractionCompeted())

            var clicks = 0
            val button = View(activity).apply { setOnClickListener { clicks++ } }
            // With a loaded ad and completed interactions, showing is expected to call
            // show(activity) on the ad.
            MyInterstitialAd.showInterstitialAd(activity, button, true)
            verify(ad).show(activity)
            val callback = ArgumentCaptor.forClass(FullScreenContentCallback::class.java)
            // Captures the callback that the wrapper assigned through the ad's
            // fullScreenContentCallback setter.
            verify(ad).fullScreenContentCallback = callback.capture()
            // Once the ad is shown, the wrapper is expected to drop the ad and reset the
            // interaction count.
            callback.value.onAdShowedFullScreenContent()
            assertTrue(MyInterstitialAd.isAdNull())
            assertFalse(MyInterstitialAd.isInteractionCompeted())
            // On dismissal the wrapper is expected to click the passed button once and request a
            // new ad, which brings loads to 3.
            callback.value.onAdDismissedFullScreenContent()
            assertEquals(1, clicks)
            assertEquals(3, loads)
        }
    }

    /**
     * Passes no loaded ad and a null callback; the test only checks that the call does not throw.
     */
    @Test
    fun callbackShowWithoutLoadedAdDoesNotThrow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager.mInterstitialAd = null
        AdManager.showAdmobInterstitialAd(activity, null)
    }

    @Test
    fun appOpenAdThatFailsToShowIsDroppedAndANewOneLoaded() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = mock(AppOpenAd::class.java)
        var loads = 0
        // The AppOpenAd.load callback is argument 4; every load is counted and answered at once
        // with the same mocked ad.
        mockStatic(AppOpenAd::class.java).use { sdk ->
            sdk.`when`<Unit> { AppOpenAd.load(any(), any(), any(), anyInt(), any()) }.thenAnswer {
                loads++
                it.getArgument<AppOpenAd.AppOpenAdLoadCallback>(4).onAdLoaded(ad)
            }
            val manager = OpenAppAdManager(RuntimeEnvironment.getApplication())
            // Resuming tells the manager the current activity, which start() then shows the ad on.
            manager.onActivityResumed(activity)
            manager.fetchAd()
            val before = loads
            manager.start()
            verify(ad).show(activity)
            val callback = ArgumentCaptor.forClass(FullScreenContentCallback::class.java)
            verify(ad).fullScreenContentCallback = callback.capture()
            // A failure to show is expected to trigger exactly one new load, counted against the
            // loads made before start().
            callback.value.onAdFailedToShowFullScreenContent(AdError(0, "Not shown."))
            assertEquals(before + 1, loads)
        }
    }
}
