/*
 * Holds the offeritem2 layout's RelativeLayout root and its two children in final fields; bind
 * fills them, both inflate overloads end in bind, and bind throws unless both children are found.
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

public final class Offeritem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextViewRegular num;

  private Offeritem2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull TextViewRegular num) {
    this.rootView = rootView;
    this.background = background;
    this.num = num;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Offeritem2Binding inflate(@NonNull LayoutInflater inflater) {
    // This form is for a standalone root: there is no parent to take layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Offeritem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offeritem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Offeritem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.num;
      TextViewRegular num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      return new Offeritem2Binding((RelativeLayout) rootView, background, num);
    }
    // Reached only by a break. For example, if background is present but num is absent, id is
    // R.id.num here and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
