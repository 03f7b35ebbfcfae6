/*
 * Binds the item_home_trending layout, whose ConstraintLayout root holds a single ImageFilterView.
 * Inflation goes through bind, which looks that one view up and throws a NullPointerException
 * naming holder_image if it is absent; otherwise the binding holds the root and the image for
 * good.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class ItemHomeTrendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView holderImage;

  private ItemHomeTrendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView holderImage) {
    this.rootView = rootView;
    this.holderImage = holderImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the inflated root, not the parent; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTrendingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.holder_image;
      ImageFilterView holderImage = ViewBindings.findChildViewById(rootView, id);
      if (holderImage == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so binding a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemHomeTrendingBinding((ConstraintLayout) rootView, holderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
