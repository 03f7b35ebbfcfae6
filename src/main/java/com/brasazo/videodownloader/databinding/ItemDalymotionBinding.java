/*
 * Binds the item_dalymotion layout: a ConstraintLayout root with a thumbnail card, an ImageView,
 * three TextViews and a ShimmerFrameLayout placeholder. Either inflate overload inflates the
 * layout and hands the root to bind. bind finds the six children in declaration order and stops at
 * the first one absent, throwing with that id's resource name. On success every public field is
 * non-null and fixed for the life of the binding, and getRoot returns the same root.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brasazo.videodownloader.R;

public final class ItemDalymotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewThumbnail;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ShimmerFrameLayout loadingItem;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final TextView videoViews;

  private ItemDalymotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewThumbnail, @NonNull TextView channelName,
      @NonNull ShimmerFrameLayout loadingItem, @NonNull ImageView videoThumbnail,
      @NonNull TextView videoTitle, @NonNull TextView videoViews) {
    this.rootView = rootView;
    this.cardViewThumbnail = cardViewThumbnail;
    this.channelName = channelName;
    this.loadingItem = loadingItem;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
    this.videoViews = videoViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalymotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not converted into LayoutParams, so a
    // caller that adds the view later must supply its own or accept the defaults addView
    // generates.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDalymotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach even when attachToParent is true, since attaching there would
    // make it return the parent; the root is added by hand instead. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_dalymotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDalymotionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cardView_thumbnail;
      CardView cardViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardViewThumbnail == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // Worked case: if channelName is found but loading_item is not, id still holds
      // R.id.loading_item when the block is left. The exception names it, and videoThumbnail,
      // videoTitle and videoViews are never looked up.
      id = R.id.loading_item;
      ShimmerFrameLayout loadingItem = ViewBindings.findChildViewById(rootView, id);
      if (loadingItem == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.videoViews;
      TextView videoViews = ViewBindings.findChildViewById(rootView, id);
      if (videoViews == null) {
        break missingId;
      }

      return new ItemDalymotionBinding((ConstraintLayout) rootView, cardViewThumbnail, channelName,
          loadingItem, videoThumbnail, videoTitle, videoViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
