/*
 * Binds the subscription screen layout, with its product name, description, price, policy text,
 * purchase button and exit area, to typed fields. Callers get an instance through inflate, which
 * builds the billing layout and passes its root to bind, or by calling bind on an existing view.
 * bind checks each required id in a fixed order, casts the root to LinearLayout partway through,
 * and returns a fully filled binding or throws, naming the first missing id. getRoot and the
 * public rootView field both return the layout root.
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

/**
 * Every field is final and non-null, since the constructor is private and bind calls it only after
 * all lookups succeed.
 */
public final class BillingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object into rootView.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout crown;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final TextView ppolicy;

  @NonNull
  public final TextView premiumText;

  /**
   * The same object as rootView_, exposed as a public bound view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button subButton;

  @NonNull
  public final TextView subDes;

  /**
   * Typed as a RelativeLayout rather than a button, so any click handling set on it applies to the
   * whole container.
   */
  @NonNull
  public final RelativeLayout subExit;

  @NonNull
  public final TextView subName;

  @NonNull
  public final TextView subPrice;

  private BillingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout crown,
      @NonNull LinearLayout layoutPrice, @NonNull TextView ppolicy, @NonNull TextView premiumText,
      @NonNull LinearLayout rootView1, @NonNull Button subButton, @NonNull TextView subDes,
      @NonNull RelativeLayout subExit, @NonNull TextView subName, @NonNull TextView subPrice) {
    this.rootView_ = rootView;
    this.crown = crown;
    this.layoutPrice = layoutPrice;
    this.ppolicy = ppolicy;
    this.premiumText = premiumText;
    this.rootView = rootView1;
    this.subButton = subButton;
    this.subDes = subDes;
    this.subExit = subExit;
    this.subName = subName;
    this.subPrice = subPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root; the manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.crown;
      LinearLayout crown = ViewBindings.findChildViewById(rootView, id);
      if (crown == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.ppolicy;
      TextView ppolicy = ViewBindings.findChildViewById(rootView, id);
      if (ppolicy == null) {
        break missingId;
      }

      id = R.id.premiumText;
      TextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      // This cast runs before sub_button and the later lookups, so a root that is not a
      // LinearLayout throws ClassCastException before any of those views are checked.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.sub_button;
      Button subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      id = R.id.subDes;
      TextView subDes = ViewBindings.findChildViewById(rootView, id);
      if (subDes == null) {
        break missingId;
      }

      id = R.id.subExit;
      RelativeLayout subExit = ViewBindings.findChildViewById(rootView, id);
      if (subExit == null) {
        break missingId;
      }

      id = R.id.subName;
      TextView subName = ViewBindings.findChildViewById(rootView, id);
      if (subName == null) {
        break missingId;
      }

      id = R.id.subPrice;
      TextView subPrice = ViewBindings.findChildViewById(rootView, id);
      if (subPrice == null) {
        break missingId;
      }

      return new BillingBinding((LinearLayout) rootView, crown, layoutPrice, ppolicy, premiumText,
          rootView1, subButton, subDes, subExit, subName, subPrice);
    }
    // id still holds the id whose lookup failed, because every break comes right after setting it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
