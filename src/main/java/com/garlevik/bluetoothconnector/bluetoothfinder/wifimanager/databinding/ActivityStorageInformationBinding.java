/*
 * Holds typed references into the activity_storage_information layout: a banner frame, a back
 * button, two ProgressBars and eight TextViews for used, free and total values, in RAM and ROM
 * groups. inflate produces the tree and passes it to bind. bind checks each child in a fixed order
 * and only then calls the private constructor, so a binding exists only when all thirteen child
 * views are present. drawerLayout is not looked up: it is the root cast to LinearLayout, so it and
 * rootView are always the same object. All fields are final, so a binding cannot be pointed at
 * another tree later.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

public final class ActivityStorageInformationBinding implements ViewBinding {
    /**
     * Returned by getRoot; the public drawerLayout field refers to this same view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout adaptiveBannerFrame;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ProgressBar circularProgressBar;

    @NonNull
    public final ProgressBar circularProgressBarRom;

    /**
     * Alias of the root view, set from the same cast in bind.
     */
    @NonNull
    public final LinearLayout drawerLayout;

    @NonNull
    public final TextView ramFreeText;

    @NonNull
    public final TextView ramTotalText;

    @NonNull
    public final TextView ramUsed;

    @NonNull
    public final TextView ramUsedText;

    @NonNull
    public final TextView romFreeText;

    @NonNull
    public final TextView romTotalText;

    @NonNull
    public final TextView romUsed;

    @NonNull
    public final TextView romUsedText;

    private ActivityStorageInformationBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout adaptiveBannerFrame, @NonNull ImageView btnBack,
            @NonNull ProgressBar circularProgressBar, @NonNull ProgressBar circularProgressBarRom,
            @NonNull LinearLayout drawerLayout, @NonNull TextView ramFreeText, @NonNull TextView ramTotalText,
            @NonNull TextView ramUsed, @NonNull TextView ramUsedText, @NonNull TextView romFreeText,
            @NonNull TextView romTotalText, @NonNull TextView romUsed, @NonNull TextView romUsedText) {
        this.rootView = rootView;
        this.adaptiveBannerFrame = adaptiveBannerFrame;
        this.btnBack = btnBack;
        this.circularProgressBar = circularProgressBar;
        this.circularProgressBarRom = circularProgressBarRom;
        this.drawerLayout = drawerLayout;
        this.ramFreeText = ramFreeText;
        this.ramTotalText = ramTotalText;
        this.ramUsed = ramUsed;
        this.ramUsedText = ramUsedText;
        this.romFreeText = romFreeText;
        this.romTotalText = romTotalText;
        this.romUsed = romUsed;
        this.romUsedText = romUsedText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStorageInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree comes back detached and without parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStorageInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, and the parent serves only for layout parameters.
        // When attachToParent is true the parent is added to directly, which requires it to be
        // non-null.
        View root = inflater.inflate(R.layout.activity_storage_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStorageInformationBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: id always holds the ID of the lookup in progress, so a break sends that
        // ID to the error path. With several views missing, the earliest in this order is
        // reported.
        missingId: {
            id = R.id.adaptive_banner_frame;
            FrameLayout adaptiveBannerFrame = ViewBindings.findChildViewById(rootView, id);
            if (adaptiveBannerFrame == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.circularProgressBar;
            ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBar == null) {
                break missingId;
            }

            // The ID name circularProgressBar_rom mixes camel case and an underscore; the lookup
            // only succeeds if the layout uses exactly this name.
            id = R.id.circularProgressBar_rom;
            ProgressBar circularProgressBarRom = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBarRom == null) {
                break missingId;
            }

            // No search happens and id is left unchanged, so this line cannot trigger the
            // missing-view path. A root that is not a LinearLayout throws ClassCastException here,
            // before any of the RAM and ROM text views are checked.
            LinearLayout drawerLayout = (LinearLayout) rootView;

            id = R.id.ram_free_text;
            TextView ramFreeText = ViewBindings.findChildViewById(rootView, id);
            if (ramFreeText == null) {
                break missingId;
            }

            id = R.id.ram_total_text;
            TextView ramTotalText = ViewBindings.findChildViewById(rootView, id);
            if (ramTotalText == null) {
                break missingId;
            }

            // ram_used and ram_used_text are separate IDs bound to separate fields, ramUsed and
            // ramUsedText, and both must exist.
            id = R.id.ram_used;
            TextView ramUsed = ViewBindings.findChildViewById(rootView, id);
            if (ramUsed == null) {
                break missingId;
            }

            id = R.id.ram_used_text;
            TextView ramUsedText = ViewBindings.findChildViewById(rootView, id);
            if (ramUsedText == null) {
                break missingId;
            }

            id = R.id.rom_free_text;
            TextView romFreeText = ViewBindings.findChildViewById(rootView, id);
            if (romFreeText == null) {
                break missingId;
            }

            id = R.id.rom_total_text;
            TextView romTotalText = ViewBindings.findChildViewById(rootView, id);
            if (romTotalText == null) {
                break missingId;
            }

            id = R.id.rom_used;
            TextView romUsed = ViewBindings.findChildViewById(rootView, id);
            if (romUsed == null) {
                break missingId;
            }

            id = R.id.rom_used_text;
            TextView romUsedText = ViewBindings.findChildViewById(rootView, id);
            if (romUsedText == null) {
                break missingId;
            }

            // All lookups succeeded. The root is cast again for the rootView argument, giving the
            // same object already passed as drawerLayout.
            return new ActivityStorageInformationBinding((LinearLayout) rootView, adaptiveBannerFrame, btnBack,
                    circularProgressBar, circularProgressBarRom, drawerLayout, ramFreeText, ramTotalText, ramUsed,
                    ramUsedText, romFreeText, romTotalText, romUsed, romUsedText);
        }
        // Example: if rom_total_text is absent, the earlier lookups pass, id holds
        // R.id.rom_total_text, and the message ends with that qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
