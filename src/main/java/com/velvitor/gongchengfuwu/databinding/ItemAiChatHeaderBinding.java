/*
 * Binds the item_ai_chat_header layout: a LinearLayoutCompat root with a circular avatar, a
 * question container, three text views and a voice_text container. The inflate overloads create
 * the tree and hand its root to bind. bind checks six ids in a fixed order and constructs the
 * binding only when all of them resolve. On the first missing one it throws a NullPointerException
 * carrying that id's resource name.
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
 * Has the same views as the footer binding plus tvContent and voiceText, but the two classes share
 * no type, so code serving both must handle each separately.
 */
public final class ItemAiChatHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutQuestion;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvTime;

  /**
   * Bound from the layout id voice_text; the field name is the camel-case form of that id.
   */
  @NonNull
  public final LinearLayout voiceText;

  /**
   * Only assigns fields; bind has already ensured none of the arguments is null.
   */
  private ItemAiChatHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout layoutQuestion,
      @NonNull TextView tvContent, @NonNull TextView tvExample, @NonNull TextView tvTime,
      @NonNull LinearLayout voiceText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutQuestion = layoutQuestion;
    this.tvContent = tvContent;
    this.tvExample = tvExample;
    this.tvTime = tvTime;
    this.voiceText = voiceText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item's own root rather than parent, which bind needs;
    // a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.item_ai_chat_header, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is ivAvatar, layoutQuestion, tvContent, tvExample, tvTime, voice_text; if tvContent is
    // missing, the last two ids are never searched and the error names tvContent.
    missingId: {
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layoutQuestion;
      LinearLayout layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // The id uses the underscore form voice_text, unlike the camel-case ids above, so renaming
      // it in the layout means changing this lookup as well.
      id = R.id.voice_text;
      LinearLayout voiceText = ViewBindings.findChildViewById(rootView, id);
      if (voiceText == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast needs the layout's root to be a
      // LinearLayoutCompat.
      return new ItemAiChatHeaderBinding((LinearLayoutCompat) rootView, ivAvatar, layoutQuestion,
          tvContent, tvExample, tvTime, voiceText);
    }
    // The numeric id is resolved to its package:id/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
