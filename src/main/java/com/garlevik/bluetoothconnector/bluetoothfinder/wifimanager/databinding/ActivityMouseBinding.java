/*
 * Holds typed references to the mouse screen: a LinearLayout root, seven ImageViews, a
 * RelativeLayout root_ly, and an ad area made of a LinearLayout inside a RelativeLayout, plus a
 * shimmer placeholder. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves twelve children by id in a fixed order and throws naming the first one it cannot find.
 * Only when all twelve are found does it cast the root and build the object, whose fields then
 * stay fixed.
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

public final class ActivityMouseBinding implements ViewBinding {
  /**
   * This is the view passed to bind, returned by getRoot, and never found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView disconnect;

  @NonNull
  public final ImageView ivLeftClick;

  @NonNull
  public final ImageView ivMiddleClick;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final ImageView ivRightClick;

  @NonNull
  public final ImageView ivScrolling;

  @NonNull
  public final LinearLayout lyNativeAd;

  @NonNull
  public final RelativeLayout lyRootAd;

  /**
   * Found by id below the root, so this is a different view from the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLy;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final ImageView userGuideMouse;

  /**
   * Private; every argument has already been checked non-null in bind.
   */
  private ActivityMouseBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView disconnect, @NonNull ImageView ivLeftClick,
      @NonNull ImageView ivMiddleClick, @NonNull ImageView ivPlaceholder,
      @NonNull ImageView ivRightClick, @NonNull ImageView ivScrolling,
      @NonNull LinearLayout lyNativeAd, @NonNull RelativeLayout lyRootAd,
      @NonNull RelativeLayout rootLy, @NonNull ShimmerFrameLayout shimmerView,
      @NonNull ImageView userGuideMouse) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.disconnect = disconnect;
    this.ivLeftClick = ivLeftClick;
    this.ivMiddleClick = ivMiddleClick;
    this.ivPlaceholder = ivPlaceholder;
    this.ivRightClick = ivRightClick;
    this.ivScrolling = ivScrolling;
    this.lyNativeAd = lyNativeAd;
    this.lyRootAd = lyRootAd;
    this.rootLy = rootLy;
    this.shimmerView = shimmerView;
    this.userGuideMouse = userGuideMouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMouseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added by hand below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A root attached above is not removed again if bind throws for a missing view.
    return bind(root);
  }

  @NonNull
  public static ActivityMouseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so that after a break it still names the view that failed.
      // Reordering a lookup ahead of its assignment would report the wrong id.
      id = R.id.btn_back;
      // A null result means the id is absent below rootView. A view of another class throws
      // ClassCastException at this typed assignment.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.disconnect;
      ImageView disconnect = ViewBindings.findChildViewById(rootView, id);
      if (disconnect == null) {
        break missingId;
      }

      id = R.id.iv_left_click;
      ImageView ivLeftClick = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftClick == null) {
        break missingId;
      }

      id = R.id.iv_middle_click;
      ImageView ivMiddleClick = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleClick == null) {
        break missingId;
      }

      // ivPlaceholder uses a camelCase resource id, unlike its snake_case neighbours. The R.id
      // name must match the layout exactly.
      id = R.id.ivPlaceholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_right_click;
      ImageView ivRightClick = ViewBindings.findChildViewById(rootView, id);
      if (ivRightClick == null) {
        break missingId;
      }

      id = R.id.iv_scrolling;
      ImageView ivScrolling = ViewBindings.findChildViewById(rootView, id);
      if (ivScrolling == null) {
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

      // Looked up like any child, not cast from the root.
      id = R.id.root_ly;
      RelativeLayout rootLy = ViewBindings.findChildViewById(rootView, id);
      if (rootLy == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.user_guide_mouse;
      ImageView userGuideMouse = ViewBindings.findChildViewById(rootView, id);
      if (userGuideMouse == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, so a root of the wrong type is only detected after
      // all twelve lookups succeed.
      return new ActivityMouseBinding((LinearLayout) rootView, btnBack, disconnect, ivLeftClick,
          ivMiddleClick, ivPlaceholder, ivRightClick, ivScrolling, lyNativeAd, lyRootAd, rootLy,
          shimmerView, userGuideMouse);
    }
    // getResourceName turns the int into its package:type/entry name. It throws
    // Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing both iv_scrolling and shimmer_view breaks at iv_scrolling, the
    // seventh check, and only that id is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
