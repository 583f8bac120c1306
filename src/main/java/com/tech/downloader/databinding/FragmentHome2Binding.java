/*
 * Binds the fragment_home2 layout to typed fields, so callers reach its views without repeated
 * lookups. A caller gets an instance from either inflate overload, which inflates the layout and
 * hands the root to bind, or by calling bind on a view tree already inflated from this layout.
 * bind resolves every required child in a fixed order. It either returns a binding whose final
 * fields are all set or throws on the first view it cannot find, so no instance holds a null
 * field. The root must be a ConstraintLayout, since bind casts it.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.button.MaterialButton;
import com.tech.downloader.ytmp3.R;

public final class FragmentHome2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClearUrl;

  @NonNull
  public final MaterialButton buttonConvert;

  @NonNull
  public final ImageButton buttonDownload;

  @NonNull
  public final ImageButton buttonSearchHistory;

  @NonNull
  public final TextView editSearch;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final ImageView imageLogo;

  /**
   * This is a nested binding for the included layout, not a view; the included views are reached
   * through it, and its root view through includeFab.getRoot().
   */
  @NonNull
  public final ItemFabBinding includeFab;

  @NonNull
  public final TemplateView layoutAd;

  @NonNull
  public final LinearLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutFlowContainer;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textSearchHint;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private FragmentHome2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonClearUrl, @NonNull MaterialButton buttonConvert,
      @NonNull ImageButton buttonDownload, @NonNull ImageButton buttonSearchHistory,
      @NonNull TextView editSearch, @NonNull Flow flow, @NonNull ImageView imageError,
      @NonNull ImageView imageLogo, @NonNull ItemFabBinding includeFab,
      @NonNull TemplateView layoutAd, @NonNull LinearLayout layoutBackground,
      @NonNull LinearLayout layoutError, @NonNull ConstraintLayout layoutFlowContainer,
      @NonNull NestedScrollView scrollview, @NonNull TextView textError,
      @NonNull TextView textSearchHint) {
    this.rootView = rootView;
    this.buttonClearUrl = buttonClearUrl;
    this.buttonConvert = buttonConvert;
    this.buttonDownload = buttonDownload;
    this.buttonSearchHistory = buttonSearchHistory;
    this.editSearch = editSearch;
    this.flow = flow;
    this.imageError = imageError;
    this.imageLogo = imageLogo;
    this.includeFab = includeFab;
    this.layoutAd = layoutAd;
    this.layoutBackground = layoutBackground;
    this.layoutError = layoutError;
    this.layoutFlowContainer = layoutFlowContainer;
    this.scrollview = scrollview;
    this.textError = textError;
    this.textSearchHint = textSearchHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the view will sit in a known ViewGroup.
   */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build matching layout
    // params. Attaching is done below with addView rather than by the inflater, so inflate returns
    // the layout's own root and not the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from fragment_home2, for example one a fragment already holds;
   * the lookups search the descendants of rootView but not rootView itself.
   */
  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: a missing view breaks out with id still
    // holding that view's resource ID, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.button_clear_url;
      ImageButton buttonClearUrl = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearUrl == null) {
        break missingId;
      }

      id = R.id.button_convert;
      MaterialButton buttonConvert = ViewBindings.findChildViewById(rootView, id);
      if (buttonConvert == null) {
        break missingId;
      }

      id = R.id.button_download;
      ImageButton buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_search_history;
      ImageButton buttonSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchHistory == null) {
        break missingId;
      }

      id = R.id.edit_search;
      TextView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.include_fab;
      // The include is looked up as a plain View and then bound with its own binding class, whose
      // bind can itself throw if the included layout lacks a view it requires.
      View includeFab = ViewBindings.findChildViewById(rootView, id);
      if (includeFab == null) {
        break missingId;
      }
      ItemFabBinding binding_includeFab = ItemFabBinding.bind(includeFab);

      id = R.id.layout_ad;
      TemplateView layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_background;
      LinearLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_flow_container;
      ConstraintLayout layoutFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlowContainer == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_search_hint;
      TextView textSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (textSearchHint == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new FragmentHome2Binding((ConstraintLayout) rootView, buttonClearUrl, buttonConvert,
          buttonDownload, buttonSearchHistory, editSearch, flow, imageError, imageLogo,
          binding_includeFab, layoutAd, layoutBackground, layoutError, layoutFlowContainer,
          scrollview, textError, textSearchHint);
    }
    // Reached only through a break. If button_convert were absent, id would still equal
    // R.id.button_convert, and the message would end in its resource name, of the form
    // package:id/button_convert.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never see a partly bound instance; views
    // are checked in lookup order, so only the first missing one is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
