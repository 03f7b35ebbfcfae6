/*
 * Wraps the rename_file_dialog layout, exposing a cancel TextView, the linkField EditText and the
 * renameBtn TextView. inflate creates the views and hands the root to bind. bind requires all
 * three ids to exist under a LinearLayout root; otherwise it throws with the name of the first id
 * it could not find.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class RenameFileDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText linkField;

  @NonNull
  public final TextView renameBtn;

  private RenameFileDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull EditText linkField, @NonNull TextView renameBtn) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.linkField = linkField;
    this.renameBtn = renameBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false skips any parent layout params; use the three-argument form when a
    // container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects; attaching,
    // when asked, happens separately below.
    View root = inflater.inflate(R.layout.rename_file_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RenameFileDialogBinding.bind(root);
  }

  @NonNull
  public static RenameFileDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early jumps straight to the error path, with id still holding the
    // failed lookup; reaching the return inside it skips that path.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.linkField;
      EditText linkField = ViewBindings.findChildViewById(rootView, id);
      if (linkField == null) {
        break missingId;
      }

      id = R.id.renameBtn;
      TextView renameBtn = ViewBindings.findChildViewById(rootView, id);
      if (renameBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RenameFileDialogBinding((LinearLayout) rootView, cancelButton, linkField,
          renameBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
