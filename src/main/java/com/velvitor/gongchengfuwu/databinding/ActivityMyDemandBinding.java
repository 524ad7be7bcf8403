/*
 * Binds the activity_my_demand layout to typed fields for its demand RecyclerView, EmptyView and
 * SmartRefreshLayout. Both inflate overloads end in bind, which resolves these three children in
 * order and builds the binding only when all are present. Otherwise it throws with the first
 * missing id, so a caller never sees a binding with null fields.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;
import com.velvitor.gongchengfuwu.widget.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyDemandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView demandList;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityMyDemandBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView demandList, @NonNull EmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout) {
    // Fields are assigned once here and are final, so the binding keeps these exact view instances
    // for its lifetime.
    this.rootView = rootView;
    this.demandList = demandList;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDemandBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout params are left to
    // whoever adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDemandBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    // demandList is checked first, then emptyView, then refreshLayout.
    missingId: {
      id = R.id.demandList;
      RecyclerView demandList = ViewBindings.findChildViewById(rootView, id);
      if (demandList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityMyDemandBinding((LinearLayout) rootView, demandList, emptyView,
          refreshLayout);
    }
    // getResourceName maps the stored id back to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
