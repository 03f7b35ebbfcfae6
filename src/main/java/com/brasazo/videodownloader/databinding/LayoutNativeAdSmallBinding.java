/*
 * Binds the layout_native_ad_small layout, rooted in a NativeAdView, to typed fields for an icon,
 * a title, a body, a call-to-action button and an inner LinearLayout. It has no MediaView. Either
 * inflate overload creates the view and hands it to bind, which resolves the five children in
 * order and throws a NullPointerException naming the first missing id. Only a complete set reaches
 * the private constructor. nativeAdViewContainer and getRoot refer to the same root object.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.brasazo.videodownloader.R;

public final class LayoutNativeAdSmallBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final LinearLayout adModLayout;

  @NonNull
  public final Button btnAdCta;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Filled from the root itself rather than by an id lookup, so it always equals getRoot.
   */
  @NonNull
  public final NativeAdView nativeAdViewContainer;

  @NonNull
  public final TextView txtAdBody;

  @NonNull
  public final TextView txtAdTitle;

  private LayoutNativeAdSmallBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout adModLayout, @NonNull Button btnAdCta, @NonNull ImageView imgIcon,
      @NonNull NativeAdView nativeAdViewContainer, @NonNull TextView txtAdBody,
      @NonNull TextView txtAdTitle) {
    this.rootView = rootView;
    this.adModLayout = adModLayout;
    this.btnAdCta = btnAdCta;
    this.imgIcon = imgIcon;
    this.nativeAdViewContainer = nativeAdViewContainer;
    this.txtAdBody = txtAdBody;
    this.txtAdTitle = txtAdTitle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation and only on request. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_native_ad_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adMod_layout;
      LinearLayout adModLayout = ViewBindings.findChildViewById(rootView, id);
      if (adModLayout == null) {
        break missingId;
      }

      id = R.id.btnAdCta;
      Button btnAdCta = ViewBindings.findChildViewById(rootView, id);
      if (btnAdCta == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // A root that is not a NativeAdView makes this cast throw ClassCastException; no id is
      // recorded for this step.
      NativeAdView nativeAdViewContainer = (NativeAdView) rootView;

      id = R.id.txtAdBody;
      TextView txtAdBody = ViewBindings.findChildViewById(rootView, id);
      if (txtAdBody == null) {
        break missingId;
      }

      id = R.id.txtAdTitle;
      TextView txtAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAdTitle == null) {
        break missingId;
      }

      return new LayoutNativeAdSmallBinding((NativeAdView) rootView, adModLayout, btnAdCta, imgIcon,
          nativeAdViewContainer, txtAdBody, txtAdTitle);
    }
    // id holds the last lookup attempted, which is the one that came back null. For example, a
    // missing btnAdCta stops the checks before imgIcon is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
