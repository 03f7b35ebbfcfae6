/*
 * Holds typed references to the views of the fragment_videos_hub layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind resolves each required id in a fixed order and binds the two included
 * sub-layouts through their own binding classes. Only after every id is found does it call the
 * private constructor. A missing id stops binding with a NullPointerException that names the id,
 * so a returned instance has no null fields. The root view must be a ConstraintLayout.
 */
package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brasazo.videodownloader.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Instances come only from inflate or bind, because the constructor is private. All fields are
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
public final class FragmentVideosHubBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which keeps the narrower ConstraintLayout type
   * instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator2;

  @NonNull
  public final ConstraintLayout editTextLayout;

  @NonNull
  public final ImageView flagIcon;

  /**
   * The included sub-layout is exposed as its own binding object, not as a raw View, so its inner
   * views are reached as forYouLayout's fields.
   */
  @NonNull
  public final DailymotionForyouLayoutBinding forYouLayout;

  @NonNull
  public final EditText homeEt;

  @NonNull
  public final ImageView ivEtLinkClear;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ShimmerFrameLayout loadingVideoHub;

  @NonNull
  public final ImageView micBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Same pattern as forYouLayout: the placeholder's views are reached through the nested binding,
   * not by searching the hub root again.
   */
  @NonNull
  public final NoInternetContainerBinding noInternetPh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout searchBarCons;

  @NonNull
  public final ImageView searchLinkBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView tabsRecyclerView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final RecyclerView videoRecyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores the references that bind has already checked. It does no validation itself, so
   * passing null here would break the non-null promise of the public fields.
   */
  private FragmentVideosHubBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotsIndicator dotsIndicator2, @NonNull ConstraintLayout editTextLayout,
      @NonNull ImageView flagIcon, @NonNull DailymotionForyouLayoutBinding forYouLayout,
      @NonNull EditText homeEt, @NonNull ImageView ivEtLinkClear, @NonNull TextView loadingText,
      @NonNull ShimmerFrameLayout loadingVideoHub, @NonNull ImageView micBtn,
      @NonNull NestedScrollView nestedScrollView, @NonNull NoInternetContainerBinding noInternetPh,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout searchBarCons,
      @NonNull ImageView searchLinkBtn, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView tabsRecyclerView, @NonNull TextView textView6,
      @NonNull RecyclerView videoRecyclerView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator2 = dotsIndicator2;
    this.editTextLayout = editTextLayout;
    this.flagIcon = flagIcon;
    this.forYouLayout = forYouLayout;
    this.homeEt = homeEt;
    this.ivEtLinkClear = ivEtLinkClear;
    this.loadingText = loadingText;
    this.loadingVideoHub = loadingVideoHub;
    this.micBtn = micBtn;
    this.nestedScrollView = nestedScrollView;
    this.noInternetPh = noInternetPh;
    this.progressBar = progressBar;
    this.searchBarCons = searchBarCons;
    this.searchLinkBtn = searchLinkBtn;
    this.swipeRefresh = swipeRefresh;
    this.tabsRecyclerView = tabsRecyclerView;
    this.textView6 = textView6;
    this.videoRecyclerView = videoRecyclerView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams; use the
   * three-argument overload when the view will be placed in a known container.
   */
  @NonNull
  public static FragmentVideosHubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosHubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, even when a parent is given, so the parent
    // only supplies LayoutParams. Attaching is done by hand below, which keeps the value passed to
    // bind equal to the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_videos_hub, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent with true fails here with a
      // NullPointerException before any binding is done.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view, for example one inflated elsewhere from fragment_videos_hub,
   * and either returns a complete binding or throws.
   */
  @NonNull
  public static FragmentVideosHubBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block, skips the return and falls through to the throw below.
    // id still holds the one id that failed, and lookups after it are never tried, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.dots_indicator_2;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself, and returns null when no match exists.
      DotsIndicator dotsIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator2 == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      ConstraintLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.flag_icon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.forYouLayout;
      View forYouLayout = ViewBindings.findChildViewById(rootView, id);
      if (forYouLayout == null) {
        break missingId;
      }
      // Binding the include happens right away, before later lookups, so a view missing inside
      // that sub-layout is reported by its own bind before any later hub ids are checked.
      DailymotionForyouLayoutBinding binding_forYouLayout = DailymotionForyouLayoutBinding.bind(forYouLayout);

      id = R.id.home_et;
      EditText homeEt = ViewBindings.findChildViewById(rootView, id);
      if (homeEt == null) {
        break missingId;
      }

      id = R.id.iv_et_link_clear;
      ImageView ivEtLinkClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEtLinkClear == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_video_hub;
      ShimmerFrameLayout loadingVideoHub = ViewBindings.findChildViewById(rootView, id);
      if (loadingVideoHub == null) {
        break missingId;
      }

      id = R.id.mic_btn;
      ImageView micBtn = ViewBindings.findChildViewById(rootView, id);
      if (micBtn == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_internet_ph;
      View noInternetPh = ViewBindings.findChildViewById(rootView, id);
      if (noInternetPh == null) {
        break missingId;
      }
      // Same immediate nested bind as forYouLayout, so placeholder errors surface before
      // progress_bar is looked up.
      NoInternetContainerBinding binding_noInternetPh = NoInternetContainerBinding.bind(noInternetPh);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_bar_cons;
      ConstraintLayout searchBarCons = ViewBindings.findChildViewById(rootView, id);
      if (searchBarCons == null) {
        break missingId;
      }

      id = R.id.search_link_btn;
      ImageView searchLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchLinkBtn == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tabsRecyclerView;
      RecyclerView tabsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabsRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentVideosHubBinding((ConstraintLayout) rootView, dotsIndicator2,
          editTextLayout, flagIcon, binding_forYouLayout, homeEt, ivEtLinkClear, loadingText,
          loadingVideoHub, micBtn, nestedScrollView, binding_noInternetPh, progressBar,
          searchBarCons, searchLinkBtn, swipeRefresh, tabsRecyclerView, textView6,
          videoRecyclerView, viewPager);
    }
    // For example, if home_et is missing, the four earlier lookups succeed and id is R.id.home_et
    // at the break. The message then ends with the name in package:id/home_et form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
