/*
 * Binds the dialog_download_clipboard layout: an ad container, an inner ConstraintLayout for the
 * dialog body, a progress bar and four text views, all under a ConstraintLayout root. Callers
 * obtain an instance from inflate or bind and use the public final fields directly. bind checks
 * all seven children before constructing, so a returned binding never holds a null view.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class DialogDownloadClipboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout layoutAd;

  /**
   * A child found by R.id.layout_dialog, distinct from rootView even though both are
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDownload;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUrl;

  private DialogDownloadClipboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout layoutAd, @NonNull ConstraintLayout layoutDialog,
      @NonNull ProgressBar progress, @NonNull TextView textCancel, @NonNull TextView textDownload,
      @NonNull TextView textTitle, @NonNull TextView textUrl) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
    this.layoutDialog = layoutDialog;
    this.progress = progress;
    this.textCancel = textCancel;
    this.textDownload = textDownload;
    this.textTitle = textTitle;
    this.textUrl = textUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadClipboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build the root's layout params from
    // parent. Attaching, when asked for, then happens through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_download_clipboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if layout_ad and layout_dialog exist but progress does not, the third check breaks
   * with id equal to R.id.progress. The exception then names progress, and the four text views are
   * never looked up.
   */
  @NonNull
  public static DialogDownloadClipboardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.layout_ad;
      RelativeLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_dialog;
      ConstraintLayout layoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialog == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_download;
      TextView textDownload = ViewBindings.findChildViewById(rootView, id);
      if (textDownload == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_url;
      TextView textUrl = ViewBindings.findChildViewById(rootView, id);
      if (textUrl == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the root view itself to
      // be a ConstraintLayout.
      return new DialogDownloadClipboardBinding((ConstraintLayout) rootView, layoutAd, layoutDialog,
          progress, textCancel, textDownload, textTitle, textUrl);
    }
    // Resolves the failing id to its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
