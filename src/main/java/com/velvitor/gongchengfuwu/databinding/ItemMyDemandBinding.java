/*
 * Binds the nine child views of the my-demand list item layout, plus its LinearLayout root, into
 * final fields so callers can reach them without their own lookups. Either inflate overload
 * creates the layout and passes the root to bind. bind finds each required child by id in a fixed
 * order and builds the object only when all of them exist. The private constructor sets every
 * field once, so a binding stays tied to the one root it was built from.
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
 * Holds the views of R.layout.item_my_demand; bind throws if any of them is missing.
 */
public final class ItemMyDemandBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field is a view found beneath this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnReSubmit;

  /**
   * The only child typed as LinearLayout, so the view found under this id must be a LinearLayout
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutFail;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so a binding can only come from inflate or bind, which have already checked that
   * every view is non-null.
   */
  private ItemMyDemandBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnReSubmit, @NonNull LinearLayout layoutFail, @NonNull TextView tvArea,
      @NonNull TextView tvReason, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnReSubmit = btnReSubmit;
    this.layoutFail = layoutFail;
    this.tvArea = tvArea;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes in the XML get no LayoutParams; use the
   * three-argument form when the row goes into a container.
   */
  @NonNull
  public static ItemMyDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets LayoutParams for that container, but attachRoot is false
    // and adding the view is left to the check below.
    View root = inflater.inflate(R.layout.item_my_demand, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    // If a layout edit removes or renames one of the ids, this call fails at runtime with the
    // message built at the end of bind.
    return bind(root);
  }

  /**
   * Works on any inflated view whose subtree holds these ids, not only on views created by
   * inflate.
   */
  @NonNull
  public static ItemMyDemandBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, the error names the first
      // one in this sequence.
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnReSubmit;
      TextView btnReSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnReSubmit == null) {
        break missingId;
      }

      id = R.id.layoutFail;
      LinearLayout layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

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
      return new ItemMyDemandBinding((LinearLayout) rootView, btnDelete, btnReSubmit, layoutFail,
          tvArea, tvReason, tvStatus, tvTime, tvTitle, tvType);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null;
    // getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
