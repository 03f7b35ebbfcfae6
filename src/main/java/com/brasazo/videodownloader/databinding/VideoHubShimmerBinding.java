/*
 * Collects the twelve child views of the video_hub_shimmer layout under a ConstraintLayout root:
 * two CardViews, a LinearLayout, an ImageView and eight fields typed plain View. Both inflate
 * overloads hand the inflated root to bind. bind looks the ids up in declaration order and builds
 * the binding only after all are found; the first missing id is named in a NullPointerException.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class VideoHubShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardViewThumbnail;

  /**
   * jncskd through jncskd5 and view7 are typed plain View, so bind accepts any view class under
   * those ids and checks only that they are present. The CardView, LinearLayout and ImageView
   * lookups also check the class.
   */
  @NonNull
  public final View jncskd;

  @NonNull
  public final View jncskd1;

  @NonNull
  public final View jncskd2;

  /**
   * Read from R.id.jncskd_21. The field names drop the underscore of their ids, so jncskd_2 and
   * jncskd_21 stay distinct as jncskd2 and jncskd21.
   */
  @NonNull
  public final View jncskd21;

  @NonNull
  public final View jncskd3;

  @NonNull
  public final View jncskd4;

  @NonNull
  public final View jncskd5;

  @NonNull
  public final LinearLayout tabName;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final View view7;

  /**
   * Private. The eight View parameters are interchangeable to the compiler, so their position in
   * the call inside bind decides which view each field holds.
   */
  private VideoHubShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView4,
      @NonNull CardView cardViewThumbnail, @NonNull View jncskd, @NonNull View jncskd1,
      @NonNull View jncskd2, @NonNull View jncskd21, @NonNull View jncskd3, @NonNull View jncskd4,
      @NonNull View jncskd5, @NonNull LinearLayout tabName, @NonNull ImageView videoThumbnail,
      @NonNull View view7) {
    this.rootView = rootView;
    this.cardView4 = cardView4;
    this.cardViewThumbnail = cardViewThumbnail;
    this.jncskd = jncskd;
    this.jncskd1 = jncskd1;
    this.jncskd2 = jncskd2;
    this.jncskd21 = jncskd21;
    this.jncskd3 = jncskd3;
    this.jncskd4 = jncskd4;
    this.jncskd5 = jncskd5;
    this.tabName = tabName;
    this.videoThumbnail = videoThumbnail;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoHubShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoHubShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the parent only as the source of layout params. addView attaches on
    // request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_hub_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoHubShimmerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardView4;
      // CardView here is the androidx class. A view under R.id.cardView4 of an unrelated class
      // throws ClassCastException on this assignment instead of taking the missing-view path.
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView_thumbnail;
      // Worked case: if cardView_thumbnail is absent, id is left at R.id.cardView_thumbnail and
      // none of the later ids are checked.
      CardView cardViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardViewThumbnail == null) {
        break missingId;
      }

      id = R.id.jncskd;
      View jncskd = ViewBindings.findChildViewById(rootView, id);
      if (jncskd == null) {
        break missingId;
      }

      id = R.id.jncskd_1;
      View jncskd1 = ViewBindings.findChildViewById(rootView, id);
      if (jncskd1 == null) {
        break missingId;
      }

      id = R.id.jncskd_2;
      View jncskd2 = ViewBindings.findChildViewById(rootView, id);
      if (jncskd2 == null) {
        break missingId;
      }

      id = R.id.jncskd_21;
      View jncskd21 = ViewBindings.findChildViewById(rootView, id);
      if (jncskd21 == null) {
        break missingId;
      }

      id = R.id.jncskd_3;
      View jncskd3 = ViewBindings.findChildViewById(rootView, id);
      if (jncskd3 == null) {
        break missingId;
      }

      id = R.id.jncskd_4;
      View jncskd4 = ViewBindings.findChildViewById(rootView, id);
      if (jncskd4 == null) {
        break missingId;
      }

      id = R.id.jncskd_5;
      View jncskd5 = ViewBindings.findChildViewById(rootView, id);
      if (jncskd5 == null) {
        break missingId;
      }

      id = R.id.tabName;
      LinearLayout tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; any other root class throws ClassCastException.
      return new VideoHubShimmerBinding((ConstraintLayout) rootView, cardView4, cardViewThumbnail,
          jncskd, jncskd1, jncskd2, jncskd21, jncskd3, jncskd4, jncskd5, tabName, videoThumbnail,
          view7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
