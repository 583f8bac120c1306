/*
 * Wraps the item_fab_howtouse layout, whose root is itself the extended floating action button, so
 * no child lookups are needed. bind only checks and casts the root, and rootView and fabHowToUse
 * refer to that same view.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tech.downloader.ytmp3.R;

public final class ItemFabHowtouseBinding implements ViewBinding {
  @NonNull
  private final ExtendedFloatingActionButton rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabHowToUse;

  private ItemFabHowtouseBinding(@NonNull ExtendedFloatingActionButton rootView,
      @NonNull ExtendedFloatingActionButton fabHowToUse) {
    this.rootView = rootView;
    this.fabHowToUse = fabHowToUse;
  }

  @Override
  @NonNull
  public ExtendedFloatingActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFabHowtouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFabHowtouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fab_howtouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabHowtouseBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so a null root is rejected here, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is any other view type.
    ExtendedFloatingActionButton fabHowToUse = (ExtendedFloatingActionButton) rootView;

    // Both constructor arguments are the same object.
    return new ItemFabHowtouseBinding((ExtendedFloatingActionButton) rootView, fabHowToUse);
  }
}
