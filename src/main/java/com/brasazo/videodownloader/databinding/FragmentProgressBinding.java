/*
 * Binds the fragment_progress layout: a ConstraintLayout root holding an animation view, two
 * LinearLayouts, two RecyclerViews and two TextViews, each held in a final field set once by the
 * private constructor. The inflate overloads build the tree and hand it to bind, and bind looks up
 * all seven children by id in a fixed order, creating the binding only when every one is found, so
 * no field of a returned instance is null.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aniamtionViewIcon;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout emptylayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final RecyclerView waitingRecyclerview;

  @NonNull
  public final TextView waitingText;

  private FragmentProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aniamtionViewIcon, @NonNull LinearLayout btnDownload,
      @NonNull LinearLayout emptylayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtProgress, @NonNull RecyclerView waitingRecyclerview,
      @NonNull TextView waitingText) {
    this.rootView = rootView;
    this.aniamtionViewIcon = aniamtionViewIcon;
    this.btnDownload = btnDownload;
    this.emptylayout = emptylayout;
    this.recyclerView = recyclerView;
    this.txtProgress = txtProgress;
    this.waitingRecyclerview = waitingRecyclerview;
    this.waitingText = waitingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, whenever a break leaves the block, it still holds the
    // id that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path without nesting,
    // and checking stops at the first miss: if txt_progress is absent, the first four views are
    // found, id equals R.id.txt_progress at the break, and the two views after it are never looked
    // up.
    missingId: {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.waitingRecyclerview;
      RecyclerView waitingRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (waitingRecyclerview == null) {
        break missingId;
      }

      id = R.id.waitingText;
      TextView waitingText = ViewBindings.findChildViewById(rootView, id);
      if (waitingText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentProgressBinding((ConstraintLayout) rootView, aniamtionViewIcon, btnDownload,
          emptylayout, recyclerView, txtProgress, waitingRecyclerview, waitingText);
    }
    // getResourceName turns the numeric id into its package:type/name resource string, so the
    // message names the missing view's id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
