/*
 * Wraps the fragment_search_use layout, a scrolling container holding three image and title pairs,
 * behind typed fields. inflate builds the tree and passes it to bind, and bind also accepts a tree
 * that already exists. The root view doubles as the itemSearchDownloadContainer field, so only the
 * six children are looked up. They are checked in order, and the first one missing aborts the bind
 * with an exception naming its ID.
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

public final class FragmentSearchUseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView itemSearchDownloadContainer;

  @NonNull
  public final ImageView searchDownloadImg1;

  @NonNull
  public final ImageView searchDownloadImg2;

  @NonNull
  public final ImageView searchDownloadImg3;

  @NonNull
  public final TextView searchDownloadTitle1;

  @NonNull
  public final TextView searchDownloadTitle2;

  @NonNull
  public final TextView searchTitle3;

  private FragmentSearchUseBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView itemSearchDownloadContainer,
      @NonNull ImageView searchDownloadImg1, @NonNull ImageView searchDownloadImg2,
      @NonNull ImageView searchDownloadImg3, @NonNull TextView searchDownloadTitle1,
      @NonNull TextView searchDownloadTitle2, @NonNull TextView searchTitle3) {
    this.rootView = rootView;
    this.itemSearchDownloadContainer = itemSearchDownloadContainer;
    this.searchDownloadImg1 = searchDownloadImg1;
    this.searchDownloadImg2 = searchDownloadImg2;
    this.searchDownloadImg3 = searchDownloadImg3;
    this.searchDownloadTitle1 = searchDownloadTitle1;
    this.searchDownloadTitle2 = searchDownloadTitle2;
    this.searchTitle3 = searchTitle3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params during inflation. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_search_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchUseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Taking the root itself as the container means a root that is not a NestedScrollView throws
      // ClassCastException before any child lookup, and the missing-view message is never reached
      // in that case.
      NestedScrollView itemSearchDownloadContainer = (NestedScrollView) rootView;

      // Lookups run image 1 to 3, then title 1, title 2 and search_title_3. If several are
      // missing, only the first in this order is reported.
      id = R.id.search_download_img_1;
      // The typed lookup casts on assignment, so a view of another class under this ID throws
      // ClassCastException instead of taking the missing-ID path.
      ImageView searchDownloadImg1 = ViewBindings.findChildViewById(rootView, id);
      if (searchDownloadImg1 == null) {
        break missingId;
      }

      id = R.id.search_download_img_2;
      ImageView searchDownloadImg2 = ViewBindings.findChildViewById(rootView, id);
      if (searchDownloadImg2 == null) {
        break missingId;
      }

      id = R.id.search_download_img_3;
      ImageView searchDownloadImg3 = ViewBindings.findChildViewById(rootView, id);
      if (searchDownloadImg3 == null) {
        break missingId;
      }

      id = R.id.search_download_title_1;
      TextView searchDownloadTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (searchDownloadTitle1 == null) {
        break missingId;
      }

      id = R.id.search_download_title_2;
      TextView searchDownloadTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (searchDownloadTitle2 == null) {
        break missingId;
      }

      id = R.id.search_title_3;
      TextView searchTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle3 == null) {
        break missingId;
      }

      // Both the private root field and itemSearchDownloadContainer receive the same rootView
      // instance.
      return new FragmentSearchUseBinding((NestedScrollView) rootView,
          itemSearchDownloadContainer, searchDownloadImg1, searchDownloadImg2, searchDownloadImg3,
          searchDownloadTitle1, searchDownloadTitle2, searchTitle3);
    }
    // Only reached via a break. For example, if search_download_title_2 is the only absent view,
    // id still holds that ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
