package com.brasazo.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasazo.videodownloader.R;

/**
 * Holds the views of R.layout.fragment_browser: the address bar, the page, its progress bar and
 * the home, reload and download buttons. Only bind creates instances, so every field is non-null.
 */
public final class FragmentBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText browserBar;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webview;

  private FragmentBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull EditText browserBar,
      @NonNull ImageView downloadButton, @NonNull ImageView homeButton, @NonNull ImageView reload,
      @NonNull ProgressBar webProgress, @NonNull WebView webview) {
    this.rootView = rootView;
    this.browserBar = browserBar;
    this.downloadButton = downloadButton;
    this.homeButton = homeButton;
    this.reload = reload;
    this.webProgress = webProgress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, and a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.browser_bar;
      EditText browserBar = ViewBindings.findChildViewById(rootView, id);
      if (browserBar == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.homeButton;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.webProgress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentBrowserBinding((ConstraintLayout) rootView, browserBar, downloadButton,
          homeButton, reload, webProgress, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
