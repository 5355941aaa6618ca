package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class ManagePermissions(val activity: Activity, val list: List<String>, val code: Int) {

    /**
     * True when every permission is granted; otherwise asks for the missing ones under [code]
     * and returns false.
     */
    fun checkPermissions(): Boolean {
        val missing = list.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return true
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), code)
        return false
    }
}
