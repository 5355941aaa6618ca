/*
 * Last onboarding page, which has only a Next button. Next first records that onboarding is
 * completed. It then either goes straight to MainActivity when MyInterstitialAd reports no ad,
 * after bumping two interaction counters, or passes control to
 * MyInterstitialAd.showInterstitialAd.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.OnBoarding.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.annas.admobads.InterstitialManager
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.MainActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.ads.MyInterstitialAd

class OnBoarding3Fragment : Fragment() {
    lateinit var rootView: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_on_boarding3, container, false)
        rootView.findViewById<TextView>(R.id.next).setOnClickListener {
            val animation = AnimationUtils.loadAnimation(activity?.applicationContext, R.anim.fade_in)
            rootView.findViewById<TextView>(R.id.next).startAnimation(animation)
            // This runs before either branch, so onboarding counts as completed even when an ad is
            // shown instead of opening MainActivity here.
            MyAppConfig.getInstance()?.setOnBoardingCompleted(true)
            if (MyInterstitialAd.isAdNull()) {
                // 0..4 is an inclusive range, so InterstitialManager gets five interactions, while
                // the loop below gives MyInterstitialAd four.
                for (i in 0..4) {
                    InterstitialManager.addInteraction()
                }
                for (i in 0..3) {
                    MyInterstitialAd.addInteraction()
                }
                startActivity(Intent(requireContext(), MainActivity::class.java).putExtra("onboarding", true))
                requireActivity().finish()
            } else {
                // Unlike the branch above, nothing here starts MainActivity or finishes the host
                // activity. showInterstitialAd receives the context, the clicked view and true.
                MyInterstitialAd.showInterstitialAd(requireContext(), it, true)
            }
        }
        return rootView
    }
}
