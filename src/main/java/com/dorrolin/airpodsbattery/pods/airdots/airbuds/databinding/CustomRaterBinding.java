/*
 * Holds typed references to the views of the custom_rater layout: a title and a message text, two
 * buttons and a row container. Callers either inflate the layout through an inflate overload or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each required
 * child by id and builds the holder only when all five are found; otherwise it throws, naming the
 * first missing id.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;

public final class CustomRaterBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the view it receives to ConstraintLayout, so any other
   * root type throws ClassCastException, but only after all five lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rateDialogMessage;

  @NonNull
  public final TextView rateDialogTitle;

  @NonNull
  public final Button rateno;

  @NonNull
  public final Button rateyes;

  @NonNull
  public final LinearLayout starsRow;

  private CustomRaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rateDialogMessage, @NonNull TextView rateDialogTitle,
      @NonNull Button rateno, @NonNull Button rateyes, @NonNull LinearLayout starsRow) {
    this.rootView = rootView;
    this.rateDialogMessage = rateDialogMessage;
    this.rateDialogTitle = rateDialogTitle;
    this.rateno = rateno;
    this.rateyes = rateyes;
    this.starsRow = starsRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRaterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_rater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRaterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // Each step stores its id before the lookup, so after a break id holds the one that failed;
    // with rateno and starsRow both absent the message names rateno, the earlier lookup.
    missingId: {
      id = R.id.rateDialogMessage;
      TextView rateDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogMessage == null) {
        break missingId;
      }

      id = R.id.rateDialogTitle;
      TextView rateDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateDialogTitle == null) {
        break missingId;
      }

      id = R.id.rateno;
      Button rateno = ViewBindings.findChildViewById(rootView, id);
      if (rateno == null) {
        break missingId;
      }

      id = R.id.rateyes;
      Button rateyes = ViewBindings.findChildViewById(rootView, id);
      if (rateyes == null) {
        break missingId;
      }

      id = R.id.starsRow;
      LinearLayout starsRow = ViewBindings.findChildViewById(rootView, id);
      if (starsRow == null) {
        break missingId;
      }

      return new CustomRaterBinding((ConstraintLayout) rootView, rateDialogMessage, rateDialogTitle,
          rateno, rateyes, starsRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
