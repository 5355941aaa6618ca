/*
 * Binds the activity_wifi_guide layout and exposes three ImageViews as final fields: a back button
 * and the speed-test and tethering buttons. inflate creates the tree and passes it to bind. bind
 * checks the three IDs in order and builds the binding through the private constructor, or throws
 * a NullPointerException naming the first ID it could not find.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

public final class ActivityWifiGuideBinding implements ViewBinding {
    /**
     * The LinearLayout root, reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnWifiSpeedTest;

    @NonNull
    public final ImageView btnWifiTethering;

    private ActivityWifiGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView btnWifiSpeedTest, @NonNull ImageView btnWifiTethering) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnWifiSpeedTest = btnWifiSpeedTest;
        this.btnWifiTethering = btnWifiTethering;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWifiGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the tree comes back standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifiGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only guides layout parameters during inflation. It is attached explicitly
        // below, so attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_wifi_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWifiGuideBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup so that a break leaves it pointing at the absent view.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_wifi_speed_test;
            ImageView btnWifiSpeedTest = ViewBindings.findChildViewById(rootView, id);
            if (btnWifiSpeedTest == null) {
                break missingId;
            }

            id = R.id.btn_wifi_tethering;
            ImageView btnWifiTethering = ViewBindings.findChildViewById(rootView, id);
            if (btnWifiTethering == null) {
                break missingId;
            }

            // Runs only after all three lookups succeed. The cast requires the root to be a
            // LinearLayout.
            return new ActivityWifiGuideBinding((LinearLayout) rootView, btnBack, btnWifiSpeedTest, btnWifiTethering);
        }
        // Example: if btn_wifi_tethering is absent, id holds its value and the message ends with
        // its qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
