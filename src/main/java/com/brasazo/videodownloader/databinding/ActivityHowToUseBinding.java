package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brasazo.videodownloader.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Holds the views of R.layout.activity_how_to_use: the onboarding pager, its dots indicator, the
 * skip and next buttons and the ad container. Only bind creates instances.
 */
public final class ActivityHowToUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final DotsIndicator defaultIndicator;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityHowToUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull DotsIndicator defaultIndicator,
      @NonNull TextView next, @NonNull TextView skip, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.defaultIndicator = defaultIndicator;
    this.next = next;
    this.skip = skip;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_how_to_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToUseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.defaultIndicator;
      DotsIndicator defaultIndicator = ViewBindings.findChildViewById(rootView, id);
      if (defaultIndicator == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityHowToUseBinding((ConstraintLayout) rootView, adContainer,
          defaultIndicator, next, skip, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
