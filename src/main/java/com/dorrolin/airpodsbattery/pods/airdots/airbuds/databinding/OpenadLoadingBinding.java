/*
 * Wraps the openad_loading layout, whose root is a RelativeLayout, and keeps only that root
 * because no children are bound. Both inflate overloads pass the new view to bind, which rejects
 * null and casts it.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;

public final class OpenadLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private OpenadLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenadLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenadLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself; the parent is used only for layout params.
    // addView attaches it afterwards if requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.openad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenadLoadingBinding bind(@NonNull View rootView) {
    // Without child lookups, this check is the only guard against a null root. The cast below
    // fails if the root is not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OpenadLoadingBinding((RelativeLayout) rootView);
  }
}
