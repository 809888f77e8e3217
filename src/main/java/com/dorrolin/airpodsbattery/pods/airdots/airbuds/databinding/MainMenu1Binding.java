/*
 * Holds typed references to the views of the main_menu1 layout: a header, two linear layouts, a
 * scroll view and an included bottom banner. The inflate overloads inflate the layout and forward
 * its root to bind. bind finds the included banner's root view and hands it to
 * IncludeCollapsibleBannerBottomBinding.bind, so that nested holder is built first. After that,
 * bind checks the remaining children in order and throws a NullPointerException naming the first
 * absent id.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;

public final class MainMenu1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * A nested holder for the included layout rather than a plain view; its getRoot is the view
   * found under the bottomBannerInclude id.
   */
  @NonNull
  public final IncludeCollapsibleBannerBottomBinding bottomBannerInclude;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout layoutone;

  @NonNull
  public final LinearLayout layouttwo;

  @NonNull
  public final NestedScrollView menuScroll;

  /**
   * Same object as rootView_; bind fills it by casting the root, because findChildViewById does
   * not match the root's own id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private MainMenu1Binding(@NonNull ConstraintLayout rootView_,
      @NonNull IncludeCollapsibleBannerBottomBinding bottomBannerInclude,
      @NonNull LinearLayout header, @NonNull LinearLayout layoutone,
      @NonNull LinearLayout layouttwo, @NonNull NestedScrollView menuScroll,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.bottomBannerInclude = bottomBannerInclude;
    this.header = header;
    this.layoutone = layoutone;
    this.layouttwo = layouttwo;
    this.menuScroll = menuScroll;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MainMenu1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is not placed anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches afterwards, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_menu1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenu1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.bottomBannerInclude;
      // Looked up as a plain View because only its id is checked here; its type and contents are
      // checked by the nested bind.
      View bottomBannerInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerInclude == null) {
        break missingId;
      }
      // The nested bind runs before header and the other lookups, so if the included layout lacks
      // one of its own children, its exception names that child, and this method's later checks
      // never run.
      IncludeCollapsibleBannerBottomBinding binding_bottomBannerInclude = IncludeCollapsibleBannerBottomBinding.bind(bottomBannerInclude);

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

      id = R.id.menuScroll;
      NestedScrollView menuScroll = ViewBindings.findChildViewById(rootView, id);
      if (menuScroll == null) {
        break missingId;
      }

      // This cast happens after all lookups succeed, so a root that is not a ConstraintLayout
      // fails only once every child has been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new MainMenu1Binding((ConstraintLayout) rootView, binding_bottomBannerInclude, header,
          layoutone, layouttwo, menuScroll, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
