/*
 * Binds the agreement layout's accepted label, header, bottom section, policy scroll view and
 * policy text views to typed fields. inflate builds the agree_accept layout and hands its root to
 * bind, which checks each required id in turn and either builds the binding or throws, naming the
 * first id it could not find. The layout root is kept twice, once privately for getRoot and once
 * as the public rootView field.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;

/**
 * Every field is final and set only by the private constructor, which only bind calls.
 */
public final class AgreeAcceptBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind also stores in rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView accepted;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ScrollView policyScroll;

  @NonNull
  public final TextView ppDesc;

  @NonNull
  public final TextView ppLink;

  @NonNull
  public final ConstraintLayout rootView;

  private AgreeAcceptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accepted,
      @NonNull LinearLayout bottomSection, @NonNull LinearLayout header,
      @NonNull ScrollView policyScroll, @NonNull TextView ppDesc, @NonNull TextView ppLink,
      @NonNull ConstraintLayout rootView1) {
    this.rootView_ = rootView;
    this.accepted = accepted;
    this.bottomSection = bottomSection;
    this.header = header;
    this.policyScroll = policyScroll;
    this.ppDesc = ppDesc;
    this.ppLink = ppLink;
    this.rootView = rootView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AgreeAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreeAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here to resolve layout parameters; attaching happens below, so the
    // layout root comes back from the inflater.
    View root = inflater.inflate(R.layout.agree_accept, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreeAcceptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.accepted;
      TextView accepted = ViewBindings.findChildViewById(rootView, id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.bottomSection;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.policyScroll;
      ScrollView policyScroll = ViewBindings.findChildViewById(rootView, id);
      if (policyScroll == null) {
        break missingId;
      }

      id = R.id.ppDesc;
      TextView ppDesc = ViewBindings.findChildViewById(rootView, id);
      if (ppDesc == null) {
        break missingId;
      }

      id = R.id.ppLink;
      TextView ppLink = ViewBindings.findChildViewById(rootView, id);
      if (ppLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new AgreeAcceptBinding((ConstraintLayout) rootView, accepted, bottomSection, header,
          policyScroll, ppDesc, ppLink, rootView1);
    }
    // getResourceName can resolve the id because it belongs to this app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
