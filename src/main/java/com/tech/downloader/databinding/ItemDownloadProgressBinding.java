/*
 * Caches the views of the item_download_progress layout. These are a control button, cancel and
 * cover images, two progress bars, and percentage, status and title labels. inflate produces the
 * root and gives it to bind. bind checks the eight children one by one and either builds the
 * binding or throws naming the first missing id. Fields are final and set once.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class ItemDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton itemButtonControl;

  @NonNull
  public final ImageView itemImageCancel;

  @NonNull
  public final ImageView itemImageCover;

  /**
   * One of two ProgressBar fields; each is found by its own id, and itemProgressParsing is a
   * separate view from this one.
   */
  @NonNull
  public final ProgressBar itemProgress;

  @NonNull
  public final ProgressBar itemProgressParsing;

  @NonNull
  public final TextView itemTextPercentage;

  @NonNull
  public final TextView itemTextStatus;

  @NonNull
  public final TextView itemTextTitle;

  /**
   * Order matters: two ImageViews, two ProgressBars and three TextViews sit side by side, so a
   * swapped argument would compile yet bind the wrong view.
   */
  private ItemDownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton itemButtonControl, @NonNull ImageView itemImageCancel,
      @NonNull ImageView itemImageCover, @NonNull ProgressBar itemProgress,
      @NonNull ProgressBar itemProgressParsing, @NonNull TextView itemTextPercentage,
      @NonNull TextView itemTextStatus, @NonNull TextView itemTextTitle) {
    this.rootView = rootView;
    this.itemButtonControl = itemButtonControl;
    this.itemImageCancel = itemImageCancel;
    this.itemImageCover = itemImageCover;
    this.itemProgress = itemProgress;
    this.itemProgressParsing = itemProgressParsing;
    this.itemTextPercentage = itemTextPercentage;
    this.itemTextStatus = itemTextStatus;
    this.itemTextTitle = itemTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order; the first null ends the block and leaves id naming that
      // view.
      id = R.id.item_button_control;
      ImageButton itemButtonControl = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonControl == null) {
        break missingId;
      }

      id = R.id.item_image_cancel;
      ImageView itemImageCancel = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCancel == null) {
        break missingId;
      }

      id = R.id.item_image_cover;
      ImageView itemImageCover = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCover == null) {
        break missingId;
      }

      id = R.id.item_progress;
      ProgressBar itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.item_progress_parsing;
      ProgressBar itemProgressParsing = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressParsing == null) {
        break missingId;
      }

      id = R.id.item_text_percentage;
      TextView itemTextPercentage = ViewBindings.findChildViewById(rootView, id);
      if (itemTextPercentage == null) {
        break missingId;
      }

      id = R.id.item_text_status;
      TextView itemTextStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemTextStatus == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      TextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemDownloadProgressBinding((ConstraintLayout) rootView, itemButtonControl,
          itemImageCancel, itemImageCover, itemProgress, itemProgressParsing, itemTextPercentage,
          itemTextStatus, itemTextTitle);
    }
    // getResourceName gives a readable name such as package:id/item_text_title for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
