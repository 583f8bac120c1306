/*
 * Wraps the fragment_search layout so callers reach its toolbar include, ad template, two lists
 * and title text through typed fields instead of repeated ID lookups. Callers can inflate, which
 * builds the view tree and then hands it to bind, or they can call bind on a tree that is already
 * inflated. bind resolves each required child in a fixed order. It either returns a fully
 * populated instance or throws naming the first ID it could not find, so no field is null on a
 * returned object.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.tech.downloader.ytmp3.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutWebToolbarBinding includeTop;

  @NonNull
  public final TemplateView layoutAd;

  @NonNull
  public final RecyclerView listSearchHistory;

  @NonNull
  public final RecyclerView listSearchSuggestion;

  @NonNull
  public final TextView textRecentTitle;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutWebToolbarBinding includeTop, @NonNull TemplateView layoutAd,
      @NonNull RecyclerView listSearchHistory, @NonNull RecyclerView listSearchSuggestion,
      @NonNull TextView textRecentTitle) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.layoutAd = layoutAd;
    this.listSearchHistory = listSearchHistory;
    this.listSearchSuggestion = listSearchSuggestion;
    this.textRecentTitle = textRecentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked, so the parent only supplies layout params here
    // and attaching happens below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // The included layout is bound at once, so its own lookups run before the ad, list and title
      // checks below.
      LayoutWebToolbarBinding binding_includeTop = LayoutWebToolbarBinding.bind(includeTop);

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

      id = R.id.list_search_suggestion;
      RecyclerView listSearchSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (listSearchSuggestion == null) {
        break missingId;
      }

      id = R.id.text_recent_title;
      TextView textRecentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRecentTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentSearchBinding((ConstraintLayout) rootView, binding_includeTop, layoutAd,
          listSearchHistory, listSearchSuggestion, textRecentTitle);
    }
    // Reached only through a break. If only the ad view is absent, id still holds R.id.layout_ad,
    // and the message ends with a name of the form package:id/layout_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
