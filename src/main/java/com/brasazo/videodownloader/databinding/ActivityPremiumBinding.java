/*
 * Holds typed references to the views of the activity_premium layout: two plan rows (monthly and
 * annual) with radio buttons and price texts, a scroll view, a close button, images, texts and a
 * subscribe button. inflate builds the layout and hands its root to bind. bind looks up each of
 * seventeen children by ID in a fixed order and calls the private constructor only when every one
 * is found. A missing view therefore aborts creation with an exception naming that ID instead of
 * producing a partial binding.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.brasazo.videodownloader.R;

public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; unlike the main layout's binding, no public field aliases the
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout annualsub;

  @NonNull
  public final LinearLayout benifts;

  /**
   * Filled from the resource ID cancel_text; field names are the camel-case form of underscore
   * IDs, and the same holds for monthlyPrice and posterImg.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView closebtn;

  @NonNull
  public final ShapeableImageView icons;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final LinearLayout monthlysub;

  @NonNull
  public final ImageView posterImg;

  /**
   * radioMonthly and radioYearly are stored as two independent RadioButtons; nothing here links
   * their checked states.
   */
  @NonNull
  public final RadioButton radioMonthly;

  @NonNull
  public final RadioButton radioYearly;

  @NonNull
  public final TextView renewlText;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView slogam;

  @NonNull
  public final MaterialButton subscribeBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yearlyPrice;

  @NonNull
  public final TextView yearlytext;

  /**
   * Private, so bind is the only way in, and it passes only views it has already null-checked.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout annualsub, @NonNull LinearLayout benifts,
      @NonNull TextView cancelText, @NonNull ImageView closebtn,
      @NonNull ShapeableImageView icons, @NonNull TextView monthlyPrice,
      @NonNull LinearLayout monthlysub, @NonNull ImageView posterImg,
      @NonNull RadioButton radioMonthly, @NonNull RadioButton radioYearly,
      @NonNull TextView renewlText, @NonNull ScrollView scrollview, @NonNull TextView slogam,
      @NonNull MaterialButton subscribeBtn, @NonNull TextView title,
      @NonNull TextView yearlyPrice, @NonNull TextView yearlytext) {
    this.rootView = rootView;
    this.annualsub = annualsub;
    this.benifts = benifts;
    this.cancelText = cancelText;
    this.closebtn = closebtn;
    this.icons = icons;
    this.monthlyPrice = monthlyPrice;
    this.monthlysub = monthlysub;
    this.posterImg = posterImg;
    this.radioMonthly = radioMonthly;
    this.radioYearly = radioYearly;
    this.renewlText = renewlText;
    this.scrollview = scrollview;
    this.slogam = slogam;
    this.subscribeBtn = subscribeBtn;
    this.title = title;
    this.yearlyPrice = yearlyPrice;
    this.yearlytext = yearlytext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root's layout_ attributes are not applied until
   * the caller places the view somewhere.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root, which bind
    // requires; attaching is done separately below when asked.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root containing all seventeen IDs; the cast in the constructor
   * call throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id keeps the last ID attempted, which is what lets the code after the block report the exact
    // missing view.
    missingId: {
      id = R.id.annualsub;
      LinearLayout annualsub = ViewBindings.findChildViewById(rootView, id);
      if (annualsub == null) {
        break missingId;
      }

      id = R.id.benifts;
      LinearLayout benifts = ViewBindings.findChildViewById(rootView, id);
      if (benifts == null) {
        break missingId;
      }

      // The lookup uses the underscore resource name cancel_text, while the local variable and
      // field use cancelText; renaming the ID in the layout means changing this constant.
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.closebtn;
      ImageView closebtn = ViewBindings.findChildViewById(rootView, id);
      if (closebtn == null) {
        break missingId;
      }

      id = R.id.icons;
      ShapeableImageView icons = ViewBindings.findChildViewById(rootView, id);
      if (icons == null) {
        break missingId;
      }

      id = R.id.monthly_price;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.monthlysub;
      LinearLayout monthlysub = ViewBindings.findChildViewById(rootView, id);
      if (monthlysub == null) {
        break missingId;
      }

      id = R.id.poster_img;
      ImageView posterImg = ViewBindings.findChildViewById(rootView, id);
      if (posterImg == null) {
        break missingId;
      }

      id = R.id.radioMonthly;
      RadioButton radioMonthly = ViewBindings.findChildViewById(rootView, id);
      if (radioMonthly == null) {
        break missingId;
      }

      id = R.id.radioYearly;
      RadioButton radioYearly = ViewBindings.findChildViewById(rootView, id);
      if (radioYearly == null) {
        break missingId;
      }

      id = R.id.renewlText;
      TextView renewlText = ViewBindings.findChildViewById(rootView, id);
      if (renewlText == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.slogam;
      TextView slogam = ViewBindings.findChildViewById(rootView, id);
      if (slogam == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      MaterialButton subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yearlyPrice;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      id = R.id.yearlytext;
      TextView yearlytext = ViewBindings.findChildViewById(rootView, id);
      if (yearlytext == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so every constructor argument is a
      // real view.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, annualsub, benifts, cancelText,
          closebtn, icons, monthlyPrice, monthlysub, posterImg, radioMonthly, radioYearly,
          renewlText, scrollview, slogam, subscribeBtn, title, yearlyPrice, yearlytext);
    }
    // Produces a name such as "package:id/slogam" when the slogam view is absent, and it is thrown
    // as a NullPointerException rather than a checked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
