/*
 * Binds the show_image_dialog layout: a ConstraintLayout root with the backBtn and btnShare
 * ImageButtons and a PhotoView from the imported photoview package. inflate delegates to bind
 * after optional attachment. bind resolves backBtn, btnShare and photoView in that order and
 * throws a NullPointerException naming the first absent one. The fields are final, so the
 * references are fixed at construction.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.brasazo.videodownloader.R;

public final class ShowImageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton btnShare;

  /**
   * The view under R.id.photoView must be a PhotoView or a subclass, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final PhotoView photoView;

  private ShowImageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn,
      @NonNull ImageButton btnShare, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnShare = btnShare;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added afterwards, if at all, so bind
    // receives the root.
    View root = inflater.inflate(R.layout.show_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ShowImageDialogBinding.bind(root);
  }

  @NonNull
  public static ShowImageDialogBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id is the one lookup that returned null. Example: a layout lacking btnShare
    // produces a message ending in its resource name, and photoView is never checked.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new ShowImageDialogBinding((ConstraintLayout) rootView, backBtn, btnShare, photoView);
    }
    // Reached only by breaking out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
