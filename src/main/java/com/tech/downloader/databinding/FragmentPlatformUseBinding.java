/*
 * Binds the platform-use layout, whose root is a NestedScrollView holding four image-and-title
 * pairs numbered 1 to 4. inflate creates the tree and bind checks all eight children by id,
 * throwing with the name of the first one absent. The field itemPlatformContainer is not looked up
 * as a child: bind takes it from the root itself, so it and getRoot refer to the same view.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class FragmentPlatformUseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the same NestedScrollView object as rootView, assigned from the cast at the start of
   * bind.
   */
  @NonNull
  public final NestedScrollView itemPlatformContainer;

  @NonNull
  public final ImageView platformImg1;

  @NonNull
  public final ImageView platformImg2;

  @NonNull
  public final ImageView platformImg3;

  @NonNull
  public final ImageView platformImg4;

  @NonNull
  public final TextView platformTitle1;

  @NonNull
  public final TextView platformTitle2;

  @NonNull
  public final TextView platformTitle3;

  @NonNull
  public final TextView platformTitle4;

  /**
   * The first two parameters receive the same object from bind; the rest are the eight children in
   * lookup order.
   */
  private FragmentPlatformUseBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView itemPlatformContainer, @NonNull ImageView platformImg1,
      @NonNull ImageView platformImg2, @NonNull ImageView platformImg3,
      @NonNull ImageView platformImg4, @NonNull TextView platformTitle1,
      @NonNull TextView platformTitle2, @NonNull TextView platformTitle3,
      @NonNull TextView platformTitle4) {
    this.rootView = rootView;
    this.itemPlatformContainer = itemPlatformContainer;
    this.platformImg1 = platformImg1;
    this.platformImg2 = platformImg2;
    this.platformImg3 = platformImg3;
    this.platformImg4 = platformImg4;
    this.platformTitle1 = platformTitle1;
    this.platformTitle2 = platformTitle2;
    this.platformTitle3 = platformTitle3;
    this.platformTitle4 = platformTitle4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlatformUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is done without attaching so bind gets the layout root; the root is added to parent
   * afterwards only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentPlatformUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_platform_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any child is searched, so a root of another type fails with a
   * ClassCastException and the missing-id message is never built.
   */
  @NonNull
  public static FragmentPlatformUseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    NestedScrollView itemPlatformContainer = (NestedScrollView) rootView;
    int id;
    // Lookups run images 1 to 4, then titles 1 to 4. If platform_img_3 and platform_title_1 were
    // both absent, the message names platform_img_3 only.
    missingId: {
      id = R.id.platform_img_1;
      ImageView platformImg1 = ViewBindings.findChildViewById(rootView, id);
      if (platformImg1 == null) {
        break missingId;
      }

      id = R.id.platform_img_2;
      ImageView platformImg2 = ViewBindings.findChildViewById(rootView, id);
      if (platformImg2 == null) {
        break missingId;
      }

      id = R.id.platform_img_3;
      ImageView platformImg3 = ViewBindings.findChildViewById(rootView, id);
      if (platformImg3 == null) {
        break missingId;
      }

      id = R.id.platform_img_4;
      ImageView platformImg4 = ViewBindings.findChildViewById(rootView, id);
      if (platformImg4 == null) {
        break missingId;
      }

      id = R.id.platform_title_1;
      TextView platformTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (platformTitle1 == null) {
        break missingId;
      }

      id = R.id.platform_title_2;
      TextView platformTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (platformTitle2 == null) {
        break missingId;
      }

      id = R.id.platform_title_3;
      TextView platformTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (platformTitle3 == null) {
        break missingId;
      }

      id = R.id.platform_title_4;
      TextView platformTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (platformTitle4 == null) {
        break missingId;
      }

      // The root is passed both as rootView and as itemPlatformContainer, so those two fields end
      // up equal.
      return new FragmentPlatformUseBinding((NestedScrollView) rootView, itemPlatformContainer,
          platformImg1, platformImg2, platformImg3, platformImg4, platformTitle1, platformTitle2,
          platformTitle3, platformTitle4);
    }
    // id still holds the failed lookup, turned into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
