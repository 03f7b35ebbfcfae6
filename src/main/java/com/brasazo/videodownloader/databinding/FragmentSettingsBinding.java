/*
 * Binds the fragment_settings layout, giving callers typed references to a ConstraintLayout root
 * and seventeen children: five LinearLayouts, three ImageViews, two nested ConstraintLayouts, two
 * ImageButtons, four TextViews and a MaterialToolbar. Either inflate overload creates the tree and
 * forwards it to bind; bind resolves each child by id in a fixed order and calls the private
 * constructor only when all seventeen are present, otherwise it throws naming the first missing
 * id. Each field is final, so a binding keeps the references captured at creation.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.brasazo.videodownloader.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnExit;

  @NonNull
  public final LinearLayout btnShareApp;

  @NonNull
  public final ImageView ivTheme;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView languageNext;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout parentRateUs;

  /**
   * Nested containers of the same type as the root, but found by id beneath it, so they are
   * distinct views from rootView.
   */
  @NonNull
  public final ConstraintLayout parentSettingsLanguage;

  @NonNull
  public final ConstraintLayout parentSettingsTheme;

  @NonNull
  public final LinearLayout privayPolicy;

  @NonNull
  public final ImageButton settingsBack;

  @NonNull
  public final TextView settingsSelectedLanguage;

  @NonNull
  public final TextView settingsSelectedTheme;

  /**
   * Held as a MaterialToolbar, so the view under this id must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final MaterialToolbar settingsToolbar;

  @NonNull
  public final ImageButton switchThemeSelection;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvTheme;

  /**
   * Receives every child already checked for null by bind, which is its only caller.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnExit, @NonNull LinearLayout btnShareApp, @NonNull ImageView ivTheme,
      @NonNull ImageView ivTranslate, @NonNull ImageView languageNext,
      @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout parentRateUs,
      @NonNull ConstraintLayout parentSettingsLanguage,
      @NonNull ConstraintLayout parentSettingsTheme, @NonNull LinearLayout privayPolicy,
      @NonNull ImageButton settingsBack, @NonNull TextView settingsSelectedLanguage,
      @NonNull TextView settingsSelectedTheme, @NonNull MaterialToolbar settingsToolbar,
      @NonNull ImageButton switchThemeSelection, @NonNull TextView tvLanguage,
      @NonNull TextView tvTheme) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnShareApp = btnShareApp;
    this.ivTheme = ivTheme;
    this.ivTranslate = ivTranslate;
    this.languageNext = languageNext;
    this.layoutFeedback = layoutFeedback;
    this.parentRateUs = parentRateUs;
    this.parentSettingsLanguage = parentSettingsLanguage;
    this.parentSettingsTheme = parentSettingsTheme;
    this.privayPolicy = privayPolicy;
    this.settingsBack = settingsBack;
    this.settingsSelectedLanguage = settingsSelectedLanguage;
    this.settingsSelectedTheme = settingsSelectedTheme;
    this.settingsToolbar = settingsToolbar;
    this.switchThemeSelection = switchThemeSelection;
    this.tvLanguage = tvLanguage;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while false defers attaching to the flag below;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the view that was not found, which
    // the error path below relies on.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error path;
    // lookups after the first miss are never made.
    missingId: {
      id = R.id.btn_exit;
      LinearLayout btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_share_app;
      LinearLayout btnShareApp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareApp == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      // The lookup result is cast to the variable type on assignment, which accepts subclasses: an
      // ImageButton under iv_theme would satisfy this ImageView variable, while a TextView would
      // throw ClassCastException.
      ImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.language_next;
      ImageView languageNext = ViewBindings.findChildViewById(rootView, id);
      if (languageNext == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.parent_rate_us;
      LinearLayout parentRateUs = ViewBindings.findChildViewById(rootView, id);
      if (parentRateUs == null) {
        break missingId;
      }

      id = R.id.parent_settings_language;
      ConstraintLayout parentSettingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (parentSettingsLanguage == null) {
        break missingId;
      }

      id = R.id.parent_settings_theme;
      ConstraintLayout parentSettingsTheme = ViewBindings.findChildViewById(rootView, id);
      if (parentSettingsTheme == null) {
        break missingId;
      }

      id = R.id.privay_policy;
      LinearLayout privayPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privayPolicy == null) {
        break missingId;
      }

      id = R.id.settings_back;
      ImageButton settingsBack = ViewBindings.findChildViewById(rootView, id);
      if (settingsBack == null) {
        break missingId;
      }

      id = R.id.settings_selected_language;
      TextView settingsSelectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingsSelectedLanguage == null) {
        break missingId;
      }

      id = R.id.settings_selected_theme;
      TextView settingsSelectedTheme = ViewBindings.findChildViewById(rootView, id);
      if (settingsSelectedTheme == null) {
        break missingId;
      }

      id = R.id.settings_toolbar;
      MaterialToolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.switch_theme_selection;
      ImageButton switchThemeSelection = ViewBindings.findChildViewById(rootView, id);
      if (switchThemeSelection == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups returned non-null; the root itself must be a
      // ConstraintLayout or the cast throws.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, btnExit, btnShareApp, ivTheme,
          ivTranslate, languageNext, layoutFeedback, parentRateUs, parentSettingsLanguage,
          parentSettingsTheme, privayPolicy, settingsBack, settingsSelectedLanguage,
          settingsSelectedTheme, settingsToolbar, switchThemeSelection, tvLanguage, tvTheme);
    }
    // Converts the numeric id into its package:type/name resource string for a readable message;
    // for example, a missing settings_toolbar is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
