/*
 * Wraps the scanning_layout root as a LinearLayout and exposes no child views, so bind only checks
 * and casts the root.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasazo.videodownloader.R;

public final class ScanningLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ScanningLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ScanningLayoutBinding.bind(root);
  }

  @NonNull
  public static ScanningLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null view; the @NonNull
    // annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException.
    return new ScanningLayoutBinding((LinearLayout) rootView);
  }
}
