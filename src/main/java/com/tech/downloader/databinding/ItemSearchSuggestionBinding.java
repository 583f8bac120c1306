/*
 * Binds the item_search_suggestion layout, a favicon image and a title text view under a
 * ConstraintLayout root, to typed fields. inflate builds the view tree and passes it to bind,
 * which returns a binding only when both children are present and otherwise throws.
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

import com.tech.downloader.ytmp3.R;

public final class ItemSearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImageFavicon;

  @NonNull
  public final TextView itemTextTitle;

  private ItemSearchSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImageFavicon, @NonNull TextView itemTextTitle) {
    this.rootView = rootView;
    this.itemImageFavicon = itemImageFavicon;
    this.itemTextTitle = itemTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false in the inflate call and done with addView instead, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_image_favicon;
      ImageView itemImageFavicon = ViewBindings.findChildViewById(rootView, id);
      if (itemImageFavicon == null) {
        break missingId;
      }

      id = R.id.item_text_title;
      TextView itemTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTitle == null) {
        break missingId;
      }

      return new ItemSearchSuggestionBinding((ConstraintLayout) rootView, itemImageFavicon,
          itemTextTitle);
    }
    // Reached only through a break, so id holds the first child not found, with the image checked
    // before the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
