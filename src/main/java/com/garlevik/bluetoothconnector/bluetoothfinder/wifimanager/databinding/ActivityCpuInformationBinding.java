/*
 * Binds the activity_cpu_information layout: a banner FrameLayout, a back button and six TextViews
 * under a LinearLayout root. The inflate overloads create the tree and hand the root to bind. bind
 * looks each child up by ID and returns a holder only when all are present; otherwise it throws
 * NullPointerException naming the missing ID. drawerLayout is taken from the root itself rather
 * than from a lookup, so it refers to the same object as rootView.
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

public final class ActivityCpuInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView abi;

  @NonNull
  public final FrameLayout adaptiveBannerFrame;

  @NonNull
  public final TextView architecture;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView cores;

  /**
   * Same object as rootView, assigned in bind by casting the root.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  /**
   * Holds the TextView found under R.id.id; bind keeps it separate from its local int id, which
   * tracks the lookup in progress.
   */
  @NonNull
  public final TextView id_2;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView speed;

  private ActivityCpuInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView abi,
      @NonNull FrameLayout adaptiveBannerFrame, @NonNull TextView architecture,
      @NonNull ImageView btnBack, @NonNull TextView cores, @NonNull LinearLayout drawerLayout,
      @NonNull TextView id_2, @NonNull TextView model, @NonNull TextView speed) {
    this.rootView = rootView;
    this.abi = abi;
    this.adaptiveBannerFrame = adaptiveBannerFrame;
    this.architecture = architecture;
    this.btnBack = btnBack;
    this.cores = cores;
    this.drawerLayout = drawerLayout;
    this.id_2 = id_2;
    this.model = model;
    this.speed = speed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpuInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpuInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then calling addView when asked, keeps root as the
    // inflated view rather than the parent. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_cpu_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpuInformationBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id naming the first absent view, in
    // the order abi, adaptive_banner_frame, architecture, btn_back, cores, id, model, speed.
    missingId: {
      id = R.id.abi;
      TextView abi = ViewBindings.findChildViewById(rootView, id);
      if (abi == null) {
        break missingId;
      }

      id = R.id.adaptive_banner_frame;
      FrameLayout adaptiveBannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveBannerFrame == null) {
        break missingId;
      }

      id = R.id.architecture;
      TextView architecture = ViewBindings.findChildViewById(rootView, id);
      if (architecture == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cores;
      TextView cores = ViewBindings.findChildViewById(rootView, id);
      if (cores == null) {
        break missingId;
      }

      // No lookup and no change to id here, so this view cannot be reported as missing. A
      // non-LinearLayout root throws ClassCastException at this point.
      LinearLayout drawerLayout = (LinearLayout) rootView;

      // The local id now holds R.id.id itself; if this view is absent, the message reports that
      // resource's name.
      id = R.id.id;
      TextView id_2 = ViewBindings.findChildViewById(rootView, id);
      if (id_2 == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      return new ActivityCpuInformationBinding((LinearLayout) rootView, abi, adaptiveBannerFrame,
          architecture, btnBack, cores, drawerLayout, id_2, model, speed);
    }
    // Turns the failing ID into its full resource name for the exception message, e.g.
    // package:id/speed when only speed is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
