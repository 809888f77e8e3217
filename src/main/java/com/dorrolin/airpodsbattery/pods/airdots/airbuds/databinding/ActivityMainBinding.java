/*
 * Binds the main screen layout to typed view references so callers can skip repeated id lookups.
 * Callers get an instance through either inflate overload, which inflates the activity_main layout
 * and hands its root to bind, or by calling bind on a view they already inflated. bind looks up
 * each required child by id, wraps the included banner in its own binding, and passes everything
 * to the private constructor. If any required view is absent, bind throws instead of returning a
 * partly filled binding, so every public field is non-null once an instance exists.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;

/**
 * Holds one final reference per required view of the layout, plus the root; the references never
 * change after construction.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same root object here and into the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final Button bolt;

  @NonNull
  public final LinearLayout boltLayout;

  /**
   * A nested binding for the included bottom banner, not a raw view; bind builds it from the view
   * found under the bottomBannerInclude id.
   */
  @NonNull
  public final IncludeLargeBannerBottomBinding bottomBannerInclude;

  @NonNull
  public final Button btEnDis;

  @NonNull
  public final Button connectBt;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final Button disableNotification;

  @NonNull
  public final Button enableBt;

  @NonNull
  public final ProgressBar enableBtPrg;

  @NonNull
  public final Button enableNotification;

  @NonNull
  public final TextView enableText;

  @NonNull
  public final Button givePermissionBt;

  @NonNull
  public final Button goBack;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final LinearLayout moreInfo1;

  @NonNull
  public final TextView moreInfo2;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout notificationLayout;

  /**
   * Holds the same object as rootView_, exposed as a public field because the layout root is also
   * one of the bound views.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null guarantee
   * of every field.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView batteryLevel, @NonNull Button bolt, @NonNull LinearLayout boltLayout,
      @NonNull IncludeLargeBannerBottomBinding bottomBannerInclude, @NonNull Button btEnDis,
      @NonNull Button connectBt, @NonNull NestedScrollView contentScroll,
      @NonNull TextView deviceName, @NonNull Button disableNotification, @NonNull Button enableBt,
      @NonNull ProgressBar enableBtPrg, @NonNull Button enableNotification,
      @NonNull TextView enableText, @NonNull Button givePermissionBt, @NonNull Button goBack,
      @NonNull ConstraintLayout header, @NonNull Button helpButton, @NonNull TextView moreInfo,
      @NonNull LinearLayout moreInfo1, @NonNull TextView moreInfo2, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout notificationLayout, @NonNull ConstraintLayout rootView1) {
    this.rootView_ = rootView;
    this.batteryLevel = batteryLevel;
    this.bolt = bolt;
    this.boltLayout = boltLayout;
    this.bottomBannerInclude = bottomBannerInclude;
    this.btEnDis = btEnDis;
    this.connectBt = connectBt;
    this.contentScroll = contentScroll;
    this.deviceName = deviceName;
    this.disableNotification = disableNotification;
    this.enableBt = enableBt;
    this.enableBtPrg = enableBtPrg;
    this.enableNotification = enableNotification;
    this.enableText = enableText;
    this.givePermissionBt = givePermissionBt;
    this.goBack = goBack;
    this.header = header;
    this.helpButton = helpButton;
    this.moreInfo = moreInfo;
    this.moreInfo1 = moreInfo1;
    this.moreInfo2 = moreInfo2;
    this.nameLayout = nameLayout;
    this.notificationLayout = notificationLayout;
    this.rootView = rootView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and no attaching, so the layout's root layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the inflater returns the layout root
    // and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, whether it came from inflate or not.
   * Lookups run in a fixed order and stop at the first miss. For example, if battery_level is
   * found but bolt is not, id still holds R.id.bolt when the block is left, so the error names
   * bolt.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // A labelled block lets each failed lookup jump straight to the error code with id still set,
    // skipping the return below.
    missingId: {
      id = R.id.battery_level;
      TextView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.bolt;
      Button bolt = ViewBindings.findChildViewById(rootView, id);
      if (bolt == null) {
        break missingId;
      }

      id = R.id.bolt_layout;
      LinearLayout boltLayout = ViewBindings.findChildViewById(rootView, id);
      if (boltLayout == null) {
        break missingId;
      }

      id = R.id.bottomBannerInclude;
      // Looked up as a plain View because the included layout's own root type is left to its
      // binding class.
      View bottomBannerInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerInclude == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      IncludeLargeBannerBottomBinding binding_bottomBannerInclude = IncludeLargeBannerBottomBinding.bind(bottomBannerInclude);

      id = R.id.bt_en_dis;
      Button btEnDis = ViewBindings.findChildViewById(rootView, id);
      if (btEnDis == null) {
        break missingId;
      }

      id = R.id.connect_bt;
      Button connectBt = ViewBindings.findChildViewById(rootView, id);
      if (connectBt == null) {
        break missingId;
      }

      id = R.id.contentScroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.disable_notification;
      Button disableNotification = ViewBindings.findChildViewById(rootView, id);
      if (disableNotification == null) {
        break missingId;
      }

      id = R.id.enable_bt;
      Button enableBt = ViewBindings.findChildViewById(rootView, id);
      if (enableBt == null) {
        break missingId;
      }

      id = R.id.enable_bt_prg;
      ProgressBar enableBtPrg = ViewBindings.findChildViewById(rootView, id);
      if (enableBtPrg == null) {
        break missingId;
      }

      id = R.id.enable_notification;
      Button enableNotification = ViewBindings.findChildViewById(rootView, id);
      if (enableNotification == null) {
        break missingId;
      }

      id = R.id.enable_text;
      TextView enableText = ViewBindings.findChildViewById(rootView, id);
      if (enableText == null) {
        break missingId;
      }

      id = R.id.give_permission_bt;
      Button givePermissionBt = ViewBindings.findChildViewById(rootView, id);
      if (givePermissionBt == null) {
        break missingId;
      }

      id = R.id.go_back;
      Button goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.help_button;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.more_info1;
      LinearLayout moreInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo1 == null) {
        break missingId;
      }

      id = R.id.more_info2;
      TextView moreInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo2 == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView, batteryLevel, bolt, boltLayout,
          binding_bottomBannerInclude, btEnDis, connectBt, contentScroll, deviceName,
          disableNotification, enableBt, enableBtPrg, enableNotification, enableText,
          givePermissionBt, goBack, header, helpButton, moreInfo, moreInfo1, moreInfo2, nameLayout,
          notificationLayout, rootView1);
    }
    // Only reached after a break, so id is the first required id that was not found;
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException, with the resource name appended to the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
