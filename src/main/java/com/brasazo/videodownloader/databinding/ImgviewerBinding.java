/*
 * Wraps the imgviewer layout so callers reach its back ImageButton, two MaterialButtons and
 * PhotoView through typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which can also take a root inflated elsewhere. bind checks each required child in a fixed order
 * and constructs the binding only when all four exist. The fields are final, so the instance never
 * changes after that, and getRoot hands back the root they were found under.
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
import com.google.android.material.button.MaterialButton;
import com.brasazo.videodownloader.R;

public final class ImgviewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final MaterialButton downloadfullstatus;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final MaterialButton sharePhoto;

  private ImgviewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn,
      @NonNull MaterialButton downloadfullstatus, @NonNull PhotoView photoView,
      @NonNull MaterialButton sharePhoto) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.downloadfullstatus = downloadfullstatus;
    this.photoView = photoView;
    this.sharePhoto = sharePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams. Attaching is a separate step because
    // inflating with attach set would return the parent rather than this layout's root, which bind
    // needs. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.imgviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgviewerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.downloadfullstatus;
      MaterialButton downloadfullstatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadfullstatus == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.sharePhoto;
      MaterialButton sharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sharePhoto == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // passed in is not a ConstraintLayout.
      return new ImgviewerBinding((ConstraintLayout) rootView, backBtn, downloadfullstatus,
          photoView, sharePhoto);
    }
    // The message carries the resource name, such as "com.brasazo.videodownloader:id/backBtn",
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
