/*
 * View binding for the fetch screen. inflate builds the view tree from the layout and hands it to
 * bind. bind looks up every required child by id and then builds the holder in one step. The
 * fields are the ad container, the back and paste images, the download button, the link field, the
 * title and the top bar. A layout that lacks any of these ids makes bind throw rather than return
 * a partly filled binding.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brasazo.videodownloader.R;

/**
 * Holds the views of R.layout.activity_fetch, resolved once in bind. Every field is non-null
 * after a successful bind.
 */
public final class ActivityFetchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final MaterialButton downloadBtn;

  @NonNull
  public final EditText linkField;

  @NonNull
  public final ImageView pasteBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topbar;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ActivityFetchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView backBtn,
      @NonNull MaterialButton downloadBtn, @NonNull EditText linkField,
      @NonNull ImageView pasteBtn, @NonNull TextView title, @NonNull ConstraintLayout topbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.backBtn = backBtn;
    this.downloadBtn = downloadBtn;
    this.linkField = linkField;
    this.pasteBtn = pasteBtn;
    this.title = title;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_fetch, parent, false);
    if (attachToParent) {
      // Attaching here rather than in inflate means bind always receives the layout's own root,
      // not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // A labeled block: any failed lookup breaks out to the error code after it and skips the
    // constructor.
    missingId: {
      id = R.id.adContainer;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the break.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are missing the first in this order is the
      // one reported.
      id = R.id.downloadBtn;
      MaterialButton downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.linkField;
      EditText linkField = ViewBindings.findChildViewById(rootView, id);
      if (linkField == null) {
        break missingId;
      }

      id = R.id.pasteBtn;
      ImageView pasteBtn = ViewBindings.findChildViewById(rootView, id);
      if (pasteBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityFetchBinding((ConstraintLayout) rootView, adContainer, backBtn,
          downloadBtn, linkField, pasteBtn, title, topbar);
    }
    // id still holds the first id that failed. For example, if adContainer and backBtn were found,
    // it is R.id.downloadBtn, and getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a bad layout must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
