/*
 * Binds the activity_splash layout, exposing two Lottie animation views, a LinearLayout, a shaped
 * image and a plain ImageView over its ConstraintLayout root. inflate builds the layout and
 * forwards its root to bind. bind looks up the five children in order and constructs the binding
 * only when all are present, so a created binding never holds a null field. When a view is
 * missing, bind throws with the resource name of the first one it failed to find.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brasazo.videodownloader.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aniamtionView;

  /**
   * Filled from the resource ID aniamtionView_icon; the underscore part becomes Icon in the field
   * name.
   */
  @NonNull
  public final LottieAnimationView aniamtionViewIcon;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ImageView imageview;

  /**
   * Private; reached only from bind with arguments already checked for null.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aniamtionView,
      @NonNull LottieAnimationView aniamtionViewIcon, @NonNull LinearLayout background,
      @NonNull ShapeableImageView icon, @NonNull ImageView imageview) {
    this.rootView = rootView;
    this.aniamtionView = aniamtionView;
    this.aniamtionViewIcon = aniamtionViewIcon;
    this.background = background;
    this.icon = icon;
    this.imageview = imageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are ignored until it is added to a
   * container.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attachToRoot stays false so the result is
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Because id is assigned before each lookup, a break leaves it holding the ID of the view that
    // was not found.
    missingId: {
      id = R.id.aniamtionView;
      LottieAnimationView aniamtionView = ViewBindings.findChildViewById(rootView, id);
      if (aniamtionView == null) {
        break missingId;
      }

      // The resource constant keeps the underscore name aniamtionView_icon; changing the layout ID
      // requires changing this line and not only the field.
      id = R.id.aniamtionView_icon;
      LottieAnimationView aniamtionViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (aniamtionViewIcon == null) {
        break missingId;
      }

      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // Reached after five successful lookups. The cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, aniamtionView,
          aniamtionViewIcon, background, icon, imageview);
    }
    // For example, if icon is missing but the two animation views and background exist, the
    // message ends in ":id/icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
