/*
 * Binds the fragment_pay_dialog layout: a LinearLayout root with two payment-choice containers and
 * a cancel container. The inflate overloads pass the inflated root to bind, which finds btnAliPay,
 * btnCancel and btnWechatPay in that order. bind constructs the binding only when all three exist
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

public final class FragmentPayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayoutCompat while the other two buttons are plain LinearLayout, so code that
   * handles all three alike should use a common supertype.
   */
  @NonNull
  public final LinearLayoutCompat btnAliPay;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnWechatPay;

  /**
   * Only stores the references; bind has already checked each one for null.
   */
  private FragmentPayDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat btnAliPay, @NonNull LinearLayout btnCancel,
      @NonNull LinearLayout btnWechatPay) {
    this.rootView = rootView;
    this.btnAliPay = btnAliPay;
    this.btnCancel = btnCancel;
    this.btnWechatPay = btnWechatPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's own root, which bind expects; a
    // non-null parent still sets its layout params.
    View root = inflater.inflate(R.layout.fragment_pay_dialog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAliPay;
      // A view with this id that is not a LinearLayoutCompat fails with a ClassCastException here
      // rather than being reported as missing.
      LinearLayoutCompat btnAliPay = ViewBindings.findChildViewById(rootView, id);
      if (btnAliPay == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnWechatPay;
      LinearLayout btnWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatPay == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout.
      return new FragmentPayDialogBinding((LinearLayout) rootView, btnAliPay, btnCancel,
          btnWechatPay);
    }
    // For example, if btnCancel is absent, id still holds R.id.btnCancel, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
