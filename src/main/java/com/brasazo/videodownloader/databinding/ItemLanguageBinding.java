/*
 * Binds the item_language layout: two ImageViews and a TextView inside a ConstraintLayout root
 * that is also exposed as itemLanguage. Inflation passes through bind, which resolves the children
 * in a fixed order and throws with the resource name of the first one missing. After construction
 * the four public fields and the root never change.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icLangSelected;

  @NonNull
  public final ConstraintLayout itemLanguage;

  @NonNull
  public final ImageView ivLanguageFlag;

  @NonNull
  public final TextView tvLanguageName;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icLangSelected, @NonNull ConstraintLayout itemLanguage,
      @NonNull ImageView ivLanguageFlag, @NonNull TextView tvLanguageName) {
    this.rootView = rootView;
    this.icLangSelected = icLangSelected;
    this.itemLanguage = itemLanguage;
    this.ivLanguageFlag = ivLanguageFlag;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root; addView attaches it
    // afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ic_lang_selected;
      ImageView icLangSelected = ViewBindings.findChildViewById(rootView, id);
      if (icLangSelected == null) {
        break missingId;
      }

      // itemLanguage is the root itself, taken by cast rather than by lookup, because
      // findChildViewById searches only below the given view and would never match the root's own
      // id. So itemLanguage and getRoot() are the same object, and this step cannot trigger the
      // missing-view exception.
      ConstraintLayout itemLanguage = (ConstraintLayout) rootView;

      id = R.id.ivLanguageFlag;
      ImageView ivLanguageFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageFlag == null) {
        break missingId;
      }

      id = R.id.tvLanguageName;
      TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      return new ItemLanguageBinding((ConstraintLayout) rootView, icLangSelected, itemLanguage,
          ivLanguageFlag, tvLanguageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
