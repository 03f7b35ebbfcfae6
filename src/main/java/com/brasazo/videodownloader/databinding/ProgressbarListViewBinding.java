/*
 * Binds progressbar_list_view, a ConstraintLayout root with an ImageView, a ShapeableImageView, a
 * Material LinearProgressIndicator, two LinearLayouts and four TextViews. Both inflate overloads
 * hand the new view to bind. bind resolves the nine children in alphabetical field order and stops
 * at the first missing one with an exception naming its id, so the private constructor is reached
 * only when all nine are present. No field refers to the root, so getRoot is the only way to reach
 * the root view itself.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.brasazo.videodownloader.R;

public final class ProgressbarListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteItem;

  @NonNull
  public final TextView downloadedBytes;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ShapeableImageView imgProgress;

  @NonNull
  public final LinearLayout linearBytes;

  /**
   * A plain LinearLayout with id progress, separate from the progressBar indicator; the two are
   * looked up under different ids.
   */
  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView totalMbs;

  @NonNull
  public final TextView txtPersentage;

  private ProgressbarListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteItem, @NonNull TextView downloadedBytes, @NonNull TextView fileName,
      @NonNull ShapeableImageView imgProgress, @NonNull LinearLayout linearBytes,
      @NonNull LinearLayout progress, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView totalMbs, @NonNull TextView txtPersentage) {
    this.rootView = rootView;
    this.deleteItem = deleteItem;
    this.downloadedBytes = downloadedBytes;
    this.fileName = fileName;
    this.imgProgress = imgProgress;
    this.linearBytes = linearBytes;
    this.progress = progress;
    this.progressBar = progressBar;
    this.totalMbs = totalMbs;
    this.txtPersentage = txtPersentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressbarListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and has no parent-derived layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressbarListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets bind check all nine children first. A given parent still supplies
    // layout params, and attachToParent true requires that parent to be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.progressbar_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressbarListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.deleteItem;
      ImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.downloadedBytes;
      TextView downloadedBytes = ViewBindings.findChildViewById(rootView, id);
      if (downloadedBytes == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.img_progress;
      ShapeableImageView imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.linearBytes;
      LinearLayout linearBytes = ViewBindings.findChildViewById(rootView, id);
      if (linearBytes == null) {
        break missingId;
      }

      // The ids progress and progressBar differ only by a suffix. Swapping them in the layout
      // makes a cast fail with ClassCastException, since one view is a LinearLayout and the other
      // a LinearProgressIndicator.
      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.totalMbs;
      TextView totalMbs = ViewBindings.findChildViewById(rootView, id);
      if (totalMbs == null) {
        break missingId;
      }

      id = R.id.txt_persentage;
      TextView txtPersentage = ViewBindings.findChildViewById(rootView, id);
      if (txtPersentage == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup, so a root of the wrong type surfaces
      // only once all nine ids resolve.
      return new ProgressbarListViewBinding((ConstraintLayout) rootView, deleteItem,
          downloadedBytes, fileName, imgProgress, linearBytes, progress, progressBar, totalMbs,
          txtPersentage);
    }
    // For example, a layout missing only txt_persentage passes all eight earlier lookups and
    // breaks with id set to R.id.txt_persentage. The message then ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
