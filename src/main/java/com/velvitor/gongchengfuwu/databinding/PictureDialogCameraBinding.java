/*
 * Binds a layout rooted in a RelativeLayout that holds three LinearLayout rows, a plain View and a
 * TextView, exposing each child as a typed public field. inflate always inflates the view
 * detached, adds it to the parent when asked, then calls bind. bind looks children up by id in a
 * fixed order and throws on the first one that is absent.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

public final class PictureDialogCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout imageCamera;

  @NonNull
  public final LinearLayout imagePhoto;

  @NonNull
  public final LinearLayout pictureTvCancel;

  /**
   * Typed as a plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView videoLine;

  private PictureDialogCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout imageCamera, @NonNull LinearLayout imagePhoto,
      @NonNull LinearLayout pictureTvCancel, @NonNull View topLine,
      @NonNull TextView videoLine) {
    this.rootView = rootView;
    this.imageCamera = imageCamera;
    this.imagePhoto = imagePhoto;
    this.pictureTvCancel = pictureTvCancel;
    this.topLine = topLine;
    this.videoLine = videoLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureDialogCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureDialogCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picture_dialog_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureDialogCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order is imageCamera, imagePhoto, picture_tv_cancel, top_line, video_line. Three of
    // these ids are snake_case resource names mapped onto camelCase fields.
    missingId: {
      id = R.id.imageCamera;
      LinearLayout imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.imagePhoto;
      LinearLayout imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to the local's type. A view under this
      // id that is not a LinearLayout throws ClassCastException rather than the missing-view
      // error.
      id = R.id.picture_tv_cancel;
      LinearLayout pictureTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (pictureTvCancel == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.video_line;
      TextView videoLine = ViewBindings.findChildViewById(rootView, id);
      if (videoLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws even when all five children were
      // found.
      return new PictureDialogCameraBinding((RelativeLayout) rootView, imageCamera, imagePhoto,
          pictureTvCancel, topLine, videoLine);
    }
    // The message names the first missing id in lookup order. For example, if top_line and
    // video_line are both absent, only top_line is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
