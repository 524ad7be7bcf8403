/*
 * Binds a layout whose LinearLayout root holds two text views, an IndicatorView and a
 * RecyclerView, exposing each as a typed public field. Every instance comes from bind, directly or
 * through inflate, which always inflates the view detached and adds it to the parent by hand when
 * asked. bind looks up each child by id and throws as soon as one is absent. The root stays
 * private and is reached through getRoot.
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
import com.velvitor.gongchengfuwu.widget.IndicatorView;

public final class LayoutMianDocRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShowMore;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final RecyclerView standardList;

  @NonNull
  public final TextView tvName;

  private LayoutMianDocRecommendBinding(@NonNull LinearLayout rootView, @NonNull TextView btnShowMore,
      @NonNull IndicatorView indicator, @NonNull RecyclerView standardList,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.indicator = indicator;
    this.standardList = standardList;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMianDocRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMianDocRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_mian_doc_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMianDocRecommendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order btnShowMore, indicator, standardList, tvName. If several views are
    // absent, the error names the first one in this order.
    missingId: {
      id = R.id.btnShowMore;
      TextView btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.standardList;
      RecyclerView standardList = ViewBindings.findChildViewById(rootView, id);
      if (standardList == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException even when
      // all four children were found.
      return new LayoutMianDocRecommendBinding((LinearLayout) rootView, btnShowMore, indicator,
          standardList, tvName);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
