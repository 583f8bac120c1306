/*
 * Wraps the inflated home-menu bottom-sheet layout, giving typed access to its three TextViews and
 * its ConstraintLayout root. Both inflate methods end in bind, which looks up historyBtn,
 * howToUseBtn and linkBtn in that order. It builds the instance only if all three exist, and
 * otherwise throws with the name of the first missing one.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class FragmentBottomSheetHomeMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView historyBtn;

  @NonNull
  public final TextView howToUseBtn;

  @NonNull
  public final TextView linkBtn;

  /**
   * Reachable only from bind, so once an object exists all three text views are non-null.
   */
  private FragmentBottomSheetHomeMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView historyBtn, @NonNull TextView howToUseBtn, @NonNull TextView linkBtn) {
    this.rootView = rootView;
    this.historyBtn = historyBtn;
    this.howToUseBtn = howToUseBtn;
    this.linkBtn = linkBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root comes back rather than the parent, while the parent
    // still supplies layout parameters; attachToParent true requires a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetHomeMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.historyBtn;
      TextView historyBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyBtn == null) {
        break missingId;
      }

      id = R.id.howToUseBtn;
      TextView howToUseBtn = ViewBindings.findChildViewById(rootView, id);
      if (howToUseBtn == null) {
        break missingId;
      }

      id = R.id.linkBtn;
      TextView linkBtn = ViewBindings.findChildViewById(rootView, id);
      if (linkBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentBottomSheetHomeMenuBinding((ConstraintLayout) rootView, historyBtn,
          howToUseBtn, linkBtn);
    }
    // If historyBtn and howToUseBtn resolve but linkBtn does not, id is R.id.linkBtn when the
    // block is left, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
