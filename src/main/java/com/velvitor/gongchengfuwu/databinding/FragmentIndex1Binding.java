/*
 * Binds the fragment_index1 layout to typed view references, including the project's EmptyView and
 * TitleBarView widgets and a SmartRefreshLayout. Both inflate overloads build the view tree and
 * hand its root to bind. bind checks eleven ids in order and constructs the binding only when
 * every one resolves; otherwise it throws a NullPointerException naming the first missing id.
 * Fields are public, final and set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;
import com.velvitor.gongchengfuwu.widget.EmptyView;
import com.velvitor.gongchengfuwu.widget.TitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentIndex1Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final RecyclerView child;

  @NonNull
  public final EmptyView childEmpty;

  @NonNull
  public final FrameLayout layoutList;

  @NonNull
  public final LinearLayout link;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EmptyView listEmpty;

  /**
   * The parent field is a RecyclerView found in the layout. It is unrelated to the ViewGroup
   * parameter of the same name taken by the three-argument inflate.
   */
  @NonNull
  public final RecyclerView parent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView tvTypeLink;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private FragmentIndex1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnSearch,
      @NonNull RecyclerView child, @NonNull EmptyView childEmpty, @NonNull FrameLayout layoutList,
      @NonNull LinearLayout link, @NonNull RecyclerView list, @NonNull EmptyView listEmpty,
      @NonNull RecyclerView parent, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBarView titleBar, @NonNull TextView tvTypeLink) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.child = child;
    this.childEmpty = childEmpty;
    this.layoutList = layoutList;
    this.link = link;
    this.list = list;
    this.listEmpty = listEmpty;
    this.parent = parent;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvTypeLink = tvTypeLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndex1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndex1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the ViewGroup argument, not the RecyclerView field. It only informs the
    // root's layout params, because attaching through the inflater would return parent rather than
    // the layout's root.
    View root = inflater.inflate(R.layout.fragment_index1, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndex1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block leads to the throw; returning is the only other way to leave it.
    missingId: {
      id = R.id.btnSearch;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.child;
      RecyclerView child = ViewBindings.findChildViewById(rootView, id);
      if (child == null) {
        break missingId;
      }

      id = R.id.childEmpty;
      EmptyView childEmpty = ViewBindings.findChildViewById(rootView, id);
      if (childEmpty == null) {
        break missingId;
      }

      id = R.id.layoutList;
      FrameLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.link;
      LinearLayout link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listEmpty;
      EmptyView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      // A layout without a view whose id is parent stops here and reports that id, even though
      // every earlier view was found.
      id = R.id.parent;
      RecyclerView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTypeLink;
      TextView tvTypeLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLink == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a LinearLayout; any other root view makes bind throw
      // ClassCastException.
      return new FragmentIndex1Binding((LinearLayout) rootView, btnSearch, child, childEmpty,
          layoutList, link, list, listEmpty, parent, refreshLayout, titleBar, tvTypeLink);
    }
    // Resolves the failing id to its package:id/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
