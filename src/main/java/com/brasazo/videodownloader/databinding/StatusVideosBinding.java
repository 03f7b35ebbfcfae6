/*
 * Holds typed references to the views of the status_videos layout: a ConstraintLayout root with
 * two image buttons, a card and an image view. Either inflate overload ends in bind, and bind can
 * also be called on a view inflated elsewhere. bind resolves all four ids before it builds the
 * object, so an instance exists only when every field is non-null. A missing view is reported as a
 * NullPointerException that names its id.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brasazo.videodownloader.R;

public final class StatusVideosBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton downloadStatus;

  @NonNull
  public final MaterialCardView imageHolder;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageButton playBtn;

  private StatusVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton downloadStatus, @NonNull MaterialCardView imageHolder,
      @NonNull ImageView imageview, @NonNull ImageButton playBtn) {
    this.rootView = rootView;
    this.downloadStatus = downloadStatus;
    this.imageHolder = imageHolder;
    this.imageview = imageview;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // for that parent, while addView does the attaching only when asked. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.status_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusVideosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.downloadStatus;
      // Lookups run in field order, so the first missing id is the one reported. With
      // downloadStatus present and imageHolder absent, the break leaves id at R.id.imageHolder.
      ImageButton downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.imageHolder;
      MaterialCardView imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.playBtn;
      ImageButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new StatusVideosBinding((ConstraintLayout) rootView, downloadStatus, imageHolder,
          imageview, playBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
