/*
 * Wraps one inflated item_enterprise_demand view tree, which holds only text views: city name,
 * time, title and type. Both inflate overloads route through bind, which looks up the four ids in
 * order and breaks out to the error path at the first miss. The resulting binding keeps final
 * references into that view tree, so it should not be reused for a different root.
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
 * Holds the views of R.layout.item_enterprise_demand; bind throws if any of them is missing.
 */
public final class ItemEnterpriseDemandBinding implements ViewBinding {
  /**
   * Kept for getRoot; it is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemEnterpriseDemandBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCityName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnterpriseDemandBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers without a parent get an unattached root whose size must be set when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterpriseDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root; attaching, if asked for,
    // happens in the next step and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_enterprise_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterpriseDemandBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      // A successful lookup lets control fall through to the next id; only a null result leaves
      // the block.
      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemEnterpriseDemandBinding((LinearLayout) rootView, tvCityName, tvTime, tvTitle,
          tvType);
    }
    // If tvCityName and tvTime resolve but tvTitle does not, id is R.id.tvTitle at this point and
    // tvType is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
