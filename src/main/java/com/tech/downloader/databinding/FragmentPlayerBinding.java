/*
 * Binds the player layout: a ConstraintLayout root holding nine ImageViews, a SeekBar and four
 * TextViews, all exposed as public final fields. inflate builds the tree and passes its root to
 * bind, which resolves all fourteen children in a fixed order and calls the private constructor
 * only once every one is found. Nothing here sets text, images, seek position or listeners;
 * callers do that through the fields after binding.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class FragmentPlayerBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot as a ConstraintLayout; every public view is a descendant
   * of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageArrowDown;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imagePlayPause;

  @NonNull
  public final ImageView imageRepeat;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageShuffle;

  @NonNull
  public final ImageView imageSkipNext;

  @NonNull
  public final ImageView imageSkipPrevious;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView textArtist;

  @NonNull
  public final TextView textCurrentTime;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textTitle;

  /**
   * Parameters follow the field order: the nine images, then the SeekBar, then the four texts.
   * bind calls this in that same order.
   */
  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageArrowDown, @NonNull ImageView imageBackground,
      @NonNull ImageView imageCover, @NonNull ImageView imagePlayPause,
      @NonNull ImageView imageRepeat, @NonNull ImageView imageShare,
      @NonNull ImageView imageShuffle, @NonNull ImageView imageSkipNext,
      @NonNull ImageView imageSkipPrevious, @NonNull SeekBar seekbar,
      @NonNull TextView textArtist, @NonNull TextView textCurrentTime,
      @NonNull TextView textDuration, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageArrowDown = imageArrowDown;
    this.imageBackground = imageBackground;
    this.imageCover = imageCover;
    this.imagePlayPause = imagePlayPause;
    this.imageRepeat = imageRepeat;
    this.imageShare = imageShare;
    this.imageShuffle = imageShuffle;
    this.imageSkipNext = imageSkipNext;
    this.imageSkipPrevious = imageSkipPrevious;
    this.seekbar = seekbar;
    this.textArtist = textArtist;
    this.textCurrentTime = textCurrentTime;
    this.textDuration = textDuration;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root gets no container layout parameters and stays detached.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the returned view as the layout root, which bind expects.
   * If attachToParent is true, the root is added afterwards, so parent must be non-null.
   */
  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout containing all fourteen
   * ids, not only on trees from inflate.
   */
  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is overwritten before each lookup, so after a break it names the first absent view. For
    // example, if image_cover and text_title were both missing, only image_cover would be
    // reported.
    missingId: {
      id = R.id.image_arrow_down;
      ImageView imageArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowDown == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_play_pause;
      ImageView imagePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayPause == null) {
        break missingId;
      }

      id = R.id.image_repeat;
      ImageView imageRepeat = ViewBindings.findChildViewById(rootView, id);
      if (imageRepeat == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.image_shuffle;
      ImageView imageShuffle = ViewBindings.findChildViewById(rootView, id);
      if (imageShuffle == null) {
        break missingId;
      }

      id = R.id.image_skip_next;
      ImageView imageSkipNext = ViewBindings.findChildViewById(rootView, id);
      if (imageSkipNext == null) {
        break missingId;
      }

      id = R.id.image_skip_previous;
      ImageView imageSkipPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imageSkipPrevious == null) {
        break missingId;
      }

      // This id is the single word seekbar, with no underscore, unlike the other ids here.
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text_artist;
      TextView textArtist = ViewBindings.findChildViewById(rootView, id);
      if (textArtist == null) {
        break missingId;
      }

      id = R.id.text_current_time;
      TextView textCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTime == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException even though
      // every child was found.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, imageArrowDown, imageBackground,
          imageCover, imagePlayPause, imageRepeat, imageShare, imageShuffle, imageSkipNext,
          imageSkipPrevious, seekbar, textArtist, textCurrentTime, textDuration, textTitle);
    }
    // getResourceName turns the numeric id into a package:id/entry name so the exception
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
