/*
 * Caches the views of the item_download_finish layout. These are a control button, a cover image,
 * title and new labels, a file-info container with extension, pixel and size labels, and four
 * views typed only as View. Inflation hands the root to bind, which checks all twelve children in
 * a fixed order. bind then creates the binding through the private constructor, or throws naming
 * the first id it could not find. Afterwards every field is final, so callers can hold the binding
 * for as long as the item view lives.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class ItemDownloadFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton itemButtonControl;

  @NonNull
  public final ImageView itemImageCover;

  @NonNull
  public final TextView itemTextNew;

  @NonNull
  public final TextView itemTextTitle;

  /**
   * Found by its own id; textExtension, textPixels and textSize are looked up from the root
   * separately, not from inside this container.
   */
  @NonNull
  public final LinearLayout layoutFileInfo;

  @NonNull
  public final TextView textExtension;

  @NonNull
  public final TextView textPixels;

  @NonNull
  public final TextView textSize;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View viewPlayingBar;

  @NonNull
  public final View viewPlayingBg;

  @NonNull
  public final View viewPlayingIcon;

  @NonNull
  public final View viewPlayingMask;

  /**
   * Argument order must match the call in bind exactly; several neighbours share a type (four
   * TextViews, four Views), so a swap would still compile but bind the wrong view.
   */
  private ItemDownloadFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton itemButtonControl, @NonNull ImageView itemImageCover,
      @NonNull TextView itemTextNew, @NonNull TextView itemTextTitle,
      @NonNull LinearLayout layoutFileInfo, @NonNull TextView textExtension,
      @NonNull TextView textPixels, @NonNull TextView textSize, @NonNull View viewPlayingBar,
      @NonNull View viewPlayingBg, @NonNull View viewPlayingIcon, @NonNull View viewPlayingMask) {
    this.rootView = rootView;
    this.itemButtonControl = itemButtonControl;
    this.itemImageCover = itemImageCover;
    this.itemTextNew = itemTextNew;
    this.itemTextTitle = itemTextTitle;
    this.layoutFileInfo = layoutFileInfo;
    this.textExtension = textExtension;
    this.textPixels = textPixels;
    this.textSize = textSize;
    this.viewPlayingBar = viewPlayingBar;
    this.viewPlayingBg = viewPlayingBg;
    this.viewPlayingIcon = viewPlayingIcon;
    this.viewPlayingMask = viewPlayingMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must return the item root itself for bind, so attachToRoot is false and any
    // attach is done by addView.
    View root = inflater.inflate(R.layout.item_download_finish, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadFinishBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the error path, with id left set to the view that
    // was missing.
    missingId: {
      id = R.id.item_button_control;
      ImageButton itemButtonControl = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonControl == null) {
        break missingId;
      }

      id = R.id.item_image_cover;
      ImageView itemImageCover = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCover == null) {
        break missingId;
      }

      id = R.id.item_text_new;
      TextView itemTextNew = ViewBindings.findChildViewById(rootView, id);
      if (itemTextNew == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      TextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      id = R.id.layout_file_info;
      LinearLayout layoutFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileInfo == null) {
        break missingId;
      }

      id = R.id.text_extension;
      TextView textExtension = ViewBindings.findChildViewById(rootView, id);
      if (textExtension == null) {
        break missingId;
      }

      id = R.id.text_pixels;
      TextView textPixels = ViewBindings.findChildViewById(rootView, id);
      if (textPixels == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.view_playing_bar;
      // The four plain View lookups go through the same generic call, and the type is inferred
      // from the local variable, here View.
      View viewPlayingBar = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingBar == null) {
        break missingId;
      }

      id = R.id.view_playing_bg;
      View viewPlayingBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingBg == null) {
        break missingId;
      }

      id = R.id.view_playing_icon;
      View viewPlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingIcon == null) {
        break missingId;
      }

      id = R.id.view_playing_mask;
      View viewPlayingMask = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingMask == null) {
        break missingId;
      }

      // Reached only with all twelve children found; the cast requires a ConstraintLayout root and
      // throws ClassCastException otherwise.
      return new ItemDownloadFinishBinding((ConstraintLayout) rootView, itemButtonControl,
          itemImageCover, itemTextNew, itemTextTitle, layoutFileInfo, textExtension, textPixels,
          textSize, viewPlayingBar, viewPlayingBg, viewPlayingIcon, viewPlayingMask);
    }
    // The message carries the full resource name of the first missing id in lookup order, not its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
