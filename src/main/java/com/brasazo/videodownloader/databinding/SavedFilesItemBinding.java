/*
 * Holds typed references to the seven named views of the saved_files_item layout under its
 * ConstraintLayout root, including a MaterialCardView and a ShapeableImageView. Callers get an
 * instance from inflate, which inflates unattached, optionally adds the view to the parent, then
 * delegates to bind. bind looks the ids up in a fixed order and stops at the first one that is
 * absent, so only that id appears in the resulting exception.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brasazo.videodownloader.R;

public final class SavedFilesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final FrameLayout frameImage;

  /**
   * The view under img_progress must be a ShapeableImageView or a subclass, or the assignment from
   * the generic lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imgProgress;

  @NonNull
  public final ImageView menu;

  /**
   * A child found by id, not the root; the root stays in rootView.
   */
  @NonNull
  public final MaterialCardView parentLayout;

  @NonNull
  public final ImageView playic;

  @NonNull
  public final TextView textSize;

  private SavedFilesItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fileName,
      @NonNull FrameLayout frameImage, @NonNull ShapeableImageView imgProgress,
      @NonNull ImageView menu, @NonNull MaterialCardView parentLayout, @NonNull ImageView playic,
      @NonNull TextView textSize) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.frameImage = frameImage;
    this.imgProgress = imgProgress;
    this.menu = menu;
    this.parentLayout = parentLayout;
    this.playic = playic;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedFilesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedFilesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view at the layout root, which is what bind casts and
    // searches.
    View root = inflater.inflate(R.layout.saved_files_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SavedFilesItemBinding.bind(root);
  }

  @NonNull
  public static SavedFilesItemBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share this block, and each assigns id first. Example: if menu is absent,
    // fileName, frameImage and img_progress succeed, the menu check breaks, and the message names
    // menu.
    missingId: {
      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.frameImage;
      FrameLayout frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.img_progress;
      ShapeableImageView imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      MaterialCardView parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.playic;
      ImageView playic = ViewBindings.findChildViewById(rootView, id);
      if (playic == null) {
        break missingId;
      }

      id = R.id.textSize;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      return new SavedFilesItemBinding((ConstraintLayout) rootView, fileName, frameImage, imgProgress,
          menu, parentLayout, playic, textSize);
    }
    // Builds the message from the resource name of id; getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
