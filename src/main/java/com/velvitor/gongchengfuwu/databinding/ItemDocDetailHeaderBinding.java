/*
 * Wraps one inflated item_doc_detail_header view tree, exposing its four header text views: file
 * type, main title, page size and subtitle. Callers either inflate through one of the two inflate
 * overloads or pass an already inflated view to bind. Either way bind does the id lookups and
 * returns a binding whose fields point into that one view tree.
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

/**
 * Holds the views of R.layout.item_doc_detail_header; bind throws if any of them is missing.
 */
public final class ItemDocDetailHeaderBinding implements ViewBinding {
  /**
   * Private so callers read the root only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFileType;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvPageSize;

  @NonNull
  public final TextView tvSubTitle;

  private ItemDocDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFileType,
      @NonNull TextView tvMainTitle, @NonNull TextView tvPageSize, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.tvFileType = tvFileType;
    this.tvMainTitle = tvMainTitle;
    this.tvPageSize = tvPageSize;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so any layout params must be set by whoever adds
    // the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; adding happens by hand below so that bind
    // always receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_doc_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocDetailHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      // The four lookups run in declaration order, so with several views missing the error reports
      // the earliest of tvFileType, tvMainTitle, tvPageSize and tvSubTitle.
      id = R.id.tvFileType;
      TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvPageSize;
      TextView tvPageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSize == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemDocDetailHeaderBinding((LinearLayout) rootView, tvFileType, tvMainTitle,
          tvPageSize, tvSubTitle);
    }
    // Builds the message from the resource name rather than the raw integer, so a missing
    // tvPageSize reads as its resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
