/*
 * Holds typed references to the include_collapsible_banner_bottom layout: a separator view, a
 * banner FrameLayout container and a loading TextView. The inflate overloads inflate it and pass
 * the root to bind, and an enclosing layout's bind can also call bind directly on the included
 * root view. bind fills bannerAdSection with the root itself rather than with a looked-up child,
 * and throws a NullPointerException naming the first missing id.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;

public final class IncludeCollapsibleBannerBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View adSeparate;

  /**
   * Same object as the root returned by getRoot; bind takes it by casting the root, not by
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout bannerAdSection;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView bannerLoadingLayout;

  private IncludeCollapsibleBannerBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adSeparate, @NonNull ConstraintLayout bannerAdSection,
      @NonNull FrameLayout bannerContainer, @NonNull TextView bannerLoadingLayout) {
    this.rootView = rootView;
    this.adSeparate = adSeparate;
    this.bannerAdSection = bannerAdSection;
    this.bannerContainer = bannerContainer;
    this.bannerLoadingLayout = bannerLoadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCollapsibleBannerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCollapsibleBannerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params; attaching happens below, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_collapsible_banner_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCollapsibleBannerBottomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // id is reassigned before each lookup so that on a break it names the absent view;
    // bannerContainer is checked before bannerLoadingLayout, so when both are missing
    // bannerContainer is reported.
    missingId: {
      id = R.id.ad_separate;
      View adSeparate = ViewBindings.findChildViewById(rootView, id);
      if (adSeparate == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if bannerContainer is also missing.
      ConstraintLayout bannerAdSection = (ConstraintLayout) rootView;

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerLoadingLayout;
      TextView bannerLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLoadingLayout == null) {
        break missingId;
      }

      return new IncludeCollapsibleBannerBottomBinding((ConstraintLayout) rootView, adSeparate,
          bannerAdSection, bannerContainer, bannerLoadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
