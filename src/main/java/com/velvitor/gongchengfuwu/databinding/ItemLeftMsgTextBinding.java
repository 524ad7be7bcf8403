/*
 * Wraps one inflated item_left_msg_text view tree, which combines message text, a time label, a
 * progress bar and a nested function row with copy, share and re-answer text views. Both inflate
 * overloads funnel into bind. bind looks up all seven ids in declaration order, including the
 * nested LinearLayout, and returns a binding only when every lookup succeeds.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

/**
 * Holds the views of R.layout.item_left_msg_text; bind throws if any of them is missing.
 */
public final class ItemLeftMsgTextBinding implements ViewBinding {
  /**
   * The outer row returned by getRoot; a different LinearLayout from layoutFunction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, like ivShare, so these controls are text views despite their names.
   */
  @NonNull
  public final TextView ivCopy;

  @NonNull
  public final TextView ivShare;

  /**
   * A LinearLayout child bound separately from the root, so it can be reached directly without
   * walking the tree.
   */
  @NonNull
  public final LinearLayout layoutFunction;

  /**
   * Bound as a ProgressBar, so the row gives typed access to a progress indicator alongside its
   * text.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReAnswer;

  @NonNull
  public final TextView tvTime;

  private ItemLeftMsgTextBinding(@NonNull LinearLayout rootView, @NonNull TextView ivCopy,
      @NonNull TextView ivShare, @NonNull LinearLayout layoutFunction, @NonNull ProgressBar loading,
      @NonNull TextView tvContent, @NonNull TextView tvReAnswer, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivShare = ivShare;
    this.layoutFunction = layoutFunction;
    this.loading = loading;
    this.tvContent = tvContent;
    this.tvReAnswer = tvReAnswer;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftMsgTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftMsgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes bind receive the layout root; when attachToParent is true
    // the root is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_left_msg_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftMsgTextBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      id = R.id.ivCopy;
      TextView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivShare;
      TextView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layoutFunction;
      // If the view with this id is not a LinearLayout, the assignment fails with
      // ClassCastException rather than taking the missing-view path.
      LinearLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunction == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReAnswer;
      TextView tvReAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvReAnswer == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemLeftMsgTextBinding((LinearLayout) rootView, ivCopy, ivShare, layoutFunction,
          loading, tvContent, tvReAnswer, tvTime);
    }
    // Only the first missing id is reported: a layout lacking both loading and tvTime reports
    // loading, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
