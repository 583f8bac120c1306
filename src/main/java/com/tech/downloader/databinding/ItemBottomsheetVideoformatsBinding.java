/*
 * Binds the views of the item_bottomsheet_videoformats layout: a LinearLayout root holding a
 * checker image and two text views. inflate produces the root and passes it to bind. bind finds
 * each child by id and builds the instance, or fails with the name of the first view it could not
 * find.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class ItemBottomsheetVideoformatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageChecker;

  @NonNull
  public final TextView textFormatSize;

  @NonNull
  public final TextView textFormatTitle;

  /**
   * Arguments are stored as given; bind is the only caller and has already rejected nulls.
   */
  private ItemBottomsheetVideoformatsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageChecker, @NonNull TextView textFormatSize,
      @NonNull TextView textFormatTitle) {
    this.rootView = rootView;
    this.imageChecker = imageChecker;
    this.textFormatSize = textFormatSize;
    this.textFormatTitle = textFormatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomsheetVideoformatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomsheetVideoformatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this item's root and not the parent;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.item_bottomsheet_videoformats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomsheetVideoformatsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image_checker, text_format_size, text_format_title, so if several
    // views are missing the message names the earliest in that order.
    missingId: {
      id = R.id.image_checker;
      ImageView imageChecker = ViewBindings.findChildViewById(rootView, id);
      if (imageChecker == null) {
        break missingId;
      }

      id = R.id.text_format_size;
      TextView textFormatSize = ViewBindings.findChildViewById(rootView, id);
      if (textFormatSize == null) {
        break missingId;
      }

      id = R.id.text_format_title;
      TextView textFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFormatTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ItemBottomsheetVideoformatsBinding((LinearLayout) rootView, imageChecker,
          textFormatSize, textFormatTitle);
    }
    // id still holds the failed lookup here, and its resource name is placed in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
