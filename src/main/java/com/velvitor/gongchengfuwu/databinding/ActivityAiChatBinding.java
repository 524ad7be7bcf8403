/*
 * Finds the views of the AI chat layout once and keeps them in final fields, with the top
 * FrameLayout returned by getRoot. Both inflate methods end in bind, which looks up each required
 * id in a fixed order and either builds the binding or throws naming the first id it could not
 * find. A binding is only ever built with all thirteen child views present.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;
import com.velvitor.gongchengfuwu.widget.TitleBarView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of R.layout.activity_ai_chat; bind throws if any of them is missing.
 */
public final class ActivityAiChatBinding implements ViewBinding {
  /**
   * The layout's top view itself; bind casts the view it is given to FrameLayout rather than
   * searching for it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout aiShareTemplate;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout marqueeLayout;

  @NonNull
  public final TextView mtv;

  /**
   * refreshLayout and footer are both required; the footer is found by its own id, not through the
   * refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuestion;

  /**
   * Private, so bind is the only way in and every field is set from a view that was found.
   */
  private ActivityAiChatBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout aiShareTemplate, @NonNull TextView btnSend,
      @NonNull RecyclerView chatList, @NonNull EditText etContent, @NonNull ClassicsFooter footer,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout marqueeLayout, @NonNull TextView mtv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBarView titleBar,
      @NonNull TextView tvAnswer, @NonNull TextView tvName, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.aiShareTemplate = aiShareTemplate;
    this.btnSend = btnSend;
    this.chatList = chatList;
    this.etContent = etContent;
    this.footer = footer;
    this.ivAvatar = ivAvatar;
    this.marqueeLayout = marqueeLayout;
    this.mtv = mtv;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvAnswer = tvAnswer;
    this.tvName = tvName;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so the parent only supplies layout
    // params; the view is added by hand below when asked.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout file that lacks one of the ids fails here, right after inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityAiChatBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed.
      id = R.id.aiShareTemplate;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when the id is absent.
      LinearLayout aiShareTemplate = ViewBindings.findChildViewById(rootView, id);
      if (aiShareTemplate == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chatList;
      RecyclerView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.footer;
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.marqueeLayout;
      LinearLayout marqueeLayout = ViewBindings.findChildViewById(rootView, id);
      if (marqueeLayout == null) {
        break missingId;
      }

      id = R.id.mtv;
      TextView mtv = ViewBindings.findChildViewById(rootView, id);
      if (mtv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityAiChatBinding((FrameLayout) rootView, aiShareTemplate, btnSend, chatList,
          etContent, footer, ivAvatar, marqueeLayout, mtv, refreshLayout, titleBar, tvAnswer,
          tvName, tvQuestion);
    }
    // getResourceName gives the full name for the message, e.g.
    // "com.velvitor.gongchengfuwu:id/btnSend".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
