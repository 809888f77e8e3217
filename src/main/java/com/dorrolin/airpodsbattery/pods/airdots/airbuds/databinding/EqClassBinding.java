/*
 * Holds typed references to the views of the eq_class layout: five sliders with five labels, a
 * bass_boost slider and label, a switch, two buttons, text views, an ad container with a
 * TemplateView, and several layout sections. The inflate overloads produce the root view and hand
 * it to bind. bind looks up twenty-three child views one after another and constructs the holder
 * only when every lookup returns a view. The first null lookup stops the sequence and becomes a
 * NullPointerException naming that id, so the order of lookups decides which id a failure reports.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;
import com.google.android.ads.nativetemplates.TemplateView;

public final class EqClassBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind passes the same RelativeLayout a second time for the public
   * rootView field, so rootView_ and rootView always refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final View adSeparate;

  @NonNull
  public final LinearLayout allBtLayout;

  @NonNull
  public final SeekBar bassBoost;

  @NonNull
  public final TextView bassBoostLabel;

  @NonNull
  public final Switch enabledSwitch;

  @NonNull
  public final TextView freeSessionText;

  @NonNull
  public final Button goBack;

  @NonNull
  public final RelativeLayout header;

  /**
   * Typed as the native templates TemplateView, so the view with id my_template must be that class
   * or a subclass; the generic lookup casts it implicitly.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final ConstraintLayout premiumExplainer;

  @NonNull
  public final TextView premiumStatus;

  @NonNull
  public final Button reset;

  /**
   * Set from a cast of the root rather than from a child lookup, because findChildViewById
   * searches below the root's children and never matches the root's own id.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind requires all five sliders and then all five labels; any one missing aborts construction,
   * and the remaining lookups are skipped.
   */
  @NonNull
  public final SeekBar slider1;

  @NonNull
  public final SeekBar slider2;

  @NonNull
  public final SeekBar slider3;

  @NonNull
  public final SeekBar slider4;

  @NonNull
  public final SeekBar slider5;

  @NonNull
  public final TextView sliderLabel1;

  @NonNull
  public final TextView sliderLabel2;

  @NonNull
  public final TextView sliderLabel3;

  @NonNull
  public final TextView sliderLabel4;

  @NonNull
  public final TextView sliderLabel5;

  private EqClassBinding(@NonNull RelativeLayout rootView_, @NonNull RelativeLayout adContainer,
      @NonNull View adSeparate, @NonNull LinearLayout allBtLayout, @NonNull SeekBar bassBoost,
      @NonNull TextView bassBoostLabel, @NonNull Switch enabledSwitch,
      @NonNull TextView freeSessionText, @NonNull Button goBack, @NonNull RelativeLayout header,
      @NonNull TemplateView myTemplate, @NonNull ConstraintLayout premiumExplainer,
      @NonNull TextView premiumStatus, @NonNull Button reset, @NonNull RelativeLayout rootView,
      @NonNull SeekBar slider1, @NonNull SeekBar slider2, @NonNull SeekBar slider3,
      @NonNull SeekBar slider4, @NonNull SeekBar slider5, @NonNull TextView sliderLabel1,
      @NonNull TextView sliderLabel2, @NonNull TextView sliderLabel3, @NonNull TextView sliderLabel4,
      @NonNull TextView sliderLabel5) {
    this.rootView_ = rootView_;
    this.adContainer = adContainer;
    this.adSeparate = adSeparate;
    this.allBtLayout = allBtLayout;
    this.bassBoost = bassBoost;
    this.bassBoostLabel = bassBoostLabel;
    this.enabledSwitch = enabledSwitch;
    this.freeSessionText = freeSessionText;
    this.goBack = goBack;
    this.header = header;
    this.myTemplate = myTemplate;
    this.premiumExplainer = premiumExplainer;
    this.premiumStatus = premiumStatus;
    this.reset = reset;
    this.rootView = rootView;
    this.slider1 = slider1;
    this.slider2 = slider2;
    this.slider3 = slider3;
    this.slider4 = slider4;
    this.slider5 = slider5;
    this.sliderLabel1 = sliderLabel1;
    this.sliderLabel2 = sliderLabel2;
    this.sliderLabel3 = sliderLabel3;
    this.sliderLabel4 = sliderLabel4;
    this.sliderLabel5 = sliderLabel5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static EqClassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater only derives layout params from parent; the
    // manual addView below attaches the view when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.eq_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqClassBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was null; if reset
    // and slider_3 were both absent, reset would be reported because it is checked first.
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_separate;
      View adSeparate = ViewBindings.findChildViewById(rootView, id);
      if (adSeparate == null) {
        break missingId;
      }

      id = R.id.all_bt_layout;
      LinearLayout allBtLayout = ViewBindings.findChildViewById(rootView, id);
      if (allBtLayout == null) {
        break missingId;
      }

      id = R.id.bass_boost;
      SeekBar bassBoost = ViewBindings.findChildViewById(rootView, id);
      if (bassBoost == null) {
        break missingId;
      }

      id = R.id.bass_boost_label;
      TextView bassBoostLabel = ViewBindings.findChildViewById(rootView, id);
      if (bassBoostLabel == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      Switch enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.free_session_text;
      TextView freeSessionText = ViewBindings.findChildViewById(rootView, id);
      if (freeSessionText == null) {
        break missingId;
      }

      id = R.id.go_back;
      Button goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.premium_explainer;
      ConstraintLayout premiumExplainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumExplainer == null) {
        break missingId;
      }

      id = R.id.premium_status;
      TextView premiumStatus = ViewBindings.findChildViewById(rootView, id);
      if (premiumStatus == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      // This cast runs before the slider lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here even when a later slider is also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.slider_1;
      SeekBar slider1 = ViewBindings.findChildViewById(rootView, id);
      if (slider1 == null) {
        break missingId;
      }

      id = R.id.slider_2;
      SeekBar slider2 = ViewBindings.findChildViewById(rootView, id);
      if (slider2 == null) {
        break missingId;
      }

      id = R.id.slider_3;
      SeekBar slider3 = ViewBindings.findChildViewById(rootView, id);
      if (slider3 == null) {
        break missingId;
      }

      id = R.id.slider_4;
      SeekBar slider4 = ViewBindings.findChildViewById(rootView, id);
      if (slider4 == null) {
        break missingId;
      }

      id = R.id.slider_5;
      SeekBar slider5 = ViewBindings.findChildViewById(rootView, id);
      if (slider5 == null) {
        break missingId;
      }

      id = R.id.slider_label_1;
      TextView sliderLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (sliderLabel1 == null) {
        break missingId;
      }

      id = R.id.slider_label_2;
      TextView sliderLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (sliderLabel2 == null) {
        break missingId;
      }

      id = R.id.slider_label_3;
      TextView sliderLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (sliderLabel3 == null) {
        break missingId;
      }

      id = R.id.slider_label_4;
      TextView sliderLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (sliderLabel4 == null) {
        break missingId;
      }

      id = R.id.slider_label_5;
      TextView sliderLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (sliderLabel5 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView_ for getRoot and once as rootLayout for the
      // public rootView field.
      return new EqClassBinding((RelativeLayout) rootView, adContainer, adSeparate, allBtLayout,
          bassBoost, bassBoostLabel, enabledSwitch, freeSessionText, goBack, header, myTemplate,
          premiumExplainer, premiumStatus, reset, rootLayout, slider1, slider2, slider3, slider4,
          slider5, sliderLabel1, sliderLabel2, sliderLabel3, sliderLabel4, sliderLabel5);
    }
    // getResourceName turns the int id into its package:type/entry form for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
