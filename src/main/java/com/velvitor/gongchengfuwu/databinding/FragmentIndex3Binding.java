/*
 * Binds the fragment_index3 layout to its views: two LinearLayouts, two ImageViews and two
 * TextViews in 0/1 pairs, plus a NoScrollNoAnimationViewPager. inflate creates the tree, and bind
 * resolves each of the seven ids under the root in order. It builds the binding only when all are
 * found and otherwise throws a NullPointerException that names the first missing id.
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

public final class FragmentIndex3Binding implements ViewBinding {
  /**
   * Root view, returned from getRoot typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields are filled once by the constructor and cannot be null, because bind rejects a
   * null lookup before constructing.
   */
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
   * Reached only from bind; the arguments arrive in the same order as the lookups.
   */
  private FragmentIndex3Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout btn0,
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
  public static FragmentIndex3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes get no
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndex3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root, which bind requires.
    // Attaching happens on the next step instead.
    View root = inflater.inflate(R.layout.fragment_index3, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndex3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The lookups stop at the first null. If btn0 and btn1 exist but point0 does not, id is left
    // at R.id.point0 and the exception names it.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentIndex3Binding((LinearLayout) rootView, btn0, btn1, point0, point1, tv0, tv1,
          viewPager);
    }
    // getResourceName yields the id's package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
