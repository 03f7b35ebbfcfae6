/*
 * Binds bottom_download_flow and exposes nine child views, among them a download button, file name
 * and size texts, a RecyclerView and a thumbnail image. The inflate overloads build the tree and
 * delegate to bind, which looks up each view in a fixed order. If an id cannot be found, bind
 * throws NullPointerException naming the first missing one. A successful bind yields an object
 * whose fields are final and all non-null.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.brasazo.videodownloader.R;

public final class BottomDownloadFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout borderdLayout;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView filename;

  @NonNull
  public final TextView filesize;

  @NonNull
  public final RecyclerView qualitylayout;

  @NonNull
  public final MaterialCardView scrooler;

  @NonNull
  public final ShapeableImageView thumbnailPreview;

  /**
   * Private, so the only way to get an instance runs through bind's checks.
   */
  private BottomDownloadFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout borderdLayout,
      @NonNull MaterialButton btnDownload, @NonNull TextView downloadText,
      @NonNull TextView filename, @NonNull TextView filesize, @NonNull RecyclerView qualitylayout,
      @NonNull MaterialCardView scrooler, @NonNull ShapeableImageView thumbnailPreview) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.borderdLayout = borderdLayout;
    this.btnDownload = btnDownload;
    this.downloadText = downloadText;
    this.filename = filename;
    this.filesize = filesize;
    this.qualitylayout = qualitylayout;
    this.scrooler = scrooler;
    this.thumbnailPreview = thumbnailPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDownloadFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDownloadFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater derive layout params
    // from it and still return the layout root. Attaching to the parent is left to the branch
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_download_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDownloadFlowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id left in id.
    int id;
    // id is updated before every lookup so that a break leaves it pointing at the missing view.
    // For example, if filename and thumbnailPreview are both absent, filename is reported because
    // it is checked first.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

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

      id = R.id.filesize;
      TextView filesize = ViewBindings.findChildViewById(rootView, id);
      if (filesize == null) {
        break missingId;
      }

      id = R.id.qualitylayout;
      // findChildViewById searches below rootView, so these views may sit anywhere under the root,
      // not only as its direct children.
      RecyclerView qualitylayout = ViewBindings.findChildViewById(rootView, id);
      if (qualitylayout == null) {
        break missingId;
      }

      id = R.id.scrooler;
      MaterialCardView scrooler = ViewBindings.findChildViewById(rootView, id);
      if (scrooler == null) {
        break missingId;
      }

      id = R.id.thumbnailPreview;
      ShapeableImageView thumbnailPreview = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailPreview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of the missing-view exception.
      return new BottomDownloadFlowBinding((ConstraintLayout) rootView, adContainer, borderdLayout,
          btnDownload, downloadText, filename, filesize, qualitylayout, scrooler,
          thumbnailPreview);
    }
    // getResourceName gives the full package:type/entry form, so the message names the view by its
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
