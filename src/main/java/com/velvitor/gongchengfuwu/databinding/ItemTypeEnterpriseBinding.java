/*
 * Binds the item_type_enterprise layout: a LinearLayout root with a single TextView, tvtypeName.
 * Inflation goes through the three-argument inflate, which hands the new root to bind. bind
 * resolves the one child and throws if it is absent.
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

public final class ItemTypeEnterpriseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvtypeName;

  private ItemTypeEnterpriseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvtypeName) {
    this.rootView = rootView;
    this.tvtypeName = tvtypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters even when attachToParent is false. The root is added to
    // parent on the next line only when requested.
    View root = inflater.inflate(R.layout.item_type_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeEnterpriseBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id in `id`.
    int id;
    missingId: {
      id = R.id.tvtypeName;
      TextView tvtypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvtypeName == null) {
        break missingId;
      }

      // Reached only when tvtypeName was found. A root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new ItemTypeEnterpriseBinding((LinearLayout) rootView, tvtypeName);
    }
    // Only R.id.tvtypeName can be in id here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
