/*
 * Gives typed, final references to the 26 id-bearing views of the fragment_index4 layout and to
 * its FrameLayout root. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each view by id in a fixed order and only then calls the private constructor with
 * all of them, so a binding never exists with a view missing. If an id is not found, bind throws a
 * NullPointerException naming that id. The object keeps no other state, and getRoot returns the
 * same root on every call.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private; the fields are public and
 * final, so callers read the views directly but cannot replace them.
 */
public final class FragmentIndex4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout badgeLayout;

  @NonNull
  public final LinearLayout btnAbout;

  @NonNull
  public final LinearLayout btnCallService;

  @NonNull
  public final LinearLayout btnChangePhone;

  /**
   * Unlike most btn fields this one is a FrameLayout, as is btnMyCompany, so code that handles
   * every btn field as a LinearLayout must leave these two out.
   */
  @NonNull
  public final FrameLayout btnDemand;

  @NonNull
  public final LinearLayout btnDownloadHistory;

  @NonNull
  public final LinearLayout btnFeedBack;

  @NonNull
  public final LinearLayout btnHelper;

  @NonNull
  public final LinearLayout btnInviteFriends;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final LinearLayout btnMessage;

  @NonNull
  public final LinearLayout btnMyActivities;

  @NonNull
  public final LinearLayout btnMyCollect;

  @NonNull
  public final FrameLayout btnMyCompany;

  @NonNull
  public final LinearLayout btnMyPurchases;

  /**
   * A plain TextView rather than a container, so its text can be set directly.
   */
  @NonNull
  public final TextView btnOpenVip;

  @NonNull
  public final LinearLayout btnPersonalInfo;

  @NonNull
  public final LinearLayout btnQuit;

  @NonNull
  public final LinearLayout btnXY;

  /**
   * CircleImageView comes from the hdodenhof library and is an ImageView subclass that draws its
   * image clipped to a circle.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout pointBackground;

  @NonNull
  public final TextView tvExpTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final FrameLayout vipBanner;

  @NonNull
  public final ImageView vipLogo;

  /**
   * Only stores the references and does no lookup or null check of its own. Arguments are
   * positional and many share a type, so swapping two LinearLayout arguments in bind would still
   * compile but wire the wrong views.
   */
  private FragmentIndex4Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout badgeLayout,
      @NonNull LinearLayout btnAbout, @NonNull LinearLayout btnCallService,
      @NonNull LinearLayout btnChangePhone, @NonNull FrameLayout btnDemand,
      @NonNull LinearLayout btnDownloadHistory, @NonNull LinearLayout btnFeedBack,
      @NonNull LinearLayout btnHelper, @NonNull LinearLayout btnInviteFriends,
      @NonNull LinearLayout btnLogout, @NonNull LinearLayout btnMessage,
      @NonNull LinearLayout btnMyActivities, @NonNull LinearLayout btnMyCollect,
      @NonNull FrameLayout btnMyCompany, @NonNull LinearLayout btnMyPurchases,
      @NonNull TextView btnOpenVip, @NonNull LinearLayout btnPersonalInfo,
      @NonNull LinearLayout btnQuit, @NonNull LinearLayout btnXY,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout pointBackground,
      @NonNull TextView tvExpTime, @NonNull TextView tvName, @NonNull TextView tvVip,
      @NonNull FrameLayout vipBanner, @NonNull ImageView vipLogo) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.btnAbout = btnAbout;
    this.btnCallService = btnCallService;
    this.btnChangePhone = btnChangePhone;
    this.btnDemand = btnDemand;
    this.btnDownloadHistory = btnDownloadHistory;
    this.btnFeedBack = btnFeedBack;
    this.btnHelper = btnHelper;
    this.btnInviteFriends = btnInviteFriends;
    this.btnLogout = btnLogout;
    this.btnMessage = btnMessage;
    this.btnMyActivities = btnMyActivities;
    this.btnMyCollect = btnMyCollect;
    this.btnMyCompany = btnMyCompany;
    this.btnMyPurchases = btnMyPurchases;
    this.btnOpenVip = btnOpenVip;
    this.btnPersonalInfo = btnPersonalInfo;
    this.btnQuit = btnQuit;
    this.btnXY = btnXY;
    this.ivAvatar = ivAvatar;
    this.pointBackground = pointBackground;
    this.tvExpTime = tvExpTime;
    this.tvName = tvName;
    this.tvVip = tvVip;
    this.vipBanner = vipBanner;
    this.vipLogo = vipLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root the layout was inflated or bound with; this is the view to hand to a
    // container or to show.
    return rootView;
  }

  @NonNull
  public static FragmentIndex4Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with null and false: the root gets no layout params from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndex4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_index4, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every binding, whether inflated here or bound elsewhere, goes through the same lookups in
    // bind.
    return bind(root);
  }

  @NonNull
  public static FragmentIndex4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if badgeLayout is found but btnAbout is not, id still holds R.id.btnAbout at
    // the break, so the error names btnAbout and none of the later views are looked up.
    missingId: {
      id = R.id.badgeLayout;
      // findChildViewById searches the views below rootView. The result is cast to the declared
      // type, so a view of a different class under this id would fail with a ClassCastException
      // here instead of returning null.
      FrameLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.btnAbout;
      LinearLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btnCallService;
      LinearLayout btnCallService = ViewBindings.findChildViewById(rootView, id);
      if (btnCallService == null) {
        break missingId;
      }

      id = R.id.btnChangePhone;
      LinearLayout btnChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhone == null) {
        break missingId;
      }

      id = R.id.btnDemand;
      FrameLayout btnDemand = ViewBindings.findChildViewById(rootView, id);
      if (btnDemand == null) {
        break missingId;
      }

      id = R.id.btnDownloadHistory;
      LinearLayout btnDownloadHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadHistory == null) {
        break missingId;
      }

      id = R.id.btnFeedBack;
      LinearLayout btnFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedBack == null) {
        break missingId;
      }

      id = R.id.btnHelper;
      LinearLayout btnHelper = ViewBindings.findChildViewById(rootView, id);
      if (btnHelper == null) {
        break missingId;
      }

      id = R.id.btnInviteFriends;
      LinearLayout btnInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriends == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnMessage;
      LinearLayout btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btnMyActivities;
      LinearLayout btnMyActivities = ViewBindings.findChildViewById(rootView, id);
      if (btnMyActivities == null) {
        break missingId;
      }

      id = R.id.btnMyCollect;
      LinearLayout btnMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnMyCollect == null) {
        break missingId;
      }

      id = R.id.btnMyCompany;
      FrameLayout btnMyCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnMyCompany == null) {
        break missingId;
      }

      id = R.id.btnMyPurchases;
      LinearLayout btnMyPurchases = ViewBindings.findChildViewById(rootView, id);
      if (btnMyPurchases == null) {
        break missingId;
      }

      id = R.id.btnOpenVip;
      TextView btnOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenVip == null) {
        break missingId;
      }

      id = R.id.btnPersonalInfo;
      LinearLayout btnPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonalInfo == null) {
        break missingId;
      }

      id = R.id.btnQuit;
      LinearLayout btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btnXY;
      LinearLayout btnXY = ViewBindings.findChildViewById(rootView, id);
      if (btnXY == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.pointBackground;
      LinearLayout pointBackground = ViewBindings.findChildViewById(rootView, id);
      if (pointBackground == null) {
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

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.vipBanner;
      FrameLayout vipBanner = ViewBindings.findChildViewById(rootView, id);
      if (vipBanner == null) {
        break missingId;
      }

      id = R.id.vipLogo;
      ImageView vipLogo = ViewBindings.findChildViewById(rootView, id);
      if (vipLogo == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed. The cast requires the layout's outermost view
      // to be a FrameLayout.
      return new FragmentIndex4Binding((FrameLayout) rootView, badgeLayout, btnAbout,
          btnCallService, btnChangePhone, btnDemand, btnDownloadHistory, btnFeedBack, btnHelper,
          btnInviteFriends, btnLogout, btnMessage, btnMyActivities, btnMyCollect, btnMyCompany,
          btnMyPurchases, btnOpenVip, btnPersonalInfo, btnQuit, btnXY, ivAvatar, pointBackground,
          tvExpTime, tvName, tvVip, vipBanner, vipLogo);
    }
    // getResourceName turns the numeric id into its full resource name in package:id/entry form,
    // ending in id/btnAbout in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an unset
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
