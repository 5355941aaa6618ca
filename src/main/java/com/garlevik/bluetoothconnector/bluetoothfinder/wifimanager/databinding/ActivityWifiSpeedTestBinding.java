package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

import speedometer.SpeedometerView;

/**
 * Binds activity_wifi_speed_test. All seven views must be present under the LinearLayout root, or bind throws.
 */
public final class ActivityWifiSpeedTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView downloadSpeed;

    @NonNull
    public final TextView ipAddress;

    @NonNull
    public final SpeedometerView speedometer;

    @NonNull
    public final TextView ssid;

    @NonNull
    public final ImageView start;

    @NonNull
    public final TextView uploadSpeed;

    private ActivityWifiSpeedTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull TextView downloadSpeed, @NonNull TextView ipAddress, @NonNull SpeedometerView speedometer,
            @NonNull TextView ssid, @NonNull ImageView start, @NonNull TextView uploadSpeed) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.downloadSpeed = downloadSpeed;
        this.ipAddress = ipAddress;
        this.speedometer = speedometer;
        this.ssid = ssid;
        this.start = start;
        this.uploadSpeed = uploadSpeed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWifiSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifiSpeedTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wifi_speed_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWifiSpeedTestBinding bind(@NonNull View rootView) {
        int id;
        // The first failed lookup breaks out, leaving its ID in id so the error names that view.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.download_speed;
            TextView downloadSpeed = ViewBindings.findChildViewById(rootView, id);
            if (downloadSpeed == null) {
                break missingId;
            }

            id = R.id.ip_address;
            TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
            if (ipAddress == null) {
                break missingId;
            }

            id = R.id.speedometer;
            SpeedometerView speedometer = ViewBindings.findChildViewById(rootView, id);
            if (speedometer == null) {
                break missingId;
            }

            id = R.id.ssid;
            TextView ssid = ViewBindings.findChildViewById(rootView, id);
            if (ssid == null) {
                break missingId;
            }

            id = R.id.start;
            ImageView start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.upload_speed;
            TextView uploadSpeed = ViewBindings.findChildViewById(rootView, id);
            if (uploadSpeed == null) {
                break missingId;
            }

            return new ActivityWifiSpeedTestBinding((LinearLayout) rootView, btnBack, downloadSpeed, ipAddress,
                    speedometer, ssid, start, uploadSpeed);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
