/*
 * Gives typed access to the views of the user_info layout under a ConstraintLayout root: a
 * FrameLayout, eleven MaterialCheckBox fields, eleven LinearLayout fields whose names are the
 * check boxes' names in lower case, a MaterialCardView and two TextViews. The two inflate
 * overloads feed into bind, which resolves the 26 child ids one after another and only then calls
 * the private constructor. Every public field of a returned instance is therefore non-null. The
 * object keeps no other state and only passes the looked-up views through to callers.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.brasazo.videodownloader.R;

public final class UserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given, not by a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so when several views are absent the error names this id before any other.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout animation;

  /**
   * The eleven check boxes are looked up one after another, in declaration order, between the
   * animation layout and the comedy layout.
   */
  @NonNull
  public final MaterialCheckBox checkBoxAnimation;

  @NonNull
  public final MaterialCheckBox checkBoxComedy;

  @NonNull
  public final MaterialCheckBox checkBoxCooking;

  @NonNull
  public final MaterialCheckBox checkBoxDIY;

  @NonNull
  public final MaterialCheckBox checkBoxDocumentaries;

  @NonNull
  public final MaterialCheckBox checkBoxEducation;

  @NonNull
  public final MaterialCheckBox checkBoxGaming;

  @NonNull
  public final MaterialCheckBox checkBoxMusic;

  @NonNull
  public final MaterialCheckBox checkBoxSports;

  @NonNull
  public final MaterialCheckBox checkBoxTechnology;

  @NonNull
  public final MaterialCheckBox checkBoxTravel;

  @NonNull
  public final LinearLayout comedy;

  @NonNull
  public final LinearLayout cooking;

  @NonNull
  public final LinearLayout diy;

  @NonNull
  public final LinearLayout documentaries;

  @NonNull
  public final LinearLayout education;

  @NonNull
  public final LinearLayout gaming;

  /**
   * Declared MaterialCardView. bind assigns the view found under R.id.linearLayout8 to that type,
   * so a view of another class under this id fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final MaterialCardView linearLayout8;

  @NonNull
  public final LinearLayout music;

  /**
   * Declared TextView, so any TextView subclass found under R.id.nextButton passes the assignment
   * in bind.
   */
  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final LinearLayout sports;

  @NonNull
  public final LinearLayout technology;

  @NonNull
  public final LinearLayout travel;

  /**
   * Private, so instances come only from bind. Arguments follow the declaration order of the
   * fields; swapping two same-typed arguments such as comedy and cooking would compile but bind
   * the wrong view.
   */
  private UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout animation, @NonNull MaterialCheckBox checkBoxAnimation,
      @NonNull MaterialCheckBox checkBoxComedy, @NonNull MaterialCheckBox checkBoxCooking,
      @NonNull MaterialCheckBox checkBoxDIY, @NonNull MaterialCheckBox checkBoxDocumentaries,
      @NonNull MaterialCheckBox checkBoxEducation, @NonNull MaterialCheckBox checkBoxGaming,
      @NonNull MaterialCheckBox checkBoxMusic, @NonNull MaterialCheckBox checkBoxSports,
      @NonNull MaterialCheckBox checkBoxTechnology, @NonNull MaterialCheckBox checkBoxTravel,
      @NonNull LinearLayout comedy, @NonNull LinearLayout cooking, @NonNull LinearLayout diy,
      @NonNull LinearLayout documentaries, @NonNull LinearLayout education,
      @NonNull LinearLayout gaming, @NonNull MaterialCardView linearLayout8,
      @NonNull LinearLayout music, @NonNull TextView nextButton, @NonNull TextView optionText,
      @NonNull LinearLayout sports, @NonNull LinearLayout technology, @NonNull LinearLayout travel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.animation = animation;
    this.checkBoxAnimation = checkBoxAnimation;
    this.checkBoxComedy = checkBoxComedy;
    this.checkBoxCooking = checkBoxCooking;
    this.checkBoxDIY = checkBoxDIY;
    this.checkBoxDocumentaries = checkBoxDocumentaries;
    this.checkBoxEducation = checkBoxEducation;
    this.checkBoxGaming = checkBoxGaming;
    this.checkBoxMusic = checkBoxMusic;
    this.checkBoxSports = checkBoxSports;
    this.checkBoxTechnology = checkBoxTechnology;
    this.checkBoxTravel = checkBoxTravel;
    this.comedy = comedy;
    this.cooking = cooking;
    this.diy = diy;
    this.documentaries = documentaries;
    this.education = education;
    this.gaming = gaming;
    this.linearLayout8 = linearLayout8;
    this.music = music;
    this.nextButton = nextButton;
    this.optionText = optionText;
    this.sports = sports;
    this.technology = technology;
    this.travel = travel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater builds layout params suited to it,
    // and addView attaches only when asked. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.adContainer;
      // The generic result of findChildViewById is cast to the local's type on assignment, so each
      // lookup checks both presence and view class. A null breaks out to the error path, while a
      // view of the wrong class throws ClassCastException here.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.animation;
      LinearLayout animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.checkBoxAnimation;
      MaterialCheckBox checkBoxAnimation = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAnimation == null) {
        break missingId;
      }

      id = R.id.checkBoxComedy;
      MaterialCheckBox checkBoxComedy = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if checkBoxComedy and travel are both absent, the break here leaves id at
      // R.id.checkBoxComedy and the later travel lookup never runs. Only the first gap in lookup
      // order is reported.
      if (checkBoxComedy == null) {
        break missingId;
      }

      id = R.id.checkBoxCooking;
      MaterialCheckBox checkBoxCooking = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCooking == null) {
        break missingId;
      }

      id = R.id.checkBoxDIY;
      MaterialCheckBox checkBoxDIY = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDIY == null) {
        break missingId;
      }

      id = R.id.checkBoxDocumentaries;
      MaterialCheckBox checkBoxDocumentaries = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDocumentaries == null) {
        break missingId;
      }

      id = R.id.checkBoxEducation;
      MaterialCheckBox checkBoxEducation = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEducation == null) {
        break missingId;
      }

      id = R.id.checkBoxGaming;
      MaterialCheckBox checkBoxGaming = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGaming == null) {
        break missingId;
      }

      id = R.id.checkBoxMusic;
      MaterialCheckBox checkBoxMusic = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMusic == null) {
        break missingId;
      }

      id = R.id.checkBoxSports;
      MaterialCheckBox checkBoxSports = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSports == null) {
        break missingId;
      }

      id = R.id.checkBoxTechnology;
      MaterialCheckBox checkBoxTechnology = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTechnology == null) {
        break missingId;
      }

      id = R.id.checkBoxTravel;
      MaterialCheckBox checkBoxTravel = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTravel == null) {
        break missingId;
      }

      id = R.id.comedy;
      LinearLayout comedy = ViewBindings.findChildViewById(rootView, id);
      if (comedy == null) {
        break missingId;
      }

      id = R.id.cooking;
      LinearLayout cooking = ViewBindings.findChildViewById(rootView, id);
      if (cooking == null) {
        break missingId;
      }

      id = R.id.diy;
      LinearLayout diy = ViewBindings.findChildViewById(rootView, id);
      if (diy == null) {
        break missingId;
      }

      id = R.id.documentaries;
      LinearLayout documentaries = ViewBindings.findChildViewById(rootView, id);
      if (documentaries == null) {
        break missingId;
      }

      id = R.id.education;
      LinearLayout education = ViewBindings.findChildViewById(rootView, id);
      if (education == null) {
        break missingId;
      }

      id = R.id.gaming;
      LinearLayout gaming = ViewBindings.findChildViewById(rootView, id);
      if (gaming == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      MaterialCardView linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.music;
      LinearLayout music = ViewBindings.findChildViewById(rootView, id);
      if (music == null) {
        break missingId;
      }

      // nextButton and optionText are matched by ids spelled exactly like their fields, with no
      // underscores to drop.
      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.sports;
      LinearLayout sports = ViewBindings.findChildViewById(rootView, id);
      if (sports == null) {
        break missingId;
      }

      id = R.id.technology;
      LinearLayout technology = ViewBindings.findChildViewById(rootView, id);
      if (technology == null) {
        break missingId;
      }

      id = R.id.travel;
      LinearLayout travel = ViewBindings.findChildViewById(rootView, id);
      if (travel == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The cast requires the root itself to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new UserInfoBinding((ConstraintLayout) rootView, adContainer, animation,
          checkBoxAnimation, checkBoxComedy, checkBoxCooking, checkBoxDIY, checkBoxDocumentaries,
          checkBoxEducation, checkBoxGaming, checkBoxMusic, checkBoxSports, checkBoxTechnology,
          checkBoxTravel, comedy, cooking, diy, documentaries, education, gaming, linearLayout8,
          music, nextButton, optionText, sports, technology, travel);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message names
    // the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no throws clause and an incomplete layout
    // fails as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
