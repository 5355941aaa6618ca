/*
 * Fetches ad unit identifiers from Firebase Realtime Database into the shared MyAppConfig.instance
 * and then starts the interstitial ads. getVersions reads the "Meta" node and compares its "count"
 * with the locally stored count. Only a higher remote count triggers a read of the "AdIds" node,
 * which copies the identifiers and the new count into MyAppConfig. Otherwise, and when a read
 * fails, control goes straight to changeApplicationId. That method puts the stored appId into the
 * application meta-data bundle and initializes the splash and regular interstitials through
 * AdManager. getTestAdDataFromDatabase follows the same flow against the "Test" node.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig

class DataBaseAdFetcher {
    /**
     * Returns at once, and all work happens later in the Firebase listeners. MyAppConfig.instance
     * must already be set, or the !! below throws.
     */
    fun getVersions(context: Context, activity: Activity) {
        val dbRef = Firebase.database.reference
        dbRef.child("Meta")
            .get()
            .addOnSuccessListener { snapshot ->
                if (snapshot.exists()) {
                    // Firebase returns a node with children as a map, and whole numbers come back
                    // as Long, hence the Long cast on "count".
                    val versions = snapshot.value as Map<*, *>
                    val remoteCount = versions["count"] as Long
                    // For example, a remote count of 5 against a local count of 3 fetches new
                    // identifiers, while 3 against 3 reuses the ones already stored.
                    if (remoteCount > MyAppConfig.instance!!.count) {
                        // toInt keeps only the low 32 bits, so the remote count is expected to fit
                        // in an Int.
                        getAdDataFromDatabase(remoteCount.toInt(), context, activity)
                    } else {
                        changeApplicationId(context, activity)
                    }
                } else changeApplicationId(context, activity)
            }
            .addOnFailureListener {

                it.printStackTrace()
                Log.d("mylog", "getVersions: " + it.message)
                changeApplicationId(context, activity)
            }
    }

    /**
     * Each identifier cast throws if its key is missing or not a string. The catch then still
     * starts the ads. Fields assigned before the failing key keep their new values, but count is
     * not updated.
     */
    private fun getAdDataFromDatabase(
        dataBaseVersion: Int,
        context: Context,
        activity: Activity
    ) {
        val dbRef = Firebase.database.reference
        dbRef.child("AdIds")
            .get()
            .addOnSuccessListener { snapshot ->
                try {
                    val adIds = snapshot.value as Map<*, *>

                    val appId = adIds["appId"] as String
                    MyAppConfig.instance!!.interstitialIdSplash = adIds["splashId"] as String
                    MyAppConfig.instance!!.interstitialId = adIds["intId"] as String
                    MyAppConfig.instance!!.nativeId = adIds["natId"] as String
                    MyAppConfig.instance!!.appOpenId = adIds["openId"] as String
                    MyAppConfig.instance!!.bannerId = adIds["banId"] as String

                    // Count is written only after all five identifier casts and the appId cast
                    // succeed. If "natId" is missing, for example, the old count stays, so the
                    // next getVersions call fetches again.
                    MyAppConfig.instance!!.count = dataBaseVersion
                    MyAppConfig.instance!!.appId = appId
                    // Ads start before the log lines below run, so the logs show the values the
                    // ads were initialized with.
                    changeApplicationId(context, activity)
                    Log.d(
                        "ADIDS",
                        "getAdDataFromDatabase: MyAppConfig.instance!!.interstitialIdSplash + " +
                                MyAppConfig.instance!!.interstitialIdSplash
                    )
                    Log.d(
                        "ADIDS",
                        "getAdDataFromDatabase: MyAppConfig.instance!!.interstitialId + " +
                                MyAppConfig.instance!!.interstitialId
                    )
                    Log.d(
                        "ADIDS",
                        "getAdDataFromDatabase: MyAppConfig.instance!!.nativeId + " +
                                MyAppConfig.instance!!.nativeId
                    )
                    Log.d(
                        "ADIDS",
                        "getAdDataFromDatabase: MyAppConfig.instance!!.appId + " + MyAppConfig.instance!!.appId
                    )
                    Log.d("ADIDS", "getAdDataFromDatabase: dataBaseVersion + $dataBaseVersion")

                    Log.d("ADIDS", "getAdDataFromDatabase: splashId = ${adIds["splashId"]}")
                    Log.d("ADIDS", "getAdDataFromDatabase: intId = ${adIds["intId"]}")
                    Log.d("ADIDS", "getAdDataFromDatabase: natId = ${adIds["natId"]}")
                    Log.d("ADIDS", "getAdDataFromDatabase: openId = ${adIds["openId"]}")
                    Log.d("ADIDS", "getAdDataFromDatabase: dataBaseVersion + $dataBaseVersion")
                } catch (e: Exception) {
                    // Falls back to whatever identifiers MyAppConfig currently holds, so ads still
                    // start after a malformed snapshot.
                    changeApplicationId(context, activity)
                    e.printStackTrace()
                }
            }
            .addOnFailureListener {
                // A failed read also falls back to the stored identifiers.
                changeApplicationId(context, activity)
            }
    }

    /**
     * Same copying as getAdDataFromDatabase but reads the "Test" node. It stores the caller's
     * dataBaseVersion as count, so a later getVersions compares the remote count against that
     * value.
     */
    fun getTestAdDataFromDatabase(
        dataBaseVersion: Int,
        context: Context,
        activity: Activity
    ) {
        val dbRef = Firebase.database.reference
        dbRef.child("Test")
            .get()
            .addOnSuccessListener { snapshot ->
                try {
                    val adIds = snapshot.value as Map<*, *>

                    val appId = adIds["appId"] as String
                    MyAppConfig.instance!!.interstitialIdSplash = adIds["splashId"] as String
                    MyAppConfig.instance!!.interstitialId = adIds["intId"] as String
                    MyAppConfig.instance!!.nativeId = adIds["natId"] as String
                    MyAppConfig.instance!!.appOpenId = adIds["openId"] as String
                    MyAppConfig.instance!!.bannerId = adIds["banId"] as String

                    MyAppConfig.instance!!.count = dataBaseVersion
                    MyAppConfig.instance!!.appId = appId
                    Log.d(
                        "ADIDS",
                        "getAdDataFromDatabase: MyAppConfig.instance!!.interstitialIdSplash + " +
                                MyAppConfig.instance!!.interstitialIdSplash
                    )
                    Log.d(
                        "ADIDS",
                        "getAdDataFromDatabase: MyAppConfig.instance!!.interstitialId + " +
                                MyAppConfig.instance!!.interstitialId
                    )
                    Log.d(
                        "ADIDS",
                        "getAdDataFromDatabase: MyAppConfig.instance!!.nativeId + " +
                                MyAppConfig.instance!!.nativeId
                    )
                    Log.d(
                        "ADIDS",
                        "getAdDataFromDatabase: MyAppConfig.instance!!.appId + " + MyAppConfig.instance!!.appId
                    )
                    // Unlike getAdDataFromDatabase, the ads start only after the identifiers are
                    // logged.
                    changeApplicationId(context, activity)
                } catch (e: Exception) {
                    changeApplicationId(context, activity)
                    e.printStackTrace()
                }
            }
            .addOnFailureListener {
                changeApplicationId(context, activity)
            }
    }

    /**
     * Reached at the end of the fetch paths in this class. It works on the ApplicationInfo
     * returned for this package with meta-data included, then initializes the two interstitial
     * types.
     */
    internal fun changeApplicationId(context: Context, activity: Activity) {
        try {
            val ai = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // metaData is null when the manifest declares no meta-data; the interstitials still
            // start below.
            val bundle = ai.metaData
            // Writes the appId held in MyAppConfig, whether freshly fetched or previously stored,
            // under the ads application id key.
            bundle?.putString(
                "com.google.android.gms.ads.APPLICATION_ID",
                MyAppConfig.instance!!.appId
            )
            Log.d(
                "ADIDS",
                "changeApplicationId: MyAppConfig.instance!!.interstitialIdSplash + " +
                        MyAppConfig.instance!!.interstitialIdSplash
            )
            Log.d(
                "ADIDS",
                "changeApplicationId: MyAppConfig.instance!!.interstitialId + " +
                        MyAppConfig.instance!!.interstitialId
            )
            Log.d(
                "ADIDS",
                "changeApplicationId: MyAppConfig.instance!!.nativeId + " +
                        MyAppConfig.instance!!.nativeId
            )
            Log.d(
                "ADIDS",
                "changeApplicationId: MyAppConfig.instance!!.appId + " + MyAppConfig.instance!!.appId
            )


            // The splash interstitial is initialized before the regular one.
            AdManager.initializeInterstitialAdSplash(activity)
            AdManager.initializeInterstitialAd(activity)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

}
