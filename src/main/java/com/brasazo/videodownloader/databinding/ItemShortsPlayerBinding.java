/*
 * Binds the item_shorts_player layout to typed fields: a StyledPlayerView, a ProgressBar, a
 * ShimmerFrameLayout, a RippleBackground, a Guideline, and several ImageViews and TextViews, all
 * under a ConstraintLayout root. Both inflate overloads inflate the layout and pass the root to
 * bind, the only path to the private constructor. bind resolves thirteen children one after
 * another in the order the fields are declared and stops at the first absent one. A single run
 * therefore reports only one missing id, even when several are gone. On success all fields are
 * final and non-null.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.brasazo.videodownloader.R;
import com.skyfishjy.library.RippleBackground;

public final class ItemShortsPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadVid;

  @NonNull
  public final StyledPlayerView exoplayerview;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView holderDetails;

  @NonNull
  public final TextView holderTitle;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final RippleBackground rippleBg;

  @NonNull
  public final ImageView shortShare;

  @NonNull
  public final ProgressBar shortsPlayerProgress;

  @NonNull
  public final ShimmerFrameLayout shortsShimmer;

  @NonNull
  public final ImageView textView34;

  @NonNull
  public final TextView textView341;

  private ItemShortsPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadVid, @NonNull StyledPlayerView exoplayerview,
      @NonNull Guideline guide, @NonNull TextView holderDetails, @NonNull TextView holderTitle,
      @NonNull ImageView imageView27, @NonNull ImageView pause, @NonNull RippleBackground rippleBg,
      @NonNull ImageView shortShare, @NonNull ProgressBar shortsPlayerProgress,
      @NonNull ShimmerFrameLayout shortsShimmer, @NonNull ImageView textView34,
      @NonNull TextView textView341) {
    this.rootView = rootView;
    this.downloadVid = downloadVid;
    this.exoplayerview = exoplayerview;
    this.guide = guide;
    this.holderDetails = holderDetails;
    this.holderTitle = holderTitle;
    this.imageView27 = imageView27;
    this.pause = pause;
    this.rippleBg = rippleBg;
    this.shortShare = shortShare;
    this.shortsPlayerProgress = shortsPlayerProgress;
    this.shortsShimmer = shortsShimmer;
    this.textView34 = textView34;
    this.textView341 = textView341;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout attributes produce no LayoutParams and the returned
    // view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by inflate itself, since that would return the parent instead of the layout
    // root that bind casts to ConstraintLayout. The root is added afterwards, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shorts_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortsPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.download_vid;
      ImageView downloadVid = ViewBindings.findChildViewById(rootView, id);
      if (downloadVid == null) {
        break missingId;
      }

      id = R.id.exoplayerview;
      StyledPlayerView exoplayerview = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerview == null) {
        break missingId;
      }

      id = R.id.guide;
      // A Guideline is a view in the hierarchy like the others, so it is found by id the same way,
      // and its absence fails binding just as any other missing child would.
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.holder_details;
      TextView holderDetails = ViewBindings.findChildViewById(rootView, id);
      if (holderDetails == null) {
        break missingId;
      }

      id = R.id.holder_title;
      TextView holderTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderTitle == null) {
        break missingId;
      }

      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.ripple_bg;
      RippleBackground rippleBg = ViewBindings.findChildViewById(rootView, id);
      if (rippleBg == null) {
        break missingId;
      }

      id = R.id.shortShare;
      ImageView shortShare = ViewBindings.findChildViewById(rootView, id);
      if (shortShare == null) {
        break missingId;
      }

      id = R.id.shorts_player_progress;
      ProgressBar shortsPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (shortsPlayerProgress == null) {
        break missingId;
      }

      id = R.id.shorts_shimmer;
      ShimmerFrameLayout shortsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (shortsShimmer == null) {
        break missingId;
      }

      id = R.id.textView34;
      // findChildViewById is generic and casts to whatever type the assignment asks for, so the
      // view with id textView34 must be an ImageView or a subclass in the layout. Any other view
      // type throws ClassCastException here instead of the missing-view exception.
      ImageView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView341;
      TextView textView341 = ViewBindings.findChildViewById(rootView, id);
      if (textView341 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. Example: if ripple_bg is missing, the
      // seven lookups before it succeeded, the five after it never run, and the exception names
      // ripple_bg. The root cast also throws ClassCastException for a non-ConstraintLayout root.
      return new ItemShortsPlayerBinding((ConstraintLayout) rootView, downloadVid, exoplayerview,
          guide, holderDetails, holderTitle, imageView27, pause, rippleBg, shortShare,
          shortsPlayerProgress, shortsShimmer, textView34, textView341);
    }
    // The message names the resource, for example "com.brasazo.videodownloader:id/pause", not its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
