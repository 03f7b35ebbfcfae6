/*
 * Holds typed references to the views of the home_trending_layout section: a shorts list, its icon
 * and label, a see-more text and an inner parent container. inflate creates the layout and passes
 * its root to bind. bind finds five ids in a fixed order and creates the binding only when all
 * exist; the first missing id ends binding with a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class HomeTrendingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeShortsRv;

  @NonNull
  public final ImageView ivShorts;

  @NonNull
  public final ConstraintLayout parentHomeTrendingTab;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvShorts;

  private HomeTrendingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeShortsRv, @NonNull ImageView ivShorts,
      @NonNull ConstraintLayout parentHomeTrendingTab, @NonNull TextView tvSeeMore,
      @NonNull TextView tvShorts) {
    this.rootView = rootView;
    this.homeShortsRv = homeShortsRv;
    this.ivShorts = ivShorts;
    this.parentHomeTrendingTab = parentHomeTrendingTab;
    this.tvSeeMore = tvSeeMore;
    this.tvShorts = tvShorts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTrendingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTrendingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. If it is true, the root is added to parent
    // below, and a null parent then throws.
    View root = inflater.inflate(R.layout.home_trending_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTrendingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call. Because id is overwritten before each
    // lookup, it always names the view whose lookup returned null.
    missingId: {
      id = R.id.home_shorts_rv;
      RecyclerView homeShortsRv = ViewBindings.findChildViewById(rootView, id);
      if (homeShortsRv == null) {
        break missingId;
      }

      id = R.id.iv_shorts;
      ImageView ivShorts = ViewBindings.findChildViewById(rootView, id);
      if (ivShorts == null) {
        break missingId;
      }

      id = R.id.parent_home_trending_tab;
      ConstraintLayout parentHomeTrendingTab = ViewBindings.findChildViewById(rootView, id);
      if (parentHomeTrendingTab == null) {
        break missingId;
      }

      id = R.id.tv_see_more;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tv_shorts;
      TextView tvShorts = ViewBindings.findChildViewById(rootView, id);
      if (tvShorts == null) {
        break missingId;
      }

      // parentHomeTrendingTab is a descendant of the root, not the root itself, since
      // findChildViewById does not match the root view.
      return new HomeTrendingLayoutBinding((ConstraintLayout) rootView, homeShortsRv, ivShorts,
          parentHomeTrendingTab, tvSeeMore, tvShorts);
    }
    // For example, if tv_see_more is missing, the first three lookups pass and the message ends
    // with the name in package:id/tv_see_more form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
