/*
 * Wraps the layout_web_toolbar2 view tree, whose root is a Toolbar, in typed non-null fields:
 * back, convert and download buttons, a URL field and a Lottie progress animation. inflate builds
 * the tree and calls bind, which finds five children by id and throws at the first absent one.
 * toolbar2 is not looked up; it is the root itself, so getRoot() and toolbar2 return the same
 * object.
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
import com.google.android.material.button.MaterialButton;
import com.tech.downloader.ytmp3.R;

public final class LayoutWebToolbar2Binding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton layout2ButtonBack;

  @NonNull
  public final MaterialButton layout2ButtonConvert;

  @NonNull
  public final ImageButton layout2ButtonDownload;

  @NonNull
  public final EditText layout2EditUrl;

  @NonNull
  public final LottieAnimationView progress2SomeDownloading;

  @NonNull
  public final Toolbar toolbar2;

  private LayoutWebToolbar2Binding(@NonNull Toolbar rootView,
      @NonNull ImageButton layout2ButtonBack, @NonNull MaterialButton layout2ButtonConvert,
      @NonNull ImageButton layout2ButtonDownload, @NonNull EditText layout2EditUrl,
      @NonNull LottieAnimationView progress2SomeDownloading, @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.layout2ButtonBack = layout2ButtonBack;
    this.layout2ButtonConvert = layout2ButtonConvert;
    this.layout2ButtonDownload = layout2ButtonDownload;
    this.layout2EditUrl = layout2EditUrl;
    this.progress2SomeDownloading = progress2SomeDownloading;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebToolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebToolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only shapes the layout params; attaching is a separate step, and
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.layout_web_toolbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebToolbar2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout2_button_back;
      ImageButton layout2ButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (layout2ButtonBack == null) {
        break missingId;
      }

      id = R.id.layout2_button_convert;
      // The view under this id must be a MaterialButton; a plain Button there would throw
      // ClassCastException at this assignment.
      MaterialButton layout2ButtonConvert = ViewBindings.findChildViewById(rootView, id);
      if (layout2ButtonConvert == null) {
        break missingId;
      }

      id = R.id.layout2_button_download;
      ImageButton layout2ButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (layout2ButtonDownload == null) {
        break missingId;
      }

      id = R.id.layout2_edit_url;
      EditText layout2EditUrl = ViewBindings.findChildViewById(rootView, id);
      if (layout2EditUrl == null) {
        break missingId;
      }

      id = R.id.progress2_some_downloading;
      LottieAnimationView progress2SomeDownloading = ViewBindings.findChildViewById(rootView, id);
      if (progress2SomeDownloading == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, never the root, so the view on the
      // root element is taken by casting the root instead.
      Toolbar toolbar2 = (Toolbar) rootView;

      // The first and last arguments are the same root view, cast to Toolbar; a root of another
      // type throws ClassCastException.
      return new LayoutWebToolbar2Binding((Toolbar) rootView, layout2ButtonBack, layout2ButtonConvert,
          layout2ButtonDownload, layout2EditUrl, progress2SomeDownloading, toolbar2);
    }
    // For example, if progress2_some_downloading is absent after the four earlier views were
    // found, id still holds that view's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
