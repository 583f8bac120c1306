/*
 * Wraps the layout_custom_badge view tree, two badge text views and two guidelines, in typed
 * non-null fields. inflate builds the tree and delegates to bind, which checks the four children
 * in field order and throws at the first one missing. Instances come only from the private
 * constructor, which is reached after all checks pass.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tech.downloader.ytmp3.R;

public final class LayoutCustomBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appUpdateBadge;

  /**
   * Guidelines are layout helpers that draw nothing themselves, yet bind still requires both, so a
   * layout without them fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView notificationsBadge;

  private LayoutCustomBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appUpdateBadge, @NonNull Guideline guideline,
      @NonNull Guideline guidelineEnd, @NonNull TextView notificationsBadge) {
    this.rootView = rootView;
    this.appUpdateBadge = appUpdateBadge;
    this.guideline = guideline;
    this.guidelineEnd = guidelineEnd;
    this.notificationsBadge = notificationsBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container-derived layout params and stays unattached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBadgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_update_badge;
      TextView appUpdateBadge = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateBadge == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.notifications_badge;
      TextView notificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationsBadge == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new LayoutCustomBadgeBinding((ConstraintLayout) rootView, appUpdateBadge, guideline,
          guidelineEnd, notificationsBadge);
    }
    // getResourceName turns the stored int id back into its resource name, so when only
    // notifications_badge is absent the message names that entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
