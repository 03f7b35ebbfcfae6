/*
 * Binds linear_parent, a layout made of a single FrameLayout with no required children, so bind
 * only checks for null and casts the root. Both inflate overloads end in bind. The root is exposed
 * as one object through both getRoot and linearParent.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasazo.videodownloader.R;

public final class LinearParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout linearParent;

  private LinearParentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout linearParent) {
    this.rootView = rootView;
    this.linearParent = linearParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearParentBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so no id exists to report; a null root instead throws with
    // just the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout linearParent = (FrameLayout) rootView;

    return new LinearParentBinding((FrameLayout) rootView, linearParent);
  }
}
