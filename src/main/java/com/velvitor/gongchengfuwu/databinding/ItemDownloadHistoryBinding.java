/*
 * Wraps one inflated item_download_history view tree, binding a download control, an image and
 * five text views. Both inflate overloads feed the fresh root into bind, and bind can also be
 * called directly on a row view that was inflated elsewhere. bind resolves the seven ids one by
 * one and aborts on the first miss, so partial bindings are never returned.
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
 * Holds the views of R.layout.item_download_history; bind throws if any of them is missing.
 */
public final class ItemDownloadHistoryBinding implements ViewBinding {
  /**
   * Root of the row; getRoot returns this exact LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, so the action is a clickable text view rather than a Button.
   */
  @NonNull
  public final TextView btnDown;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDownloadType;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemDownloadHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDown,
      @NonNull ImageView ivImage, @NonNull TextView tvDownloadType, @NonNull TextView tvFormat,
      @NonNull TextView tvName, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.ivImage = ivImage;
    this.tvDownloadType = tvDownloadType;
    this.tvFormat = tvFormat;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout root that bind
    // needs; attaching is done separately, and with attachToParent true a null parent would fail
    // at addView.
    View root = inflater.inflate(R.layout.item_download_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadHistoryBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the error path report exactly which of the
      // seven views was not found.
      id = R.id.btnDown;
      TextView btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // tvDownloadType and tvType are distinct ids, so both must exist in the layout for bind to
      // succeed.
      id = R.id.tvDownloadType;
      TextView tvDownloadType = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadType == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemDownloadHistoryBinding((LinearLayout) rootView, btnDown, ivImage,
          tvDownloadType, tvFormat, tvName, tvTime, tvType);
    }
    // For example, if the first five views resolve but tvTime does not, id equals R.id.tvTime
    // here, and tvType is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
