/*
 * Binds the layout_main_menu layout: a LinearLayout root with five LinearLayouts btnIndex0 to
 * btnIndex4 and five TextViews tvIndex0 to tvIndex4, paired by index number. inflate builds the
 * tree and hands it to bind. bind finds all ten children in a fixed order, first the five
 * containers and then the five text views, and constructs the binding only if each one exists. Any
 * absent child stops the search and becomes a NullPointerException that names its resource id.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

public final class LayoutMainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnIndex0;

  @NonNull
  public final LinearLayout btnIndex1;

  @NonNull
  public final LinearLayout btnIndex2;

  @NonNull
  public final LinearLayout btnIndex3;

  @NonNull
  public final LinearLayout btnIndex4;

  @NonNull
  public final TextView tvIndex0;

  @NonNull
  public final TextView tvIndex1;

  @NonNull
  public final TextView tvIndex2;

  @NonNull
  public final TextView tvIndex3;

  @NonNull
  public final TextView tvIndex4;

  /**
   * Takes the ten children in the same order bind finds them. It is private, so no binding can
   * exist with a missing view.
   */
  private LayoutMainMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnIndex0,
      @NonNull LinearLayout btnIndex1, @NonNull LinearLayout btnIndex2,
      @NonNull LinearLayout btnIndex3, @NonNull LinearLayout btnIndex4,
      @NonNull TextView tvIndex0, @NonNull TextView tvIndex1, @NonNull TextView tvIndex2,
      @NonNull TextView tvIndex3, @NonNull TextView tvIndex4) {
    this.rootView = rootView;
    this.btnIndex0 = btnIndex0;
    this.btnIndex1 = btnIndex1;
    this.btnIndex2 = btnIndex2;
    this.btnIndex3 = btnIndex3;
    this.btnIndex4 = btnIndex4;
    this.tvIndex0 = tvIndex0;
    this.tvIndex1 = tvIndex1;
    this.tvIndex2 = tvIndex2;
    this.tvIndex3 = tvIndex3;
    this.tvIndex4 = tvIndex4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned root is detached and its
    // layout size attributes are not turned into layout parameters until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only. Attaching happens below, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMenuBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id in `id`.
    int id;
    missingId: {
      id = R.id.btnIndex0;
      LinearLayout btnIndex0 = ViewBindings.findChildViewById(rootView, id);
      if (btnIndex0 == null) {
        break missingId;
      }

      id = R.id.btnIndex1;
      LinearLayout btnIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (btnIndex1 == null) {
        break missingId;
      }

      id = R.id.btnIndex2;
      LinearLayout btnIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (btnIndex2 == null) {
        break missingId;
      }

      id = R.id.btnIndex3;
      LinearLayout btnIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (btnIndex3 == null) {
        break missingId;
      }

      id = R.id.btnIndex4;
      LinearLayout btnIndex4 = ViewBindings.findChildViewById(rootView, id);
      if (btnIndex4 == null) {
        break missingId;
      }

      // Text views are checked only after all five containers, so if btnIndex4 and tvIndex0 are
      // both missing the exception names btnIndex4.
      id = R.id.tvIndex0;
      TextView tvIndex0 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex0 == null) {
        break missingId;
      }

      id = R.id.tvIndex1;
      TextView tvIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex1 == null) {
        break missingId;
      }

      id = R.id.tvIndex2;
      TextView tvIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex2 == null) {
        break missingId;
      }

      id = R.id.tvIndex3;
      TextView tvIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex3 == null) {
        break missingId;
      }

      id = R.id.tvIndex4;
      TextView tvIndex4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex4 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutMainMenuBinding((LinearLayout) rootView, btnIndex0, btnIndex1, btnIndex2,
          btnIndex3, btnIndex4, tvIndex0, tvIndex1, tvIndex2, tvIndex3, tvIndex4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException is unchecked, so callers of either inflate overload receive
    // it too unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
