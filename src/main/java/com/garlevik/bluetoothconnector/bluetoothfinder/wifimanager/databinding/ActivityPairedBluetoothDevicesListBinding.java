/*
 * Gives typed access to the activity_paired_bluetooth_devices_list layout: a back button, ad
 * containers, a note text, a placeholder layout, a RecyclerView and a shimmer view. The path runs
 * from inflate to bind to the private constructor, and bind refuses to build a binding unless all
 * seven children are present. Every field is final and non-null, so after construction none of
 * them needs a null check, and each one points into the single tree passed to bind.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

public final class ActivityPairedBluetoothDevicesListBinding implements ViewBinding {
    /**
     * The root view of the inflated layout, returned by getRoot and not otherwise reachable from
     * outside.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final LinearLayout lyNativeAd;

    @NonNull
    public final RelativeLayout lyRootAd;

    @NonNull
    public final TextView note;

    @NonNull
    public final RelativeLayout rlPlaceholder;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    private ActivityPairedBluetoothDevicesListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull LinearLayout lyNativeAd, @NonNull RelativeLayout lyRootAd, @NonNull TextView note,
            @NonNull RelativeLayout rlPlaceholder, @NonNull RecyclerView rv, @NonNull ShimmerFrameLayout shimmerView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.lyNativeAd = lyNativeAd;
        this.lyRootAd = lyRootAd;
        this.note = note;
        this.rlPlaceholder = rlPlaceholder;
        this.rv = rv;
        this.shimmerView = shimmerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPairedBluetoothDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
        // The short form with no parent: it returns a detached tree that has no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPairedBluetoothDevicesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that adding to the parent happens in one place below.
        // attachToParent set to true with a null parent reaches parent.addView and throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_paired_bluetooth_devices_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPairedBluetoothDevicesListBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any failed lookup breaks straight to the error path below. Because id is
        // assigned before each search, that path knows which view was absent. Lookups run in field
        // order, from btn_back to shimmer_view.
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

            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = R.id.rlPlaceholder;
            RelativeLayout rlPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (rlPlaceholder == null) {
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

            // Every lookup succeeded, so the constructor receives seven non-null views. The root
            // must be a LinearLayout or the cast throws ClassCastException.
            return new ActivityPairedBluetoothDevicesListBinding((LinearLayout) rootView, btnBack, lyNativeAd,
                    lyRootAd, note, rlPlaceholder, rv, shimmerView);
        }
        // Turns the failing integer ID back into its resource name for the message. For example,
        // if the note view is missing, the text ends with the qualified name of id/note.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
