/*
 * Binds the nine child views of the dialog_bottom_sheet_download_via_llink layout under a
 * ConstraintLayout root. The children are a URL edit field, a progress bar, an error row with icon
 * and text, a divider and three further text views. inflate builds the view tree and hands its
 * root to bind, and bind can also be called directly on a root that is already inflated. Every
 * public field is final and non-null once an instance exists, because bind throws rather than
 * build a binding with gaps.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class DialogBottomSheetDownloadViaLlinkBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editUrl;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDownload;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textViaTitle;

  private DialogBottomSheetDownloadViaLlinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull EditText editUrl, @NonNull ImageView imageError,
      @NonNull LinearLayout layoutError, @NonNull ProgressBar progress,
      @NonNull TextView textCancel, @NonNull TextView textDownload, @NonNull TextView textError,
      @NonNull TextView textViaTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.editUrl = editUrl;
    this.imageError = imageError;
    this.layoutError = layoutError;
    this.progress = progress;
    this.textCancel = textCancel;
    this.textDownload = textDownload;
    this.textError = textError;
    this.textViaTitle = textViaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetDownloadViaLlinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetDownloadViaLlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater, so parent must not be null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_download_via_llink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: divider, edit_url, image_error, layout_error, progress,
   * text_cancel, text_download, text_error, text_via_title. The first null breaks out of the
   * labelled block with id still holding that entry, and the later entries are never looked up.
   */
  @NonNull
  public static DialogBottomSheetDownloadViaLlinkBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.divider;
      // The generic lookup result is cast to each local's declared type. A child with the right id
      // but a different view class therefore fails with ClassCastException, not with the
      // missing-view error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_url;
      EditText editUrl = ViewBindings.findChildViewById(rootView, id);
      if (editUrl == null) {
        break missingId;
      }

      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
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

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_via_title;
      TextView textViaTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViaTitle == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The cast assumes the layout's root element is a
      // ConstraintLayout.
      return new DialogBottomSheetDownloadViaLlinkBinding((ConstraintLayout) rootView, divider,
          editUrl, imageError, layoutError, progress, textCancel, textDownload, textError,
          textViaTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if only
    // text_via_title is absent, the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
