/*
 * First onboarding page, which inflates its layout and wires two buttons. Next fades itself in and
 * swaps OnBoarding2Fragment into R.id.fragment_container, so the hosting activity must own a view
 * with that id. Skip marks onboarding as completed in MyAppConfig, starts MainActivity with the
 * "onboarding" extra set to true, and finishes the host activity.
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

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.HelperClasses.MyAppConfig
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.MainActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R

class OnBoarding1Fragment : Fragment() {
    /**
     * Assigned in onCreateView and read again inside the click lambdas, so it must be set before
     * any listener fires.
     */
    lateinit var rootView: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_on_boarding1, container, false)
        rootView.findViewById<TextView>(R.id.next).setOnClickListener {
            val animation = AnimationUtils.loadAnimation(activity?.applicationContext, R.anim.fade_in)
            rootView.findViewById<TextView>(R.id.next).startAnimation(animation)
            // The transaction is not added to the back stack, so pressing Back does not return to
            // this page.
            requireFragmentManager().beginTransaction().replace(R.id.fragment_container, OnBoarding2Fragment())
                .commit()
        }
        rootView.findViewById<TextView>(R.id.skip).setOnClickListener {
            // If getInstance() returns null, the safe call skips saving the flag, but navigation
            // to MainActivity still happens.
            MyAppConfig.getInstance()?.setOnBoardingCompleted(true)
            startActivity(Intent(requireContext(), MainActivity::class.java).putExtra("onboarding", true))
            requireActivity().finish()
        }
        return rootView
    }
}
