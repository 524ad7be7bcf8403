/*
 * Gives typed access to the wx_entry layout: a FrameLayout root with three TextViews, btn2Wechat,
 * btnCancel and btnClose. inflate builds the root and hands it to bind, or a caller passes an
 * existing root to bind. bind looks the ids up in that order and throws NullPointerException
 * naming the first missing one. Otherwise it returns an instance whose final fields are all
 * non-null.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

/**
 * Holds the views of R.layout.activity_wx_entry; bind throws if any of them is missing.
 */
public final class ActivityWxEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btn2Wechat;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnClose;

  /**
   * Private: bind is the only caller, and it has already verified all three views.
   */
  private ActivityWxEntryBinding(@NonNull FrameLayout rootView, @NonNull TextView btn2Wechat,
      @NonNull TextView btnCancel, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.btn2Wechat = btn2Wechat;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built with no parent, so it gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards with addView; attachToParent set to true with a
    // null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_wx_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxEntryBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      id = R.id.btn2Wechat;
      TextView btn2Wechat = ViewBindings.findChildViewById(rootView, id);
      if (btn2Wechat == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityWxEntryBinding((FrameLayout) rootView, btn2Wechat, btnCancel, btnClose);
    }
    // Example: if btn2Wechat is found but btnCancel is not, id holds R.id.btnCancel and btnClose
    // is never looked up, even if it is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
