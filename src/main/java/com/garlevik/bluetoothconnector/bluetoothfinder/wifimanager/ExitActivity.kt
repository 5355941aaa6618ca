package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding.ActivityExitBinding

class ExitActivity : AppCompatActivity() {
    private lateinit var binding: ActivityExitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.exit.setOnClickListener {
            finishAffinity()
        }
        binding.rateUs.setOnClickListener {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
            try {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
