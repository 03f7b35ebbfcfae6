/*
 * Inflates or wraps the quality_item layout and keeps typed references to its views, so callers
 * avoid repeated lookups. Both inflate overloads end in bind. bind checks each required child id
 * in a fixed order and builds the object only when all of them are found; otherwise it throws,
 * naming the first missing id. The root LinearLayout doubles as itemQuality, so getRoot() and that
 * field return the same view.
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

public final class QualityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hdsdQuality;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout itemQuality;

  @NonNull
  public final ImageView itemTypeIcon;

  @NonNull
  public final TextView resoultion;

  @NonNull
  public final TextView size;

  private QualityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView hdsdQuality,
      @NonNull ImageView imageView, @NonNull LinearLayout itemQuality,
      @NonNull ImageView itemTypeIcon, @NonNull TextView resoultion, @NonNull TextView size) {
    this.rootView = rootView;
    this.hdsdQuality = hdsdQuality;
    this.imageView = imageView;
    this.itemQuality = itemQuality;
    this.itemTypeIcon = itemTypeIcon;
    this.resoultion = resoultion;
    this.size = size;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no parent-supplied layout params until someone
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. With true, LayoutInflater would return the parent
    // instead of the new root, and bind needs the layout root itself. Passing parent still lets it
    // supply layout params.
    View root = inflater.inflate(R.layout.quality_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return QualityItemBinding.bind(root);
  }

  @NonNull
  public static QualityItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that failed. If hdsdQuality and
    // size are both absent, the message names hdsdQuality because it is checked first.
    int id;
    missingId: {
      id = R.id.hdsdQuality;
      TextView hdsdQuality = ViewBindings.findChildViewById(rootView, id);
      if (hdsdQuality == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout itemQuality = (LinearLayout) rootView;

      id = R.id.item_type_icon;
      ImageView itemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeIcon == null) {
        break missingId;
      }

      id = R.id.resoultion;
      TextView resoultion = ViewBindings.findChildViewById(rootView, id);
      if (resoultion == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      return new QualityItemBinding((LinearLayout) rootView, hdsdQuality, imageView, itemQuality,
          itemTypeIcon, resoultion, size);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
