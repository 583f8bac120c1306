/*
 * Wraps the layout_web_toolbar view tree, rooted at a Toolbar, in typed non-null fields: four
 * image buttons, a URL edit field, three plain views and a Lottie progress animation. Both inflate
 * overloads inflate the layout and pass its root to bind. bind checks nine children by id in field
 * order and throws on the first absent one, so an instance always has every field set. The toolbar
 * field is the root itself, not a looked-up child.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tech.downloader.ytmp3.R;

public final class LayoutWebToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton layoutButtonAdd;

  @NonNull
  public final ImageButton layoutButtonBack;

  @NonNull
  public final ImageButton layoutButtonDownload;

  @NonNull
  public final ImageButton layoutButtonHome;

  @NonNull
  public final EditText layoutEditUrl;

  /**
   * layoutPaddingEnd, layoutPaddingStart and layoutViewAction are typed as plain View, so bind
   * accepts any view class under their ids.
   */
  @NonNull
  public final View layoutPaddingEnd;

  @NonNull
  public final View layoutPaddingStart;

  @NonNull
  public final View layoutViewAction;

  @NonNull
  public final LottieAnimationView progressSomeDownloading;

  /**
   * Refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final Toolbar toolbar;

  private LayoutWebToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton layoutButtonAdd,
      @NonNull ImageButton layoutButtonBack, @NonNull ImageButton layoutButtonDownload,
      @NonNull ImageButton layoutButtonHome, @NonNull EditText layoutEditUrl,
      @NonNull View layoutPaddingEnd, @NonNull View layoutPaddingStart,
      @NonNull View layoutViewAction, @NonNull LottieAnimationView progressSomeDownloading,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutButtonAdd = layoutButtonAdd;
    this.layoutButtonBack = layoutButtonBack;
    this.layoutButtonDownload = layoutButtonDownload;
    this.layoutButtonHome = layoutButtonHome;
    this.layoutEditUrl = layoutEditUrl;
    this.layoutPaddingEnd = layoutPaddingEnd;
    this.layoutPaddingStart = layoutPaddingStart;
    this.layoutViewAction = layoutViewAction;
    this.progressSomeDownloading = progressSomeDownloading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root then has no parent-derived layout
    // params, and the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching; attachToParent decides that below, and it needs
    // a non-null parent when true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_web_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips construction and falls through to the error code, with
    // id left on the failing lookup; on success the return exits before that code is reached.
    missingId: {
      id = R.id.layout_button_add;
      ImageButton layoutButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonAdd == null) {
        break missingId;
      }

      id = R.id.layout_button_back;
      ImageButton layoutButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonBack == null) {
        break missingId;
      }

      id = R.id.layout_button_download;
      ImageButton layoutButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonDownload == null) {
        break missingId;
      }

      id = R.id.layout_button_home;
      ImageButton layoutButtonHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonHome == null) {
        break missingId;
      }

      id = R.id.layout_edit_url;
      EditText layoutEditUrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditUrl == null) {
        break missingId;
      }

      id = R.id.layout_padding_end;
      View layoutPaddingEnd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaddingEnd == null) {
        break missingId;
      }

      id = R.id.layout_padding_start;
      View layoutPaddingStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaddingStart == null) {
        break missingId;
      }

      id = R.id.layout_view_action;
      View layoutViewAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAction == null) {
        break missingId;
      }

      id = R.id.progress_some_downloading;
      LottieAnimationView progressSomeDownloading = ViewBindings.findChildViewById(rootView, id);
      if (progressSomeDownloading == null) {
        break missingId;
      }

      // findChildViewById searches only descendants and cannot find the root, so the Toolbar is
      // taken by casting the root; a root of another type throws ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new LayoutWebToolbarBinding((Toolbar) rootView, layoutButtonAdd, layoutButtonBack,
          layoutButtonDownload, layoutButtonHome, layoutEditUrl, layoutPaddingEnd,
          layoutPaddingStart, layoutViewAction, progressSomeDownloading, toolbar);
    }
    // If layout_padding_start were missing, id would be R.id.layout_padding_start, with the six
    // earlier lookups having passed, and layout_view_action and progress_some_downloading would go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
