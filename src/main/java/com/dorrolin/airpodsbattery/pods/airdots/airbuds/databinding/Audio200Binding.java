/*
 * Binds the audio screen layout, which holds an ad container, a native ad template, a volume seek
 * bar and its label, to typed fields. inflate builds the audio_200 layout and passes its root to
 * bind. bind checks each required id in a fixed order, casts the root to RelativeLayout partway
 * through, and then either returns a binding with every field set or throws, naming the id that
 * was missing. getRoot and the public rootView field both refer to the layout root.
 */
package com.dorrolin.airpodsbattery.pods.airdots.airbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrolin.airpodsbattery.pods.airdots.airbuds.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * All references are final and non-null, because only bind builds an instance and it does so only
 * after every lookup succeeds.
 */
public final class Audio200Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RelativeLayout adContainer;

  /**
   * Typed as a plain View, so callers can only use the generic View API on it.
   */
  @NonNull
  public final View adSeparate;

  @NonNull
  public final TextView freeSessionText;

  @NonNull
  public final Button goBack;

  @NonNull
  public final RelativeLayout header;

  /**
   * A native ad template view from the Google native templates library; this binding only holds
   * the reference.
   */
  @NonNull
  public final TemplateView myTemplate;

  /**
   * The same object as rootView_, exposed publicly as one of the bound views.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SeekBar seekbarVolume;

  @NonNull
  public final TextView sysVolume;

  private Audio200Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adContainer,
      @NonNull View adSeparate, @NonNull TextView freeSessionText, @NonNull Button goBack,
      @NonNull RelativeLayout header, @NonNull TemplateView myTemplate,
      @NonNull RelativeLayout rootView1, @NonNull SeekBar seekbarVolume,
      @NonNull TextView sysVolume) {
    this.rootView_ = rootView;
    this.adContainer = adContainer;
    this.adSeparate = adSeparate;
    this.freeSessionText = freeSessionText;
    this.goBack = goBack;
    this.header = header;
    this.myTemplate = myTemplate;
    this.rootView = rootView1;
    this.seekbarVolume = seekbarVolume;
    this.sysVolume = sysVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static Audio200Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Audio200Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; when attachToParent is
    // true it is added below, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_200, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Audio200Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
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

      // The root cast happens before the seekbarVolume and sys_volume lookups, so a root that is
      // not a RelativeLayout throws ClassCastException even when those views are also missing.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.seekbarVolume;
      SeekBar seekbarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVolume == null) {
        break missingId;
      }

      id = R.id.sys_volume;
      TextView sysVolume = ViewBindings.findChildViewById(rootView, id);
      if (sysVolume == null) {
        break missingId;
      }

      return new Audio200Binding((RelativeLayout) rootView, adContainer, adSeparate, freeSessionText,
          goBack, header, myTemplate, rootView1, seekbarVolume, sysVolume);
    }
    // Reached only through a break, so id always holds the first required id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
