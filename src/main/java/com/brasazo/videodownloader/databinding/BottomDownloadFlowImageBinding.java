/*
 * Binds bottom_download_flow_image and holds nine child views, such as a download button, file
 * name, quality and size labels, an item row and a thumbnail. inflate creates the tree and passes
 * it to bind. bind resolves each child by id in declaration order and, on the first miss, throws
 * NullPointerException carrying that id's resource name. Unlike the bottom_download_flow binding,
 * it has no ad container or RecyclerView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brasazo.videodownloader.R;

public final class BottomDownloadFlowImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout borderdLayout;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView hdsdQuality;

  @NonNull
  public final LinearLayout itemQuality;

  @NonNull
  public final MaterialCardView scrooler;

  @NonNull
  public final TextView size;

  @NonNull
  public final ShapeableImageView thumbnailPreview;

  /**
   * Only bind calls this, passing views it has already checked, so every public field is non-null.
   */
  private BottomDownloadFlowImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout borderdLayout, @NonNull MaterialButton btnDownload,
      @NonNull TextView downloadText, @NonNull TextView filename, @NonNull TextView hdsdQuality,
      @NonNull LinearLayout itemQuality, @NonNull MaterialCardView scrooler, @NonNull TextView size,
      @NonNull ShapeableImageView thumbnailPreview) {
    this.rootView = rootView;
    this.borderdLayout = borderdLayout;
    this.btnDownload = btnDownload;
    this.downloadText = downloadText;
    this.filename = filename;
    this.hdsdQuality = hdsdQuality;
    this.itemQuality = itemQuality;
    this.scrooler = scrooler;
    this.size = size;
    this.thumbnailPreview = thumbnailPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDownloadFlowImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller places getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDownloadFlowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent, not the layout
    // root that bind expects. Attaching, if asked for, is done by addView, so the inflated root is
    // bound either way.
    View root = inflater.inflate(R.layout.bottom_download_flow_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDownloadFlowImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id left in id.
    int id;
    // Checks run in the order below, and the first absent view is the one the exception reports.
    // Reordering changes which name appears when several views are missing.
    missingId: {
      id = R.id.borderdLayout;
      ConstraintLayout borderdLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderdLayout == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.hdsdQuality;
      TextView hdsdQuality = ViewBindings.findChildViewById(rootView, id);
      if (hdsdQuality == null) {
        break missingId;
      }

      id = R.id.itemQuality;
      LinearLayout itemQuality = ViewBindings.findChildViewById(rootView, id);
      if (itemQuality == null) {
        break missingId;
      }

      id = R.id.scrooler;
      MaterialCardView scrooler = ViewBindings.findChildViewById(rootView, id);
      if (scrooler == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.thumbnailPreview;
      ShapeableImageView thumbnailPreview = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailPreview == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new BottomDownloadFlowImageBinding((ConstraintLayout) rootView, borderdLayout,
          btnDownload, downloadText, filename, hdsdQuality, itemQuality, scrooler, size,
          thumbnailPreview);
    }
    // For example, a layout without hdsdQuality passes the filename check, breaks at hdsdQuality
    // and reports "Missing required view with ID: com.brasazo.videodownloader:id/hdsdQuality".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
