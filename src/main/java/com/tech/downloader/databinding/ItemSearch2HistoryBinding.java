/*
 * Binds the item_search2_history layout to typed fields: a menu button, a favicon image, and title
 * and URL text views, under a ConstraintLayout root. inflate builds the tree and passes it to
 * bind, which can also be called on an existing tree. bind checks the four children in declaration
 * order and either returns a binding with all of them or throws, naming the first absent one.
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

public final class ItemSearch2HistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonMenu;

  @NonNull
  public final ImageView itemImageFavicon;

  @NonNull
  public final TextView itemTextTitle;

  @NonNull
  public final TextView itemTextUrl;

  private ItemSearch2HistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonMenu, @NonNull ImageView itemImageFavicon,
      @NonNull TextView itemTextTitle, @NonNull TextView itemTextUrl) {
    this.rootView = rootView;
    this.buttonMenu = buttonMenu;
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
  public static ItemSearch2HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearch2HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation, so the inflater still uses parent for
    // layout params while the root is added only when asked; a null parent then throws at addView.
    View root = inflater.inflate(R.layout.item_search2_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearch2HistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_menu;
      ImageButton buttonMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenu == null) {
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

      // All four lookups succeeded here; the root is cast, not looked up, so a root of another
      // type fails with ClassCastException rather than the missing-view error.
      return new ItemSearch2HistoryBinding((ConstraintLayout) rootView, buttonMenu, itemImageFavicon,
          itemTextTitle, itemTextUrl);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing title view
    // yields a message ending in the name of item_text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
