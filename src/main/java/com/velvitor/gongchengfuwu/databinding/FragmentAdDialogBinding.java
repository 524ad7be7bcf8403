/*
 * Gives typed access to the ad dialog layout: a FrameLayout root with two ImageViews, ivAdImage
 * and ivClose. inflate builds the root and delegates to bind. bind checks ivAdImage before ivClose
 * and throws NullPointerException with the resource name of the first one absent. On success every
 * field of the returned holder is final and non-null.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

/**
 * Holds the views of R.layout.fragment_ad_dialog; bind throws if any of them is missing.
 */
public final class FragmentAdDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdImage;

  @NonNull
  public final ImageView ivClose;

  private FragmentAdDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdImage,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivAdImage = ivAdImage;
    this.ivClose = ivClose;
  }

  /**
   * Returns the root as FrameLayout rather than View, so it needs no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdDialogBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      id = R.id.ivAdImage;
      ImageView ivAdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentAdDialogBinding((FrameLayout) rootView, ivAdImage, ivClose);
    }
    // When both images are missing, the reported id is R.id.ivAdImage, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
