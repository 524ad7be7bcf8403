/*
 * Binds the activity_personal_info layout to typed fields: five LinearLayout containers, a submit
 * TextView, a CircleImageView avatar from the hdodenhof library and two value TextViews. inflate
 * builds the tree and hands its root to bind, which resolves all nine children in declaration
 * order. bind calls the private constructor only when each one was found. Every field is final, so
 * a binding is fixed to one inflated tree, and a fresh inflate gives fresh views and a new
 * binding.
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

public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAvatar;

  @NonNull
  public final LinearLayout btnBirthday;

  @NonNull
  public final LinearLayout btnChangeName;

  @NonNull
  public final LinearLayout btnGenderM;

  @NonNull
  public final LinearLayout btnGenderW;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Typed as CircleImageView, so the view with id ivAvatar must be that class. A plain ImageView
   * there fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvName;

  /**
   * Receives exactly the nine views bind found, in the same order as the fields.
   */
  private ActivityPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAvatar, @NonNull LinearLayout btnBirthday,
      @NonNull LinearLayout btnChangeName, @NonNull LinearLayout btnGenderM,
      @NonNull LinearLayout btnGenderW, @NonNull TextView btnSubmit,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvBirthday, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAvatar = btnAvatar;
    this.btnBirthday = btnBirthday;
    this.btnChangeName = btnChangeName;
    this.btnGenderM = btnGenderM;
    this.btnGenderW = btnGenderW;
    this.btnSubmit = btnSubmit;
    this.ivAvatar = ivAvatar;
    this.tvBirthday = tvBirthday;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment: the root comes back unattached, with no layout params derived
   * from a parent.
   */
  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    // Lookups start with btnAvatar and end with tvName. If btnGenderM and tvBirthday are both
    // absent, the break happens at btnGenderM and the message names it.
    missingId: {
      id = R.id.btnAvatar;
      LinearLayout btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btnBirthday;
      LinearLayout btnBirthday = ViewBindings.findChildViewById(rootView, id);
      if (btnBirthday == null) {
        break missingId;
      }

      id = R.id.btnChangeName;
      LinearLayout btnChangeName = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeName == null) {
        break missingId;
      }

      id = R.id.btnGenderM;
      LinearLayout btnGenderM = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderM == null) {
        break missingId;
      }

      id = R.id.btnGenderW;
      LinearLayout btnGenderW = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderW == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reachable only after all nine null checks pass; every failure path breaks out of the
      // labelled block and skips this line.
      return new ActivityPersonalInfoBinding((LinearLayout) rootView, btnAvatar, btnBirthday,
          btnChangeName, btnGenderM, btnGenderW, btnSubmit, ivAvatar, tvBirthday, tvName);
    }
    // id is the failing one, left by the last assignment before the break. Its resource name is
    // appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
