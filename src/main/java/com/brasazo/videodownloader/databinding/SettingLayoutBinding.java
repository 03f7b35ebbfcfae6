/*
 * Binds the setting_layout ConstraintLayout, exposing a MaterialCardView dialogView and a nested
 * SideMenuBinding for the menu child. bind finds the menu view by id and passes it to
 * SideMenuBinding.bind, so the check covers that layout's views too, and its exceptions propagate
 * from here. The parent field is the same object as the root.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.brasazo.videodownloader.R;

public final class SettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView dialogView;

  /**
   * Holds a binding, not a view; menu.getRoot() gives the ConstraintLayout found under R.id.menu.
   */
  @NonNull
  public final SideMenuBinding menu;

  @NonNull
  public final ConstraintLayout parent;

  private SettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView dialogView, @NonNull SideMenuBinding menu,
      @NonNull ConstraintLayout parent) {
    this.rootView = rootView;
    this.dialogView = dialogView;
    this.menu = menu;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SettingLayoutBinding.bind(root);
  }

  @NonNull
  public static SettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogView;
      MaterialCardView dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.menu;
      // Kept as a plain View because only SideMenuBinding.bind interprets it; that call casts it
      // to ConstraintLayout and looks up nine child ids inside it.
      View menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }
      // A missing id inside the menu throws from SideMenuBinding.bind with that id's name, not
      // R.id.menu.
      SideMenuBinding binding_menu = SideMenuBinding.bind(menu);

      // No lookup: parent is the cast root itself, the same object stored in rootView.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      return new SettingLayoutBinding((ConstraintLayout) rootView, dialogView, binding_menu, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
