/*
 * Gives typed access to the demand_information layout: a LinearLayout root with an EmptyView, two
 * RecyclerViews, a SmartRefreshLayout and a TextView named releaseRequirements. inflate builds the
 * root and hands it to bind. bind checks emptyView, enterpriseList, refreshLayout,
 * releaseRequirements and typeList in that order. It throws NullPointerException naming the first
 * id it cannot find, so only a complete set of views produces an instance.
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

/**
 * Holds the views of R.layout.fragment_demand_information; bind throws if any of them is missing.
 */
public final class FragmentDemandInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Shares its id name with a field of FragmentCorporateServicesBinding; each binding looks the id
   * up only under its own root.
   */
  @NonNull
  public final RecyclerView enterpriseList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView releaseRequirements;

  @NonNull
  public final RecyclerView typeList;

  /**
   * The parameter order matches bind's lookup order: emptyView, enterpriseList, refreshLayout,
   * releaseRequirements, typeList.
   */
  private FragmentDemandInformationBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView enterpriseList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView releaseRequirements,
      @NonNull RecyclerView typeList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.enterpriseList = enterpriseList;
    this.refreshLayout = refreshLayout;
    this.releaseRequirements = releaseRequirements;
    this.typeList = typeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDemandInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemandInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_demand_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDemandInformationBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      id = R.id.emptyView;
      // findChildViewById searches below rootView, not rootView itself.
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.enterpriseList;
      RecyclerView enterpriseList = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.releaseRequirements;
      TextView releaseRequirements = ViewBindings.findChildViewById(rootView, id);
      if (releaseRequirements == null) {
        break missingId;
      }

      id = R.id.typeList;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentDemandInformationBinding((LinearLayout) rootView, emptyView,
          enterpriseList, refreshLayout, releaseRequirements, typeList);
    }
    // Example: if only releaseRequirements is absent, the three earlier lookups succeed, id is
    // R.id.releaseRequirements, and the message ends with :id/releaseRequirements.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
