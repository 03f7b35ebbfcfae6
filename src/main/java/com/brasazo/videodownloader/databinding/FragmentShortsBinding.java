/*
 * Binds the fragment_shorts layout: a ConstraintLayout root with a plain View, a nested
 * ConstraintLayout, three TextViews, a ProgressBar, an ImageButton and a ViewPager2, each exposed
 * as a final field. The inflate overloads build the tree and hand it to bind, which resolves all
 * eight children by id in a fixed order and constructs the binding only if none is missing;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brasazo.videodownloader.R;

public final class FragmentShortsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class sits under this id is accepted without a type
   * check.
   */
  @NonNull
  public final View gradientToolbar;

  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final TextView noInternetPh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton shortsBack;

  @NonNull
  public final TextView textView30;

  /**
   * Held as a TextView regardless of its name, so the view under this id must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView toolbar;

  @NonNull
  public final ViewPager2 vpShorts;

  private FragmentShortsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gradientToolbar, @NonNull ConstraintLayout layoutLoading,
      @NonNull TextView noInternetPh, @NonNull ProgressBar progressBar,
      @NonNull ImageButton shortsBack, @NonNull TextView textView30, @NonNull TextView toolbar,
      @NonNull ViewPager2 vpShorts) {
    this.rootView = rootView;
    this.gradientToolbar = gradientToolbar;
    this.layoutLoading = layoutLoading;
    this.noInternetPh = noInternetPh;
    this.progressBar = progressBar;
    this.shortsBack = shortsBack;
    this.textView30 = textView30;
    this.toolbar = toolbar;
    this.vpShorts = vpShorts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the root receives no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below and, when
    // requested, needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_shorts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortsBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup being tried, so a break leaves it pointing at the missing
    // view.
    int id;
    // Lookups stop at the first miss: if progressBar is absent, the first three views are found,
    // the break happens with id equal to R.id.progressBar, and shorts_back onward is never
    // searched.
    missingId: {
      id = R.id.gradient_toolbar;
      View gradientToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gradientToolbar == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.no_internet_ph;
      TextView noInternetPh = ViewBindings.findChildViewById(rootView, id);
      if (noInternetPh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shorts_back;
      ImageButton shortsBack = ViewBindings.findChildViewById(rootView, id);
      if (shortsBack == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vp_shorts;
      ViewPager2 vpShorts = ViewBindings.findChildViewById(rootView, id);
      if (vpShorts == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root passed to bind must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new FragmentShortsBinding((ConstraintLayout) rootView, gradientToolbar, layoutLoading,
          noInternetPh, progressBar, shortsBack, textView30, toolbar, vpShorts);
    }
    // getResourceName yields the package:type/name form of the id, so the thrown message names the
    // missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
