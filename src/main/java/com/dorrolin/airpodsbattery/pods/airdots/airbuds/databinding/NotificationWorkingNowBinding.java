/*
 * Wraps the notification_working_now layout, whose root is a LinearLayout; no child views are
 * bound, so the binding carries only that root. inflate creates the view and hands it to bind,
 * which rejects null and casts it.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;

public final class NotificationWorkingNowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NotificationWorkingNowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationWorkingNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationWorkingNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, so a given parent only shapes the layout
    // params. addView attaches the view only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.notification_working_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationWorkingNowBinding bind(@NonNull View rootView) {
    // An explicit null check is needed here because no child lookup runs first to fail on a null
    // root. The cast below throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NotificationWorkingNowBinding((LinearLayout) rootView);
  }
}
