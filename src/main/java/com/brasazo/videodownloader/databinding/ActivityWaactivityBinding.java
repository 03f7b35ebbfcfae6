/*
 * Wraps the activity_waactivity layout so callers reach its eight named child views through final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind, which finds every child by id and throws as soon as one is absent. bind can also be called
 * directly on a tree inflated elsewhere. Once built, the object only holds references, so its
 * fields stay the same for its lifetime.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class ActivityWaactivityBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView photos;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView videos;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; that is what keeps
   * each public field non-null.
   */
  private ActivityWaactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageButton backBtn, @NonNull TextView photos,
      @NonNull ProgressBar progressView, @NonNull RecyclerView rvStatus,
      @NonNull LinearLayout tabLayout, @NonNull RelativeLayout topBar, @NonNull TextView videos) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backBtn = backBtn;
    this.photos = photos;
    this.progressView = progressView;
    this.rvStatus = rvStatus;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.videos = videos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached;
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true the inflater
    // would return the parent instead of the layout root that bind needs. The parent only supplies
    // layout params here, and attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_waactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaactivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id left in id.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that was
    // not found. The order here also decides which view is reported when several are absent.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.photos;
      TextView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rvStatus;
      RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.videos;
      TextView videos = ViewBindings.findChildViewById(rootView, id);
      if (videos == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityWaactivityBinding((ConstraintLayout) rootView, adContainer, backBtn,
          photos, progressView, rvStatus, tabLayout, topBar, videos);
    }
    // id still holds the failed lookup's id. For a missing back button the message reads "Missing
    // required view with ID: com.brasazo.videodownloader:id/backBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
