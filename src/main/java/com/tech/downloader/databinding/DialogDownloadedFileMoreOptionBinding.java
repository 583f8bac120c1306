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

/**
 * Binding for dialog_downloaded_file_more_option: the cover, title and duration of a finished file
 * and its option rows.
 */
public final class DialogDownloadedFileMoreOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView moreAudioBtn;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final View ringtoneRedDot;

  @NonNull
  public final LinearLayout layoutSetRingtone;

  private DialogDownloadedFileMoreOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCover, @NonNull TextView textTitle, @NonNull TextView textDuration,
      @NonNull TextView moreAudioBtn, @NonNull TextView shareBtn, @NonNull TextView deleteBtn,
      @NonNull View ringtoneRedDot, @NonNull LinearLayout layoutSetRingtone) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.textTitle = textTitle;
    this.textDuration = textDuration;
    this.moreAudioBtn = moreAudioBtn;
    this.shareBtn = shareBtn;
    this.deleteBtn = deleteBtn;
    this.ringtoneRedDot = ringtoneRedDot;
    this.layoutSetRingtone = layoutSetRingtone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadedFileMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_downloaded_file_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadedFileMoreOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }
      id = R.id.more_audio_btn;
      TextView moreAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreAudioBtn == null) {
        break missingId;
      }
      id = R.id.share_btn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }
      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }
      id = R.id.ringtone_red_dot;
      View ringtoneRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneRedDot == null) {
        break missingId;
      }
      id = R.id.layout_set_ringtone;
      LinearLayout layoutSetRingtone = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetRingtone == null) {
        break missingId;
      }
      return new DialogDownloadedFileMoreOptionBinding((LinearLayout) rootView, imageCover,
          textTitle, textDuration, moreAudioBtn, shareBtn, deleteBtn, ringtoneRedDot,
          layoutSetRingtone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
