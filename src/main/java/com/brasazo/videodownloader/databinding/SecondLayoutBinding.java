/*
 * Binds the second_layout LinearLayout and five LinearLayout children named imdb, thirdrow,
 * tumbler, twitter and vimeo. inflate produces the root and passes it to bind. bind resolves the
 * five ids in that order and builds the object only when every one resolves; the first failure is
 * reported by resource name in a NullPointerException.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class SecondLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five children are typed LinearLayout, so a layout that makes any of them another view
   * class fails at its lookup with ClassCastException.
   */
  @NonNull
  public final LinearLayout imdb;

  @NonNull
  public final LinearLayout thirdrow;

  @NonNull
  public final LinearLayout tumbler;

  @NonNull
  public final LinearLayout twitter;

  @NonNull
  public final LinearLayout vimeo;

  private SecondLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout imdb,
      @NonNull LinearLayout thirdrow, @NonNull LinearLayout tumbler,
      @NonNull LinearLayout twitter, @NonNull LinearLayout vimeo) {
    this.rootView = rootView;
    this.imdb = imdb;
    this.thirdrow = thirdrow;
    this.tumbler = tumbler;
    this.twitter = twitter;
    this.vimeo = vimeo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the inflated LinearLayout itself rather than
    // parent.
    View root = inflater.inflate(R.layout.second_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SecondLayoutBinding.bind(root);
  }

  @NonNull
  public static SecondLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. If both tumbler and vimeo are gone, the block breaks
    // at tumbler and only that id is reported; restoring it exposes vimeo on the next call.
    missingId: {
      id = R.id.imdb;
      LinearLayout imdb = ViewBindings.findChildViewById(rootView, id);
      if (imdb == null) {
        break missingId;
      }

      id = R.id.thirdrow;
      LinearLayout thirdrow = ViewBindings.findChildViewById(rootView, id);
      if (thirdrow == null) {
        break missingId;
      }

      id = R.id.tumbler;
      LinearLayout tumbler = ViewBindings.findChildViewById(rootView, id);
      if (tumbler == null) {
        break missingId;
      }

      id = R.id.twitter;
      LinearLayout twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.vimeo;
      LinearLayout vimeo = ViewBindings.findChildViewById(rootView, id);
      if (vimeo == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new SecondLayoutBinding((LinearLayout) rootView, imdb, thirdrow, tumbler, twitter, vimeo
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
