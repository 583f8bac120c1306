/*
 * Wraps the inflated download bottom-sheet layout in an object holding typed references to its
 * nine named views and its NestedScrollView root. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated tree straight to
 * bind. bind looks up each view in a fixed order and builds the instance only when every lookup
 * succeeds, so each public field of a constructed object refers to a real view. The first missing
 * id stops the search and is reported by name in a NullPointerException.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class FragmentBottomSheetDownloadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Flow flowFormatsAudio;

  @NonNull
  public final Flow flowFormatsVideo;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final TextView textChooseType;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTypeAudio;

  @NonNull
  public final TextView textTypeVideo;

  @NonNull
  public final View viewSeparator;

  /**
   * Private, so bind is the only way to get an instance; it stores the references without checking
   * them and relies on bind having already rejected nulls.
   */
  private FragmentBottomSheetDownloadBinding(@NonNull NestedScrollView rootView,
      @NonNull Flow flowFormatsAudio, @NonNull Flow flowFormatsVideo,
      @NonNull ImageView imageCover, @NonNull ConstraintLayout layoutConstraint,
      @NonNull TextView textChooseType, @NonNull TextView textTitle,
      @NonNull TextView textTypeAudio, @NonNull TextView textTypeVideo,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.flowFormatsAudio = flowFormatsAudio;
    this.flowFormatsVideo = flowFormatsVideo;
    this.imageCover = imageCover;
    this.layoutConstraint = layoutConstraint;
    this.textChooseType = textChooseType;
    this.textTitle = textTitle;
    this.textTypeAudio = textTypeAudio;
    this.textTypeVideo = textTypeVideo;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters of the parent's type
    // for the root; attaching is left false here and done below instead, so the inflater returns
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_download, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.flow_formats_audio;
      Flow flowFormatsAudio = ViewBindings.findChildViewById(rootView, id);
      if (flowFormatsAudio == null) {
        break missingId;
      }

      id = R.id.flow_formats_video;
      Flow flowFormatsVideo = ViewBindings.findChildViewById(rootView, id);
      if (flowFormatsVideo == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.layout_constraint;
      ConstraintLayout layoutConstraint = ViewBindings.findChildViewById(rootView, id);
      if (layoutConstraint == null) {
        break missingId;
      }

      id = R.id.text_choose_type;
      TextView textChooseType = ViewBindings.findChildViewById(rootView, id);
      if (textChooseType == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_type_audio;
      TextView textTypeAudio = ViewBindings.findChildViewById(rootView, id);
      if (textTypeAudio == null) {
        break missingId;
      }

      id = R.id.text_type_video;
      TextView textTypeVideo = ViewBindings.findChildViewById(rootView, id);
      if (textTypeVideo == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentBottomSheetDownloadBinding((NestedScrollView) rootView, flowFormatsAudio,
          flowFormatsVideo, imageCover, layoutConstraint, textChooseType, textTitle, textTypeAudio,
          textTypeVideo, viewSeparator);
    }
    // getResourceName turns the numeric id into its full name, so a missing text_title gives
    // "Missing required view with ID: <package>:id/text_title" once the five lookups before it
    // have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
