/*
 * Holds typed references to the device-information screen: a LinearLayout root, nine TextViews and
 * a back ImageView. The inflate overloads inflate the layout and hand the root to bind. bind
 * resolves each child by resource id in a fixed order, throwing with the name of the first one
 * absent. When every lookup succeeds, bind passes the views to the private constructor, and the
 * fields are fixed from then on.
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

public final class ActivityDeviceInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView board;

  @NonNull
  public final TextView bootloader;

  @NonNull
  public final TextView brand;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView device;

  /**
   * This is the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final TextView hardware;

  /**
   * Holds the view whose resource id is id. The field is named id_2 while bind uses the local id_,
   * because the name id is already taken there by the int holding the current lookup.
   */
  @NonNull
  public final TextView id_2;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView radioVersion;

  @NonNull
  public final TextView type;

  /**
   * Reached only through bind, after every argument has been checked for null.
   */
  private ActivityDeviceInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView board,
      @NonNull TextView bootloader, @NonNull TextView brand, @NonNull ImageView btnBack,
      @NonNull TextView device, @NonNull LinearLayout drawerLayout, @NonNull TextView hardware,
      @NonNull TextView id_2, @NonNull TextView model, @NonNull TextView radioVersion,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.board = board;
    this.bootloader = bootloader;
    this.brand = brand;
    this.btnBack = btnBack;
    this.device = device;
    this.drawerLayout = drawerLayout;
    this.hardware = hardware;
    this.id_2 = id_2;
    this.model = model;
    this.radioVersion = radioVersion;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. When attachToParent is set, the view is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was attached above stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInformationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // board is checked first, so if several ids are missing, the message names board ahead of
      // any of the others.
      id = R.id.board;
      // A null result means no view with this id exists below rootView. A view of a type other
      // than TextView throws ClassCastException at this assignment.
      TextView board = ViewBindings.findChildViewById(rootView, id);
      if (board == null) {
        break missingId;
      }

      id = R.id.bootloader;
      TextView bootloader = ViewBindings.findChildViewById(rootView, id);
      if (bootloader == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      // A cast rather than a lookup, so a non-LinearLayout root fails with ClassCastException only
      // once board through device have been found.
      LinearLayout drawerLayout = (LinearLayout) rootView;

      id = R.id.hardware;
      TextView hardware = ViewBindings.findChildViewById(rootView, id);
      if (hardware == null) {
        break missingId;
      }

      // R.id.id is both the lookup key and the value stored in id. The view itself goes into id_
      // because the name id is already in use.
      id = R.id.id;
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.radio_version;
      TextView radioVersion = ViewBindings.findChildViewById(rootView, id);
      if (radioVersion == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point. rootView is passed twice, as the root and as
      // drawerLayout.
      return new ActivityDeviceInformationBinding((LinearLayout) rootView, board, bootloader, brand,
          btnBack, device, drawerLayout, hardware, id_, model, radioVersion, type);
    }
    // Turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers that guard against a missing view
    // have to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
