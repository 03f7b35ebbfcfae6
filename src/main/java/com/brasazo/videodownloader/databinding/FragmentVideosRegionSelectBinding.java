/*
 * Holds typed references to the views of the fragment_videos_region_select layout, including the
 * top bar, the current-language row, the languages list and the admob containers. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up fourteen ids in a fixed
 * order and builds the binding only if all are found; otherwise it throws a NullPointerException
 * naming the first id that was missing. The root must be a ConstraintLayout.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

/**
 * Has no nested bindings; every field is a direct view found under the root. Like the other
 * bindings, it can only be created through inflate or bind.
 */
public final class FragmentVideosRegionSelectBinding implements ViewBinding {
  /**
   * Private so that getRoot is the only way to read the root, returned as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout admobNativeContainer;

  @NonNull
  public final ConstraintLayout admobParentContainer;

  @NonNull
  public final TextView currentLanguageName;

  @NonNull
  public final ImageView icLangSelected;

  @NonNull
  public final ConstraintLayout itemLanguage;

  @NonNull
  public final ImageView ivCurrentLanguageFlag;

  @NonNull
  public final RecyclerView languagesRecycler;

  @NonNull
  public final ImageView line;

  @NonNull
  public final LinearLayout llCurrent;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageButton topBarBack;

  @NonNull
  public final TextView topBarTitle;

  @NonNull
  public final TextView tvAllLanguages;

  /**
   * Stores references that bind has already checked and does no checks of its own.
   */
  private FragmentVideosRegionSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout admobNativeContainer,
      @NonNull ConstraintLayout admobParentContainer,
      @NonNull TextView currentLanguageName, @NonNull ImageView icLangSelected,
      @NonNull ConstraintLayout itemLanguage, @NonNull ImageView ivCurrentLanguageFlag,
      @NonNull RecyclerView languagesRecycler, @NonNull ImageView line,
      @NonNull LinearLayout llCurrent, @NonNull NestedScrollView nsv,
      @NonNull ConstraintLayout topBar, @NonNull ImageButton topBarBack,
      @NonNull TextView topBarTitle, @NonNull TextView tvAllLanguages) {
    this.rootView = rootView;
    this.admobNativeContainer = admobNativeContainer;
    this.admobParentContainer = admobParentContainer;
    this.currentLanguageName = currentLanguageName;
    this.icLangSelected = icLangSelected;
    this.itemLanguage = itemLanguage;
    this.ivCurrentLanguageFlag = ivCurrentLanguageFlag;
    this.languagesRecycler = languagesRecycler;
    this.line = line;
    this.llCurrent = llCurrent;
    this.nsv = nsv;
    this.topBar = topBar;
    this.topBarBack = topBarBack;
    this.topBarTitle = topBarTitle;
    this.tvAllLanguages = tvAllLanguages;
  }

  /**
   * Returns the exact view passed to bind, which is the layout's top element even when the view
   * was attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root gets no LayoutParams from a container until some caller adds it
   * to one.
   */
  @NonNull
  public static FragmentVideosRegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosRegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The given parent only shapes LayoutParams, so bind always
    // gets the layout's own root and not the parent, whose children would not match the expected
    // ids in the same way.
    View root = inflater.inflate(R.layout.fragment_videos_region_select, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that requires a non-null parent despite the
      // @Nullable annotation; null here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding in which all fourteen views are present or throws; it never returns a
   * partly filled object.
   */
  @NonNull
  public static FragmentVideosRegionSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order written. If both admob_native_container and line are absent, the
      // error names admob_native_container, because the first break ends the search.
      id = R.id.admob_native_container;
      FrameLayout admobNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeContainer == null) {
        break missingId;
      }

      id = R.id.admob_parent_container;
      ConstraintLayout admobParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (admobParentContainer == null) {
        break missingId;
      }

      id = R.id.currentLanguageName;
      TextView currentLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguageName == null) {
        break missingId;
      }

      id = R.id.ic_lang_selected;
      ImageView icLangSelected = ViewBindings.findChildViewById(rootView, id);
      if (icLangSelected == null) {
        break missingId;
      }

      id = R.id.item_language;
      ConstraintLayout itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = R.id.ivCurrentLanguageFlag;
      ImageView ivCurrentLanguageFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLanguageFlag == null) {
        break missingId;
      }

      id = R.id.languages_recycler;
      RecyclerView languagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languagesRecycler == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llCurrent;
      LinearLayout llCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_bar_back;
      ImageButton topBarBack = ViewBindings.findChildViewById(rootView, id);
      if (topBarBack == null) {
        break missingId;
      }

      id = R.id.top_bar_title;
      TextView topBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTitle == null) {
        break missingId;
      }

      id = R.id.tvAllLanguages;
      TextView tvAllLanguages = ViewBindings.findChildViewById(rootView, id);
      if (tvAllLanguages == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup has passed, so a layout whose root
      // has another type fails with ClassCastException rather than with the missing-view message.
      return new FragmentVideosRegionSelectBinding((ConstraintLayout) rootView,
          admobNativeContainer, admobParentContainer, currentLanguageName, icLangSelected,
          itemLanguage, ivCurrentLanguageFlag, languagesRecycler, line, llCurrent, nsv, topBar,
          topBarBack, topBarTitle, tvAllLanguages);
    }
    // id still holds the id that failed. getResourceName turns it into a readable name such as
    // package:id/nsv, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
