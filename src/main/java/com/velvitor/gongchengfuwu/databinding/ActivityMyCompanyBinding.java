/*
 * Binds the activity_my_company layout: a company RecyclerView, an EmptyView, a SmartRefreshLayout
 * and a tips TextView. inflate produces the tree and always routes it through bind. bind checks
 * the four ids in turn and either returns a fully populated immutable binding or throws, naming
 * the first absent view.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;
import com.velvitor.gongchengfuwu.widget.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView companyList;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The only field beyond the list, empty view and refresh layout that this binding shares with
   * the collect and demand bindings.
   */
  @NonNull
  public final TextView tvTips;

  private ActivityMyCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView companyList, @NonNull EmptyView emptyView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.companyList = companyList;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The view is inflated unattached and
   * added with addView afterwards, so the returned root is the layout root.
   */
  @NonNull
  public static ActivityMyCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCompanyBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    // tvTips is looked up last, so a layout missing both refreshLayout and tvTips reports
    // R.id.refreshLayout.
    missingId: {
      id = R.id.companyList;
      RecyclerView companyList = ViewBindings.findChildViewById(rootView, id);
      if (companyList == null) {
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

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityMyCompanyBinding((LinearLayout) rootView, companyList, emptyView,
          refreshLayout, tvTips);
    }
    // Reached only through a break. The resource name makes the message readable where the raw int
    // id would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
