/*
 * Binds the productpopup2 layout: a LinearLayout root with six ImageViews and one text view, each
 * exposed as a final field. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the seven ids in a fixed order and either returns a complete binding or throws, so
 * every field is non-null once constructed.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewRegular;

public final class Productpopup2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView fav;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewRegular num;

  @NonNull
  public final ImageView share;

  private Productpopup2Binding(@NonNull LinearLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull ImageView close, @NonNull ImageView fav,
      @NonNull ImageView image, @NonNull TextViewRegular num, @NonNull ImageView share) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.close = close;
    this.fav = fav;
    this.image = image;
    this.num = num;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Productpopup2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container from which to build layout params for
    // the root, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Productpopup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.productpopup2, parent, false);
    // Reached only when attachToParent is true. parent must then be non-null, or this call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Productpopup2Binding bind(@NonNull View rootView) {
    int id;
    // If several views are missing, only the earliest in this order is reported. For example, with
    // close and share both absent, the break at close decides the message, and fav through share
    // are never looked up.
    missingId: {
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fav;
      ImageView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.num;
      TextViewRegular num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The LinearLayout cast and the constructor run only after all seven lookups succeeded; a
      // root of any other type throws ClassCastException.
      return new Productpopup2Binding((LinearLayout) rootView, arrow1, arrow2, close, fav, image,
          num, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
