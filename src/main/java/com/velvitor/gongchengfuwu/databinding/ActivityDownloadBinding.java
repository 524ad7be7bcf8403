/*
 * Binds the activity_download layout, a LinearLayoutCompat root with four required children, into
 * public final fields. inflate creates the tree and may add it to a parent; either way it ends in
 * bind. bind finds each child by id in a fixed order and constructs the instance. A missing child
 * ends binding with a NullPointerException that names the absent id.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

public final class ActivityDownloadBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so bind is the only caller and every argument has already passed a null check.
   */
  private ActivityDownloadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnDownload, @NonNull ImageView ivPreview, @NonNull TextView tvName,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivPreview = ivPreview;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no layout params come from a parent and nothing is
   * attached.
   */
  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The four lookups run in field order; if btnDownload is found but ivPreview is not, id holds
    // R.id.ivPreview and tvName and tvProgress are never searched.
    missingId: {
      id = R.id.btnDownload;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Runs only after all four views were found; the cast throws ClassCastException if the bound
      // root is not a LinearLayoutCompat.
      return new ActivityDownloadBinding((LinearLayoutCompat) rootView, btnDownload, ivPreview,
          tvName, tvProgress);
    }
    // For example, "com.velvitor.gongchengfuwu:id/tvProgress".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure reaches callers of bind or inflate without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
