/*
 * Holds typed references to the title, body text and image of a how_to_use_item row, whose root is
 * a LinearLayout. inflate creates the row and passes its root to bind, which looks up the three
 * ids in order and throws a NullPointerException naming the first one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class HowToUseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageView flowItemImg;

  @NonNull
  public final TextView titleText;

  private HowToUseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText,
      @NonNull ImageView flowItemImg, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.flowItemImg = flowItemImg;
    this.titleText = titleText;
  }

  /**
   * Returns the LinearLayout root itself, which callers attach to or get from a list container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToUseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToUseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; pass attachToParent false when a container such
    // as a RecyclerView adds the row itself.
    View root = inflater.inflate(R.layout.how_to_use_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToUseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.flowItemImg;
      ImageView flowItemImg = ViewBindings.findChildViewById(rootView, id);
      if (flowItemImg == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; a root of another type throws
      // ClassCastException even when all three views are present.
      return new HowToUseItemBinding((LinearLayout) rootView, bodyText, flowItemImg, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
