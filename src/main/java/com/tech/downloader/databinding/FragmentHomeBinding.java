/*
 * Binds the fragment_home layout to typed fields, including a nested toolbar binding and two
 * ViewStub placeholders. inflate inflates the layout and passes its root to bind, or bind can be
 * applied to a tree already built from this layout. bind resolves each child in a fixed order and
 * either returns a fully set binding or throws naming the first missing view. The stubs are
 * captured before they are inflated, so callers can expand them later through these fields.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.tech.downloader.ytmp3.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flow;

  /**
   * A nested binding for the included toolbar layout. LayoutWebToolbarBinding.bind runs inside
   * this class's bind, so a view missing from the toolbar layout surfaces here too.
   */
  @NonNull
  public final LayoutWebToolbarBinding includeTop;

  @NonNull
  public final TemplateView layoutAd;

  @NonNull
  public final LinearLayout layoutBackground;

  @NonNull
  public final ConstraintLayout layoutFlowContainer;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * ViewStub.inflate replaces a stub with its layout and removes the stub from its parent. This
   * reference is therefore good for one inflate only; a second inflate on it fails.
   */
  @NonNull
  public final ViewStub stubFabOffline;

  @NonNull
  public final ViewStub stubFabOnline;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull LayoutWebToolbarBinding includeTop, @NonNull TemplateView layoutAd,
      @NonNull LinearLayout layoutBackground, @NonNull ConstraintLayout layoutFlowContainer,
      @NonNull NestedScrollView scrollview, @NonNull ViewStub stubFabOffline,
      @NonNull ViewStub stubFabOnline) {
    this.rootView = rootView;
    this.flow = flow;
    this.includeTop = includeTop;
    this.layoutAd = layoutAd;
    this.layoutBackground = layoutBackground;
    this.layoutFlowContainer = layoutFlowContainer;
    this.scrollview = scrollview;
    this.stubFabOffline = stubFabOffline;
    this.stubFabOnline = stubFabOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, leaving the root without layout params derived from a
   * parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block with id still set to its resource ID, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.include_top;
      // The include is found as a plain View and then bound by its own binding class, whose bind
      // may throw for views missing inside the toolbar layout.
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      LayoutWebToolbarBinding binding_includeTop = LayoutWebToolbarBinding.bind(includeTop);

      id = R.id.layout_ad;
      TemplateView layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_background;
      LinearLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_flow_container;
      ConstraintLayout layoutFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlowContainer == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.stub_fab_offline;
      ViewStub stubFabOffline = ViewBindings.findChildViewById(rootView, id);
      if (stubFabOffline == null) {
        break missingId;
      }

      id = R.id.stub_fab_online;
      ViewStub stubFabOnline = ViewBindings.findChildViewById(rootView, id);
      if (stubFabOnline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top-level element must be one.
      return new FragmentHomeBinding((ConstraintLayout) rootView, flow, binding_includeTop, layoutAd,
          layoutBackground, layoutFlowContainer, scrollview, stubFabOffline, stubFabOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
