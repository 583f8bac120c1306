/*
 * Wraps the fragment_tutorial_page layout, which holds one image and two text views, behind typed
 * fields. inflate feeds the inflated tree to bind, which looks up the three children in order. It
 * throws naming the first missing ID, or returns an instance whose fields are all set.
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

import com.applovin.sdk.R;

public final class FragmentTutorialPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textContext;

  @NonNull
  public final TextView textTitle;

  private FragmentTutorialPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView textContext, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.image = image;
    this.textContext = textContext;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app's fully qualified R class, because the short R in this
    // file refers to the imported library class.
    View root = inflater.inflate(com.tech.downloader.ytmp3.R.layout.fragment_tutorial_page, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // This ID is read from the imported library R class, while the two text IDs below come from
      // the app's R. The lookup succeeds only if the inflated tree holds a view with that ID
      // value.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.tech.downloader.ytmp3.R.id.text_context;
      TextView textContext = ViewBindings.findChildViewById(rootView, id);
      if (textContext == null) {
        break missingId;
      }

      id = com.tech.downloader.ytmp3.R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FragmentTutorialPageBinding((ConstraintLayout) rootView, image, textContext,
          textTitle);
    }
    // Only reached via a break. If only text_title is missing, id holds that ID and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
