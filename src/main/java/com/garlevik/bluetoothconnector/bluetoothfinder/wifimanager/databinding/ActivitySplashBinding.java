/*
 * Gives typed access to the activity_splash layout, whose root is a RelativeLayout holding an
 * explore image, a consent button, a progress bar and an ad label. inflate builds the tree and
 * calls bind. bind finds the four children in order and calls the private constructor only when
 * all of them exist; otherwise it throws, naming the first missing ID.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

public final class ActivitySplashBinding implements ViewBinding {
    /**
     * Unlike most other layouts in this package, this root is a RelativeLayout, and getRoot
     * returns it with that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnExplore;

    @NonNull
    public final Button btnUserConsent;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView txtAd;

    private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnExplore,
            @NonNull Button btnUserConsent, @NonNull ProgressBar progress, @NonNull TextView txtAd) {
        this.rootView = rootView;
        this.btnExplore = btnExplore;
        this.btnUserConsent = btnUserConsent;
        this.progress = progress;
        this.txtAd = txtAd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false for the inflater, so the tree is added to the parent only through
        // the explicit addView below. That call needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id comes before its lookup, which lets the code after this block name
        // the view that broke the sequence.
        missingId: {
            id = R.id.btn_explore;
            ImageView btnExplore = ViewBindings.findChildViewById(rootView, id);
            if (btnExplore == null) {
                break missingId;
            }

            // IDs here mix styles, btn_explore against btnUserConsent and txtAd; each must match
            // the layout exactly as written.
            id = R.id.btnUserConsent;
            Button btnUserConsent = ViewBindings.findChildViewById(rootView, id);
            if (btnUserConsent == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.txtAd;
            TextView txtAd = ViewBindings.findChildViewById(rootView, id);
            if (txtAd == null) {
                break missingId;
            }

            // Reached only with all four views found. The root must be a RelativeLayout, otherwise
            // the cast throws ClassCastException.
            return new ActivitySplashBinding((RelativeLayout) rootView, btnExplore, btnUserConsent, progress, txtAd);
        }
        // Example: if the progress bar is absent, id equals R.id.progress and the message ends
        // with that ID's qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
