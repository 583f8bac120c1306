/*
 * Holds the views of the dialog_app_updating layout: a progress bar and three text views under a
 * ConstraintLayout root. Callers get an instance from inflate or bind, then read the public final
 * fields instead of calling findViewById. Both inflate overloads end in bind. bind either returns
 * a binding with every field non-null or throws, so no caller ever sees a partial one.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class DialogAppUpdatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textPercentage;

  @NonNull
  public final TextView textTitle;

  private DialogAppUpdatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull TextView textMessage,
      @NonNull TextView textPercentage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.textMessage = textMessage;
    this.textPercentage = textPercentage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_app_updating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four children in a fixed order. id keeps the id of the latest lookup, so the
   * first null breaks out with id naming that missing view. rootView itself must be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static DialogAppUpdatingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_percentage;
      TextView textPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textPercentage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new DialogAppUpdatingBinding((ConstraintLayout) rootView, downloadProgress,
          textMessage, textPercentage, textTitle);
    }
    // Example: if download_progress is found but text_message is not, the break fires with id
    // still set to R.id.text_message, and that resource's full name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
