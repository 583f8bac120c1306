/*
 * Holds direct references to the views of the fragment_webview layout so callers do not repeat id
 * lookups. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * each required child by id in a fixed order, wraps the two included toolbars in their own binding
 * objects, and builds the instance through the private constructor. If any view is missing, bind
 * throws an exception naming the first missing id. Every field is final and set once, so a built
 * binding never changes which views it points to.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tech.downloader.ytmp3.R;

public final class FragmentWebviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabDownload;

  /**
   * Holds the binding built from the view found under include_top, not that raw view, so the
   * toolbar's views are reached through this object.
   */
  @NonNull
  public final LayoutWebToolbarBinding includeTop;

  @NonNull
  public final LayoutWebToolbar2Binding includeTop2;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final TabLayout layoutTab;

  @NonNull
  public final RecyclerView listSearchHistory;

  @NonNull
  public final RecyclerView listSearchSuggestion;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView textRecentTitle;

  @NonNull
  public final WebView webview;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; nothing is checked again here.
   */
  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton fabDownload,
      @NonNull LayoutWebToolbarBinding includeTop,
      @NonNull LayoutWebToolbar2Binding includeTop2, @NonNull ConstraintLayout layoutSearch,
      @NonNull TabLayout layoutTab, @NonNull RecyclerView listSearchHistory,
      @NonNull RecyclerView listSearchSuggestion, @NonNull ProgressBar progressLoading,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView textRecentTitle,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.fabDownload = fabDownload;
    this.includeTop = includeTop;
    this.includeTop2 = includeTop2;
    this.layoutSearch = layoutSearch;
    this.layoutTab = layoutTab;
    this.listSearchHistory = listSearchHistory;
    this.listSearchSuggestion = listSearchSuggestion;
    this.progressLoading = progressLoading;
    this.swipe = swipe;
    this.textRecentTitle = textRecentTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself rather than
    // the parent, which bind needs; the parent still supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup that returns null breaks out of this labeled block, so the return inside it runs
    // only when all eleven lookups succeed.
    missingId: {
      id = R.id.fab_download;
      ExtendedFloatingActionButton fabDownload = ViewBindings.findChildViewById(rootView, id);
      if (fabDownload == null) {
        break missingId;
      }

      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // The included view is wrapped at once, and only this binding is passed to the constructor.
      LayoutWebToolbarBinding binding_includeTop = LayoutWebToolbarBinding.bind(includeTop);

      id = R.id.include_top2;
      View includeTop2 = ViewBindings.findChildViewById(rootView, id);
      if (includeTop2 == null) {
        break missingId;
      }
      LayoutWebToolbar2Binding binding_includeTop2 = LayoutWebToolbar2Binding.bind(includeTop2);

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      TabLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.list_search_history;
      RecyclerView listSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (listSearchHistory == null) {
        break missingId;
      }

      id = R.id.list_search_suggestion;
      RecyclerView listSearchSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (listSearchSuggestion == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.text_recent_title;
      TextView textRecentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRecentTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, fabDownload,
          binding_includeTop, binding_includeTop2, layoutSearch, layoutTab, listSearchHistory,
          listSearchSuggestion, progressLoading, swipe, textRecentTitle, webview);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name. For
    // example, a missing webview gives a message ending in a name of the form package:id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
