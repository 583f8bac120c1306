/*
 * Binds the fragment_home3 layout, which holds a TabLayout and a ViewPager2 beside the search and
 * menu controls, to typed fields. Either inflate overload inflates the layout and passes its root
 * to bind; bind can also be called on a tree already inflated from this layout. bind finds each
 * required child in turn and returns a binding with all fields set, or throws naming the first
 * view it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tech.downloader.ytmp3.R;

public final class FragmentHome3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as an ImageView here, while FragmentHome2Binding types the field of the same name as an
   * ImageButton, so code shared between the two must not assume the button type.
   */
  @NonNull
  public final ImageView buttonClearUrl;

  @NonNull
  public final ImageButton buttonDarkmode;

  @NonNull
  public final ImageButton buttonOpenMenu;

  @NonNull
  public final TextView editSearch;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TabLayout layoutTab;

  @NonNull
  public final ViewPager2 pager;

  private FragmentHome3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClearUrl, @NonNull ImageButton buttonDarkmode,
      @NonNull ImageButton buttonOpenMenu, @NonNull TextView editSearch,
      @NonNull ImageView imageLogo, @NonNull TabLayout layoutTab, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.buttonClearUrl = buttonClearUrl;
    this.buttonDarkmode = buttonDarkmode;
    this.buttonOpenMenu = buttonOpenMenu;
    this.editSearch = editSearch;
    this.imageLogo = imageLogo;
    this.layoutTab = layoutTab;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout's root. The
    // parent only informs layout params, and attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_home3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here with id left at the missing view's resource ID; the lookups
    // skip rootView itself and search only its descendants.
    missingId: {
      id = R.id.button_clear_url;
      ImageView buttonClearUrl = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearUrl == null) {
        break missingId;
      }

      id = R.id.button_darkmode;
      ImageButton buttonDarkmode = ViewBindings.findChildViewById(rootView, id);
      if (buttonDarkmode == null) {
        break missingId;
      }

      id = R.id.button_open_menu;
      ImageButton buttonOpenMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenMenu == null) {
        break missingId;
      }

      id = R.id.edit_search;
      TextView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      TabLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Casting the root assumes the top-level element of fragment_home3 is a ConstraintLayout.
      return new FragmentHome3Binding((ConstraintLayout) rootView, buttonClearUrl, buttonDarkmode,
          buttonOpenMenu, editSearch, imageLogo, layoutTab, pager);
    }
    // Turns the saved ID into its resource name before throwing; for example, a missing pager
    // gives a message ending in id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
