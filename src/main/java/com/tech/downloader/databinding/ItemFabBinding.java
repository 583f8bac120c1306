/*
 * Binds the item_fab layout: a ConstraintLayout root with an animation view, an image and a
 * progress bar. The root is also exposed as layoutFab. inflate hands the root to bind, which finds
 * the three children by id and throws naming the first one missing.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tech.downloader.ytmp3.R;

public final class ItemFabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imageFab;

  /**
   * The same object as the root, not a separate child; bind sets it from rootView itself.
   */
  @NonNull
  public final ConstraintLayout layoutFab;

  @NonNull
  public final ProgressBar progress;

  private ItemFabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView imageFab,
      @NonNull ConstraintLayout layoutFab, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.imageFab = imageFab;
    this.layoutFab = layoutFab;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_view;
      // A third-party animation view is looked up the same way as the platform views.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.image_fab;
      ImageView imageFab = ViewBindings.findChildViewById(rootView, id);
      if (imageFab == null) {
        break missingId;
      }

      // Taken from the root directly rather than by id lookup, so it needs no null check and can
      // never be the missing view; the cast needs a ConstraintLayout root.
      ConstraintLayout layoutFab = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootView and layoutFab are passed as the same reference.
      return new ItemFabBinding((ConstraintLayout) rootView, animationView, imageFab, layoutFab,
          progress);
    }
    // Only the three looked-up ids can reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
