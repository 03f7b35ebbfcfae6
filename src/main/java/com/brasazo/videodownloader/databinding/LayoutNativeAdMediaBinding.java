/*
 * Binds the layout_native_ad_media layout, rooted in a Google Mobile Ads NativeAdView, to typed
 * fields for an icon, a title, a body, a call-to-action button, a MediaView and an inner
 * LinearLayout. Both inflate overloads pass the new view to bind. bind looks up the six children
 * in a fixed order and throws on the first one that is absent, so the private constructor only
 * ever receives non-null views. The root ad view is reachable through getRoot and through
 * nativeAdViewContainer, which hold the same object.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brasazo.videodownloader.R;

public final class LayoutNativeAdMediaBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final LinearLayout adModLayout;

  @NonNull
  public final Button btnAdCta;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdViewContainer;

  @NonNull
  public final TextView txtAdBody;

  @NonNull
  public final TextView txtAdTitle;

  private LayoutNativeAdMediaBinding(@NonNull NativeAdView rootView,
      @NonNull LinearLayout adModLayout, @NonNull Button btnAdCta, @NonNull ImageView imgIcon,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdViewContainer,
      @NonNull TextView txtAdBody, @NonNull TextView txtAdTitle) {
    this.rootView = rootView;
    this.adModLayout = adModLayout;
    this.btnAdCta = btnAdCta;
    this.imgIcon = imgIcon;
    this.mediaView = mediaView;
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
  public static LayoutNativeAdMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params derived from a parent; the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets bind validate the children before the view enters the hierarchy.
    // Attaching happens afterwards, only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_ad_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdMediaBinding bind(@NonNull View rootView) {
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

      // MediaView is the one child this binding requires that the small ad binding does not, so a
      // layout without it fails at this step.
      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // The root is cast without recording an id, so a root of another type raises
      // ClassCastException rather than the missing-view message.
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

      return new LayoutNativeAdMediaBinding((NativeAdView) rootView, adModLayout, btnAdCta, imgIcon,
          mediaView, nativeAdViewContainer, txtAdBody, txtAdTitle);
    }
    // id still holds the lookup that failed; for example it is txtAdTitle if only the title is
    // absent. getResourceName turns that id into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
