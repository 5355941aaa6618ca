/*
 * Binds the activity_bluetooth_connectivity layout: a back button, a TextView, a RecyclerView, a
 * ShimmerFrameLayout, two RelativeLayouts and a nested LinearLayout, all under a LinearLayout
 * root. The inflate overloads create the view tree and pass it to bind. bind locates all seven
 * children by ID and returns a holder only if every one is present; otherwise it throws
 * NullPointerException with the missing resource name. The holder's fields are final, so callers
 * read the views through it and cannot swap them.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

public final class ActivityBluetoothConnectivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout lyNativeAd;

  @NonNull
  public final RelativeLayout lyRootAd;

  @NonNull
  public final TextView note;

  @NonNull
  public final RelativeLayout rlPlaceholder;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private ActivityBluetoothConnectivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout lyNativeAd,
      @NonNull RelativeLayout lyRootAd, @NonNull TextView note,
      @NonNull RelativeLayout rlPlaceholder, @NonNull RecyclerView rv,
      @NonNull ShimmerFrameLayout shimmerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lyNativeAd = lyNativeAd;
    this.lyRootAd = lyRootAd;
    this.note = note;
    this.rlPlaceholder = rlPlaceholder;
    this.rv = rv;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothConnectivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothConnectivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means root is always the
    // layout's own top view. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_bluetooth_connectivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothConnectivityBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first. A break from this labelled block thus reaches the
    // throw below with id naming the view not found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.rlPlaceholder;
      RelativeLayout rlPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      // ShimmerFrameLayout comes from the Shimmer library, so the view with this ID must be that
      // class or a subclass for the generic lookup result to be assigned.
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast of rootView throws
      // ClassCastException if the root is another view type.
      return new ActivityBluetoothConnectivityBinding((LinearLayout) rootView, btnBack, lyNativeAd,
          lyRootAd, note, rlPlaceholder, rv, shimmerView);
    }
    // For example, if rlPlaceholder were absent, id would hold R.id.rlPlaceholder and the message
    // would end in id/rlPlaceholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
