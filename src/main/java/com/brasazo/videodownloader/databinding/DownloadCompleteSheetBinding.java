/*
 * Binds download_complete_sheet: a ConstraintLayout root with two MaterialButtons, a cross
 * ImageView, a LottieAnimationView, and title and subtitle TextViews. Either inflate overload
 * builds the tree and hands it to bind. bind checks six required ids in field order, then returns
 * an immutable holder or throws an exception naming the first absent id. The class only finds
 * views and sets no listeners, text or animation.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.brasazo.videodownloader.R;

public final class DownloadCompleteSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDownloadMore;

  @NonNull
  public final MaterialButton btnPlayVideo;

  /**
   * An ImageView rather than a button; nothing here attaches a click listener to it.
   */
  @NonNull
  public final ImageView cross;

  /**
   * Only a reference to the animation view; this class neither plays nor stops it.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private DownloadCompleteSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDownloadMore, @NonNull MaterialButton btnPlayVideo,
      @NonNull ImageView cross, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownloadMore = btnDownloadMore;
    this.btnPlayVideo = btnPlayVideo;
    this.cross = cross;
    this.lottieAnimationView = lottieAnimationView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadCompleteSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied, and the sheet stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadCompleteSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives matching LayoutParams without attaching; addView
    // below runs only for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.download_complete_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadCompleteSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so if btnDownloadMore and tvTitle are both absent, the
      // exception names btnDownloadMore.
      id = R.id.btnDownloadMore;
      MaterialButton btnDownloadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadMore == null) {
        break missingId;
      }

      id = R.id.btnPlayVideo;
      MaterialButton btnPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayVideo == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      // The LottieAnimationView type is inferred from the assignment; a view of another class
      // under this id throws ClassCastException before the null check.
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout, even when all six children were
      // found.
      return new DownloadCompleteSheetBinding((ConstraintLayout) rootView, btnDownloadMore,
          btnPlayVideo, cross, lottieAnimationView, tvSubtitle, tvTitle);
    }
    // For example, a missing tvSubtitle gives a message ending in id/tvSubtitle, in
    // getResourceName's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
