/*
 * Wraps one inflated item_my_company view tree, binding a resubmit control, a logo, a nested
 * failure row and five text views for business, city, name, reason and status. Both inflate
 * overloads end in bind. bind performs eight lookups in declaration order, leaves the labeled
 * block at the first miss and otherwise casts the root and returns a fully set binding.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

/**
 * Holds the views of R.layout.item_my_company; bind throws if any of them is missing.
 */
public final class ItemMyCompanyBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; distinct from the nested layoutFail container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, so the resubmit control is a text view rather than a Button.
   */
  @NonNull
  public final TextView btnReSubmit;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Bound as its own LinearLayout so the group holding the failure views can be reached directly
   * without a separate lookup.
   */
  @NonNull
  public final LinearLayout layoutFail;

  @NonNull
  public final TextView tvBusiness;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  private ItemMyCompanyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReSubmit,
      @NonNull ImageView ivLogo, @NonNull LinearLayout layoutFail, @NonNull TextView tvBusiness,
      @NonNull TextView tvCityName, @NonNull TextView tvName, @NonNull TextView tvReason,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnReSubmit = btnReSubmit;
    this.ivLogo = ivLogo;
    this.layoutFail = layoutFail;
    this.tvBusiness = tvBusiness;
    this.tvCityName = tvCityName;
    this.tvName = tvName;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers with no parent get a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; when attachToParent is true the
    // root is added to parent right after, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_my_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCompanyBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      id = R.id.btnReSubmit;
      TextView btnReSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnReSubmit == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // If the view with this id is not a LinearLayout, the assignment fails with
      // ClassCastException instead of reaching the missing-view message.
      id = R.id.layoutFail;
      LinearLayout layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }

      id = R.id.tvBusiness;
      TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiness == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tvReason is required like every other field, so the layout must always contain it for bind
      // to succeed.
      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemMyCompanyBinding((LinearLayout) rootView, btnReSubmit, ivLogo, layoutFail,
          tvBusiness, tvCityName, tvName, tvReason, tvStatus);
    }
    // With btnReSubmit and ivLogo found but layoutFail missing, id is R.id.layoutFail here and the
    // five text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
