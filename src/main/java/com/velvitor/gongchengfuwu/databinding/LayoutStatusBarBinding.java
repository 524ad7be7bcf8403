/*
 * Wraps a layout whose LinearLayout root is itself the bar, so bind needs no child lookups and the
 * same view fills both the private root and the public bar field. inflate creates the view
 * detached, adds it to the parent when asked, then binds it.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvitor.gongchengfuwu.R;

public final class LayoutStatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bar;

  private LayoutStatusBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bar) {
    this.rootView = rootView;
    this.bar = bar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusBarBinding bind(@NonNull View rootView) {
    // A cast of null does not throw. Without this check, a null root would yield a binding whose
    // fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bar and the root are the same object. A root of any other type throws ClassCastException
    // here.
    LinearLayout bar = (LinearLayout) rootView;

    return new LayoutStatusBarBinding((LinearLayout) rootView, bar);
  }
}
