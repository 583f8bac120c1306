/*
 * Wraps the layout_popular_websites view tree, a Flow helper and five site-labelled text views, in
 * typed non-null fields. inflate builds the tree and passes its root to bind, which looks up all
 * six children in a fixed order and throws on the first absent one. The private constructor runs
 * only after every lookup succeeds.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class LayoutPopularWebsitesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references; bind requires it
   * just like the text views.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView textFacebook;

  @NonNull
  public final TextView textGoogle;

  @NonNull
  public final TextView textInstagram;

  @NonNull
  public final TextView textTwitter;

  @NonNull
  public final TextView textVimeo;

  private LayoutPopularWebsitesBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull TextView textFacebook, @NonNull TextView textGoogle, @NonNull TextView textInstagram,
      @NonNull TextView textTwitter, @NonNull TextView textVimeo) {
    this.rootView = rootView;
    this.flow = flow;
    this.textFacebook = textFacebook;
    this.textGoogle = textGoogle;
    this.textInstagram = textInstagram;
    this.textTwitter = textTwitter;
    this.textVimeo = textVimeo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopularWebsitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopularWebsitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToParent decides attachment
    // below, and a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.layout_popular_websites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopularWebsitesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The checks run in field order, flow first and text_vimeo last, so a layout missing both
    // text_google and text_twitter reports only text_google.
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.text_facebook;
      TextView textFacebook = ViewBindings.findChildViewById(rootView, id);
      if (textFacebook == null) {
        break missingId;
      }

      id = R.id.text_google;
      TextView textGoogle = ViewBindings.findChildViewById(rootView, id);
      if (textGoogle == null) {
        break missingId;
      }

      id = R.id.text_instagram;
      TextView textInstagram = ViewBindings.findChildViewById(rootView, id);
      if (textInstagram == null) {
        break missingId;
      }

      id = R.id.text_twitter;
      TextView textTwitter = ViewBindings.findChildViewById(rootView, id);
      if (textTwitter == null) {
        break missingId;
      }

      id = R.id.text_vimeo;
      TextView textVimeo = ViewBindings.findChildViewById(rootView, id);
      if (textVimeo == null) {
        break missingId;
      }

      // Every argument has passed a null check, which is what lets the fields carry @NonNull.
      return new LayoutPopularWebsitesBinding((ConstraintLayout) rootView, flow, textFacebook,
          textGoogle, textInstagram, textTwitter, textVimeo);
    }
    // id here is the last id assigned before the break, that is, the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
