package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tech.downloader.ytmp3.R;

/**
 * Binding for activity_main: the bottom navigation, the mini player, the converting overlay, the
 * my-files gift-ad icon and the "new songs" toast. The nav host (nav_host_container) is no field.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView adImageview;

  @NonNull
  public final View buttonCancel;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final ImageView imagePlayPause;

  @NonNull
  public final ImageView itemAdClose;

  @NonNull
  public final FrameLayout layoutConverting;

  @NonNull
  public final FrameLayout layoutMyFilesAd;

  @NonNull
  public final ConstraintLayout layoutPlayNewSongs;

  @NonNull
  public final ConstraintLayout layoutPlayer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleSongToPlay;

  @NonNull
  public final View viewCancelToucharea;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull ImageView adImageview,
      @NonNull View buttonCancel,
      @NonNull ImageView imageCover,
      @NonNull ImageView imageNext,
      @NonNull ImageView imagePlayPause,
      @NonNull ImageView itemAdClose,
      @NonNull FrameLayout layoutConverting,
      @NonNull FrameLayout layoutMyFilesAd,
      @NonNull ConstraintLayout layoutPlayNewSongs,
      @NonNull ConstraintLayout layoutPlayer,
      @NonNull TextView textTitle,
      @NonNull TextView textTitleSongToPlay,
      @NonNull View viewCancelToucharea) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.adImageview = adImageview;
    this.buttonCancel = buttonCancel;
    this.imageCover = imageCover;
    this.imageNext = imageNext;
    this.imagePlayPause = imagePlayPause;
    this.itemAdClose = itemAdClose;
    this.layoutConverting = layoutConverting;
    this.layoutMyFilesAd = layoutMyFilesAd;
    this.layoutPlayNewSongs = layoutPlayNewSongs;
    this.layoutPlayer = layoutPlayer;
    this.textTitle = textTitle;
    this.textTitleSongToPlay = textTitleSongToPlay;
    this.viewCancelToucharea = viewCancelToucharea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.ad_imageview;
      ImageView adImageview = ViewBindings.findChildViewById(rootView, id);
      if (adImageview == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      View buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_next;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.image_play_pause;
      ImageView imagePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imagePlayPause == null) {
        break missingId;
      }

      id = R.id.item_ad_close;
      ImageView itemAdClose = ViewBindings.findChildViewById(rootView, id);
      if (itemAdClose == null) {
        break missingId;
      }

      id = R.id.layout_converting;
      FrameLayout layoutConverting = ViewBindings.findChildViewById(rootView, id);
      if (layoutConverting == null) {
        break missingId;
      }

      id = R.id.layout_my_files_ad;
      FrameLayout layoutMyFilesAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyFilesAd == null) {
        break missingId;
      }

      id = R.id.layout_play_new_songs;
      ConstraintLayout layoutPlayNewSongs = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayNewSongs == null) {
        break missingId;
      }

      id = R.id.layout_player;
      ConstraintLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_song_to_play;
      TextView textTitleSongToPlay = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSongToPlay == null) {
        break missingId;
      }

      id = R.id.view_cancel_toucharea;
      View viewCancelToucharea = ViewBindings.findChildViewById(rootView, id);
      if (viewCancelToucharea == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, adImageview, buttonCancel, imageCover, imageNext, imagePlayPause, itemAdClose, layoutConverting, layoutMyFilesAd, layoutPlayNewSongs, layoutPlayer, textTitle, textTitleSongToPlay, viewCancelToucharea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
