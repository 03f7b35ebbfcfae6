/*
 * Holds typed references to the views of the activity_main layout: a banner ad container and a
 * bottom navigation bar with five tabs, each made of a container, an icon and, for four of them, a
 * label. inflate builds the layout from resources and passes its root to bind. bind looks up each
 * required child by ID, and only when all are found does it call the private constructor, which
 * just stores them. Because of that order, any binding that exists has every field set. getRoot
 * returns the top ConstraintLayout, which is the view to display.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brasazo.videodownloader.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that main holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerBanner;

  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final LinearLayout downloads;

  @NonNull
  public final TextView downloadsText;

  @NonNull
  public final ImageView downloadsicon;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView hometext;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so main and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final ImageView progressIocn;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearLayout shorts;

  @NonNull
  public final ImageView shortsIocn;

  @NonNull
  public final TextView shortsText;

  @NonNull
  public final LinearLayout videoHub;

  /**
   * Unlike the other tab icons, which are ImageViews, this one is a LottieAnimationView, so code
   * that treats all tab icons alike must allow for this type.
   */
  @NonNull
  public final LottieAnimationView videoHubIocn;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerBanner, @NonNull LinearLayout bottomNav,
      @NonNull LinearLayout downloads, @NonNull TextView downloadsText,
      @NonNull ImageView downloadsicon, @NonNull LinearLayout home, @NonNull ImageView homeIcon,
      @NonNull TextView hometext, @NonNull ConstraintLayout main, @NonNull LinearLayout progress,
      @NonNull ImageView progressIocn, @NonNull TextView progressText,
      @NonNull LinearLayout shorts, @NonNull ImageView shortsIocn, @NonNull TextView shortsText,
      @NonNull LinearLayout videoHub, @NonNull LottieAnimationView videoHubIocn) {
    this.rootView = rootView;
    this.adContainerBanner = adContainerBanner;
    this.bottomNav = bottomNav;
    this.downloads = downloads;
    this.downloadsText = downloadsText;
    this.downloadsicon = downloadsicon;
    this.home = home;
    this.homeIcon = homeIcon;
    this.hometext = hometext;
    this.main = main;
    this.progress = progress;
    this.progressIocn = progressIocn;
    this.progressText = progressText;
    this.shorts = shorts;
    this.shortsIocn = shortsIocn;
    this.shortsText = shortsText;
    this.videoHub = videoHub;
    this.videoHubIocn = videoHubIocn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes are not applied until the view is added to a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params of the parent's type, but attachToRoot
    // is false so the call returns the layout root itself; bind needs that root, not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing every ID below; otherwise it
   * throws ClassCastException from the cast or NullPointerException naming the first missing view.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id always holds the last ID tried, so after a break it names exactly the view that was
    // missing.
    missingId: {
      // The order of lookups decides which view is reported when several are missing. For example,
      // if both downloadsText and shorts are absent, the error names downloadsText because it is
      // checked first.
      id = R.id.adContainerBanner;
      FrameLayout adContainerBanner = ViewBindings.findChildViewById(rootView, id);
      if (adContainerBanner == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.downloads;
      LinearLayout downloads = ViewBindings.findChildViewById(rootView, id);
      if (downloads == null) {
        break missingId;
      }

      id = R.id.downloadsText;
      TextView downloadsText = ViewBindings.findChildViewById(rootView, id);
      if (downloadsText == null) {
        break missingId;
      }

      id = R.id.downloadsicon;
      ImageView downloadsicon = ViewBindings.findChildViewById(rootView, id);
      if (downloadsicon == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeIcon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.hometext;
      TextView hometext = ViewBindings.findChildViewById(rootView, id);
      if (hometext == null) {
        break missingId;
      }

      // This step cannot break out, but a root that is not a ConstraintLayout throws
      // ClassCastException here, before the later lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressIocn;
      ImageView progressIocn = ViewBindings.findChildViewById(rootView, id);
      if (progressIocn == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.shorts;
      LinearLayout shorts = ViewBindings.findChildViewById(rootView, id);
      if (shorts == null) {
        break missingId;
      }

      id = R.id.shortsIocn;
      ImageView shortsIocn = ViewBindings.findChildViewById(rootView, id);
      if (shortsIocn == null) {
        break missingId;
      }

      id = R.id.shortsText;
      TextView shortsText = ViewBindings.findChildViewById(rootView, id);
      if (shortsText == null) {
        break missingId;
      }

      id = R.id.videoHub;
      LinearLayout videoHub = ViewBindings.findChildViewById(rootView, id);
      if (videoHub == null) {
        break missingId;
      }

      id = R.id.videoHubIocn;
      LottieAnimationView videoHubIocn = ViewBindings.findChildViewById(rootView, id);
      if (videoHubIocn == null) {
        break missingId;
      }

      // Reached only after all sixteen child lookups have returned non-null views.
      return new ActivityMainBinding((ConstraintLayout) rootView, adContainerBanner, bottomNav,
          downloads, downloadsText, downloadsicon, home, homeIcon, hometext, main, progress,
          progressIocn, progressText, shorts, shortsIocn, shortsText, videoHub, videoHubIocn);
    }
    // getResourceName returns the full package:type/entry form, so a missing progressText gives a
    // message ending in ":id/progressText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
