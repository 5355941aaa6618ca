package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.utils

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R

object ClickEffect {
    fun animateClick(context: Context, view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
    }
}
