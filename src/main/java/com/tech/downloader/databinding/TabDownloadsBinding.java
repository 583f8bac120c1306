/*
 * Holds the two text views of the tab_downloads layout, a label and a dot, behind typed fields.
 * bind finds both under the given root, then casts that root to ConstraintLayout for getRoot.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class TabDownloadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textDot;

  private TabDownloadsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1,
      @NonNull TextView textDot) {
    this.rootView = rootView;
    this.text1 = text1;
    this.textDot = textDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDownloadsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text1 uses the platform's android.R.id.text1, not an app id, so the layout must tag that
      // view with the framework id for the lookup to succeed.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_dot;
      TextView textDot = ViewBindings.findChildViewById(rootView, id);
      if (textDot == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of the wrong type that also lacks
      // children reports the missing id first.
      return new TabDownloadsBinding((ConstraintLayout) rootView, text1, textDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
