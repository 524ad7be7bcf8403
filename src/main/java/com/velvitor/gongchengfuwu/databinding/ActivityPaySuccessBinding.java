/*
 * Binds the activity_pay_success layout: two FrameLayout buttons and an expiry TextView, found by
 * id under a LinearLayout root. inflate creates the tree and passes it to bind, which checks each
 * id in order. bind then returns an immutable binding or throws, naming the first absent view.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btn2Home;

  @NonNull
  public final FrameLayout btn2Vip;

  @NonNull
  public final TextView tvExpTime;

  private ActivityPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btn2Home, @NonNull FrameLayout btn2Vip, @NonNull TextView tvExpTime) {
    this.rootView = rootView;
    this.btn2Home = btn2Home;
    this.btn2Vip = btn2Vip;
    this.tvExpTime = tvExpTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the layout params match parent, then attaches
   * only if asked. It returns a binding in either case.
   */
  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    // If btn2Vip is missing, the btn2Home already found is discarded and the exception names
    // R.id.btn2Vip.
    missingId: {
      id = R.id.btn2Home;
      FrameLayout btn2Home = ViewBindings.findChildViewById(rootView, id);
      if (btn2Home == null) {
        break missingId;
      }

      id = R.id.btn2Vip;
      FrameLayout btn2Vip = ViewBindings.findChildViewById(rootView, id);
      if (btn2Vip == null) {
        break missingId;
      }

      id = R.id.tvExpTime;
      TextView tvExpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before the binding
      // exists.
      return new ActivityPaySuccessBinding((LinearLayout) rootView, btn2Home, btn2Vip, tvExpTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
