/*
 * Wraps the fragment_settings layout, exposing its toolbar, four row containers, two switches, the
 * path edit icon and six text labels as typed fields. inflate builds the view tree and forwards it
 * to bind, and bind can also be handed a tree that already exists. bind checks all fourteen
 * children in declaration order and builds the instance only when each one is present. Otherwise
 * it throws with the resource name of the first missing ID.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePathEdit;

  @NonNull
  public final ConstraintLayout layoutAlarmPush2;

  @NonNull
  public final ConstraintLayout layoutApplovinDebug;

  @NonNull
  public final ConstraintLayout layoutDarkMode;

  @NonNull
  public final ConstraintLayout layoutSound;

  @NonNull
  public final SwitchCompat switchDarkmode;

  @NonNull
  public final SwitchCompat switchDownloadAlert;

  @NonNull
  public final TextView textAlertSubtitle;

  @NonNull
  public final TextView textDarkMode;

  @NonNull
  public final TextView textDownloadAlert;

  @NonNull
  public final TextView textDownloadPathTitle;

  @NonNull
  public final TextView textFolderPath;

  @NonNull
  public final TextView textFolderType;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePathEdit, @NonNull ConstraintLayout layoutAlarmPush2,
      @NonNull ConstraintLayout layoutApplovinDebug, @NonNull ConstraintLayout layoutDarkMode,
      @NonNull ConstraintLayout layoutSound, @NonNull SwitchCompat switchDarkmode,
      @NonNull SwitchCompat switchDownloadAlert, @NonNull TextView textAlertSubtitle,
      @NonNull TextView textDarkMode, @NonNull TextView textDownloadAlert,
      @NonNull TextView textDownloadPathTitle, @NonNull TextView textFolderPath,
      @NonNull TextView textFolderType, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imagePathEdit = imagePathEdit;
    this.layoutAlarmPush2 = layoutAlarmPush2;
    this.layoutApplovinDebug = layoutApplovinDebug;
    this.layoutDarkMode = layoutDarkMode;
    this.layoutSound = layoutSound;
    this.switchDarkmode = switchDarkmode;
    this.switchDownloadAlert = switchDownloadAlert;
    this.textAlertSubtitle = textAlertSubtitle;
    this.textDarkMode = textDarkMode;
    this.textDownloadAlert = textDownloadAlert;
    this.textDownloadPathTitle = textDownloadPathTitle;
    this.textFolderPath = textFolderPath;
    this.textFolderType = textFolderType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching, if requested, is done by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks follow field order, from image_path_edit through toolbar, and stop at the first
      // absent ID.
      id = R.id.image_path_edit;
      ImageView imagePathEdit = ViewBindings.findChildViewById(rootView, id);
      if (imagePathEdit == null) {
        break missingId;
      }

      id = R.id.layout_alarm_push2;
      ConstraintLayout layoutAlarmPush2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarmPush2 == null) {
        break missingId;
      }

      id = R.id.layout_applovin_debug;
      ConstraintLayout layoutApplovinDebug = ViewBindings.findChildViewById(rootView, id);
      if (layoutApplovinDebug == null) {
        break missingId;
      }

      id = R.id.layout_dark_mode;
      ConstraintLayout layoutDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutDarkMode == null) {
        break missingId;
      }

      id = R.id.layout_sound;
      ConstraintLayout layoutSound = ViewBindings.findChildViewById(rootView, id);
      if (layoutSound == null) {
        break missingId;
      }

      id = R.id.switch_darkmode;
      SwitchCompat switchDarkmode = ViewBindings.findChildViewById(rootView, id);
      if (switchDarkmode == null) {
        break missingId;
      }

      id = R.id.switch_download_alert;
      SwitchCompat switchDownloadAlert = ViewBindings.findChildViewById(rootView, id);
      if (switchDownloadAlert == null) {
        break missingId;
      }

      id = R.id.text_alert_subtitle;
      TextView textAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textAlertSubtitle == null) {
        break missingId;
      }

      id = R.id.text_dark_mode;
      TextView textDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (textDarkMode == null) {
        break missingId;
      }

      id = R.id.text_download_alert;
      TextView textDownloadAlert = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadAlert == null) {
        break missingId;
      }

      id = R.id.text_download_path_title;
      TextView textDownloadPathTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadPathTitle == null) {
        break missingId;
      }

      id = R.id.text_folder_path;
      TextView textFolderPath = ViewBindings.findChildViewById(rootView, id);
      if (textFolderPath == null) {
        break missingId;
      }

      id = R.id.text_folder_type;
      TextView textFolderType = ViewBindings.findChildViewById(rootView, id);
      if (textFolderType == null) {
        break missingId;
      }

      // Last lookup; getting past it means all fourteen children were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException even though
      // every child was found.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, imagePathEdit,
          layoutAlarmPush2, layoutApplovinDebug, layoutDarkMode, layoutSound, switchDarkmode,
          switchDownloadAlert, textAlertSubtitle, textDarkMode, textDownloadAlert,
          textDownloadPathTitle, textFolderPath, textFolderType, toolbar);
    }
    // Only reached via a break. If both layout_dark_mode and toolbar are missing, id holds
    // layout_dark_mode, because that check runs first and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
