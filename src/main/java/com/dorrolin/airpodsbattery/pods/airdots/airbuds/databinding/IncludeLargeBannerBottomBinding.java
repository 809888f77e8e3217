/*
 * Holds typed references to the include_large_banner_bottom layout: a separator view, a banner
 * FrameLayout container and a loading TextView under a ConstraintLayout root. The inflate
 * overloads inflate the layout and hand its root to bind. bind finds the three children in order
 * and, if one is absent, throws a NullPointerException naming that id.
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

public final class IncludeLargeBannerBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View adSeparate;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView bannerLoadingLayout;

  private IncludeLargeBannerBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adSeparate, @NonNull FrameLayout bannerContainer,
      @NonNull TextView bannerLoadingLayout) {
    this.rootView = rootView;
    this.adSeparate = adSeparate;
    this.bannerContainer = bannerContainer;
    this.bannerLoadingLayout = bannerLoadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLargeBannerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLargeBannerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params without attaching; the later addView attaches,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.include_large_banner_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLargeBannerBottomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // Each id is stored before its lookup, so a break leaves id set to the absent view; with only
    // bannerLoadingLayout missing, the first two lookups pass and the message names
    // bannerLoadingLayout.
    missingId: {
      id = R.id.ad_separate;
      View adSeparate = ViewBindings.findChildViewById(rootView, id);
      if (adSeparate == null) {
        break missingId;
      }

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

      return new IncludeLargeBannerBottomBinding((ConstraintLayout) rootView, adSeparate,
          bannerContainer, bannerLoadingLayout);
    }
    // The id is converted to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
