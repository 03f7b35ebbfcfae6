/*
 * Binds the item_shorts_native_ad layout, which holds a FrameLayout container, an inner
 * ConstraintLayout and a ShimmerFrameLayout loading placeholder under a ConstraintLayout root.
 * Inflation ends in bind, which looks the three children up in order. It either constructs an
 * immutable binding or throws naming the first id not found.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brasazo.videodownloader.R;

public final class ItemShortsNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout admobNativeContainer;

  /**
   * A child found by id below the root, so it is a different object from the private rootView even
   * though both are ConstraintLayouts; bind fails if admob_parent_container exists only as the
   * root's own id.
   */
  @NonNull
  public final ConstraintLayout admobParentContainer;

  @NonNull
  public final ShimmerFrameLayout loadingAd;

  private ItemShortsNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout admobNativeContainer,
      @NonNull ConstraintLayout admobParentContainer, @NonNull ShimmerFrameLayout loadingAd) {
    this.rootView = rootView;
    this.admobNativeContainer = admobNativeContainer;
    this.admobParentContainer = admobParentContainer;
    this.loadingAd = loadingAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortsNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortsNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done afterwards by addView, so bind always gets this layout's root;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_shorts_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortsNativeAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.admob_native_container;
      FrameLayout admobNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeContainer == null) {
        break missingId;
      }

      id = R.id.admob_parent_container;
      ConstraintLayout admobParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (admobParentContainer == null) {
        break missingId;
      }

      // Example: if both containers exist but loading_ad is absent, the exception message names
      // loading_ad, the id held when the block is left.
      id = R.id.loading_ad;
      ShimmerFrameLayout loadingAd = ViewBindings.findChildViewById(rootView, id);
      if (loadingAd == null) {
        break missingId;
      }

      return new ItemShortsNativeAdBinding((ConstraintLayout) rootView, admobNativeContainer,
          admobParentContainer, loadingAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
