/*
 * Binds the saved_files layout, a ConstraintLayout holding two ImageViews, play and viewContainer.
 * bind must find both before it builds the object. The first absent one is reported in a
 * NullPointerException, and play is checked before viewContainer.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class SavedFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView viewContainer;

  private SavedFilesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView play,
      @NonNull ImageView viewContainer) {
    this.rootView = rootView;
    this.play = play;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.saved_files, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return SavedFilesBinding.bind(root);
  }

  @NonNull
  public static SavedFilesBinding bind(@NonNull View rootView) {
    int id;
    // id carries the last attempted lookup out of this block, so the message after it names
    // exactly the view that was missing.
    missingId: {
      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      ImageView viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top element is not a ConstraintLayout fails here with
      // ClassCastException.
      return new SavedFilesBinding((ConstraintLayout) rootView, play, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
