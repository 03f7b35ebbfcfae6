/*
 * Binds app_open_loading_dialog and exposes the ConstraintLayout root, a Lottie animation and a
 * plain View through fields. Inflation feeds bind, which checks the two child views in order and
 * throws naming the first one missing. No lookup is made for the background, since it is the root
 * itself.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brasazo.videodownloader.R;

public final class AppOpenLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout appOpenBackground;

  @NonNull
  public final LottieAnimationView lottieWelcomeBack;

  @NonNull
  public final View viewWelcomeBack;

  private AppOpenLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appOpenBackground,
      @NonNull LottieAnimationView lottieWelcomeBack, @NonNull View viewWelcomeBack) {
    this.rootView = rootView;
    this.appOpenBackground = appOpenBackground;
    this.lottieWelcomeBack = lottieWelcomeBack;
    this.viewWelcomeBack = viewWelcomeBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_open_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenLoadingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id left in id.
    int id;
    missingId: {
      // The root serves as appOpenBackground, so it needs no lookup and cannot trigger the
      // missing-view exception. If the root is some other type, this cast fails with
      // ClassCastException.
      ConstraintLayout appOpenBackground = (ConstraintLayout) rootView;

      id = R.id.lottie_welcome_back;
      LottieAnimationView lottieWelcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (lottieWelcomeBack == null) {
        break missingId;
      }

      id = R.id.view_welcome_back;
      // Found as a bare View, so a view of any class with this id satisfies the lookup.
      View viewWelcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (viewWelcomeBack == null) {
        break missingId;
      }

      return new AppOpenLoadingDialogBinding((ConstraintLayout) rootView, appOpenBackground,
          lottieWelcomeBack, viewWelcomeBack);
    }
    // Only the two child lookups can leave id set here; for example, a layout without the
    // animation view reports the resource name of lottie_welcome_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
