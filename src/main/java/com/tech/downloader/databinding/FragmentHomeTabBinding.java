/*
 * Binds the fragment_home_tab layout to typed fields: a list with swipe refresh, a progress bar,
 * an error panel and an included ad layout. inflate builds the layout and hands its root to bind.
 * bind looks up each child once and either returns a binding whose fields are all non-null or
 * throws with the resource name of the first missing view.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ui.widget.EndlessRecyclerView;
import com.tech.downloader.ytmp3.R;

public final class FragmentHomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included ad layout, built by ItemHomeTabAdBinding.bind while this
   * binding is being bound.
   */
  @NonNull
  public final ItemHomeTabAdBinding includeAd;

  @NonNull
  public final ConstraintLayout layoutError;

  @NonNull
  public final EndlessRecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView textErrorMessage;

  private FragmentHomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHomeTabAdBinding includeAd, @NonNull ConstraintLayout layoutError,
      @NonNull EndlessRecyclerView list, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView textErrorMessage) {
    this.rootView = rootView;
    this.includeAd = includeAd;
    this.layoutError = layoutError;
    this.list = list;
    this.progress = progress;
    this.swipe = swipe;
    this.textErrorMessage = textErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind always gets its root. The parent only supplies
    // layout params, and when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeTabBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the resource ID of the view that was not found. For example, if
    // the refresh layout is absent, id is R.id.swipe, which the code after the block reports.
    missingId: {
      id = R.id.include_ad;
      View includeAd = ViewBindings.findChildViewById(rootView, id);
      if (includeAd == null) {
        break missingId;
      }
      // The include_ad view is bound with its own binding class, so views missing inside it raise
      // that class's error from within this bind.
      ItemHomeTabAdBinding binding_includeAd = ItemHomeTabAdBinding.bind(includeAd);

      id = R.id.layout_error;
      ConstraintLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.list;
      EndlessRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.text_error_message;
      TextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast requires a ConstraintLayout root.
      return new FragmentHomeTabBinding((ConstraintLayout) rootView, binding_includeAd, layoutError,
          list, progress, swipe, textErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
