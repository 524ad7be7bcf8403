/*
 * Binds the LinearLayout root of the purchase-history list item together with its nine children:
 * two ImageViews and seven TextViews. The two inflate overloads both end in bind. bind looks each
 * child up by id in a set sequence and returns a binding only if none is missing. Otherwise it
 * throws with the name of the first absent id. The fields are final and set once by the private
 * constructor.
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
 * Holds the views of R.layout.item_purchase_history; bind throws if any of them is missing.
 */
public final class ItemPurchaseHistoryBinding implements ViewBinding {
  /**
   * The object that getRoot hands out; all other views are looked up inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDown;

  /**
   * ivImage and payLogo are the two ImageView children; a view of another type under either id
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView payLogo;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvType;

  /**
   * Reachable only from bind, after all nine lookups have returned non-null views.
   */
  private ItemPurchaseHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDown,
      @NonNull ImageView ivImage, @NonNull ImageView payLogo, @NonNull TextView tvFormat,
      @NonNull TextView tvName, @NonNull TextView tvOrder, @NonNull TextView tvPayTime,
      @NonNull TextView tvPrice, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.ivImage = ivImage;
    this.payLogo = payLogo;
    this.tvFormat = tvFormat;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvPayTime = tvPayTime;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes produce no LayoutParams until
   * the view is added somewhere.
   */
  @NonNull
  public static ItemPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here lets the inflater build LayoutParams that match it; attaching is done
    // separately and only when asked.
    View root = inflater.inflate(R.layout.item_purchase_history, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    // Any required id the layout lacks makes this throw instead of returning.
    return bind(root);
  }

  /**
   * Can be called on a view inflated elsewhere, as long as all nine ids are present below it.
   */
  @NonNull
  public static ItemPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports when more than one view is
      // absent.
      id = R.id.btnDown;
      TextView btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.payLogo;
      ImageView payLogo = ViewBindings.findChildViewById(rootView, id);
      if (payLogo == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvPayTime;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemPurchaseHistoryBinding((LinearLayout) rootView, btnDown, ivImage, payLogo,
          tvFormat, tvName, tvOrder, tvPayTime, tvPrice, tvType);
    }
    // id holds the id of the lookup that failed; it is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
