/*
 * Binds the shopnotificationitem layout: a RelativeLayout root holding a SwitchMaterial, an
 * ImageView and a TextViewRegular. inflate creates the views and always routes the root through
 * bind. bind looks up the three children in a fixed order and either returns a complete binding or
 * throws.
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
import com.example.dekkan.custom.TextViewRegular;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ShopnotificationitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchMaterial enable;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewRegular name;

  private ShopnotificationitemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchMaterial enable, @NonNull ImageView image, @NonNull TextViewRegular name) {
    this.rootView = rootView;
    this.enable = enable;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopnotificationitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopnotificationitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopnotificationitem, parent, false);
    // Because the view is attached only after inflation, parent must not be null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopnotificationitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run enable, image, name, and the first missing one stops the rest. If both
      // image and name were absent, only the image id would be reported.
      id = R.id.enable;
      SwitchMaterial enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewRegular name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ShopnotificationitemBinding((RelativeLayout) rootView, enable, image, name);
    }
    // getResourceName gives the package, type and entry of the id, so the message names the layout
    // id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
