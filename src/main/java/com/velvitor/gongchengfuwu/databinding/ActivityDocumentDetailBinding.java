/*
 * Binds the activity_document_detail layout, whose root is a LinearLayoutCompat, into typed
 * fields. One of these fields is itself a binding for an included layout rather than a View. The
 * inflate overloads create the tree and call bind. bind looks up each id in turn, wraps the
 * included layout in LayoutDetailMenuBinding as soon as its root is found, and then passes
 * everything to the private constructor. Any missing id ends binding with a NullPointerException
 * that names it.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;
import com.velvitor.gongchengfuwu.widget.TitleBarView;

public final class ActivityDocumentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Nested binding, not a View; the included layout's views are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final LayoutDetailMenuBinding bottomMenu;

  @NonNull
  public final ImageView btn2Msg;

  @NonNull
  public final LinearLayout btnShowMore;

  @NonNull
  public final LinearLayoutCompat controlView;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Only bind calls this, and only with arguments that were each checked for null.
   */
  private ActivityDocumentDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutDetailMenuBinding bottomMenu, @NonNull ImageView btn2Msg,
      @NonNull LinearLayout btnShowMore, @NonNull LinearLayoutCompat controlView,
      @NonNull RecyclerView imageList, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.btn2Msg = btn2Msg;
    this.btnShowMore = btnShowMore;
    this.controlView = controlView;
    this.imageList = imageList;
    this.titleBar = titleBar;
  }

  /**
   * Exposes the root with its concrete LinearLayoutCompat type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached.
   */
  @NonNull
  public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment, if requested, is done by hand below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_document_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in the order shown, so the first missing one is the one reported; for
    // example, if bottomMenu and btn2Msg exist but btnShowMore does not, id is R.id.btnShowMore
    // when the block exits.
    missingId: {
      id = R.id.bottomMenu;
      // Kept as a plain View, because it is only handed on to LayoutDetailMenuBinding.bind and not
      // stored.
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // Built right after its root is found, so any exception from LayoutDetailMenuBinding.bind
      // propagates before btn2Msg and the later ids are checked.
      LayoutDetailMenuBinding bindingBottomMenu = LayoutDetailMenuBinding.bind(bottomMenu);

      id = R.id.btn2Msg;
      ImageView btn2Msg = ViewBindings.findChildViewById(rootView, id);
      if (btn2Msg == null) {
        break missingId;
      }

      id = R.id.btnShowMore;
      LinearLayout btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.controlView;
      LinearLayoutCompat controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.imageList;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the bound root to be a
      // LinearLayoutCompat.
      return new ActivityDocumentDetailBinding((LinearLayoutCompat) rootView, bindingBottomMenu,
          btn2Msg, btnShowMore, controlView, imageList, titleBar);
    }
    // getResourceName returns the package:type/entry form of the id, so the message shows a
    // readable view name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
