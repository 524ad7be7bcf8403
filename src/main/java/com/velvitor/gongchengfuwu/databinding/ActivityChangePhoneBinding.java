/*
 * Holds typed references to the views of the activity_change_phone layout, so callers read them as
 * fields instead of looking each one up. Either inflate overload builds the view tree and hands it
 * to bind. bind can also be called directly on a tree that was inflated elsewhere. bind finds
 * every required child by id and creates the instance through the private constructor. If any
 * child is absent, bind throws a NullPointerException that names the first missing id, so no
 * instance exists with an unset view field.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  /**
   * Layout root; it is private and reached only through getRoot, which returns it with its
   * concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetCode0;

  @NonNull
  public final TextView btnGetCode1;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNewCode;

  @NonNull
  public final EditText etNewPhone;

  @NonNull
  public final EditText etOldCode;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final TextView tvOldPhone;

  /**
   * Private, so bind is the only way to create an instance, and each argument it receives has
   * already passed a non-null check.
   */
  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetCode0, @NonNull TextView btnGetCode1, @NonNull TextView btnSubmit,
      @NonNull EditText etCode, @NonNull EditText etNewCode, @NonNull EditText etNewPhone,
      @NonNull EditText etOldCode, @NonNull ImageView ivCode, @NonNull TextView tvOldPhone) {
    this.rootView = rootView;
    this.btnGetCode0 = btnGetCode0;
    this.btnGetCode1 = btnGetCode1;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etNewCode = etNewCode;
    this.etNewPhone = etNewPhone;
    this.etOldCode = etOldCode;
    this.ivCode = ivCode;
    this.tvOldPhone = tvOldPhone;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; without a parent the inflater has
   * nothing to build the root's layout params from.
   */
  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below; passing parent still
    // lets the inflater create layout params that match it. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a failed lookup leaves id naming the absent
    // view. For example, if btnGetCode0 and btnGetCode1 are found but btnSubmit is not, the block
    // exits with id equal to R.id.btnSubmit, and the six later views are never searched.
    missingId: {
      id = R.id.btnGetCode0;
      TextView btnGetCode0 = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode0 == null) {
        break missingId;
      }

      id = R.id.btnGetCode1;
      TextView btnGetCode1 = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode1 == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etNewCode;
      EditText etNewCode = ViewBindings.findChildViewById(rootView, id);
      if (etNewCode == null) {
        break missingId;
      }

      id = R.id.etNewPhone;
      EditText etNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (etNewPhone == null) {
        break missingId;
      }

      id = R.id.etOldCode;
      EditText etOldCode = ViewBindings.findChildViewById(rootView, id);
      if (etOldCode == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.tvOldPhone;
      TextView tvOldPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPhone == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast also requires the bound root itself
      // to be a LinearLayout, or it throws ClassCastException.
      return new ActivityChangePhoneBinding((LinearLayout) rootView, btnGetCode0, btnGetCode1,
          btnSubmit, etCode, etNewCode, etNewPhone, etOldCode, ivCode, tvOldPhone);
    }
    // Gives the full resource name for the message, for example
    // "com.velvitor.gongchengfuwu:id/etCode".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it reaches whoever called inflate or bind without any throws
    // clause, and the failure shows at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
