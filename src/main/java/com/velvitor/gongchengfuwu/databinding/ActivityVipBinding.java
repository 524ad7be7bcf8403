/*
 * Gives typed access to the VIP layout: a LinearLayout root with nine children, namely a
 * TitleBarView, a CircleImageView, two ImageView-or-TextView details and several TextViews.
 * inflate builds the layout and passes the root to bind. bind resolves the nine ids one at a time
 * in the order the fields are declared and throws on the first one it cannot find. A constructed
 * instance therefore has every field non-null. Because the fields are final and public, callers
 * read views directly but cannot replace them.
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
import com.velvitor.gongchengfuwu.widget.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of R.layout.activity_vip; bind throws if any of them is missing.
 */
public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuyVip;

  /**
   * The view under this id must be a CircleImageView or a subclass; otherwise the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView protocol;

  /**
   * Typed as the app's own TitleBarView, so the layout must use that class or a subclass for this
   * id.
   */
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvExpTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ImageView vipLogo;

  /**
   * Takes the root and the nine views in the same order that bind looks them up.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuyVip,
      @NonNull CircleImageView ivAvatar, @NonNull TextView protocol, @NonNull TitleBarView titleBar,
      @NonNull TextView tvExpTime, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvUnit, @NonNull ImageView vipLogo) {
    this.rootView = rootView;
    this.btnBuyVip = btnBuyVip;
    this.ivAvatar = ivAvatar;
    this.protocol = protocol;
    this.titleBar = titleBar;
    this.tvExpTime = tvExpTime;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
    this.vipLogo = vipLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent, so it is left unattached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; the attaching happens in addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      id = R.id.btnBuyVip;
      TextView btnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyVip == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // findChildViewById returns a generic type, so a view of another class under ivAvatar fails
      // with ClassCastException at this assignment, not with the null check below.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvExpTime;
      TextView tvExpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.vipLogo;
      ImageView vipLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityVipBinding((LinearLayout) rootView, btnBuyVip, ivAvatar, protocol,
          titleBar, tvExpTime, tvName, tvPrice, tvUnit, vipLogo);
    }
    // Example: if only tvExpTime is absent, the first four lookups succeed, id is R.id.tvExpTime
    // when the loop exits, and the four ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
