/*
 * Binds an empty-state layout: a LinearLayout root with a tappable text view, an image and a
 * prompt text. The root is stored twice, privately as root for getRoot and publicly under the
 * field name rootView. inflate builds the view detached, optionally adds it to the parent, and
 * hands it to bind, which throws on the first missing child.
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

public final class LayoutViewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnEmpty;

  @NonNull
  public final ImageView ivError;

  /**
   * Holds the same LinearLayout as root, so changes made through this field change the view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPrompt;

  private LayoutViewEmptyBinding(@NonNull LinearLayout root, @NonNull TextView btnEmpty,
      @NonNull ImageView ivError, @NonNull LinearLayout rootView, @NonNull TextView tvPrompt) {
    this.root = root;
    this.btnEmpty = btnEmpty;
    this.ivError = ivError;
    this.rootView = rootView;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order btnEmpty, ivError, tvPrompt. The root itself is not looked up,
    // because it is the view passed in.
    missingId: {
      id = R.id.btnEmpty;
      TextView btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // This cast happens before tvPrompt is looked up. A root of the wrong type therefore throws
      // ClassCastException rather than the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The same root view is passed twice, once as the private root and once as the public
      // rootView field.
      return new LayoutViewEmptyBinding((LinearLayout) rootView, btnEmpty, ivError, rootLayout,
          tvPrompt);
    }
    // The thrown message carries the readable name of the id that failed, for example the name of
    // tvPrompt if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
