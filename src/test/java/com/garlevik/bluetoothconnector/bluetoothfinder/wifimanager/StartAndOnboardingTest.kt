/*
 * Covers the path from the splash screen through onboarding to the main screen, plus the remote ad
 * settings that are read while the splash runs. explore() builds SplashActivity, idles the main
 * looper so its posted startup work runs, clicks Explore and returns the intent that was started;
 * onboarding() builds the onboarding screen from that intent. MyAppConfig holds the state that the
 * steps share, such as the onboarding flag, the settings count and the ad unit ids, and the tests
 * read it after each step. Ad settings are seeded by writing Meta and AdIds nodes through the
 * Firebase database reference before explore() runs.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.OnBoarding.OnBoardingActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartAndOnboardingTest {
    private val db = FirebaseDatabase.getInstance().reference
    /**
     * Declared as a getter, so every access calls getInstance() again instead of keeping an
     * instance captured when the test object was created.
     */
    private val config get() = MyAppConfig.getInstance()

    @Before
    fun freshStart() = resetProcessState()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the splash screen, clicks Explore and returns the screen it opened. */
    private fun explore(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs whatever the splash posted to the main looper, so Explore is clicked in the state
        // the startup work leaves behind.
        idle()
        splash.findViewById<View>(R.id.btn_explore).performClick()
        return shadowOf(splash).nextStartedActivity
    }

    private fun onboarding(intent: Intent): Activity {
        // The intent from explore() is passed so that any extras the splash put on it reach the
        // onboarding screen.
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun assertOpensMainFromOnboarding(activity: Activity) {
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The main screen must be started with the onboarding extra set to true; false is only the
        // default for a missing extra.
        assertTrue(main.getBooleanExtra("onboarding", false))
        assertTrue(activity.isFinishing)
        assertTrue(config.isOnBoardingCompleted)
    }

    @Test
    fun firstStartGoesThroughOnboardingThenStraightToMain() {
        val first = explore()
        assertEquals(OnBoardingActivity::class.java.name, first.component!!.className)
        val activity = onboarding(first)
        // The flag is still false before each of the three Next clicks, and after the third click
        // the screen opens main, so the third page is the last one.
        repeat(3) {
            assertFalse(config.isOnBoardingCompleted)
            activity.findViewById<View>(R.id.next).performClick()
            idle()
        }
        assertOpensMainFromOnboarding(activity)

        // Once onboarding has completed, a second Explore click goes straight to MainActivity.
        assertEquals(MainActivity::class.java.name, explore().component!!.className)
    }

    @Test
    fun skipOnFirstPageOpensMain() {
        val activity = onboarding(explore())
        // A single Skip click on the first page completes onboarding, with the same effects as
        // finishing all pages.
        activity.findViewById<View>(R.id.skip).performClick()
        assertOpensMainFromOnboarding(activity)
    }

    private fun seedAdSettings(count: Int) {
        // Meta carries the count compared with config.count and the two limits, and AdIds carries
        // one value per ad unit; each value is distinct, so the assertion can tell which config
        // field received it.
        db.child("Meta").setValue(mapOf("count" to count, "version" to 1, "adLimit" to 7, "interatLimit" to 4))
        db.child("AdIds").setValue(mapOf("appId" to "app", "intId" to "int", "natId" to "nat",
            "banId" to "ban", "colBanId" to "col", "openId" to "open", "splashId" to "splash"))
    }

    @Test
    fun newerAdSettingsCountStoresIdsAndAppliesLimits() {
        // The stored count 3 is lower than the seeded 4, so the seeded ids are expected to be
        // copied and the stored count raised to 4.
        config.count = 3
        seedAdSettings(4)
        explore()
        assertEquals(4, config.count)
        assertEquals(listOf("app", "int", "nat", "ban", "col", "open", "splash"), listOf(config.appId,
            config.interstitialId, config.nativeId, config.bannerId, config.collapsibleBannerId,
            config.appOpenId, config.interstitialIdSplash))
        // interatLimit 4 is expected to become interactionLimit, and adLimit 7 is expected to
        // become requestsLimit.
        assertEquals(4, InterstitialManager.interactionLimit)
        assertEquals(7, InterstitialManager.requestsLimit)
        // With a limit of 4, the check is false before each of the first four interactions and
        // true only after the fourth.
        repeat(4) { assertFalse(MyInterstitialAd.isInteractionCompeted()); MyInterstitialAd.addInteraction() }
        assertTrue(MyInterstitialAd.isInteractionCompeted())
    }

    @Test
    fun sameCountOrNoMetaKeepsStoredIds() {
        // The stored and seeded counts are both 4, so none of the seeded ids is expected to be
        // copied.
        config.count = 4
        seedAdSettings(4)
        explore()
        assertEquals(4, config.count)
        assertEquals("", config.nativeId)

        // Removing the Meta node leaves nothing to compare, so the count stays at 0 and the
        // interstitial id is not set.
        db.child("Meta").setValue(null)
        config.count = 0
        explore()
        assertEquals(0, config.count)
        assertEquals("", config.interstitialId)
    }

    @Test
    fun failedConsentUpdateStillShowsExploreAfterTheDelay() {
        // Argument 3 of requestConsentInfoUpdate is the failure listener; the mock calls it at
        // once with a FormError, so the consent update fails during onCreate.
        val consent = mock(ConsentInformation::class.java)
        doAnswer { it.getArgument<ConsentInformation.OnConsentInfoUpdateFailureListener>(3)
            .onConsentInfoUpdateFailure(FormError(2, "offline")) }
            .`when`(consent).requestConsentInfoUpdate(any(), any(), any(), any())
        // The static mock is active only inside use, so the splash is built inside the block, and
        // its onCreate gets the mocked ConsentInformation.
        val splash = mockStatic(UserMessagingPlatform::class.java).use { ump ->
            ump.`when`<ConsentInformation> { UserMessagingPlatform.getConsentInformation(any()) }.thenReturn(consent)
            Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        }
        // The wait is in real time, not on the looper's clock; idle() then runs whatever has
        // become due, and Explore is expected to be visible even though consent failed.
        Thread.sleep(13_500)
        idle()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.btn_explore).visibility)
    }
}
