/*
 * Gives typed, non-null access to the seven child views of the activity_demand_detail layout,
 * whose root is a LinearLayout. Inflation and binding follow one path: inflate creates the tree
 * and optionally adds it to a parent, then bind finds each child by id in order and constructs the
 * object. If a required child is missing, bind stops at that child and throws a
 * NullPointerException naming its id.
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

public final class ActivityDemandDetailBinding implements ViewBinding {
  /**
   * Private root reference, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCallPhone;

  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvDemandInformation;

  @NonNull
  public final TextView tvDemandTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityDemandDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCallPhone, @NonNull TextView tvCallPhone,
      @NonNull TextView tvCityName, @NonNull TextView tvDemandInformation,
      @NonNull TextView tvDemandTitle, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnCallPhone = btnCallPhone;
    this.tvCallPhone = tvCallPhone;
    this.tvCityName = tvCityName;
    this.tvDemandInformation = tvDemandInformation;
    this.tvDemandTitle = tvDemandTitle;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  /**
   * Returns the root as LinearLayout instead of plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so attachment and parent-derived layout params are both skipped.
   */
  @NonNull
  public static ActivityDemandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; a true attachToParent adds it afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_demand_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemandDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported. With btnCallPhone and tvCallPhone
    // present but tvCityName absent, the block breaks with id equal to R.id.tvCityName, and the
    // remaining four views are never searched.
    missingId: {
      id = R.id.btnCallPhone;
      LinearLayout btnCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnCallPhone == null) {
        break missingId;
      }

      id = R.id.tvCallPhone;
      TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhone == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvDemandInformation;
      TextView tvDemandInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvDemandInformation == null) {
        break missingId;
      }

      id = R.id.tvDemandTitle;
      TextView tvDemandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDemandTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all seven lookups found their views; casting rootView throws
      // ClassCastException unless the bound root is a LinearLayout.
      return new ActivityDemandDetailBinding((LinearLayout) rootView, btnCallPhone, tvCallPhone,
          tvCityName, tvDemandInformation, tvDemandTitle, tvTime, tvType);
    }
    // For example, a missing tvType yields "com.velvitor.gongchengfuwu:id/tvType".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked at bind time, so a layout that lacks a required id fails as soon as the
    // binding is made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
