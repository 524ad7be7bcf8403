/*
 * Binds the fragment_index2 layout, whose root is a LinearLayoutCompat, to four typed views: two
 * RecyclerViews, an EmptyView and an ImageView. inflate builds the tree and passes its root to
 * bind. bind resolves the ids in order and throws a NullPointerException naming the first one that
 * finds no view.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;
import com.velvitor.gongchengfuwu.widget.EmptyView;

public final class FragmentIndex2Binding implements ViewBinding {
  /**
   * Layout root, handed out by getRoot as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView aiTypeList;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView mainTypeList;

  @NonNull
  public final ImageView point;

  private FragmentIndex2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView aiTypeList, @NonNull EmptyView emptyView,
      @NonNull RecyclerView mainTypeList, @NonNull ImageView point) {
    this.rootView = rootView;
    this.aiTypeList = aiTypeList;
    this.emptyView = emptyView;
    this.mainTypeList = mainTypeList;
    this.point = point;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndex2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndex2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, which would return parent; bind needs the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_index2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndex2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // For example, if aiTypeList and emptyView are present but mainTypeList is not, the break
    // leaves id at R.id.mainTypeList and point is never looked up.
    missingId: {
      id = R.id.aiTypeList;
      RecyclerView aiTypeList = ViewBindings.findChildViewById(rootView, id);
      if (aiTypeList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mainTypeList;
      RecyclerView mainTypeList = ViewBindings.findChildViewById(rootView, id);
      if (mainTypeList == null) {
        break missingId;
      }

      id = R.id.point;
      ImageView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayoutCompat.
      return new FragmentIndex2Binding((LinearLayoutCompat) rootView, aiTypeList, emptyView,
          mainTypeList, point);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
