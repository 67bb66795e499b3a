/*
 * Binds the notificationitem layout: a RelativeLayout root and eight children, namely two
 * ImageViews, a nested RelativeLayout and five text views of three custom classes. bind resolves
 * each child by id in a fixed order and either returns a fully populated binding or throws. The
 * inflate overloads only build the view tree and pass its root to bind, attaching it to a parent
 * first when asked.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewBold;
import com.example.dekkan.custom.TextViewLight;
import com.example.dekkan.custom.TextViewRegular;

public final class NotificationitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextViewLight from;

  @NonNull
  public final RelativeLayout fromToRel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewRegular offerName;

  @NonNull
  public final TextViewRegular remain;

  @NonNull
  public final TextViewBold shopName;

  @NonNull
  public final TextViewLight to;

  /**
   * Private, so bind is the only way to construct one, and every argument has already passed a
   * null check there; the fields are final and never reassigned.
   */
  private NotificationitemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull TextViewLight from, @NonNull RelativeLayout fromToRel, @NonNull ImageView image,
      @NonNull TextViewRegular offerName, @NonNull TextViewRegular remain,
      @NonNull TextViewBold shopName, @NonNull TextViewLight to) {
    this.rootView = rootView;
    this.delete = delete;
    this.from = from;
    this.fromToRel = fromToRel;
    this.image = image;
    this.offerName = offerName;
    this.remain = remain;
    this.shopName = shopName;
    this.to = to;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says. That way root is this layout's
    // RelativeLayout and not the parent, which is what the cast in bind expects.
    View root = inflater.inflate(R.layout.notificationitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      // A null result is the only thing that takes the break. If the view under this id is not an
      // ImageView, the assignment throws ClassCastException instead.
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.from;
      TextViewLight from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_to_rel;
      RelativeLayout fromToRel = ViewBindings.findChildViewById(rootView, id);
      if (fromToRel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.offer_name;
      TextViewRegular offerName = ViewBindings.findChildViewById(rootView, id);
      if (offerName == null) {
        break missingId;
      }

      id = R.id.remain;
      TextViewRegular remain = ViewBindings.findChildViewById(rootView, id);
      if (remain == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextViewBold shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      // The ids are checked in this fixed order, from delete through to. When several views are
      // missing, the exception names only the earliest of them.
      id = R.id.to;
      TextViewLight to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      return new NotificationitemBinding((RelativeLayout) rootView, delete, from, fromToRel, image,
          offerName, remain, shopName, to);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
