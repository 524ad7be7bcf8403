/*
 * Gives typed access to the success layout's two TextViews under a LinearLayout root, built by
 * inflate or bound from an existing root. bind checks btn2Home before btn2List and throws
 * NullPointerException naming the first id it cannot find. Otherwise it returns a holder whose
 * fields are all final and non-null.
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

/**
 * Holds the views of R.layout.activity_success; bind throws if any of them is missing.
 */
public final class ActivitySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn2Home;

  @NonNull
  public final TextView btn2List;

  private ActivitySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btn2Home,
      @NonNull TextView btn2List) {
    this.rootView = rootView;
    this.btn2Home = btn2Home;
    this.btn2List = btn2List;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false; when attachToParent is true, parent must be non-null for the
    // explicit addView to work.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      id = R.id.btn2Home;
      TextView btn2Home = ViewBindings.findChildViewById(rootView, id);
      if (btn2Home == null) {
        break missingId;
      }

      id = R.id.btn2List;
      TextView btn2List = ViewBindings.findChildViewById(rootView, id);
      if (btn2List == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySuccessBinding((LinearLayout) rootView, btn2Home, btn2List);
    }
    // If both buttons are absent, id still holds R.id.btn2Home here, because the first failed
    // lookup exits the block before btn2List is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
