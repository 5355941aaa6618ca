/*
 * Binds the activity_screen_information layout, which holds a back button and a set of TextViews
 * for brightness, dpi, font scale, height, refresh rate, density, size and width. inflate creates
 * the tree and passes it to bind. bind resolves each child in a fixed order and builds the binding
 * through the private constructor. drawerLayout is not searched for: it is the root itself, so
 * rootView and drawerLayout always refer to the same object. A missing child makes bind throw,
 * naming that child's ID.
 */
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

public final class ActivityScreenInformationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView brightness;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView dpi;

    /**
     * The same LinearLayout as rootView, kept under a second public name so callers can reach the
     * root without calling getRoot.
     */
    @NonNull
    public final LinearLayout drawerLayout;

    @NonNull
    public final TextView fontScale;

    @NonNull
    public final TextView height;

    @NonNull
    public final TextView refresRate;

    @NonNull
    public final TextView screenDensity;

    @NonNull
    public final TextView screenSize;

    @NonNull
    public final TextView width;

    private ActivityScreenInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView brightness,
            @NonNull ImageView btnBack, @NonNull TextView dpi, @NonNull LinearLayout drawerLayout,
            @NonNull TextView fontScale, @NonNull TextView height, @NonNull TextView refresRate,
            @NonNull TextView screenDensity, @NonNull TextView screenSize, @NonNull TextView width) {
        this.rootView = rootView;
        this.brightness = brightness;
        this.btnBack = btnBack;
        this.dpi = dpi;
        this.drawerLayout = drawerLayout;
        this.fontScale = fontScale;
        this.height = height;
        this.refresRate = refresRate;
        this.screenDensity = screenDensity;
        this.screenSize = screenSize;
        this.width = width;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScreenInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScreenInformationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout parameters here. Attaching is done separately
        // below, and a null parent together with attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.activity_screen_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScreenInformationBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the ID being searched, so breaking out of this block
        // leaves id identifying the missing view for the message below.
        missingId: {
            id = R.id.brightness;
            TextView brightness = ViewBindings.findChildViewById(rootView, id);
            if (brightness == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.dpi;
            TextView dpi = ViewBindings.findChildViewById(rootView, id);
            if (dpi == null) {
                break missingId;
            }

            // Not a lookup: the root is cast directly, and id keeps its previous value, so this
            // step can never cause a break. If the root is not a LinearLayout, ClassCastException
            // is thrown here, before font_scale and the later views are checked.
            LinearLayout drawerLayout = (LinearLayout) rootView;

            id = R.id.font_scale;
            TextView fontScale = ViewBindings.findChildViewById(rootView, id);
            if (fontScale == null) {
                break missingId;
            }

            id = R.id.height;
            TextView height = ViewBindings.findChildViewById(rootView, id);
            if (height == null) {
                break missingId;
            }

            // The ID is spelled refres_rate and must match the layout exactly, or this step breaks
            // out as missing.
            id = R.id.refres_rate;
            TextView refresRate = ViewBindings.findChildViewById(rootView, id);
            if (refresRate == null) {
                break missingId;
            }

            id = R.id.screen_density;
            TextView screenDensity = ViewBindings.findChildViewById(rootView, id);
            if (screenDensity == null) {
                break missingId;
            }

            id = R.id.screen_size;
            TextView screenSize = ViewBindings.findChildViewById(rootView, id);
            if (screenSize == null) {
                break missingId;
            }

            id = R.id.width;
            TextView width = ViewBindings.findChildViewById(rootView, id);
            if (width == null) {
                break missingId;
            }

            // This cast repeats the one made for drawerLayout, so both constructor arguments are
            // the same object.
            return new ActivityScreenInformationBinding((LinearLayout) rootView, brightness, btnBack, dpi,
                    drawerLayout, fontScale, height, refresRate, screenDensity, screenSize, width);
        }
        // Example: if the width view is absent, every earlier lookup passes, id holds R.id.width,
        // and the message ends with its qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
