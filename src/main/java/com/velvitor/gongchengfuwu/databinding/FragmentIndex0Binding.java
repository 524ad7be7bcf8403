/*
 * Binds the fragment_index0 layout to typed view references. inflate turns the layout into a view
 * tree, can add it to a parent, and passes the tree's root to bind. bind looks up seventeen ids
 * under that root in a fixed order and stores each view in a public final field. The constructor
 * is private, so an instance exists only after every lookup has succeeded, and callers then reach
 * the tree through getRoot and the fields. The first id that finds no view ends bind with a
 * NullPointerException naming that id.
 */
package com.velvitor.gongchengfuwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvitor.gongchengfuwu.R;

public final class FragmentIndex0Binding implements ViewBinding {
  /**
   * Top of the inflated tree. It is private, so callers reach it through getRoot, which returns it
   * typed as a FrameLayout rather than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is assigned once in the constructor. bind builds the object only after
   * all lookups return non-null, so none of these fields is null on a constructed binding.
   */
  @NonNull
  public final CardView aiDocument;

  @NonNull
  public final ImageView arm;

  @NonNull
  public final ImageView btnAD;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout btnDemand;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final LinearLayout btnService;

  @NonNull
  public final ImageView companyBackground;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final LinearLayout layoutLibrary;

  @NonNull
  public final RecyclerView libary;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final LinearLayout recommend;

  @NonNull
  public final FrameLayout robot;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only way to build a binding. It stores the references it is given, in
   * the same order as the field list.
   */
  private FragmentIndex0Binding(@NonNull FrameLayout rootView, @NonNull CardView aiDocument,
      @NonNull ImageView arm, @NonNull ImageView btnAD, @NonNull FrameLayout btnBack,
      @NonNull LinearLayout btnDemand, @NonNull LinearLayout btnSearch,
      @NonNull LinearLayout btnService, @NonNull ImageView companyBackground,
      @NonNull LinearLayout holder, @NonNull LinearLayout layoutLibrary,
      @NonNull RecyclerView libary, @NonNull RecyclerView menuList,
      @NonNull LinearLayout recommend, @NonNull FrameLayout robot, @NonNull ScrollView scrollView,
      @NonNull TextView tvCompanyName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.aiDocument = aiDocument;
    this.arm = arm;
    this.btnAD = btnAD;
    this.btnBack = btnBack;
    this.btnDemand = btnDemand;
    this.btnSearch = btnSearch;
    this.btnService = btnService;
    this.companyBackground = companyBackground;
    this.holder = holder;
    this.layoutLibrary = layoutLibrary;
    this.libary = libary;
    this.menuList = menuList;
    this.recommend = recommend;
    this.robot = robot;
    this.scrollView = scrollView;
    this.tvCompanyName = tvCompanyName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndex0Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_ attributes are not turned into layout
    // params. With attachToParent false, the parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndex0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true, because an
    // attaching inflate returns the parent instead of the layout's root. Attaching separately
    // keeps bind working on the layout's own root, while parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_index0, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndex0Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below.
    // The block ends normally only by returning a finished binding.
    missingId: {
      id = R.id.aiDocument;
      // For example, if aiDocument and arm are found but btnAD is not, the third check breaks out
      // with id still holding R.id.btnAD, and that id is the one reported. Later ids are never
      // searched.
      CardView aiDocument = ViewBindings.findChildViewById(rootView, id);
      if (aiDocument == null) {
        break missingId;
      }

      id = R.id.arm;
      ImageView arm = ViewBindings.findChildViewById(rootView, id);
      if (arm == null) {
        break missingId;
      }

      id = R.id.btnAD;
      ImageView btnAD = ViewBindings.findChildViewById(rootView, id);
      if (btnAD == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDemand;
      LinearLayout btnDemand = ViewBindings.findChildViewById(rootView, id);
      if (btnDemand == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnService;
      LinearLayout btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.companyBackground;
      ImageView companyBackground = ViewBindings.findChildViewById(rootView, id);
      if (companyBackground == null) {
        break missingId;
      }

      id = R.id.holder;
      LinearLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.layoutLibrary;
      LinearLayout layoutLibrary = ViewBindings.findChildViewById(rootView, id);
      if (layoutLibrary == null) {
        break missingId;
      }

      id = R.id.libary;
      RecyclerView libary = ViewBindings.findChildViewById(rootView, id);
      if (libary == null) {
        break missingId;
      }

      id = R.id.menuList;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.recommend;
      LinearLayout recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.robot;
      FrameLayout robot = ViewBindings.findChildViewById(rootView, id);
      if (robot == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout. Binding any other kind of root view
      // throws ClassCastException here, even if all ids are found.
      return new FragmentIndex0Binding((FrameLayout) rootView, aiDocument, arm, btnAD, btnBack,
          btnDemand, btnSearch, btnService, companyBackground, holder, layoutLibrary, libary,
          menuList, recommend, robot, scrollView, tvCompanyName, tvName);
    }
    // Turns the numeric id into its resource name, of the form package:id/name, so the message
    // shows which view is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
