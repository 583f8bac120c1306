/*
 * Wraps the layout_actionbar_webview view tree in typed, non-null fields: two image buttons, a URL
 * edit field and an action view. Both inflate overloads build the tree and pass it to bind. bind
 * finds each child by id and throws before construction if one is absent, so an instance exists
 * only when every field holds a found view.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class LayoutActionbarWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton layoutButtonDownload;

  @NonNull
  public final ImageButton layoutButtonQuestion;

  @NonNull
  public final EditText layoutEditUrl;

  @NonNull
  public final View layoutViewAction;

  private LayoutActionbarWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton layoutButtonDownload, @NonNull ImageButton layoutButtonQuestion,
      @NonNull EditText layoutEditUrl, @NonNull View layoutViewAction) {
    this.rootView = rootView;
    this.layoutButtonDownload = layoutButtonDownload;
    this.layoutButtonQuestion = layoutButtonQuestion;
    this.layoutEditUrl = layoutEditUrl;
    this.layoutViewAction = layoutViewAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without attaching;
    // attaching happens separately below. With attachToParent true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_actionbar_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps past the constructor to the error code below, with id still holding the id
    // of the view that was not found.
    missingId: {
      id = R.id.layout_button_download;
      ImageButton layoutButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonDownload == null) {
        break missingId;
      }

      id = R.id.layout_button_question;
      ImageButton layoutButtonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonQuestion == null) {
        break missingId;
      }

      id = R.id.layout_edit_url;
      EditText layoutEditUrl = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditUrl == null) {
        break missingId;
      }

      id = R.id.layout_view_action;
      View layoutViewAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAction == null) {
        break missingId;
      }

      return new LayoutActionbarWebviewBinding((ConstraintLayout) rootView, layoutButtonDownload,
          layoutButtonQuestion, layoutEditUrl, layoutViewAction);
    }
    // If layout_edit_url is absent, id is R.id.layout_edit_url and the message names that
    // resource; layout_view_action, later in the order, is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
