/*
 * Binds the fragment_categories layout: a RelativeLayout root with a SwitchMaterial, a
 * TextViewRegular, two nested RelativeLayouts and a RecyclerView named notifications. bind
 * resolves the five children in constructor-parameter order and stops at the first absent one, so
 * a partly built binding is never returned. The inflate overloads only create the tree and
 * delegate to bind.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewRegular;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchMaterial enable;

  @NonNull
  public final TextViewRegular enablealltxt;

  /**
   * Typed as RelativeLayout, like rel below; the typed local in bind means a view with this ID of
   * another class fails with ClassCastException there instead of being stored.
   */
  @NonNull
  public final RelativeLayout enablerel;

  @NonNull
  public final RecyclerView notifications;

  @NonNull
  public final RelativeLayout rel;

  private FragmentCategoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchMaterial enable, @NonNull TextViewRegular enablealltxt,
      @NonNull RelativeLayout enablerel, @NonNull RecyclerView notifications,
      @NonNull RelativeLayout rel) {
    this.rootView = rootView;
    this.enable = enable;
    this.enablealltxt = enablealltxt;
    this.enablerel = enablerel;
    this.notifications = notifications;
    this.rel = rel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView does it once when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Worked case: if enable and enablealltxt are found but enablerel is not, id still holds
    // R.id.enablerel when the break runs, so the message names enablerel and notifications and rel
    // are never looked up.
    missingId: {
      id = R.id.enable;
      SwitchMaterial enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.enablealltxt;
      TextViewRegular enablealltxt = ViewBindings.findChildViewById(rootView, id);
      if (enablealltxt == null) {
        break missingId;
      }

      id = R.id.enablerel;
      RelativeLayout enablerel = ViewBindings.findChildViewById(rootView, id);
      if (enablerel == null) {
        break missingId;
      }

      id = R.id.notifications;
      RecyclerView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the root cast requires the layout's top
      // element to be a RelativeLayout.
      return new FragmentCategoriesBinding((RelativeLayout) rootView, enable, enablealltxt,
          enablerel, notifications, rel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
