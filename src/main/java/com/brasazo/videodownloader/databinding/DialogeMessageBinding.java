/*
 * Binds dialoge_message: a LinearLayout root with an icon ImageView, a message TextView and a
 * MaterialButton under id oky_btn. bind checks the ids in that order and returns a holder of final
 * fields, or throws an exception naming the first absent id. The inflate overloads only create the
 * tree before delegating to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brasazo.videodownloader.R;

public final class DialogeMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  /**
   * Named from oky_btn with the underscore dropped; typed MaterialButton, so a plain Button under
   * that id would fail the implicit cast at lookup.
   */
  @NonNull
  public final MaterialButton okyBtn;

  private DialogeMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogMessage, @NonNull MaterialButton okyBtn) {
    this.rootView = rootView;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.okyBtn = okyBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only when attachToParent is true; passing true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialoge_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogeMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so with dialogIcon and dialogMessage both absent, the message names
      // dialogIcon.
      id = R.id.dialogIcon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.oky_btn;
      MaterialButton okyBtn = ViewBindings.findChildViewById(rootView, id);
      if (okyBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogeMessageBinding((LinearLayout) rootView, dialogIcon, dialogMessage, okyBtn);
    }
    // For example, a missing oky_btn gives a message ending in id/oky_btn, in getResourceName's
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
