/*
 * Binds the spotlight_1 layout to typed fields so callers can reach its next button, guidelines,
 * finger image and title text without their own findViewById calls. Callers either inflate the
 * layout, which hands the new view to bind, or pass an already inflated view straight to bind.
 * bind resolves every required child before building the instance, so a binding never exists with
 * a missing view. Each field is final and set once in the private constructor.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class Spotlight1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final Guideline guidelineX;

  @NonNull
  public final Guideline guidelineY;

  @NonNull
  public final ImageView imageFinger;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textviewSpotlightTitle;

  private Spotlight1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonNext,
      @NonNull Guideline guidelineX, @NonNull Guideline guidelineY, @NonNull ImageView imageFinger,
      @NonNull ConstraintLayout root, @NonNull TextView textviewSpotlightTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.guidelineX = guidelineX;
    this.guidelineY = guidelineY;
    this.imageFinger = imageFinger;
    this.root = root;
    this.textviewSpotlightTitle = textviewSpotlightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spotlight1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spotlight1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand applies the parent's layout params but still
    // returns the layout's own root. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.spotlight_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spotlight1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if guideline_y is absent, the error reports guideline_y and the views
    // already found are dropped.
    missingId: {
      id = R.id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.guideline_x;
      Guideline guidelineX = ViewBindings.findChildViewById(rootView, id);
      if (guidelineX == null) {
        break missingId;
      }

      id = R.id.guideline_y;
      Guideline guidelineY = ViewBindings.findChildViewById(rootView, id);
      if (guidelineY == null) {
        break missingId;
      }

      id = R.id.image_finger;
      ImageView imageFinger = ViewBindings.findChildViewById(rootView, id);
      if (imageFinger == null) {
        break missingId;
      }

      // The root isn't searched for: it is the passed view cast, so root and getRoot() return the
      // same object. A view that isn't a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textview_spotlight_title;
      TextView textviewSpotlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSpotlightTitle == null) {
        break missingId;
      }

      return new Spotlight1Binding((ConstraintLayout) rootView, buttonNext, guidelineX, guidelineY,
          imageFinger, root, textviewSpotlightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
