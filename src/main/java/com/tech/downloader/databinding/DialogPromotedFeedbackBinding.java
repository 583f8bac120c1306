package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

/**
 * Typed references to the dialog_promoted_feedback views: the mascot tip with its feedback and how-to links.
 */
public final class DialogPromotedFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textFeedback;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final ImageView imgToUse;

  private DialogPromotedFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView textFeedback,
      @NonNull TextView textMessage, @NonNull ImageView imgToUse) {
    this.rootView = rootView;
    this.textFeedback = textFeedback;
    this.textMessage = textMessage;
    this.imgToUse = imgToUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromotedFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromotedFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_promoted_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromotedFeedbackBinding bind(@NonNull View rootView) {
    int id = R.id.text_feedback;
    TextView textFeedback = ViewBindings.findChildViewById(rootView, id);
    if (textFeedback != null) {
      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage != null) {
        id = R.id.img_to_use;
        ImageView imgToUse = ViewBindings.findChildViewById(rootView, id);
        if (imgToUse != null) {
          return new DialogPromotedFeedbackBinding((LinearLayout) rootView, textFeedback, textMessage, imgToUse);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
