/*
 * Holds typed references to the views of the activity_airpods layout: two LinearLayout sections,
 * two battery ImageViews, two percentage TextViews and a back button. The two inflate overloads
 * build the view tree from the layout and pass its root to bind. bind looks up each child by ID
 * and returns a holder only when all seven are found. If any is absent it throws a
 * NullPointerException naming that ID. Every field is final and is set once in the private
 * constructor, so bind is the only way to obtain an instance.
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

public final class ActivityAirpodsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts it to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout airpodConnected;

  @NonNull
  public final LinearLayout airpodDisconnected;

  @NonNull
  public final ImageView batterLeft;

  @NonNull
  public final ImageView batterRight;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView leftPercentage;

  @NonNull
  public final TextView rightPercentage;

  private ActivityAirpodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airpodConnected, @NonNull LinearLayout airpodDisconnected,
      @NonNull ImageView batterLeft, @NonNull ImageView batterRight, @NonNull ImageView btnBack,
      @NonNull TextView leftPercentage, @NonNull TextView rightPercentage) {
    this.rootView = rootView;
    this.airpodConnected = airpodConnected;
    this.airpodDisconnected = airpodDisconnected;
    this.batterLeft = batterLeft;
    this.batterRight = batterRight;
    this.btnBack = btnBack;
    this.leftPercentage = leftPercentage;
    this.rightPercentage = rightPercentage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirpodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirpodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted. The parent only supplies
    // layout params here, and the addView below does the attaching, so root stays the inflated
    // view rather than the parent that inflate would otherwise return. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_airpods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirpodsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. Breaking out of this labelled block
    // therefore leaves id holding the first view not found. The fixed lookup order decides which
    // ID is reported when several are absent, for example airpod_connected before batter_left.
    missingId: {
      id = R.id.airpod_connected;
      LinearLayout airpodConnected = ViewBindings.findChildViewById(rootView, id);
      if (airpodConnected == null) {
        break missingId;
      }

      id = R.id.airpod_disconnected;
      LinearLayout airpodDisconnected = ViewBindings.findChildViewById(rootView, id);
      if (airpodDisconnected == null) {
        break missingId;
      }

      id = R.id.batter_left;
      ImageView batterLeft = ViewBindings.findChildViewById(rootView, id);
      if (batterLeft == null) {
        break missingId;
      }

      id = R.id.batter_right;
      ImageView batterRight = ViewBindings.findChildViewById(rootView, id);
      if (batterRight == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.left_percentage;
      TextView leftPercentage = ViewBindings.findChildViewById(rootView, id);
      if (leftPercentage == null) {
        break missingId;
      }

      id = R.id.right_percentage;
      TextView rightPercentage = ViewBindings.findChildViewById(rootView, id);
      if (rightPercentage == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even after every child has
      // been found.
      return new ActivityAirpodsBinding((LinearLayout) rootView, airpodConnected,
          airpodDisconnected, batterLeft, batterRight, btnBack, leftPercentage, rightPercentage);
    }
    // getResourceName turns the integer ID into its full name, in the form package:id/entry, so
    // the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
