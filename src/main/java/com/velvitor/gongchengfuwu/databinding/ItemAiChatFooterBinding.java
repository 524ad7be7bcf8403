/*
 * Binds the item_ai_chat_footer layout: a LinearLayoutCompat root holding a circular avatar, a
 * question container and two text views. inflate creates the view tree and passes its root to
 * bind. bind finds ivAvatar, layoutQuestion, tvExample and tvTime in that order and builds the
 * binding only when every one is present. Otherwise it throws a NullPointerException naming the
 * first id not found.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The root type is LinearLayoutCompat, so getRoot returns that type and bind casts the given view
 * to it.
 */
public final class ItemAiChatFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutQuestion;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the four resolved views; bind is the only caller and passes them in parameter order.
   */
  private ItemAiChatFooterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout layoutQuestion,
      @NonNull TextView tvExample, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutQuestion = layoutQuestion;
    this.tvExample = tvExample;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this item's own root rather than parent; for list items, parent
    // still supplies the layout params the row needs.
    View root = inflater.inflate(R.layout.item_ai_chat_footer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // Ids are searched only below this rootView, so the same R.id.ivAvatar used in another
      // layout does not collide here.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutQuestion;
      LinearLayout layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayoutCompat for the
      // cast.
      return new ItemAiChatFooterBinding((LinearLayoutCompat) rootView, ivAvatar, layoutQuestion,
          tvExample, tvTime);
    }
    // With tvExample missing, for instance, id still holds R.id.tvExample, and its full resource
    // name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
