/*
 * Binds the battery dialog layout's title, message, icon container and two buttons to typed
 * fields. inflate builds the battery_dialog layout and hands its root to bind, which looks up each
 * required child by id and either builds the binding or throws, naming the first id it could not
 * find. Unlike the other bindings here, the root is kept only in one private field, reached
 * through getRoot.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;

/**
 * Fields are final and set once by the private constructor; bind is the only caller, so each is
 * non-null.
 */
public final class BatteryDialogBinding implements ViewBinding {
  /**
   * The only reference to the dialog root, and the value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView batteryDialogMessage;

  @NonNull
  public final TextView batteryDialogTitle;

  /**
   * Typed as a FrameLayout, so callers get a container they can add views to or swap views in.
   */
  @NonNull
  public final FrameLayout batteryIconContainer;

  @NonNull
  public final Button no200;

  @NonNull
  public final Button yes200;

  private BatteryDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batteryDialogMessage, @NonNull TextView batteryDialogTitle,
      @NonNull FrameLayout batteryIconContainer, @NonNull Button no200, @NonNull Button yes200) {
    this.rootView = rootView;
    this.batteryDialogMessage = batteryDialogMessage;
    this.batteryDialogTitle = batteryDialogTitle;
    this.batteryIconContainer = batteryIconContainer;
    this.no200 = no200;
    this.yes200 = yes200;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below so the inflater returns the dialog root for bind; asking
    // to attach with a null parent fails there.
    View root = inflater.inflate(R.layout.battery_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.batteryDialogMessage;
      TextView batteryDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (batteryDialogMessage == null) {
        break missingId;
      }

      id = R.id.batteryDialogTitle;
      TextView batteryDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryDialogTitle == null) {
        break missingId;
      }

      id = R.id.batteryIconContainer;
      FrameLayout batteryIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryIconContainer == null) {
        break missingId;
      }

      id = R.id.no200;
      Button no200 = ViewBindings.findChildViewById(rootView, id);
      if (no200 == null) {
        break missingId;
      }

      id = R.id.yes200;
      Button yes200 = ViewBindings.findChildViewById(rootView, id);
      if (yes200 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed in is a ConstraintLayout.
      return new BatteryDialogBinding((ConstraintLayout) rootView, batteryDialogMessage,
          batteryDialogTitle, batteryIconContainer, no200, yes200);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
