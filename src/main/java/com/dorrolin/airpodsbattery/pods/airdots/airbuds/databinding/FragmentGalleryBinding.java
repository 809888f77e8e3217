/*
 * Holds typed references to the views of the fragment_gallery layout: an accepted container with
 * two buttons, a header, a bottom lines layout and two text views. The inflate overloads inflate
 * the layout and forward the root to bind. bind checks seven children in a fixed order and stops
 * at the first absent one, throwing a NullPointerException named after its id. When every child is
 * present, it exposes the root twice: through getRoot and through the public rootView field.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;

public final class FragmentGalleryBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as the public rootView field below.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout accepted;

  @NonNull
  public final Button accepted1;

  @NonNull
  public final Button accepted2;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout linesBottom;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView ppLink;

  /**
   * Filled by casting the root in bind, not by a child lookup, because findChildViewById only
   * searches beneath the root's children.
   */
  @NonNull
  public final RelativeLayout rootView;

  private FragmentGalleryBinding(@NonNull RelativeLayout rootView_, @NonNull LinearLayout accepted,
      @NonNull Button accepted1, @NonNull Button accepted2, @NonNull LinearLayout header,
      @NonNull LinearLayout linesBottom, @NonNull TextView policyText, @NonNull TextView ppLink,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.accepted = accepted;
    this.accepted1 = accepted1;
    this.accepted2 = accepted2;
    this.header = header;
    this.linesBottom = linesBottom;
    this.policyText = policyText;
    this.ppLink = ppLink;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // After a break, id still holds the last id assigned, which is the view that came back null;
    // if ppLink alone is absent, all six earlier lookups succeed and the message names ppLink.
    missingId: {
      id = R.id.accepted;
      LinearLayout accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.accepted1;
      Button accepted1 = ViewBindings.findChildViewById(rootView, id);
      if (accepted1 == null) {
        break missingId;
      }

      id = R.id.accepted2;
      Button accepted2 = ViewBindings.findChildViewById(rootView, id);
      if (accepted2 == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linesBottom;
      LinearLayout linesBottom = ViewBindings.findChildViewById(rootView, id);
      if (linesBottom == null) {
        break missingId;
      }

      id = R.id.policyText;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.ppLink;
      TextView ppLink = ViewBindings.findChildViewById(rootView, id);
      if (ppLink == null) {
        break missingId;
      }

      // This cast follows the seven lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only after every child is found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FragmentGalleryBinding((RelativeLayout) rootView, accepted, accepted1, accepted2,
          header, linesBottom, policyText, ppLink, rootLayout);
    }
    // The int id is resolved to its resource name so the failure message can show which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
