/*
 * Holds typed references to the views of the activity_near_ble_scanner layout: a back button, two
 * ad containers, a RecyclerView and a shimmer view. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up every required child and only then calls the private constructor,
 * so every instance it returns has all five child references set. The fields are final, so a
 * binding stays tied to the one tree it was built from.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

public final class ActivityNearBleScannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout lyNativeAd;

    @NonNull
    public final RelativeLayout lyRootAd;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    private ActivityNearBleScannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull LinearLayout lyNativeAd, @NonNull RelativeLayout lyRootAd, @NonNull RecyclerView rv,
            @NonNull ShimmerFrameLayout shimmerView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.lyNativeAd = lyNativeAd;
        this.lyRootAd = lyRootAd;
        this.rv = rv;
        this.shimmerView = shimmerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNearBleScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout parameters from a parent and
        // stays detached until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNearBleScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the parent only supplies layout parameters.
        // Attaching happens below through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_near_ble_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNearBleScannerBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so a break out of this labeled block
        // leaves id naming the view that was not found. With several views absent, the first in
        // this order is the one reported.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.ly_native_ad;
            LinearLayout lyNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (lyNativeAd == null) {
                break missingId;
            }

            id = R.id.ly_root_ad;
            RelativeLayout lyRootAd = ViewBindings.findChildViewById(rootView, id);
            if (lyRootAd == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.shimmer_view;
            ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded, so a missing child is
            // reported before a root of the wrong type, which throws ClassCastException here.
            return new ActivityNearBleScannerBinding((LinearLayout) rootView, btnBack, lyNativeAd, lyRootAd, rv,
                    shimmerView);
        }
        // Example: if btn_back is absent, getResourceName gives a package-qualified name ending in
        // ":id/btn_back", and that name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
