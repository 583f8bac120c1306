/*
 * Binds the search layout: a ConstraintLayout root holding a toolbar, a RecyclerView for search
 * history and a native-ad TemplateView from the Google native templates library. inflate builds
 * the tree and calls bind, which returns a binding only when all three children are found by id;
 * otherwise it throws, naming the first missing view.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.tech.downloader.ytmp3.R;

public final class FragmentSearch2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView layoutAd;

  /**
   * Only the view is bound here; its adapter and layout manager are set by callers.
   */
  @NonNull
  public final RecyclerView listSearchHistory;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSearch2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TemplateView layoutAd, @NonNull RecyclerView listSearchHistory,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.listSearchHistory = listSearchHistory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind gets the layout root; with attachToParent true the root
   * is added to parent afterwards, which then must be non-null.
   */
  @NonNull
  public static FragmentSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearch2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run layout_ad, list_search_history, then toolbar. If the ad view and the toolbar
    // were both absent, only layout_ad would be reported.
    missingId: {
      id = R.id.layout_ad;
      TemplateView layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.list_search_history;
      RecyclerView listSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (listSearchHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentSearch2Binding((ConstraintLayout) rootView, layoutAd, listSearchHistory,
          toolbar);
    }
    // The failed id becomes a package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
