/*
 * Wraps the fragment_tutorial layout, which holds a page list, a circle indicator, continue and
 * back buttons, a guideline and a gradient view. inflate builds the tree and passes it to bind, or
 * bind takes a tree that already exists. bind looks up all six children in order. It returns an
 * instance only when each is found, and otherwise throws naming the first missing ID.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tech.downloader.ytmp3.R;

import me.relex.circleindicator.CircleIndicator2;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final RecyclerView listTutorial;

  @NonNull
  public final MaterialButton textBack;

  @NonNull
  public final View viewGradient;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull Guideline guideline,
      @NonNull CircleIndicator2 indicator, @NonNull RecyclerView listTutorial,
      @NonNull MaterialButton textBack, @NonNull View viewGradient) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.guideline = guideline;
    this.indicator = indicator;
    this.listTutorial = listTutorial;
    this.textBack = textBack;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_continue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The typed lookup casts on assignment, so a view under this ID that is not a
      // CircleIndicator2 throws ClassCastException rather than reporting a missing ID.
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.list_tutorial;
      RecyclerView listTutorial = ViewBindings.findChildViewById(rootView, id);
      if (listTutorial == null) {
        break missingId;
      }

      id = R.id.text_back;
      MaterialButton textBack = ViewBindings.findChildViewById(rootView, id);
      if (textBack == null) {
        break missingId;
      }

      id = R.id.view_gradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      // Builds the instance only after all six lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, buttonContinue, guideline,
          indicator, listTutorial, textBack, viewGradient);
    }
    // Only reached via a break. For example, if list_tutorial is absent but the three earlier
    // views exist, id holds list_tutorial and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
