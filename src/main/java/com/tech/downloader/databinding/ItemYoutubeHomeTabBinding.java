/*
 * Binds the item_youtube_home_tab layout (a CardView root with avatar and thumbnail images, a
 * Lottie download animation, and duration, info, title and tooltip text views) to typed fields.
 * inflate builds the tree and passes it to bind, which also works on a tree inflated elsewhere.
 * bind checks the seven children in a fixed order and either returns a binding with every field
 * set or throws naming the first missing id.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tech.downloader.ytmp3.R;

public final class ItemYoutubeHomeTabBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final LottieAnimationView lottieDownload;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTooltip;

  private ItemYoutubeHomeTabBinding(@NonNull CardView rootView, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageThumbnail, @NonNull LottieAnimationView lottieDownload,
      @NonNull TextView textDuration, @NonNull TextView textInfo, @NonNull TextView textTitle,
      @NonNull TextView textTooltip) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageThumbnail = imageThumbnail;
    this.lottieDownload = lottieDownload;
    this.textDuration = textDuration;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
    this.textTooltip = textTooltip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYoutubeHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYoutubeHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params during inflation while attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_youtube_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYoutubeHomeTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: an absent avatar is reported before any later child,
      // even if several are missing.
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.lottie_download;
      LottieAnimationView lottieDownload = ViewBindings.findChildViewById(rootView, id);
      if (lottieDownload == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_tooltip;
      TextView textTooltip = ViewBindings.findChildViewById(rootView, id);
      if (textTooltip == null) {
        break missingId;
      }

      // Every lookup passed; the root is cast, not found, so a non-CardView root throws
      // ClassCastException rather than the missing-view error.
      return new ItemYoutubeHomeTabBinding((CardView) rootView, imageAvatar, imageThumbnail,
          lottieDownload, textDuration, textInfo, textTitle, textTooltip);
    }
    // The numeric id left in id is mapped to its resource name, and the exception carries that
    // name for the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
