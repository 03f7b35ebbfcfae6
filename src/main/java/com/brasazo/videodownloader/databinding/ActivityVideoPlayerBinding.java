/*
 * Binds the activity_video_player layout, exposing a Lottie animation view, back and share image
 * buttons, a text view, a nested top bar ConstraintLayout and an ExoPlayer StyledPlayerView.
 * inflate builds the layout and passes its root to bind. bind resolves the six children by ID in a
 * fixed order, and the private constructor only stores them once all are found. A missing child
 * stops binding with an exception naming its ID, so callers never receive a partly filled binding.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.brasazo.videodownloader.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView audioView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final TextView textView;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView; both are ConstraintLayouts,
   * so the type alone does not tell them apart.
   */
  @NonNull
  public final ConstraintLayout topBar;

  /**
   * The player view is only located here; no player is attached to it by this code.
   */
  @NonNull
  public final StyledPlayerView videoPlayer;

  /**
   * Private; bind is the only caller and passes only views it has null-checked.
   */
  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView audioView, @NonNull ImageButton backBtn,
      @NonNull ImageButton btnShare, @NonNull TextView textView,
      @NonNull ConstraintLayout topBar, @NonNull StyledPlayerView videoPlayer) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.backBtn = backBtn;
    this.btnShare = btnShare;
    this.textView = textView;
    this.topBar = topBar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root's layout_ attributes are not turned into layout params at
   * inflation.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false, which bind
    // relies on.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id always holds the most recently tried ID, so the code after the block reports the first
    // absent view in lookup order.
    missingId: {
      id = R.id.audioView;
      LottieAnimationView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.topBar;
      // findChildViewById searches under rootView, so this finds the nested bar and not the root,
      // even though both are ConstraintLayouts.
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      StyledPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, audioView, backBtn,
          btnShare, textView, topBar, videoPlayer);
    }
    // For example, a layout without btnShare but with audioView and backBtn yields a message
    // ending in ":id/btnShare", thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
