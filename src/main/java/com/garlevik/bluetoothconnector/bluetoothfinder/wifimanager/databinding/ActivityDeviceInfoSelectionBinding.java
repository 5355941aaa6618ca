/*
 * Holds typed references to the views of the device-info selection screen: its LinearLayout root,
 * six ImageViews, an ad LinearLayout inside a RelativeLayout, and a shimmer placeholder. Both
 * inflate overloads end in bind, and bind can also be given a tree that was inflated elsewhere.
 * bind looks up each required child by resource id in a fixed order and builds the object only
 * when every lookup succeeds. Otherwise it throws, naming the first id it could not find. All
 * fields are final, so one instance stays tied to the single tree it was bound from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

public final class ActivityDeviceInfoSelectionBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout, because bind casts the root itself into both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBatteryInfo;

  @NonNull
  public final ImageView btnCpuInfo;

  @NonNull
  public final ImageView btnDeviceInfo;

  @NonNull
  public final ImageView btnDisplayInfo;

  @NonNull
  public final ImageView btnStorageInfo;

  @NonNull
  public final LinearLayout drawerLayout;

  @NonNull
  public final LinearLayout lyNativeAd;

  @NonNull
  public final RelativeLayout lyRootAd;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  /**
   * Private, so instances come only from bind, and bind has already rejected any null lookup
   * before calling it.
   */
  private ActivityDeviceInfoSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnBatteryInfo,
      @NonNull ImageView btnCpuInfo, @NonNull ImageView btnDeviceInfo,
      @NonNull ImageView btnDisplayInfo, @NonNull ImageView btnStorageInfo,
      @NonNull LinearLayout drawerLayout, @NonNull LinearLayout lyNativeAd,
      @NonNull RelativeLayout lyRootAd, @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBatteryInfo = btnBatteryInfo;
    this.btnCpuInfo = btnCpuInfo;
    this.btnDeviceInfo = btnDeviceInfo;
    this.btnDisplayInfo = btnDisplayInfo;
    this.btnStorageInfo = btnStorageInfo;
    this.drawerLayout = drawerLayout;
    this.lyNativeAd = lyNativeAd;
    this.lyRootAd = lyRootAd;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityDeviceInfoSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, while parent can still supply layout params for the
    // root. Adding the view happens below and is done by hand.
    View root = inflater.inflate(R.layout.activity_device_info_selection, parent, false);
    // The root is added before bind runs. If bind throws for a missing view, the root has already
    // been placed in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so that on a break it still holds the id that failed.
      // Looking a view up before setting id would report the previous id instead.
      id = R.id.btn_back;
      // findChildViewById returns null when no view with this id sits below rootView. If the view
      // found is not an ImageView, the assignment throws ClassCastException.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_battery_info;
      ImageView btnBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnBatteryInfo == null) {
        break missingId;
      }

      id = R.id.btn_cpu_info;
      ImageView btnCpuInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCpuInfo == null) {
        break missingId;
      }

      id = R.id.btn_device_info;
      ImageView btnDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceInfo == null) {
        break missingId;
      }

      id = R.id.btn_display_info;
      ImageView btnDisplayInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplayInfo == null) {
        break missingId;
      }

      id = R.id.btn_storage_info;
      ImageView btnStorageInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnStorageInfo == null) {
        break missingId;
      }

      // The root itself rather than a lookup, so it can never be missing. A root that is not a
      // LinearLayout throws ClassCastException here, before ly_native_ad and the later ids are
      // checked.
      LinearLayout drawerLayout = (LinearLayout) rootView;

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

      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityDeviceInfoSelectionBinding((LinearLayout) rootView, btnBack, btnBatteryInfo,
          btnCpuInfo, btnDeviceInfo, btnDisplayInfo, btnStorageInfo, drawerLayout, lyNativeAd,
          lyRootAd, shimmerView);
    }
    // getResourceName gives the full package:type/entry name for the message. It throws
    // Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without btn_cpu_info passes the first two checks, breaks at the third,
    // and is reported by that name even if later ids are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
