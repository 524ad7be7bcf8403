/*
 * Finds the nine child views of the release-requirements form and keeps them in final fields, with
 * the top LinearLayout returned by getRoot. Both inflate methods end in bind, which checks each id
 * in the same order as the constructor arguments and throws naming the first id it cannot find, so
 * no binding exists with a null field.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

/**
 * Holds the views of R.layout.activity_release_requirements; bind throws if any of them is missing.
 */
public final class ActivityReleaseRequirementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCity and btnType are LinearLayouts; a different view class at either id makes bind fail
   * with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final LinearLayout btnCity;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout btnType;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPerson;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvType;

  /**
   * Reached only from bind, once all nine views are found.
   */
  private ActivityReleaseRequirementsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCity, @NonNull TextView btnSubmit, @NonNull LinearLayout btnType,
      @NonNull EditText etContent, @NonNull EditText etPerson, @NonNull EditText etPhone,
      @NonNull EditText etTitle, @NonNull TextView tvCityName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnCity = btnCity;
    this.btnSubmit = btnSubmit;
    this.btnType = btnType;
    this.etContent = etContent;
    this.etPerson = etPerson;
    this.etPhone = etPhone;
    this.etTitle = etTitle;
    this.tvCityName = tvCityName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent LayoutParams apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view; when attachToParent is true it is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_release_requirements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns only when every required id is present under the new view.
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseRequirementsBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      // id is assigned before each search, so a break leaves it on the view that failed, e.g.
      // R.id.btnType when btnCity and btnSubmit were found.
      id = R.id.btnCity;
      // The search looks only below rootView and returns null for an absent id.
      LinearLayout btnCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnType;
      LinearLayout btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etPerson;
      EditText etPerson = ViewBindings.findChildViewById(rootView, id);
      if (etPerson == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityReleaseRequirementsBinding((LinearLayout) rootView, btnCity, btnSubmit,
          btnType, etContent, etPerson, etPhone, etTitle, tvCityName, tvType);
    }
    // The id becomes its full name for the message, such as
    // "com.velvitor.gongchengfuwu:id/etTitle".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends here every time; later ids are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
