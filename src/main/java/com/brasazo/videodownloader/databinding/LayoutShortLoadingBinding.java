/*
 * Binds layout_short_loading, a ConstraintLayout root holding a Guideline, a nested
 * ConstraintLayout and six ImageFilterView children, to public final fields. inflate builds the
 * view tree and defers to bind. bind resolves all eight children in declaration order and stops at
 * the first missing one with an exception that names it, so only a complete set reaches the
 * private constructor. Unlike the card and ad bindings, no field here refers to the root, so
 * getRoot is the only handle on it.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class LayoutShortLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageFilterView imageFilterView3;

  @NonNull
  public final ImageFilterView shimmerHolderDetails;

  @NonNull
  public final ImageFilterView shimmerHolderTitle;

  @NonNull
  public final ConstraintLayout shimmerRippleBg;

  @NonNull
  public final ImageFilterView shimmerTextView34;

  @NonNull
  public final ImageFilterView shortLike;

  @NonNull
  public final ImageFilterView shortShare;

  private LayoutShortLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide,
      @NonNull ImageFilterView imageFilterView3, @NonNull ImageFilterView shimmerHolderDetails,
      @NonNull ImageFilterView shimmerHolderTitle, @NonNull ConstraintLayout shimmerRippleBg,
      @NonNull ImageFilterView shimmerTextView34, @NonNull ImageFilterView shortLike,
      @NonNull ImageFilterView shortShare) {
    this.rootView = rootView;
    this.guide = guide;
    this.imageFilterView3 = imageFilterView3;
    this.shimmerHolderDetails = shimmerHolderDetails;
    this.shimmerHolderTitle = shimmerHolderTitle;
    this.shimmerRippleBg = shimmerRippleBg;
    this.shimmerTextView34 = shimmerTextView34;
    this.shortLike = shortLike;
    this.shortShare = shortShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the returned root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps attachment under this method's control. The parent, if given,
    // still shapes the root's layout params, and attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_short_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.imageFilterView3;
      ImageFilterView imageFilterView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterView3 == null) {
        break missingId;
      }

      id = R.id.shimmer_holder_details;
      ImageFilterView shimmerHolderDetails = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHolderDetails == null) {
        break missingId;
      }

      id = R.id.shimmer_holder_title;
      ImageFilterView shimmerHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHolderTitle == null) {
        break missingId;
      }

      id = R.id.shimmer_ripple_bg;
      // Each lookup's result type is checked on assignment. If shimmer_ripple_bg names a view of
      // an incompatible class, this line throws ClassCastException instead of breaking out with
      // the missing-view message.
      ConstraintLayout shimmerRippleBg = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRippleBg == null) {
        break missingId;
      }

      id = R.id.shimmer_textView34;
      ImageFilterView shimmerTextView34 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextView34 == null) {
        break missingId;
      }

      id = R.id.short_like;
      ImageFilterView shortLike = ViewBindings.findChildViewById(rootView, id);
      if (shortLike == null) {
        break missingId;
      }

      id = R.id.short_share;
      ImageFilterView shortShare = ViewBindings.findChildViewById(rootView, id);
      if (shortShare == null) {
        break missingId;
      }

      // Casting the root happens only after all eight children are found, so a root that is not a
      // ConstraintLayout is reported after any missing child.
      return new LayoutShortLoadingBinding((ConstraintLayout) rootView, guide, imageFilterView3,
          shimmerHolderDetails, shimmerHolderTitle, shimmerRippleBg, shimmerTextView34, shortLike,
          shortShare);
    }
    // For example, if short_like and short_share are both absent, id was last set to short_like,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
