/*
 * Binds the dialog_download_path layout, which offers two folder choices, private and public. Each
 * choice is a ConstraintLayout row holding a radio button, a title text and a content text; the
 * layout also has a cancel text and a dialog title. inflate creates the tree and passes its root
 * to bind, and bind resolves ten children and constructs the binding only when all of them exist.
 * The two radio buttons are plain references here: nothing in this class links their checked
 * states.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class DialogDownloadPathBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Row container for the private choice, looked up separately from the radio button and texts it
   * presumably holds, since bind searches the whole tree under rootView for each id.
   */
  @NonNull
  public final ConstraintLayout layoutPrivateFolder;

  @NonNull
  public final ConstraintLayout layoutPublicFolder;

  @NonNull
  public final RadioButton radioPrivateFolder;

  @NonNull
  public final RadioButton radioPublicFolder;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDownloadPathTitle;

  @NonNull
  public final TextView textPrivateFolder;

  @NonNull
  public final TextView textPrivateFolderContent;

  @NonNull
  public final TextView textPublicFolder;

  @NonNull
  public final TextView textPublicFolderContent;

  private DialogDownloadPathBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutPrivateFolder, @NonNull ConstraintLayout layoutPublicFolder,
      @NonNull RadioButton radioPrivateFolder, @NonNull RadioButton radioPublicFolder,
      @NonNull TextView textCancel, @NonNull TextView textDownloadPathTitle,
      @NonNull TextView textPrivateFolder, @NonNull TextView textPrivateFolderContent,
      @NonNull TextView textPublicFolder, @NonNull TextView textPublicFolderContent) {
    this.rootView = rootView;
    this.layoutPrivateFolder = layoutPrivateFolder;
    this.layoutPublicFolder = layoutPublicFolder;
    this.radioPrivateFolder = radioPrivateFolder;
    this.radioPublicFolder = radioPublicFolder;
    this.textCancel = textCancel;
    this.textDownloadPathTitle = textDownloadPathTitle;
    this.textPrivateFolder = textPrivateFolder;
    this.textPrivateFolderContent = textPrivateFolderContent;
    this.textPublicFolder = textPublicFolder;
    this.textPublicFolderContent = textPublicFolderContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadPathBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below, so parent must be non-null when attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_download_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ten ids in declaration order, and id always holds the one being checked. A null result
   * breaks to the error path, so the exception reports only the first missing view, even if
   * several are absent.
   */
  @NonNull
  public static DialogDownloadPathBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.layout_private_folder;
      // Each assignment casts the found view to the local's type. A mismatched view class with a
      // correct id raises ClassCastException instead of the missing-view error.
      ConstraintLayout layoutPrivateFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateFolder == null) {
        break missingId;
      }

      id = R.id.layout_public_folder;
      ConstraintLayout layoutPublicFolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublicFolder == null) {
        break missingId;
      }

      id = R.id.radio_private_folder;
      RadioButton radioPrivateFolder = ViewBindings.findChildViewById(rootView, id);
      if (radioPrivateFolder == null) {
        break missingId;
      }

      id = R.id.radio_public_folder;
      RadioButton radioPublicFolder = ViewBindings.findChildViewById(rootView, id);
      if (radioPublicFolder == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_download_path_title;
      TextView textDownloadPathTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadPathTitle == null) {
        break missingId;
      }

      id = R.id.text_private_folder;
      TextView textPrivateFolder = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateFolder == null) {
        break missingId;
      }

      id = R.id.text_private_folder_content;
      TextView textPrivateFolderContent = ViewBindings.findChildViewById(rootView, id);
      if (textPrivateFolderContent == null) {
        break missingId;
      }

      id = R.id.text_public_folder;
      TextView textPublicFolder = ViewBindings.findChildViewById(rootView, id);
      if (textPublicFolder == null) {
        break missingId;
      }

      id = R.id.text_public_folder_content;
      TextView textPublicFolderContent = ViewBindings.findChildViewById(rootView, id);
      if (textPublicFolderContent == null) {
        break missingId;
      }

      // Only reached after every lookup returned a view. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogDownloadPathBinding((ConstraintLayout) rootView, layoutPrivateFolder,
          layoutPublicFolder, radioPrivateFolder, radioPublicFolder, textCancel,
          textDownloadPathTitle, textPrivateFolder, textPrivateFolderContent, textPublicFolder,
          textPublicFolderContent);
    }
    // Example: if text_public_folder_content is the only child missing, all nine earlier checks
    // pass and the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
