/*
 * Wraps the inflated fragment_notifications layout, whose root is a RelativeLayout, and exposes
 * ten of its descendant views as final fields. Callers either use one of the two inflate methods,
 * which both end in bind, or call bind on a view they already hold. bind finds each required view
 * by id and builds the object only if all of them are present. Every field is assigned once in the
 * private constructor, so the views stay fixed for the life of the binding.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.EditTextRegular;
import com.example.dekkan.custom.TextViewRegular;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewRegular deletealltxt;

  @NonNull
  public final RelativeLayout deleterel;

  @NonNull
  public final EditTextRegular editSearch;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView notifications;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final RelativeLayout rel2;

  @NonNull
  public final RelativeLayout settingrel;

  /**
   * Private so that bind is the only way to create an instance, which means every value passed
   * here has already been checked against null.
   */
  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewRegular deletealltxt, @NonNull RelativeLayout deleterel,
      @NonNull EditTextRegular editSearch, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView image, @NonNull RecyclerView notifications, @NonNull RelativeLayout rel,
      @NonNull RelativeLayout rel2, @NonNull RelativeLayout settingrel) {
    this.rootView = rootView;
    this.deletealltxt = deletealltxt;
    this.deleterel = deleterel;
    this.editSearch = editSearch;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.image = image;
    this.notifications = notifications;
    this.rel = rel;
    this.rel2 = rel2;
    this.settingrel = settingrel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching and adds the view by hand afterwards,
    // so bind always receives the layout's own root rather than the parent; parent must be
    // non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup runs in the listed order and the first null breaks out of this block; since the
    // block ends in a return, the code after it is reached only through a break.
    missingId: {
      id = R.id.deletealltxt;
      TextViewRegular deletealltxt = ViewBindings.findChildViewById(rootView, id);
      if (deletealltxt == null) {
        break missingId;
      }

      id = R.id.deleterel;
      RelativeLayout deleterel = ViewBindings.findChildViewById(rootView, id);
      if (deleterel == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditTextRegular editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.rel2;
      RelativeLayout rel2 = ViewBindings.findChildViewById(rootView, id);
      if (rel2 == null) {
        break missingId;
      }

      id = R.id.settingrel;
      RelativeLayout settingrel = ViewBindings.findChildViewById(rootView, id);
      if (settingrel == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view, so no field is left null.
      return new FragmentNotificationsBinding((RelativeLayout) rootView, deletealltxt, deleterel,
          editSearch, icon2, icon3, image, notifications, rel, rel2, settingrel);
    }
    // id still holds the first missing view; e.g. if deletealltxt is found but deleterel is not,
    // id is R.id.deleterel and the message ends with its full resource name in the form
    // package:id/deleterel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
