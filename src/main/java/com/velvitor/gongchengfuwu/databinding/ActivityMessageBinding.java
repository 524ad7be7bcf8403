/*
 * Binds the activity_message layout, whose views come in pairs indexed 0 and 1 (a container, an
 * image and a text each) next to one NoScrollNoAnimationViewPager. inflate produces the tree and
 * delegates to bind, which resolves all seven children by id before building the immutable
 * binding. The pairing exists only in the ids and field names; nothing here ties a pair to a pager
 * page.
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

import com.velvitor.basic.view.NoScrollNoAnimationViewPager;
import com.velvitor.gongchengfuwu.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btn0;

  @NonNull
  public final LinearLayout btn1;

  @NonNull
  public final ImageView point0;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final NoScrollNoAnimationViewPager viewPager;

  /**
   * Private so that bind is the only path in, and bind calls it only once every lookup has
   * returned a view.
   */
  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btn0,
      @NonNull LinearLayout btn1, @NonNull ImageView point0, @NonNull ImageView point1,
      @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull NoScrollNoAnimationViewPager viewPager) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.point0 = point0;
    this.point1 = point1;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent with addView after inflation.
   * Inflating with false first keeps the inflater's return value as the layout root rather than
   * parent.
   */
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    // Lookups follow the order btn0, btn1, point0, point1, tv0, tv1, viewPager. With point1 and
    // viewPager both absent, the message names point1.
    missingId: {
      id = R.id.btn0;
      LinearLayout btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      LinearLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.point0;
      ImageView point0 = ViewBindings.findChildViewById(rootView, id);
      if (point0 == null) {
        break missingId;
      }

      id = R.id.point1;
      ImageView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollNoAnimationViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMessageBinding((LinearLayout) rootView, btn0, btn1, point0, point1, tv0,
          tv1, viewPager);
    }
    // Builds the message from the resource name of the id that failed. The NullPointerException
    // matches the @NonNull fields that could not be filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
