/*
 * Inflates or wraps the main_menu layout and exposes its root and eight child views as final
 * fields, so callers can reach them without doing their own lookups. Both inflate overloads end in
 * bind. bind looks up each required child by ID and throws as soon as one is absent, so a
 * constructed binding never holds a null view. The layout root must be a ConstraintLayout, or the
 * cast in bind throws.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;

public final class MainMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout adLoadingLayout;

  @NonNull
  public final View adSeparate;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout layoutone;

  @NonNull
  public final LinearLayout layouttwo;

  @NonNull
  public final FrameLayout mainMenuBannerHost;

  @NonNull
  public final NestedScrollView menuScroll;

  @NonNull
  public final ConstraintLayout rootView;

  private MainMenuBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout adLoadingLayout, @NonNull View adSeparate, @NonNull LinearLayout header,
      @NonNull LinearLayout layoutone, @NonNull LinearLayout layouttwo,
      @NonNull FrameLayout mainMenuBannerHost, @NonNull NestedScrollView menuScroll,
      @NonNull ConstraintLayout rootView_) {
    // The parameter named rootView is stored in rootView_ and rootView_ is stored in rootView.
    // bind supplies the same object for both, so the two fields end up equal.
    this.rootView_ = rootView;
    this.adContainer = adContainer;
    this.adLoadingLayout = adLoadingLayout;
    this.adSeparate = adSeparate;
    this.header = header;
    this.layoutone = layoutone;
    this.layouttwo = layouttwo;
    this.mainMenuBannerHost = mainMenuBannerHost;
    this.menuScroll = menuScroll;
    this.rootView = rootView_;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the parent only supplies layout params.
    // Attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first missing child, checked in field order from adContainer to menuScroll.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adLoadingLayout;
      LinearLayout adLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLoadingLayout == null) {
        break missingId;
      }

      id = R.id.ad_separate;
      View adSeparate = ViewBindings.findChildViewById(rootView, id);
      if (adSeparate == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layoutone;
      LinearLayout layoutone = ViewBindings.findChildViewById(rootView, id);
      if (layoutone == null) {
        break missingId;
      }

      id = R.id.layouttwo;
      LinearLayout layouttwo = ViewBindings.findChildViewById(rootView, id);
      if (layouttwo == null) {
        break missingId;
      }

      id = R.id.mainMenuBannerHost;
      FrameLayout mainMenuBannerHost = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuBannerHost == null) {
        break missingId;
      }

      id = R.id.menuScroll;
      NestedScrollView menuScroll = ViewBindings.findChildViewById(rootView, id);
      if (menuScroll == null) {
        break missingId;
      }

      // This cast and the one in the constructor call throw ClassCastException if the layout root
      // is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new MainMenuBinding((ConstraintLayout) rootView, adContainer, adLoadingLayout,
          adSeparate, header, layoutone, layouttwo, mainMenuBannerHost, menuScroll, rootView_);
    }
    // Example: if adContainer and adLoadingLayout are found but ad_separate is not, id still holds
    // R.id.ad_separate, and the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
