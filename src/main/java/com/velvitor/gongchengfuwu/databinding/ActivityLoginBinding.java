/*
 * Holds typed references to the ten child views of the activity_login layout plus its
 * LinearLayoutCompat root. Both inflate overloads build the view tree and hand it to bind. bind
 * can also be used on a tree inflated elsewhere. It resolves each child by id in a fixed order and
 * calls the private constructor only when all were found. Every field is final, so a binding stays
 * tied to one inflated tree.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to LinearLayoutCompat, so that must
   * be the layout's top-level type or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnCode;

  @NonNull
  public final FrameLayout btnLogin;

  @NonNull
  public final ImageView btnSelector;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView ivPassword;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final RelativeLayout layoutPhone;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final RelativeLayout relativeLayout;

  private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnCode,
      @NonNull FrameLayout btnLogin, @NonNull ImageView btnSelector, @NonNull EditText etCode,
      @NonNull EditText etMobile, @NonNull ImageView ivPassword, @NonNull ImageView ivPhone,
      @NonNull RelativeLayout layoutPhone, @NonNull TextView protocol,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.btnCode = btnCode;
    this.btnLogin = btnLogin;
    this.btnSelector = btnSelector;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.ivPassword = ivPassword;
    this.ivPhone = ivPhone;
    this.layoutPhone = layoutPhone;
    this.protocol = protocol;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * container. The caller must add getRoot() to a window or container itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching. Attachment then happens only through the explicit addView below, and the inflater
    // returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    // Checks run in field order, so the exception names only the first absent view. For example,
    // if both etCode and protocol are missing, the id resolved is R.id.etCode and protocol is
    // never looked up.
    missingId: {
      id = R.id.btnCode;
      TextView btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      FrameLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSelector;
      ImageView btnSelector = ViewBindings.findChildViewById(rootView, id);
      if (btnSelector == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.ivPassword;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      RelativeLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayoutCompat) rootView, btnCode, btnLogin, btnSelector,
          etCode, etMobile, ivPassword, ivPhone, layoutPhone, protocol, relativeLayout);
    }
    // id still holds the value assigned just before the failing lookup. getResourceName turns it
    // into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
