/*
 * Binds the shimmer_dailymotion_item_layout, which has a ConstraintLayout root and one required
 * child, jncskd, held as a plain View. With a single lookup, bind tests it directly and throws a
 * NullPointerException naming the id when it is absent.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class ShimmerDailymotionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class under that id is accepted without a cast failure.
   */
  @NonNull
  public final View jncskd;

  private ShimmerDailymotionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View jncskd) {
    this.rootView = rootView;
    this.jncskd = jncskd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerDailymotionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerDailymotionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_dailymotion_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ShimmerDailymotionItemLayoutBinding.bind(root);
  }

  @NonNull
  public static ShimmerDailymotionItemLayoutBinding bind(@NonNull View rootView) {
    // With one id there is no labeled block; the failure branch is inline.
    int id = R.id.jncskd;
    View jncskd = ViewBindings.findChildViewById(rootView, id);
    if (jncskd == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this throws ClassCastException.
    return new ShimmerDailymotionItemLayoutBinding((ConstraintLayout) rootView, jncskd);
  }
}
