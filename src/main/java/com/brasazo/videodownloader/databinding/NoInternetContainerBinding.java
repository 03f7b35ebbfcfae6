/*
 * Binds no_internet_container, a ConstraintLayout root holding an ImageView and three TextViews,
 * one of them btnConnectInternet. The inflate overloads create the tree and bind resolves the four
 * children in declaration order. bind throws a NullPointerException naming the first id that is
 * not found, so an instance exists only when all four are present. No field refers to the root, so
 * getRoot is the only way to reach it.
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

public final class NoInternetContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a TextView, so any TextView subclass in the layout satisfies it. A view of an
   * unrelated class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnConnectInternet;

  @NonNull
  public final ImageView imageView36;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  private NoInternetContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConnectInternet, @NonNull ImageView imageView36,
      @NonNull TextView textView44, @NonNull TextView textView45) {
    this.rootView = rootView;
    this.btnConnectInternet = btnConnectInternet;
    this.imageView36 = imageView36;
    this.textView44 = textView44;
    this.textView45 = textView45;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets bind reject an incomplete tree before anything is added. Attaching
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.no_internet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Children are checked in this order, so when several are missing the message names
      // btn_connect_internet before the others.
      id = R.id.btn_connect_internet;
      TextView btnConnectInternet = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectInternet == null) {
        break missingId;
      }

      id = R.id.imageView36;
      ImageView imageView36 = ViewBindings.findChildViewById(rootView, id);
      if (imageView36 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      return new NoInternetContainerBinding((ConstraintLayout) rootView, btnConnectInternet,
          imageView36, textView44, textView45);
    }
    // id is the first lookup that returned null. For example, a layout with only textView45 absent
    // passes three checks and reports textView45.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
