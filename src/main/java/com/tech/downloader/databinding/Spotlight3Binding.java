/*
 * Binds the spotlight_3 layout, which has a previous button and a next text label, one x and two y
 * guidelines, a finger image and a title. Callers get an instance from inflate or bind. bind walks
 * the required ids in a fixed order and either returns a fully populated binding or throws, so
 * every public field is non-null once the binding is constructed.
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

public final class Spotlight3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonPrevious;

  @NonNull
  public final Guideline guidelineX;

  @NonNull
  public final Guideline guidelineY1;

  @NonNull
  public final Guideline guidelineY2;

  @NonNull
  public final ImageView imageFinger;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textNext;

  @NonNull
  public final TextView textviewSpotlightTitle;

  private Spotlight3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonPrevious, @NonNull Guideline guidelineX,
      @NonNull Guideline guidelineY1, @NonNull Guideline guidelineY2,
      @NonNull ImageView imageFinger, @NonNull ConstraintLayout root, @NonNull TextView textNext,
      @NonNull TextView textviewSpotlightTitle) {
    this.rootView = rootView;
    this.buttonPrevious = buttonPrevious;
    this.guidelineX = guidelineX;
    this.guidelineY1 = guidelineY1;
    this.guidelineY2 = guidelineY2;
    this.imageFinger = imageFinger;
    this.root = root;
    this.textNext = textNext;
    this.textviewSpotlightTitle = textviewSpotlightTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spotlight3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spotlight3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned even when a parent is given, because attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.spotlight_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spotlight3Binding bind(@NonNull View rootView) {
    int id;
    // Trace: if guideline_y1 is present but guideline_y2 is missing, id is R.id.guideline_y2 at
    // the break. getResourceName then turns it into a qualified name in package:id/entry form, and
    // the NullPointerException carries that text.
    missingId: {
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

      id = R.id.guideline_y1;
      Guideline guidelineY1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineY1 == null) {
        break missingId;
      }

      id = R.id.guideline_y2;
      Guideline guidelineY2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineY2 == null) {
        break missingId;
      }

      id = R.id.image_finger;
      ImageView imageFinger = ViewBindings.findChildViewById(rootView, id);
      if (imageFinger == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view error, even if every child would be found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_next;
      TextView textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) {
        break missingId;
      }

      id = R.id.textview_spotlight_title;
      TextView textviewSpotlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSpotlightTitle == null) {
        break missingId;
      }

      return new Spotlight3Binding((ConstraintLayout) rootView, buttonPrevious, guidelineX,
          guidelineY1, guidelineY2, imageFinger, root, textNext, textviewSpotlightTitle);
    }
    // This is reached only through a break, so id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
