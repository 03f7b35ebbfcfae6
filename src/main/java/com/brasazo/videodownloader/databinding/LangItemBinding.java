/*
 * Binds the lang_item layout, whose root is a MaterialCardView, to typed fields for a flag image,
 * a name label, an inner LinearLayout and a radio button. Callers can inflate the layout through
 * either inflate overload or pass an already inflated view to bind. Both routes end in bind, which
 * checks every required child before the private constructor runs, so a built instance never holds
 * a null field. The root card is exposed both through getRoot and through the public language
 * field.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.brasazo.videodownloader.R;

public final class LangItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final MaterialCardView language;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MaterialRadioButton radioChecked;

  private LangItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView flagIcon,
      @NonNull MaterialCardView language, @NonNull TextView languageName,
      @NonNull LinearLayout mainLayout, @NonNull MaterialRadioButton radioChecked) {
    this.rootView = rootView;
    this.flagIcon = flagIcon;
    this.language = language;
    this.languageName = languageName;
    this.mainLayout = mainLayout;
    this.radioChecked = radioChecked;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LangItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets bind check the children before the root is added,
    // while passing the parent still lets the inflater build layout params for it. A true flag
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.lang_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flag_icon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      // The card root itself serves as the language view, so no id is recorded for it. A root of
      // another type fails here with ClassCastException instead of the missing-view message.
      MaterialCardView language = (MaterialCardView) rootView;

      id = R.id.languageName;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.radioChecked;
      MaterialRadioButton radioChecked = ViewBindings.findChildViewById(rootView, id);
      if (radioChecked == null) {
        break missingId;
      }

      return new LangItemBinding((MaterialCardView) rootView, flagIcon, language, languageName,
          mainLayout, radioChecked);
    }
    // This is reached only through a break, with id still holding the lookup that returned null.
    // For example, a layout lacking radioChecked reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
