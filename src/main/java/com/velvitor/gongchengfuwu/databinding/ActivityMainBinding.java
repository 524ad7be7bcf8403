/*
 * Binds the activity_main layout. inflate builds the tree and delegates to bind, which finds an
 * image view, an included menu block and a NoScrollNoAnimationViewPager by id and stores them in
 * final fields. The included block is not kept as a raw view but wrapped in its own
 * LayoutMainMenuBinding, so callers reach its children through includeMenu.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.basic.view.NoScrollNoAnimationViewPager;
import com.velvitor.gongchengfuwu.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAi;

  /**
   * Nested binding for the included layout, created from the view whose id is R.id.includeMenu
   * rather than from this layout's root.
   */
  @NonNull
  public final LayoutMainMenuBinding includeMenu;

  @NonNull
  public final NoScrollNoAnimationViewPager viewPager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAi,
      @NonNull LayoutMainMenuBinding includeMenu,
      @NonNull NoScrollNoAnimationViewPager viewPager) {
    this.rootView = rootView;
    this.btnAi = btnAi;
    this.includeMenu = includeMenu;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      id = R.id.btnAi;
      ImageView btnAi = ViewBindings.findChildViewById(rootView, id);
      if (btnAi == null) {
        break missingId;
      }

      id = R.id.includeMenu;
      View includeMenu = ViewBindings.findChildViewById(rootView, id);
      if (includeMenu == null) {
        break missingId;
      }
      // Runs before the viewPager lookup and outside any catch. An exception from
      // LayoutMainMenuBinding.bind therefore propagates as is, and the viewPager check never
      // happens.
      LayoutMainMenuBinding binding_includeMenu = LayoutMainMenuBinding.bind(includeMenu);

      id = R.id.viewPager;
      NoScrollNoAnimationViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind rejects a tree whose top view is of any other
      // type.
      return new ActivityMainBinding((RelativeLayout) rootView, btnAi, binding_includeMenu,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
