/*
 * Binds the delete_dialog layout: a LinearLayout root holding a cancel TextView, a delete TextView
 * and a TextView under id linkField, all required. bind fills the three fields or throws an
 * exception naming the first absent id; both inflate overloads only create the tree before handing
 * it to bind.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class DeleteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named from R.id.cancel_button, with the underscore dropped in the field name.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView deleteBtn;

  /**
   * A TextView here, while DashboardItemsBinding types the same R.id.linkField as an EditText; the
   * id is one shared int, and the class depends only on which layout is bound.
   */
  @NonNull
  public final TextView linkField;

  private DeleteDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView deleteBtn, @NonNull TextView linkField) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deleteBtn = deleteBtn;
    this.linkField = linkField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; it is added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if several views are absent, the message names cancel_button.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.linkField;
      TextView linkField = ViewBindings.findChildViewById(rootView, id);
      if (linkField == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DeleteDialogBinding((LinearLayout) rootView, cancelButton, deleteBtn, linkField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
