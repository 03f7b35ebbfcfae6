/*
 * Exposes the views of the fragment_saved layout through one object: a ConstraintLayout root and
 * fourteen typed children, among them a FrameLayout, a HorizontalScrollView, a RecyclerView, an
 * animation view, two LinearLayouts and eight TextViews. The inflate overloads create the tree and
 * pass it to bind, and bind is the only caller of the private constructor, so every field of a
 * returned instance refers to a view that was actually found. Fields are final and set once, so a
 * binding always reflects the tree it was built from.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brasazo.videodownloader.R;

public final class FragmentSavedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView all;

  @NonNull
  public final LottieAnimationView aniamtionViewIcon;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout emptylayout;

  @NonNull
  public final TextView facevideos;

  @NonNull
  public final HorizontalScrollView folders;

  @NonNull
  public final TextView imdbvideos;

  @NonNull
  public final TextView instvideos;

  @NonNull
  public final TextView pinsvideos;

  @NonNull
  public final RecyclerView recyclerViewFiles;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final TextView twittervideos;

  @NonNull
  public final TextView whatsavideos;

  /**
   * Takes every child already resolved and non-null; all checking happens in bind before this
   * runs.
   */
  private FragmentSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView all,
      @NonNull LottieAnimationView aniamtionViewIcon, @NonNull LinearLayout btnDownload,
      @NonNull LinearLayout emptylayout, @NonNull TextView facevideos,
      @NonNull HorizontalScrollView folders, @NonNull TextView imdbvideos,
      @NonNull TextView instvideos, @NonNull TextView pinsvideos,
      @NonNull RecyclerView recyclerViewFiles, @NonNull TextView screenTitle,
      @NonNull TextView twittervideos, @NonNull TextView whatsavideos) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.all = all;
    this.aniamtionViewIcon = aniamtionViewIcon;
    this.btnDownload = btnDownload;
    this.emptylayout = emptylayout;
    this.facevideos = facevideos;
    this.folders = folders;
    this.imdbvideos = imdbvideos;
    this.instvideos = instvideos;
    this.pinsvideos = pinsvideos;
    this.recyclerViewFiles = recyclerViewFiles;
    this.screenTitle = screenTitle;
    this.twittervideos = twittervideos;
    this.whatsavideos = whatsavideos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is created without layout params
   * from any container.
   */
  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params here; attaching happens explicitly below,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies exactly which view
    // was missing.
    int id;
    // Lookups run in the order written and stop at the first miss: if both folders and screenTitle
    // are absent, the exception names folders and the lookups from imdbvideos onward never run.
    // The value returned by each lookup is cast to the declared variable type on assignment, so a
    // view of an unrelated class under a listed id throws ClassCastException instead.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.aniamtionView_icon;
      LottieAnimationView aniamtionViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (aniamtionViewIcon == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.emptylayout;
      LinearLayout emptylayout = ViewBindings.findChildViewById(rootView, id);
      if (emptylayout == null) {
        break missingId;
      }

      id = R.id.facevideos;
      TextView facevideos = ViewBindings.findChildViewById(rootView, id);
      if (facevideos == null) {
        break missingId;
      }

      id = R.id.folders;
      HorizontalScrollView folders = ViewBindings.findChildViewById(rootView, id);
      if (folders == null) {
        break missingId;
      }

      id = R.id.imdbvideos;
      TextView imdbvideos = ViewBindings.findChildViewById(rootView, id);
      if (imdbvideos == null) {
        break missingId;
      }

      id = R.id.instvideos;
      TextView instvideos = ViewBindings.findChildViewById(rootView, id);
      if (instvideos == null) {
        break missingId;
      }

      id = R.id.pinsvideos;
      TextView pinsvideos = ViewBindings.findChildViewById(rootView, id);
      if (pinsvideos == null) {
        break missingId;
      }

      id = R.id.recyclerViewFiles;
      RecyclerView recyclerViewFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFiles == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.twittervideos;
      TextView twittervideos = ViewBindings.findChildViewById(rootView, id);
      if (twittervideos == null) {
        break missingId;
      }

      id = R.id.whatsavideos;
      TextView whatsavideos = ViewBindings.findChildViewById(rootView, id);
      if (whatsavideos == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast requires the bound root to be a
      // ConstraintLayout.
      return new FragmentSavedBinding((ConstraintLayout) rootView, adContainer, all,
          aniamtionViewIcon, btnDownload, emptylayout, facevideos, folders, imdbvideos,
          instvideos, pinsvideos, recyclerViewFiles, screenTitle, twittervideos, whatsavideos);
    }
    // getResourceName maps the id to its package:type/name string so the NullPointerException
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
