/*
 * Binds the activity_bluetooth_select layout: a status TextView, four ImageViews and a Switch
 * under a LinearLayout root. The inflate overloads create the tree and pass its root to bind,
 * which searches for each of the six children by ID in a fixed order. When all are found bind
 * returns the holder. Otherwise it throws NullPointerException carrying the resource name of the
 * first absent view.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

public final class ActivityBluetoothSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bluetoothStatus;

  @NonNull
  public final ImageView btnAirpods;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBle;

  @NonNull
  public final ImageView btnPairedDevices;

  /**
   * Typed as the framework android.widget.Switch, so the view with this ID must be that class or a
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final Switch niceSwitch;

  private ActivityBluetoothSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bluetoothStatus, @NonNull ImageView btnAirpods, @NonNull ImageView btnBack,
      @NonNull ImageView btnBle, @NonNull ImageView btnPairedDevices, @NonNull Switch niceSwitch) {
    this.rootView = rootView;
    this.bluetoothStatus = bluetoothStatus;
    this.btnAirpods = btnAirpods;
    this.btnBack = btnBack;
    this.btnBle = btnBle;
    this.btnPairedDevices = btnPairedDevices;
    this.niceSwitch = niceSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view. When attachToParent is true,
    // addView attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_bluetooth_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothSelectBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, so breaking out of this block leaves it
    // naming the missing view. Order matters: with both bluetooth_status and niceSwitch absent,
    // bluetooth_status is reported.
    missingId: {
      id = R.id.bluetooth_status;
      TextView bluetoothStatus = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStatus == null) {
        break missingId;
      }

      id = R.id.btn_airpods;
      ImageView btnAirpods = ViewBindings.findChildViewById(rootView, id);
      if (btnAirpods == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ble;
      ImageView btnBle = ViewBindings.findChildViewById(rootView, id);
      if (btnBle == null) {
        break missingId;
      }

      id = R.id.btn_paired_devices;
      ImageView btnPairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnPairedDevices == null) {
        break missingId;
      }

      id = R.id.niceSwitch;
      Switch niceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (niceSwitch == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityBluetoothSelectBinding((LinearLayout) rootView, bluetoothStatus,
          btnAirpods, btnBack, btnBle, btnPairedDevices, niceSwitch);
    }
    // Converts the failing integer ID into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
