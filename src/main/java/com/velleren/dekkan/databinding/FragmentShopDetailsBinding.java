/*
 * Binds the shop details layout, whose ten required children include an AppBarLayout, a
 * CoordinatorLayout, a NestedScrollView, a ViewPager, a TabLayout and several text and image
 * views. inflate loads R.layout.fragment_shop_details and hands it to bind, which finds each child
 * by id in a fixed order and builds the binding only when none is missing. The first missing id is
 * reported in a NullPointerException. References are stored as they are: the pager and the tab
 * strip are not connected to each other here, and no adapter is set.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewLight;
import com.example.dekkan.custom.TextViewRegular;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding implementation for <code>R.layout.fragment_shop_details</code>.
 * Provides typed access to the views inside it via <code>binding.&lt;viewId&gt;</code> at runtime.
 */
public final class FragmentShopDetailsBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; getRoot returns this instance unchanged.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppBarLayout appBarLayout;

  @NonNull public final TextViewRegular branches;

  @NonNull public final ImageView icon;

  /**
   * A required CoordinatorLayout under id kk; like every field here, it is non-null once the
   * binding exists.
   */
  @NonNull public final CoordinatorLayout kk;

  @NonNull public final NestedScrollView layoutNestedScroll;

  @NonNull public final TextViewLight offerTill;

  @NonNull public final ViewPager pager;

  /**
   * Comes from the CircleImageView library; a view of another class under shop_image fails the
   * cast in bind.
   */
  @NonNull public final CircleImageView shopImage;

  @NonNull public final TextViewRegular shopName;

  @NonNull public final TabLayout tabDots;

  private FragmentShopDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextViewRegular branches,
      @NonNull ImageView icon, @NonNull CoordinatorLayout kk,
      @NonNull NestedScrollView layoutNestedScroll, @NonNull TextViewLight offerTill,
      @NonNull ViewPager pager, @NonNull CircleImageView shopImage,
      @NonNull TextViewRegular shopName, @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.branches = branches;
    this.icon = icon;
    this.kk = kk;
    this.layoutNestedScroll = layoutNestedScroll;
    this.offerTill = offerTill;
    this.pager = pager;
    this.shopImage = shopImage;
    this.shopName = shopName;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters but is not attached to here, so the returned view is the
    // LinearLayout root.
    View root = inflater.inflate(R.layout.fragment_shop_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; after a break it names the view that was not found.
    int id;
    missingId: {
      // Layout ids in snake case fill camelCase fields, so app_bar_layout fills appBarLayout and
      // offer_till fills offerTill.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.branches;
      TextViewRegular branches = ViewBindings.findChildViewById(rootView, id);
      if (branches == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.kk;
      CoordinatorLayout kk = ViewBindings.findChildViewById(rootView, id);
      if (kk == null) {
        break missingId;
      }

      id = R.id.layoutNestedScroll;
      NestedScrollView layoutNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutNestedScroll == null) {
        break missingId;
      }

      id = R.id.offer_till;
      TextViewLight offerTill = ViewBindings.findChildViewById(rootView, id);
      if (offerTill == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.shop_image;
      CircleImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextViewRegular shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the cast demands a LinearLayout root.
      return new FragmentShopDetailsBinding((LinearLayout) rootView, appBarLayout, branches, icon,
          kk, layoutNestedScroll, offerTill, pager, shopImage, shopName, tabDots);
    }
    // For example, a layout lacking R.id.pager passes the first six lookups, breaks at pager, and
    // the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
