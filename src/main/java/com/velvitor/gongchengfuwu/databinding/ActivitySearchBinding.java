/*
 * Gives typed access to a search layout: a LinearLayout root with a search button, a text field, a
 * refresh container, a list and an EmptyView. Either inflate method builds the layout and hands
 * the new root to bind. bind can also take a root the caller already has. bind looks up the five
 * ids in a fixed order, stops at the first one it cannot find and throws, so a returned instance
 * never holds a null field. All fields are final, so the views an instance holds never change
 * after construction.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Holds the views of R.layout.activity_search; bind throws if any of them is missing.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView searchList;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch,
      @NonNull EmptyView emptyView, @NonNull EditText etSearch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.refreshLayout = refreshLayout;
    this.searchList = searchList;
  }

  /**
   * Returns LinearLayout instead of the plain View that ViewBinding declares, so callers can use
   * the root's layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is built with no parent, so it gets no container layout params and is left
   * unattached.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching, so it uses parent only to build the root's
    // layout params; the addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      id = R.id.btnSearch;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchList;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, btnSearch, emptyView, etSearch,
          refreshLayout, searchList);
    }
    // Example: if btnSearch and emptyView are found but etSearch is not, id holds R.id.etSearch
    // here, the message ends with :id/etSearch, and refreshLayout and searchList are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
