/*
 * Binds the views of the item_feedback layout to typed fields, so callers reach its two images and
 * its ConstraintLayout root without their own lookups. Either inflate overload builds the view
 * tree and hands it to bind, and bind also works on a tree inflated elsewhere. bind checks each
 * required child in turn and either returns a fully populated instance or throws, so a returned
 * binding never holds a null field.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageFeedback;

  @NonNull
  public final ImageView imageFeedbackRedDot;

  @NonNull
  public final ConstraintLayout layoutFeedback;

  private ItemFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFeedback,
      @NonNull ImageView imageFeedbackRedDot, @NonNull ConstraintLayout layoutFeedback) {
    this.rootView = rootView;
    this.imageFeedback = imageFeedback;
    this.imageFeedbackRedDot = imageFeedbackRedDot;
    this.layoutFeedback = layoutFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root from the
    // parent's layout params; attaching is done separately below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_feedback;
      ImageView imageFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedback == null) {
        break missingId;
      }

      id = R.id.image_feedback_red_dot;
      ImageView imageFeedbackRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedbackRedDot == null) {
        break missingId;
      }

      // The layout field is the root itself, taken by cast rather than by lookup, so it is the
      // same object getRoot returns.
      ConstraintLayout layoutFeedback = (ConstraintLayout) rootView;

      return new ItemFeedbackBinding((ConstraintLayout) rootView, imageFeedback,
          imageFeedbackRedDot, layoutFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
