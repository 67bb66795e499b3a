/*
 * Binds the shop contact layout. inflate loads R.layout.fragment_shop_contact, and bind resolves
 * eleven required children, including a Google Maps MapView, before building the binding around
 * the ConstraintLayout root. Lookups run in a fixed order and stop at the first absent id, which
 * is reported by resource name in a NullPointerException. The class only stores references;
 * nothing in it sets text, starts the map or forwards lifecycle calls to it.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewRegular;
import com.google.android.gms.maps.MapView;

/**
 * ViewBinding implementation for <code>R.layout.fragment_shop_contact</code>.
 * Provides typed access to the views inside it via <code>binding.&lt;viewId&gt;</code> at runtime.
 */
public final class FragmentShopContactBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView icon1;

  @NonNull public final ImageView icon2;

  /**
   * Only the reference is held; no map lifecycle method is called anywhere in this class, so any
   * lifecycle forwarding the map needs happens outside it.
   */
  @NonNull public final MapView mapView;

  @NonNull public final TextViewRegular name;

  @NonNull public final LinearLayout rel1;

  @NonNull public final LinearLayout rel2;

  @NonNull public final LinearLayout rel3;

  /**
   * Declared as plain View, so any view class under this id satisfies the binding, and code using
   * it gets only View methods without a cast.
   */
  @NonNull public final View sep1;

  @NonNull public final View sep2;

  @NonNull public final TextViewRegular viewall;

  @NonNull public final TextViewRegular web;

  private FragmentShopContactBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull MapView mapView, @NonNull TextViewRegular name,
      @NonNull LinearLayout rel1, @NonNull LinearLayout rel2, @NonNull LinearLayout rel3,
      @NonNull View sep1, @NonNull View sep2, @NonNull TextViewRegular viewall,
      @NonNull TextViewRegular web) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.mapView = mapView;
    this.name = name;
    this.rel1 = rel1;
    this.rel2 = rel2;
    this.rel3 = rel3;
    this.sep1 = sep1;
    this.sep2 = sep2;
    this.viewall = viewall;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without being attached to, so bind receives the inflated
    // ConstraintLayout itself.
    View root = inflater.inflate(R.layout.fragment_shop_contact, parent, false);
    if (attachToParent) {
      // The attach happens before bind, so if a lookup then fails, the view remains in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopContactBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that a break leaves the failing id behind. With
    // rel2 missing, for instance, icon1 through rel1 succeed and the message names rel2.
    missingId: {
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.mapView;
      // A view with this id that is not a MapView throws ClassCastException at this assignment
      // instead of reaching the null check.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewRegular name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rel1;
      LinearLayout rel1 = ViewBindings.findChildViewById(rootView, id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rel2;
      LinearLayout rel2 = ViewBindings.findChildViewById(rootView, id);
      if (rel2 == null) {
        break missingId;
      }

      id = R.id.rel3;
      LinearLayout rel3 = ViewBindings.findChildViewById(rootView, id);
      if (rel3 == null) {
        break missingId;
      }

      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.viewall;
      TextViewRegular viewall = ViewBindings.findChildViewById(rootView, id);
      if (viewall == null) {
        break missingId;
      }

      id = R.id.web;
      TextViewRegular web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new FragmentShopContactBinding((ConstraintLayout) rootView, icon1, icon2, mapView,
          name, rel1, rel2, rel3, sep1, sep2, viewall, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
