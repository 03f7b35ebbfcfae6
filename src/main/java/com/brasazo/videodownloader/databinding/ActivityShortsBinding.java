/*
 * Binds the activity_shorts layout, exposing a back button and a ViewPager2 over its
 * ConstraintLayout root. inflate builds the layout and passes its root to bind. bind finds both
 * children by ID, checking backBtn first, and builds the binding only when both are present. A
 * missing view raises an exception naming it.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brasazo.videodownloader.R;

public final class ActivityShortsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * The ViewPager2 holds no adapter after binding; attaching one is left to the caller.
   */
  @NonNull
  public final ViewPager2 viewpagershorts;

  private ActivityShortsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull ViewPager2 viewpagershorts) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.viewpagershorts = viewpagershorts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind expects. A
    // non-null parent still sets the root's layout params type.
    View root = inflater.inflate(R.layout.activity_shorts, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass both
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id is updated before each lookup, so when both views are missing the message names backBtn,
    // the first one checked.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.viewpagershorts;
      ViewPager2 viewpagershorts = ViewBindings.findChildViewById(rootView, id);
      if (viewpagershorts == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here after both lookups succeed.
      return new ActivityShortsBinding((ConstraintLayout) rootView, backBtn, viewpagershorts);
    }
    // Converts the numeric ID to its resource name, e.g. one ending in ":id/viewpagershorts", so
    // the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
