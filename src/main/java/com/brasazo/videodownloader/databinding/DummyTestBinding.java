/*
 * Binds the dummy_test layout: a ConstraintLayout root with a media3 PlayerView, a profile
 * ShapeableImageView and name TextView, like and download ImageViews, a likes-count TextView and a
 * LinearLayout. Both inflate overloads end in bind. bind resolves seven required ids in field
 * order and returns a holder of final fields, or throws an exception naming the first absent id.
 * The class creates no player and sets no content.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.brasazo.videodownloader.R;

public final class DummyTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final ImageView downloadbtn;

  @NonNull
  public final ImageView likeBtn;

  @NonNull
  public final TextView likesCount;

  /**
   * A Material ShapeableImageView; a plain ImageView under this id would fail the implicit cast in
   * bind.
   */
  @NonNull
  public final ShapeableImageView profileDp;

  @NonNull
  public final TextView profilename;

  /**
   * Only the view; the binding holds no player, so whoever uses it must attach one and release it.
   */
  @NonNull
  public final PlayerView videoFrame;

  private DummyTestBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomlayout,
      @NonNull ImageView downloadbtn, @NonNull ImageView likeBtn, @NonNull TextView likesCount,
      @NonNull ShapeableImageView profileDp, @NonNull TextView profilename,
      @NonNull PlayerView videoFrame) {
    this.rootView = rootView;
    this.bottomlayout = bottomlayout;
    this.downloadbtn = downloadbtn;
    this.likeBtn = likeBtn;
    this.likesCount = likesCount;
    this.profileDp = profileDp;
    this.profilename = profilename;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only when attachToParent is true; passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dummy_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // First in the lookup order, so when several views are missing, the message names
      // bottomlayout.
      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.downloadbtn;
      ImageView downloadbtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadbtn == null) {
        break missingId;
      }

      id = R.id.likeBtn;
      ImageView likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.likesCount;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.profileDp;
      ShapeableImageView profileDp = ViewBindings.findChildViewById(rootView, id);
      if (profileDp == null) {
        break missingId;
      }

      id = R.id.profilename;
      TextView profilename = ViewBindings.findChildViewById(rootView, id);
      if (profilename == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      // Checked last, so a layout with only videoFrame absent still runs the six earlier lookups
      // before failing here.
      PlayerView videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even with
      // every child present.
      return new DummyTestBinding((ConstraintLayout) rootView, bottomlayout, downloadbtn, likeBtn,
          likesCount, profileDp, profilename, videoFrame);
    }
    // For example, a missing profileDp gives a message ending in id/profileDp, in
    // getResourceName's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
