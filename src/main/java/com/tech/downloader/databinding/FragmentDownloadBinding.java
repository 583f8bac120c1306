/*
 * Wraps the inflated download-screen layout, holding typed references to its eight named views and
 * its ConstraintLayout root. The inflate methods create the view tree and hand it to bind. bind
 * resolves the views in a fixed order, from btn_play_all to text_have_not_downloaded, and
 * constructs the object only when every one is present. If a lookup fails, the search stops there
 * and a NullPointerException names that id, so the views after it are never checked.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class FragmentDownloadBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns the same view bind checked and cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPlayAll;

  @NonNull
  public final ImageView imgFolderEmpty;

  @NonNull
  public final ConstraintLayout layoutNoContent;

  @NonNull
  public final ConstraintLayout layoutPlayAll;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final TextView textGotoHome;

  @NonNull
  public final TextView textHaveNotDownloaded;

  /**
   * Private, so each instance comes from bind, which has already confirmed every argument is
   * non-null.
   */
  private FragmentDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPlayAll,
      @NonNull ImageView imgFolderEmpty, @NonNull ConstraintLayout layoutNoContent,
      @NonNull ConstraintLayout layoutPlayAll, @NonNull RecyclerView list,
      @NonNull RelativeLayout progress, @NonNull TextView textGotoHome,
      @NonNull TextView textHaveNotDownloaded) {
    this.rootView = rootView;
    this.btnPlayAll = btnPlayAll;
    this.imgFolderEmpty = imgFolderEmpty;
    this.layoutNoContent = layoutNoContent;
    this.layoutPlayAll = layoutPlayAll;
    this.list = list;
    this.progress = progress;
    this.textGotoHome = textGotoHome;
    this.textHaveNotDownloaded = textHaveNotDownloaded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at the inflater so the call returns the layout root itself; when
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each missing view leaves the block through break, so the single throw below handles all
    // eight failure points.
    missingId: {
      id = R.id.btn_play_all;
      TextView btnPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAll == null) {
        break missingId;
      }

      id = R.id.img_folder_empty;
      ImageView imgFolderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgFolderEmpty == null) {
        break missingId;
      }

      id = R.id.layout_no_content;
      ConstraintLayout layoutNoContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoContent == null) {
        break missingId;
      }

      id = R.id.layout_play_all;
      ConstraintLayout layoutPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayAll == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_goto_home;
      TextView textGotoHome = ViewBindings.findChildViewById(rootView, id);
      if (textGotoHome == null) {
        break missingId;
      }

      id = R.id.text_have_not_downloaded;
      TextView textHaveNotDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (textHaveNotDownloaded == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDownloadBinding((ConstraintLayout) rootView, btnPlayAll, imgFolderEmpty,
          layoutNoContent, layoutPlayAll, list, progress, textGotoHome, textHaveNotDownloaded);
    }
    // For example, if only progress is absent, the first five lookups succeed, id ends as
    // R.id.progress, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
