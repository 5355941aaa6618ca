/*
 * Holds typed references to the main screen, whose root is a DrawerLayout. The root holds seven
 * ImageViews and five LinearLayouts used as a nav view and its menu rows. Both inflate overloads
 * end in bind. bind resolves the twelve children by id in a fixed order and casts the root into
 * both rootView and drawerLayout. On the first lookup that returns null, it stops and throws with
 * that id's resource name. getRoot returns the root typed as DrawerLayout, so callers can use
 * drawer methods on it without casting.
 */
package com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlevik.bluetoothconnector.bluetoothfinder.wifimanager.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as drawerLayout, since bind casts the one root view into both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The field keeps the capitalisation of its resource id RateTheApp, so it reads like a type name
   * but is a LinearLayout.
   */
  @NonNull
  public final LinearLayout RateTheApp;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBluetooth;

  @NonNull
  public final ImageView btnConnect;

  @NonNull
  public final ImageView btnDeviceInfo;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnMouse;

  @NonNull
  public final ImageView btnWifi;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout exitNavigationBar;

  /**
   * Typed as LinearLayout, so the view with id nav_view must be a LinearLayout, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout navView;

  @NonNull
  public final LinearLayout privacyPolicyNavigation;

  @NonNull
  public final LinearLayout shareNavigationBar;

  @NonNull
  public final LinearLayout userConsent;

  /**
   * Only bind calls this, and only after all twelve lookups and the root cast have succeeded.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout RateTheApp,
      @NonNull ImageView btnBack, @NonNull ImageView btnBluetooth, @NonNull ImageView btnConnect,
      @NonNull ImageView btnDeviceInfo, @NonNull ImageView btnMenu, @NonNull ImageView btnMouse,
      @NonNull ImageView btnWifi, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout exitNavigationBar, @NonNull LinearLayout navView,
      @NonNull LinearLayout privacyPolicyNavigation, @NonNull LinearLayout shareNavigationBar,
      @NonNull LinearLayout userConsent) {
    this.rootView = rootView;
    this.RateTheApp = RateTheApp;
    this.btnBack = btnBack;
    this.btnBluetooth = btnBluetooth;
    this.btnConnect = btnConnect;
    this.btnDeviceInfo = btnDeviceInfo;
    this.btnMenu = btnMenu;
    this.btnMouse = btnMouse;
    this.btnWifi = btnWifi;
    this.drawerLayout = drawerLayout;
    this.exitNavigationBar = exitNavigationBar;
    this.navView = navView;
    this.privacyPolicyNavigation = privacyPolicyNavigation;
    this.shareNavigationBar = shareNavigationBar;
    this.userConsent = userConsent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a parent can supply layout params for the root without
    // adding it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Adding is done by hand, and it happens before bind. A parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // RateTheApp is the first check, so a layout missing it reports that id ahead of any others
      // that are also absent.
      id = R.id.RateTheApp;
      // findChildViewById returns null when the id is not found below rootView. The typed
      // assignment throws ClassCastException if the view is some other class.
      LinearLayout RateTheApp = ViewBindings.findChildViewById(rootView, id);
      if (RateTheApp == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bluetooth;
      ImageView btnBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnBluetooth == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      ImageView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_device_info;
      ImageView btnDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceInfo == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_mouse;
      ImageView btnMouse = ViewBindings.findChildViewById(rootView, id);
      if (btnMouse == null) {
        break missingId;
      }

      id = R.id.btn_wifi;
      ImageView btnWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnWifi == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a DrawerLayout throws
      // ClassCastException here, after the eight ImageView-side lookups before it have passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // The R.id names mix camelCase and snake_case, such as exitNavigationBar and nav_view. Each
      // must match its layout id exactly.
      id = R.id.exitNavigationBar;
      LinearLayout exitNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (exitNavigationBar == null) {
        break missingId;
      }

      id = R.id.nav_view;
      LinearLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_navigation;
      LinearLayout privacyPolicyNavigation = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyNavigation == null) {
        break missingId;
      }

      id = R.id.shareNavigationBar;
      LinearLayout shareNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (shareNavigationBar == null) {
        break missingId;
      }

      id = R.id.user_consent;
      LinearLayout userConsent = ViewBindings.findChildViewById(rootView, id);
      if (userConsent == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView appears twice, as the root and as
      // drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, RateTheApp, btnBack, btnBluetooth,
          btnConnect, btnDeviceInfo, btnMenu, btnMouse, btnWifi, drawerLayout, exitNavigationBar,
          navView, privacyPolicyNavigation, shareNavigationBar, userConsent);
    }
    // Converts the failing id into its full resource name. getResourceName throws
    // Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with btn_menu missing, the first five lookups pass, btn_menu breaks out, and
    // the message names btn_menu. Later ids such as user_consent are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
