/*
 * Wraps the toast_dark_mode layout, whose root is itself the single text view, so binding needs no
 * child lookup.
 */
package com.tech.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tech.downloader.ytmp3.R;

public final class ToastDarkModeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textToast;

  private ToastDarkModeBinding(@NonNull TextView rootView, @NonNull TextView textToast) {
    this.rootView = rootView;
    this.textToast = textToast;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastDarkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastDarkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_dark_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastDarkModeBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the missing-id path, since there are no child ids
    // to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textToast and rootView are the same TextView, and a root of any other type throws
    // ClassCastException.
    TextView textToast = (TextView) rootView;
    return new ToastDarkModeBinding((TextView) rootView, textToast);
  }
}
