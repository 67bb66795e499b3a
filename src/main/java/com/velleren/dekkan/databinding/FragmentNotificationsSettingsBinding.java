/*
 * Wraps the inflated fragment_notifications_settings layout, rooted in a RelativeLayout, and holds
 * a SwitchMaterial, a RecyclerView and three other descendant views as final fields. Both inflate
 * methods end in bind, which looks each view up by id and builds the binding only when all five
 * are present. Otherwise it throws with the name of the first one missing.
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

public final class FragmentNotificationsSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchMaterial enable;

  @NonNull
  public final TextViewRegular enablealltxt;

  @NonNull
  public final RelativeLayout enablerel;

  @NonNull
  public final RecyclerView notifications;

  @NonNull
  public final RelativeLayout rel;

  private FragmentNotificationsSettingsBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout root itself; adding it to
    // parent afterwards requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Views are looked up in the order enable, enablealltxt, enablerel, notifications, rel, and
    // the first null skips the remaining lookups.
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

      return new FragmentNotificationsSettingsBinding((RelativeLayout) rootView, enable,
          enablealltxt, enablerel, notifications, rel);
    }
    // Reached only by a break; e.g. with enable missing, id is still R.id.enable and the exception
    // names that id's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
