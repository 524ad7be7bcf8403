/*
 * Binds the activity_company_detail layout, a FrameLayout root with fourteen required children,
 * into public final fields. The two inflate overloads create the tree and always finish in bind.
 * bind is the single path that searches for each child by id in a fixed order and then passes the
 * results to the private constructor. The first child that cannot be found ends the search with a
 * NullPointerException carrying that id's resource name. Some clickable-sounding fields are typed
 * as LinearLayout or FrameLayout rather than TextView, so each field's type must match the element
 * with that id in the layout.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

public final class ActivityCompanyDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btn2Map;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout btnCallPhone;

  @NonNull
  public final TextView btnGetPhone;

  @NonNull
  public final ImageView companyBackground;

  @NonNull
  public final LinearLayout hideCallPhone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final FrameLayout logoPoint;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBriefIntroduction;

  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvTimes;

  /**
   * Only bind calls this, after every lookup has returned non-null, so all fourteen view fields
   * are always set.
   */
  private ActivityCompanyDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btn2Map,
      @NonNull FrameLayout btnBack, @NonNull LinearLayout btnCallPhone,
      @NonNull TextView btnGetPhone, @NonNull ImageView companyBackground,
      @NonNull LinearLayout hideCallPhone, @NonNull ImageView ivLogo,
      @NonNull FrameLayout logoPoint, @NonNull TextView tvAddress,
      @NonNull TextView tvBriefIntroduction, @NonNull TextView tvCallPhone,
      @NonNull TextView tvCompanyName, @NonNull TextView tvIndustry, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.btn2Map = btn2Map;
    this.btnBack = btnBack;
    this.btnCallPhone = btnCallPhone;
    this.btnGetPhone = btnGetPhone;
    this.companyBackground = companyBackground;
    this.hideCallPhone = hideCallPhone;
    this.ivLogo = ivLogo;
    this.logoPoint = logoPoint;
    this.tvAddress = tvAddress;
    this.tvBriefIntroduction = tvBriefIntroduction;
    this.tvCallPhone = tvCallPhone;
    this.tvCompanyName = tvCompanyName;
    this.tvIndustry = tvIndustry;
    this.tvTimes = tvTimes;
  }

  /**
   * Covariant override: the ViewBinding contract returns View, and this narrows it to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens in the next step through
    // addView. With attachToParent true and a null parent, that addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_company_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup writes id first, so after a break id names the view that failed; with btn2Map
    // through ivLogo found and logoPoint absent, id ends as R.id.logoPoint and the six views after
    // it are never searched.
    missingId: {
      id = R.id.btn2Map;
      // findChildViewById is generic and its result is cast unchecked, so if the element with this
      // id in the layout is not a LinearLayout, the assignment fails with ClassCastException
      // instead of returning null.
      LinearLayout btn2Map = ViewBindings.findChildViewById(rootView, id);
      if (btn2Map == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCallPhone;
      LinearLayout btnCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnCallPhone == null) {
        break missingId;
      }

      id = R.id.btnGetPhone;
      TextView btnGetPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPhone == null) {
        break missingId;
      }

      id = R.id.companyBackground;
      ImageView companyBackground = ViewBindings.findChildViewById(rootView, id);
      if (companyBackground == null) {
        break missingId;
      }

      id = R.id.hideCallPhone;
      LinearLayout hideCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (hideCallPhone == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logoPoint;
      FrameLayout logoPoint = ViewBindings.findChildViewById(rootView, id);
      if (logoPoint == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBriefIntroduction;
      TextView tvBriefIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefIntroduction == null) {
        break missingId;
      }

      id = R.id.tvCallPhone;
      TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhone == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvIndustry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tvTimes;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // Runs only if none of the fourteen lookups broke out; the cast requires the bound root to
      // be a FrameLayout.
      return new ActivityCompanyDetailBinding((FrameLayout) rootView, btn2Map, btnBack,
          btnCallPhone, btnGetPhone, companyBackground, hideCallPhone, ivLogo, logoPoint, tvAddress,
          tvBriefIntroduction, tvCallPhone, tvCompanyName, tvIndustry, tvTimes);
    }
    // Produces a name such as "com.velvitor.gongchengfuwu:id/tvTimes" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind or inflate see it without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
