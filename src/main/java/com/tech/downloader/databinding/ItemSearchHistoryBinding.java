/*
 * Binds the item_search_history layout (a delete button, a favicon image, and title and URL text
 * views under a ConstraintLayout root) to typed fields. inflate creates the tree and forwards it
 * to bind, and bind alone can wrap a tree inflated elsewhere. bind walks the required ids in a
 * fixed order and stops at the first missing child, so callers get either a complete binding or an
 * exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton itemButtonDelete;

  @NonNull
  public final ImageView itemImageFavicon;

  @NonNull
  public final TextView itemTextTitle;

  @NonNull
  public final TextView itemTextUrl;

  private ItemSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton itemButtonDelete, @NonNull ImageView itemImageFavicon,
      @NonNull TextView itemTextTitle, @NonNull TextView itemTextUrl) {
    this.rootView = rootView;
    this.itemButtonDelete = itemButtonDelete;
    this.itemImageFavicon = itemImageFavicon;
    this.itemTextTitle = itemTextTitle;
    this.itemTextUrl = itemTextUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the inflater only borrows parent's layout params; the
    // addView below does the attaching and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check order sets which id is reported: if the delete button and the URL view are both
      // absent, the delete button's id is the one named.
      id = R.id.item_button_delete;
      ImageButton itemButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonDelete == null) {
        break missingId;
      }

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

      id = R.id.item_text_url;
      TextView itemTextUrl = ViewBindings.findChildViewById(rootView, id);
      if (itemTextUrl == null) {
        break missingId;
      }

      // The root is cast rather than found, so it is not among the checked ids; a root that is not
      // a ConstraintLayout throws ClassCastException.
      return new ItemSearchHistoryBinding((ConstraintLayout) rootView, itemButtonDelete,
          itemImageFavicon, itemTextTitle, itemTextUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
