/*
 * Holds typed references to the views of the dashboard_items layout: an ad FrameLayout, a
 * ViewPager2 with a DotsIndicator, a link EditText and the layouts around them. inflate builds the
 * tree and passes it to bind. bind looks up seven required ids under a LinearLayout root, then
 * returns an immutable holder or throws an exception that names the first missing id.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brasazo.videodownloader.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class DashboardItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final DotsIndicator dots;

  @NonNull
  public final ConstraintLayout downloadHome;

  @NonNull
  public final LinearLayout howTouse;

  @NonNull
  public final EditText linkField;

  @NonNull
  public final TextView textView3;

  /**
   * The pager and the dots are separate fields; bind only finds the views and does not link one to
   * the other.
   */
  @NonNull
  public final ViewPager2 viapgerhome;

  private DashboardItemsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull DotsIndicator dots,
      @NonNull ConstraintLayout downloadHome, @NonNull LinearLayout howTouse,
      @NonNull EditText linkField, @NonNull TextView textView3, @NonNull ViewPager2 viapgerhome) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.dots = dots;
    this.downloadHome = downloadHome;
    this.howTouse = howTouse;
    this.linkField = linkField;
    this.textView3 = textView3;
    this.viapgerhome = viapgerhome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and its layout_ attributes are not applied against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and is added only when attachToParent is true; a null
    // parent is valid only when that flag is false.
    View root = inflater.inflate(R.layout.dashboard_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so with both adContainer and dots absent, the exception names
      // adContainer.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.dots;
      // The DotsIndicator type is inferred from the assignment; a view of another class under this
      // id throws ClassCastException rather than reaching the missing-id path.
      DotsIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.downloadHome;
      ConstraintLayout downloadHome = ViewBindings.findChildViewById(rootView, id);
      if (downloadHome == null) {
        break missingId;
      }

      id = R.id.howTouse;
      LinearLayout howTouse = ViewBindings.findChildViewById(rootView, id);
      if (howTouse == null) {
        break missingId;
      }

      id = R.id.linkField;
      EditText linkField = ViewBindings.findChildViewById(rootView, id);
      if (linkField == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.viapgerhome;
      ViewPager2 viapgerhome = ViewBindings.findChildViewById(rootView, id);
      if (viapgerhome == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, whatever its children are.
      return new DashboardItemsBinding((LinearLayout) rootView, adContainer, dots, downloadHome,
          howTouse, linkField, textView3, viapgerhome);
    }
    // For example, an absent viapgerhome gives a message ending in id/viapgerhome, in
    // getResourceName's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
