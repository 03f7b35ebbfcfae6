package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

/**
 * Holds the views of R.layout.fragment_home. dbItems and homeShorts are included layouts and are
 * held through their own binding classes.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText browserBar;

  @NonNull
  public final DashboardItemsBinding dbItems;

  @NonNull
  public final HomeTrendingLayoutBinding homeShorts;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final ImageView settings;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText browserBar,
      @NonNull DashboardItemsBinding dbItems, @NonNull HomeTrendingLayoutBinding homeShorts,
      @NonNull ImageView premium, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.browserBar = browserBar;
    this.dbItems = dbItems;
    this.homeShorts = homeShorts;
    this.premium = premium;
    this.settings = settings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.browser_bar;
      EditText browserBar = ViewBindings.findChildViewById(rootView, id);
      if (browserBar == null) {
        break missingId;
      }

      id = R.id.db_items;
      View dbItems = ViewBindings.findChildViewById(rootView, id);
      if (dbItems == null) {
        break missingId;
      }
      DashboardItemsBinding binding_dbItems = DashboardItemsBinding.bind(dbItems);

      id = R.id.home_shorts;
      View homeShorts = ViewBindings.findChildViewById(rootView, id);
      if (homeShorts == null) {
        break missingId;
      }
      HomeTrendingLayoutBinding binding_homeShorts = HomeTrendingLayoutBinding.bind(homeShorts);

      id = R.id.premium;
      ImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, browserBar, binding_dbItems,
          binding_homeShorts, premium, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
