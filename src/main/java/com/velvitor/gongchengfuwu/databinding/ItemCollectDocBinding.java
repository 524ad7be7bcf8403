/*
 * Wraps one inflated item_collect_doc view tree, giving typed access to its delete control, two
 * images and three text views. Inflation and lookup share one path: both inflate overloads hand
 * the new root to bind. bind checks the six ids in declaration order and builds the binding only
 * when every one resolves, so a returned binding never has a null field.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

/**
 * Holds the views of R.layout.item_collect_doc; bind throws if any of them is missing.
 */
public final class ItemCollectDocBinding implements ViewBinding {
  /**
   * The same LinearLayout that bind received; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView even though it acts as a button, so click handling goes through the
   * TextView API.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvType;

  private ItemCollectDocBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull ImageView ivImage, @NonNull ImageView ivType, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivImage = ivImage;
    this.ivType = ivType;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent to size the row against; it neither attaches nor
    // takes parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach false lets the root take layout params from parent
    // without being added to it. Only an explicit attachToParent of true adds it, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collect_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectDocBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so whichever lookup fails leaves its own id
      // behind for the error message.
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      // ivImage and ivType are looked up separately, so a layout with only one of them still fails
      // here.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemCollectDocBinding((LinearLayout) rootView, btnDelete, ivImage, ivType, tvName,
          tvPrice, tvType);
    }
    // A missing btnDelete stops bind at the first check, and the message names btnDelete even if
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
