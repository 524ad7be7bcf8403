/*
 * Finds the twenty child views of the occupancy application layout once and keeps them in final
 * fields, with the top LinearLayout returned by getRoot. Both inflate methods hand the new view to
 * bind, which checks the ids one by one in the same order as the constructor arguments and either
 * builds the binding or throws with the first missing id. The four image slots and four point
 * views are separate fields with no array over them, so code that walks them by number has to pick
 * each field itself.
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

/**
 * Holds the views of R.layout.activity_apply_4_occupancy; bind throws if any of them is missing.
 */
public final class ActivityApply4OccupancyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast rather than looked up.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCity and btnType are typed LinearLayout; a view of another class at either id fails with
   * ClassCastException in bind rather than with the missing-view message.
   */
  @NonNull
  public final LinearLayout btnCity;

  @NonNull
  public final TextView btnDownload;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout btnType;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBusiness;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPerson;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivImage0;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  /**
   * point0 to point3 are typed plain View, so any view class at those ids is accepted.
   */
  @NonNull
  public final View point0;

  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvType;

  /**
   * Private; only bind calls it, after all twenty lookups have succeeded.
   */
  private ActivityApply4OccupancyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCity, @NonNull TextView btnDownload, @NonNull TextView btnSubmit,
      @NonNull LinearLayout btnType, @NonNull EditText etAddress, @NonNull EditText etBusiness,
      @NonNull EditText etContent, @NonNull EditText etName, @NonNull EditText etPerson,
      @NonNull EditText etPhone, @NonNull ImageView ivImage0, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull View point0,
      @NonNull View point1, @NonNull View point2, @NonNull View point3,
      @NonNull TextView tvCityName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnCity = btnCity;
    this.btnDownload = btnDownload;
    this.btnSubmit = btnSubmit;
    this.btnType = btnType;
    this.etAddress = etAddress;
    this.etBusiness = etBusiness;
    this.etContent = etContent;
    this.etName = etName;
    this.etPerson = etPerson;
    this.etPhone = etPhone;
    this.ivImage0 = ivImage0;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.point0 = point0;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.tvCityName = tvCityName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApply4OccupancyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: no LayoutParams from a parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApply4OccupancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the view is added to the parent by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_apply_4_occupancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every required id is checked before the binding exists.
    return bind(root);
  }

  @NonNull
  public static ActivityApply4OccupancyBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is absent.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the view that was not
      // found.
      id = R.id.btnCity;
      // The lookup covers only views below rootView; a null result ends the block at once and
      // later ids are not checked.
      LinearLayout btnCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      TextView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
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

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etBusiness;
      EditText etBusiness = ViewBindings.findChildViewById(rootView, id);
      if (etBusiness == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      id = R.id.ivImage0;
      ImageView ivImage0 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage0 == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.point0;
      View point0 = ViewBindings.findChildViewById(rootView, id);
      if (point0 == null) {
        break missingId;
      }

      id = R.id.point1;
      View point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      View point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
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
      return new ActivityApply4OccupancyBinding((LinearLayout) rootView, btnCity, btnDownload,
          btnSubmit, btnType, etAddress, etBusiness, etContent, etName, etPerson, etPhone, ivImage0,
          ivImage1, ivImage2, ivImage3, point0, point1, point2, point3, tvCityName, tvType);
    }
    // The id is turned into its full resource name for the message, e.g.
    // "com.velvitor.gongchengfuwu:id/etPhone".
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is returned: a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
