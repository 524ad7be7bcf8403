/*
 * Gives typed access to the complaint dialog layout: a FrameLayout root with close and submit
 * TextViews and an EditText for content. inflate builds the root and passes it to bind, which
 * looks up btnClose, btnSubmit and etContent in that order. It throws NullPointerException naming
 * the first id it cannot find, so a returned instance always holds all three views.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

/**
 * Holds the views of R.layout.fragment_complaint_dialog; bind throws if any of them is missing.
 */
public final class FragmentComplaintDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Declared as EditText, so the view under etContent must be an EditText or a subclass, or bind
   * fails with ClassCastException at its assignment.
   */
  @NonNull
  public final EditText etContent;

  /**
   * Private, so every instance comes from bind after all three lookups have succeeded.
   */
  private FragmentComplaintDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnSubmit, @NonNull EditText etContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplaintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_complaint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintDialogBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentComplaintDialogBinding((FrameLayout) rootView, btnClose, btnSubmit,
          etContent);
    }
    // Example: with btnClose and btnSubmit present but etContent absent, id is R.id.etContent and
    // the message ends with :id/etContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
