/*
 * Binds the item_recommedn_home_tab layout, a RelativeLayout root holding one required image, to
 * typed fields. inflate produces the tree and hands it to bind, which returns an instance only
 * when the image is found and otherwise throws naming its id.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class ItemRecommednHomeTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final RelativeLayout layoutRoot;

  private ItemRecommednHomeTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageIcon, @NonNull RelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommednHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommednHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation even when not attaching; adding to it
    // happens after, and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommedn_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommednHomeTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // layoutRoot and rootView both refer to the root view; the cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      return new ItemRecommednHomeTabBinding((RelativeLayout) rootView, imageIcon, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
