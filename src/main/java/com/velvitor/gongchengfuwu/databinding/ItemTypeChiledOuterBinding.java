/*
 * Holds typed references to the views of the item_type_chiled_outer layout: a LinearLayout root
 * with a TextView tvType and a RecyclerView typeChild beneath it. Both inflate overloads end in
 * bind. bind looks up each required child by id, then either builds the binding or throws, naming
 * the first id it could not find.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

public final class ItemTypeChiledOuterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final RecyclerView typeChild;

  /**
   * Private, so every instance comes from bind after both children were found, which is why the
   * fields can be final and non-null.
   */
  private ItemTypeChiledOuterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvType,
      @NonNull RecyclerView typeChild) {
    this.rootView = rootView;
    this.tvType = tvType;
    this.typeChild = typeChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeChiledOuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeChiledOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets the inflater give the root layout parameters suited to
    // parent without adding it. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_type_chiled_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeChiledOuterBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id in `id`.
    int id;
    missingId: {
      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.typeChild;
      RecyclerView typeChild = ViewBindings.findChildViewById(rootView, id);
      if (typeChild == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemTypeChiledOuterBinding((LinearLayout) rootView, tvType, typeChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
