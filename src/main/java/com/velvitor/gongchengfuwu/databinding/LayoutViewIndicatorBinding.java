/*
 * Binds a layout that exposes only its root LinearLayout, with no child views as fields. inflate
 * builds the view detached, adds it to the parent when attachToParent is true, and bind wraps the
 * root after a null check.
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

public final class LayoutViewIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutViewIndicatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root proper layout params without attaching it.
    // Attaching with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_view_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewIndicatorBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast silently, and getRoot would later return
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutViewIndicatorBinding((LinearLayout) rootView);
  }
}
