/*
 * Gives typed access to the views of the spotlight_2 layout: next and previous buttons, x and y
 * guidelines, a finger image and a title text. inflate creates the layout from its resource and
 * always ends in bind. bind checks that every required child exists before the private constructor
 * stores them. Instances only hold references, and nothing is looked up again after construction.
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

public final class Spotlight2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonPrevious;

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

  private Spotlight2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonNext,
      @NonNull ImageButton buttonPrevious, @NonNull Guideline guidelineX,
      @NonNull Guideline guidelineY, @NonNull ImageView imageFinger,
      @NonNull ConstraintLayout root, @NonNull TextView textviewSpotlightTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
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
  public static Spotlight2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container supplies layout params, and the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spotlight2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so the result is always the
    // layout's own root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.spotlight_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spotlight2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first failed lookup with id still set to that view. For
    // example, a layout lacking button_previous stops here even though button_next was found, and
    // the exception message names button_previous by its resource name.
    missingId: {
      id = R.id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_previous;
      ImageButton buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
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

      // The root is cast, not searched for: findChildViewById only looks below rootView, so the
      // root element comes from rootView itself and both root fields hold the same view.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textview_spotlight_title;
      TextView textviewSpotlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSpotlightTitle == null) {
        break missingId;
      }

      return new Spotlight2Binding((ConstraintLayout) rootView, buttonNext, buttonPrevious,
          guidelineX, guidelineY, imageFinger, root, textviewSpotlightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
