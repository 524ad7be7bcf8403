/*
 * Binds the views of the right-hand text message row: a LinearLayout root, a CircleImageView and
 * three TextViews. inflate builds the layout and passes its root to bind. bind checks each id in
 * turn and only then calls the private constructor. A missing id ends in an exception naming it.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of R.layout.item_right_msg_text; bind throws if any of them is missing.
 */
public final class ItemRightMsgTextBinding implements ViewBinding {
  /**
   * The row's LinearLayout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CircleImageView from the de.hdodenhof library, so the view under this id must be of that
   * class.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Typed as TextView, so bind expects a TextView under R.id.ivCopy.
   */
  @NonNull
  public final TextView ivCopy;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemRightMsgTextBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivAvatar,
      @NonNull TextView ivCopy, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCopy = ivCopy;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the XML layout_ attributes of the root are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the LayoutParams, but the root is attached only through the addView below.
    View root = inflater.inflate(R.layout.item_right_msg_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightMsgTextBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      // Checked in this order; the first null lookup decides the id in the error message.
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      TextView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemRightMsgTextBinding((LinearLayout) rootView, ivAvatar, ivCopy, tvContent,
          tvTime);
    }
    // Only reached after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
