/*
 * Binds the "me" layout: a ConstraintLayout root holding a Lottie animation view, a toolbar and
 * nine TextViews, which callers reach through public final fields. inflate builds the view tree
 * and hands it to bind, which resolves all eleven children in a fixed order before any binding
 * exists. A caller therefore either gets every field non-null or gets an exception. The private
 * constructor only stores what bind found, so bind is the only way to create an instance.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tech.downloader.ytmp3.R;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the ConstraintLayout type rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView textAbout;

  @NonNull
  public final TextView textFeedback;

  @NonNull
  public final TextView textFollowUs;

  @NonNull
  public final TextView textHowto;

  @NonNull
  public final TextView textNew;

  @NonNull
  public final TextView textSettings;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textUpdate;

  @NonNull
  public final TextView textUserGroup;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The argument order must match the field list; bind passes the views in the same order it
   * looked them up.
   */
  private FragmentMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView textAbout,
      @NonNull TextView textFeedback, @NonNull TextView textFollowUs, @NonNull TextView textHowto,
      @NonNull TextView textNew, @NonNull TextView textSettings, @NonNull TextView textShare,
      @NonNull TextView textUpdate, @NonNull TextView textUserGroup, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.textAbout = textAbout;
    this.textFeedback = textFeedback;
    this.textFollowUs = textFollowUs;
    this.textHowto = textHowto;
    this.textNew = textNew;
    this.textSettings = textSettings;
    this.textShare = textShare;
    this.textUpdate = textUpdate;
    this.textUserGroup = textUserGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so bind always receives the layout's own root. When
   * attachToParent is true, the root is added to parent afterwards, so parent must then be
   * non-null.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, provided its root is a ConstraintLayout that
   * contains all eleven ids.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each failed lookup leaves id holding the view it was seeking. If animation_view and
    // text_feedback were both absent, only animation_view is reported, because the search stops at
    // the first miss.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.text_about;
      TextView textAbout = ViewBindings.findChildViewById(rootView, id);
      if (textAbout == null) {
        break missingId;
      }

      id = R.id.text_feedback;
      TextView textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      id = R.id.text_follow_us;
      TextView textFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (textFollowUs == null) {
        break missingId;
      }

      id = R.id.text_howto;
      TextView textHowto = ViewBindings.findChildViewById(rootView, id);
      if (textHowto == null) {
        break missingId;
      }

      id = R.id.text_new;
      TextView textNew = ViewBindings.findChildViewById(rootView, id);
      if (textNew == null) {
        break missingId;
      }

      id = R.id.text_settings;
      TextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.text_update;
      TextView textUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textUpdate == null) {
        break missingId;
      }

      id = R.id.text_user_group;
      TextView textUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (textUserGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMeBinding((ConstraintLayout) rootView, animationView, textAbout,
          textFeedback, textFollowUs, textHowto, textNew, textSettings, textShare, textUpdate,
          textUserGroup, toolbar);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message, so the exception says which view is absent rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
