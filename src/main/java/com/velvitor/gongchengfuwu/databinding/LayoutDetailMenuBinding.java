/*
 * Binds the layout_detail_menu layout: a LinearLayout root with the TextView btnBuy, four
 * LinearLayouts btnIndex0 to btnIndex3, and the TextView tvIndex0. Of the index containers, only
 * index 0 has a matching text view among the fields. bind resolves these six children in that
 * order through ViewBindings.findChildViewById, and both inflate overloads reach it after
 * inflating. A missing child aborts with a NullPointerException naming its id.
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

public final class LayoutDetailMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final LinearLayout btnIndex0;

  @NonNull
  public final LinearLayout btnIndex1;

  @NonNull
  public final LinearLayout btnIndex2;

  @NonNull
  public final LinearLayout btnIndex3;

  @NonNull
  public final TextView tvIndex0;

  /**
   * Private, so instances come only from bind, with all six children already found.
   */
  private LayoutDetailMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuy,
      @NonNull LinearLayout btnIndex0, @NonNull LinearLayout btnIndex1,
      @NonNull LinearLayout btnIndex2, @NonNull LinearLayout btnIndex3,
      @NonNull TextView tvIndex0) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnIndex0 = btnIndex0;
    this.btnIndex1 = btnIndex1;
    this.btnIndex2 = btnIndex2;
    this.btnIndex3 = btnIndex3;
    this.tvIndex0 = tvIndex0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither sized against nor added to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_detail_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailMenuBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id in `id`.
    int id;
    missingId: {
      // btnBuy is searched first, so if it and tvIndex0 are both absent the exception names
      // btnBuy.
      id = R.id.btnBuy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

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

      id = R.id.tvIndex0;
      TextView tvIndex0 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex0 == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, even though all
      // children were found.
      return new LayoutDetailMenuBinding((LinearLayout) rootView, btnBuy, btnIndex0, btnIndex1,
          btnIndex2, btnIndex3, tvIndex0);
    }
    // The message joins the fixed prefix with the resource name. For example, it ends in
    // id/btnIndex2 when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
