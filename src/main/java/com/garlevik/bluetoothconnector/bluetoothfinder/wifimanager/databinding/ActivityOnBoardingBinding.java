/*
 * Wraps the activity_on_boarding layout and exposes its ad container, its adaptive banner frame
 * and its fragment container as final fields. inflate creates the tree and hands it to bind. bind
 * checks the three children in a fixed order and either builds the binding through the private
 * constructor or throws, naming the first ID it could not find.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

public final class ActivityOnBoardingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout adLy;

    @NonNull
    public final FrameLayout adaptiveBannerFrame;

    @NonNull
    public final FrameLayout fragmentContainer;

    private ActivityOnBoardingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adLy,
            @NonNull FrameLayout adaptiveBannerFrame, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.adLy = adLy;
        this.adaptiveBannerFrame = adaptiveBannerFrame;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself, and the parent is used only for layout
        // parameters. A caller passing true must also pass a non-null parent, or addView fails.
        View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search so that, after a break, it still holds the ID of the
        // view that failed.
        missingId: {
            id = R.id.ad_ly;
            RelativeLayout adLy = ViewBindings.findChildViewById(rootView, id);
            if (adLy == null) {
                break missingId;
            }

            id = R.id.adaptive_banner_frame;
            FrameLayout adaptiveBannerFrame = ViewBindings.findChildViewById(rootView, id);
            if (adaptiveBannerFrame == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views. The cast requires the layout's
            // root to be a LinearLayout.
            return new ActivityOnBoardingBinding((LinearLayout) rootView, adLy, adaptiveBannerFrame, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException rather than a null field, so callers
        // never see a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
