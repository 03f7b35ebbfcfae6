/*
 * Binds the waiting_layout views, a TextView in fileName and an ImageView in imgProgress, beneath
 * a ConstraintLayout root. Both inflate overloads end in bind, which checks both ids in order and
 * constructs only when both exist. The first absent id is named in a NullPointerException.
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

import com.brasazo.videodownloader.R;

public final class WaitingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView imgProgress;

  private WaitingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fileName,
      @NonNull ImageView imgProgress) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.imgProgress = imgProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets the parent shape the root's layout params. Attaching happens in addView
    // only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.waiting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.img_progress;
      // The resource id img_progress maps to the field imgProgress. If fileName is missing, this
      // lookup never runs and the error names fileName.
      ImageView imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout.
      return new WaitingLayoutBinding((ConstraintLayout) rootView, fileName, imgProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
