/*
 * Wraps the inflated feedback-screen layout, holding typed references to twelve named views under
 * a ConstraintLayout root, including two EditText inputs and a Toolbar. The two inflate methods
 * build the view tree and pass it to bind. bind resolves the views one at a time in declaration
 * order and calls the private constructor only after all twelve are found. The first id that
 * cannot be found ends the search and is reported by resource name in a NullPointerException, so a
 * constructed instance never holds a missing view.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editUserEmail;

  @NonNull
  public final EditText editUserQuestion;

  @NonNull
  public final ImageView imgFeedback;

  @NonNull
  public final ConstraintLayout layoutSubmitContainer;

  /**
   * Typed as a ConstraintLayout despite the name, and bind assigns the found view to that type.
   */
  @NonNull
  public final ConstraintLayout questionTitle;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView textFeedbackDesc;

  /**
   * This is the androidx appcompat Toolbar, not android.widget.Toolbar; the view found under the
   * toolbar id must be of that class or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmailContent;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvFeedbackCount;

  @NonNull
  public final TextView tvQuestionContent;

  /**
   * Private, so bind is the only caller, and it passes a reference only after checking it is
   * non-null.
   */
  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editUserEmail, @NonNull EditText editUserQuestion,
      @NonNull ImageView imgFeedback, @NonNull ConstraintLayout layoutSubmitContainer,
      @NonNull ConstraintLayout questionTitle, @NonNull TextView submitBtn,
      @NonNull TextView textFeedbackDesc, @NonNull Toolbar toolbar,
      @NonNull TextView tvEmailContent, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvFeedbackCount, @NonNull TextView tvQuestionContent) {
    this.rootView = rootView;
    this.editUserEmail = editUserEmail;
    this.editUserQuestion = editUserQuestion;
    this.imgFeedback = imgFeedback;
    this.layoutSubmitContainer = layoutSubmitContainer;
    this.questionTitle = questionTitle;
    this.submitBtn = submitBtn;
    this.textFeedbackDesc = textFeedbackDesc;
    this.toolbar = toolbar;
    this.tvEmailContent = tvEmailContent;
    this.tvEmailTitle = tvEmailTitle;
    this.tvFeedbackCount = tvFeedbackCount;
    this.tvQuestionContent = tvQuestionContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout parameters of its type, but attaching
    // is done separately below so the returned view is the layout root; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, with id left at
    // the view that was not found.
    missingId: {
      id = R.id.edit_user_email;
      EditText editUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (editUserEmail == null) {
        break missingId;
      }

      id = R.id.edit_user_question;
      EditText editUserQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editUserQuestion == null) {
        break missingId;
      }

      id = R.id.img_feedback;
      ImageView imgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedback == null) {
        break missingId;
      }

      id = R.id.layout_submit_container;
      ConstraintLayout layoutSubmitContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmitContainer == null) {
        break missingId;
      }

      id = R.id.question_title;
      ConstraintLayout questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.text_feedback_desc;
      TextView textFeedbackDesc = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackDesc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email_content;
      TextView tvEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailContent == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_feedback_count;
      TextView tvFeedbackCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackCount == null) {
        break missingId;
      }

      id = R.id.tv_question_content;
      TextView tvQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all twelve lookups have passed.
      return new FragmentFeedbackBinding((ConstraintLayout) rootView, editUserEmail, editUserQuestion,
          imgFeedback, layoutSubmitContainer, questionTitle, submitBtn, textFeedbackDesc, toolbar,
          tvEmailContent, tvEmailTitle, tvFeedbackCount, tvQuestionContent);
    }
    // If editUserEmail and editUserQuestion are found but img_feedback is not, id still holds
    // R.id.img_feedback here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
