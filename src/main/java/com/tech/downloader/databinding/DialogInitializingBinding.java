package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

/**
 * Holds typed references to the dialog_initializing views. Every field is non-null because bind
 * only builds an instance after all three lookups succeed.
 */
public final class DialogInitializingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ProgressBar progressInitializing;

  @NonNull
  public final TextView textPercentage;

  private DialogInitializingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull ProgressBar progressInitializing,
      @NonNull TextView textPercentage) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.progressInitializing = progressInitializing;
    this.textPercentage = textPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInitializingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInitializingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_initializing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInitializingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.progress_initializing;
      ProgressBar progressInitializing = ViewBindings.findChildViewById(rootView, id);
      if (progressInitializing == null) {
        break missingId;
      }

      id = R.id.text_percentage;
      TextView textPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textPercentage == null) {
        break missingId;
      }

      return new DialogInitializingBinding((ConstraintLayout) rootView, buttonConfirm,
          progressInitializing, textPercentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
