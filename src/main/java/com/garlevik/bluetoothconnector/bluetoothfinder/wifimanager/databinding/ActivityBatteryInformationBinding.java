/*
 * Binds the activity_battery_information layout: a FrameLayout banner frame, a back button and six
 * TextViews. Either inflate overload builds the tree and delegates to bind, or bind can be called
 * directly on an existing root. bind resolves each child by ID in a fixed order and returns the
 * holder only if every one exists. Otherwise it throws NullPointerException with the missing
 * resource name. drawerLayout is not looked up at all: it is the root view itself, so it and
 * rootView hold the same object.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

public final class ActivityBatteryInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adaptiveBannerFrame;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView capacity;

  /**
   * Same object as rootView; bind fills it by casting the root, not by searching children.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView plugged;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView temprature;

  @NonNull
  public final TextView voltage;

  private ActivityBatteryInformationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adaptiveBannerFrame, @NonNull ImageView btnBack,
      @NonNull TextView capacity, @NonNull LinearLayout drawerLayout, @NonNull TextView level,
      @NonNull TextView plugged, @NonNull TextView status, @NonNull TextView temprature,
      @NonNull TextView voltage) {
    this.rootView = rootView;
    this.adaptiveBannerFrame = adaptiveBannerFrame;
    this.btnBack = btnBack;
    this.capacity = capacity;
    this.drawerLayout = drawerLayout;
    this.level = level;
    this.plugged = plugged;
    this.status = status;
    this.temprature = temprature;
    this.voltage = voltage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps root as the inflated layout, because
    // inflate with attachToRoot true would return parent instead. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_battery_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryInformationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so after a break it holds the ID that was not found.
    // That value is what the code after this block reports.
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

      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      // Taken straight from the root instead of a lookup, so it can never be reported as missing
      // and leaves id unchanged. A root that is not a LinearLayout throws ClassCastException here,
      // before level is searched.
      LinearLayout drawerLayout = (LinearLayout) rootView;

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.plugged;
      TextView plugged = ViewBindings.findChildViewById(rootView, id);
      if (plugged == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.temprature;
      TextView temprature = ViewBindings.findChildViewById(rootView, id);
      if (temprature == null) {
        break missingId;
      }

      id = R.id.voltage;
      TextView voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      return new ActivityBatteryInformationBinding((LinearLayout) rootView, adaptiveBannerFrame,
          btnBack, capacity, drawerLayout, level, plugged, status, temprature, voltage);
    }
    // The error message is built from the resource name for id, for example package:id/voltage if
    // only voltage was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
