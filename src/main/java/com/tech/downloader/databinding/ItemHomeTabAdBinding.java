/*
 * Binds the views of the item_home_tab_ad layout (an image, an ad-choice view, two text views and
 * the ConstraintLayout root) to typed fields. inflate builds the tree from the layout and passes
 * it to bind, and bind can also wrap a tree inflated elsewhere. bind looks up each required child
 * in a fixed order and throws on the first one absent, so every field of a returned instance is
 * set.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mbridge.msdk.widget.MBAdChoice;
import com.tech.downloader.ytmp3.R;

public final class ItemHomeTabAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAd;

  @NonNull
  public final MBAdChoice imgAdchoice;

  @NonNull
  public final ConstraintLayout layoutAd;

  @NonNull
  public final TextView textAdDesc;

  @NonNull
  public final TextView textAdTitle;

  private ItemHomeTabAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageAd,
      @NonNull MBAdChoice imgAdchoice, @NonNull ConstraintLayout layoutAd,
      @NonNull TextView textAdDesc, @NonNull TextView textAdTitle) {
    this.rootView = rootView;
    this.imageAd = imageAd;
    this.imgAdchoice = imgAdchoice;
    this.layoutAd = layoutAd;
    this.textAdDesc = textAdDesc;
    this.textAdTitle = textAdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation even when not attaching; the root is
    // added by hand afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_tab_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_ad;
      ImageView imageAd = ViewBindings.findChildViewById(rootView, id);
      if (imageAd == null) {
        break missingId;
      }

      id = R.id.img_adchoice;
      MBAdChoice imgAdchoice = ViewBindings.findChildViewById(rootView, id);
      if (imgAdchoice == null) {
        break missingId;
      }

      // The root doubles as layoutAd; this cast sits between lookups but does no search, so it
      // cannot end the block, and a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout layoutAd = (ConstraintLayout) rootView;

      id = R.id.text_ad_desc;
      TextView textAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAdDesc == null) {
        break missingId;
      }

      id = R.id.text_ad_title;
      TextView textAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAdTitle == null) {
        break missingId;
      }

      return new ItemHomeTabAdBinding((ConstraintLayout) rootView, imageAd, imgAdchoice, layoutAd,
          textAdDesc, textAdTitle);
    }
    // Example: with both img_adchoice and text_ad_title absent, the break happens at the second
    // check, id still holds R.id.img_adchoice, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
