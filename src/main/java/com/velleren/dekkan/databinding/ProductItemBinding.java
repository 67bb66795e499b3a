/*
 * Binds the product_item layout: a RelativeLayout root with nine children of five types, among
 * them a nested RelativeLayout, a CircleImageView and text views of three custom classes, each
 * kept in a final public field. bind is the single entry point that builds instances. It looks the
 * children up in declaration order and throws on the first absent one, so callers never see a
 * partly filled binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fav;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewRegular name;

  @NonNull
  public final TextViewRegular offer;

  @NonNull
  public final TextViewRegular offerPrice;

  @NonNull
  public final RelativeLayout offerrel;

  @NonNull
  public final TextViewBold price;

  @NonNull
  public final CircleImageView shopImage;

  @NonNull
  public final TextViewLight timeleft;

  /**
   * Takes the views in the same order that bind resolved them. The constructor only stores them
   * and performs no checks of its own.
   */
  private ProductItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fav,
      @NonNull ImageView image, @NonNull TextViewRegular name, @NonNull TextViewRegular offer,
      @NonNull TextViewRegular offerPrice, @NonNull RelativeLayout offerrel,
      @NonNull TextViewBold price, @NonNull CircleImageView shopImage,
      @NonNull TextViewLight timeleft) {
    this.rootView = rootView;
    this.fav = fav;
    this.image = image;
    this.name = name;
    this.offer = offer;
    this.offerPrice = offerPrice;
    this.offerrel = offerrel;
    this.price = price;
    this.shopImage = shopImage;
    this.timeleft = timeleft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    int id;
    // The block lets nine null checks share one error path. Each break skips the remaining lookups
    // and the return, and execution resumes after the closing brace with id set to the lookup that
    // failed. For example, id is R.id.offer_price if fav, image, name and offer were found but
    // offer_price was not.
    missingId: {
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

      id = R.id.name;
      TextViewRegular name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.offer;
      TextViewRegular offer = ViewBindings.findChildViewById(rootView, id);
      if (offer == null) {
        break missingId;
      }

      id = R.id.offer_price;
      TextViewRegular offerPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerPrice == null) {
        break missingId;
      }

      id = R.id.offerrel;
      RelativeLayout offerrel = ViewBindings.findChildViewById(rootView, id);
      if (offerrel == null) {
        break missingId;
      }

      id = R.id.price;
      TextViewBold price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.shop_image;
      // The result is assigned to CircleImageView, so a view with this id of another class throws
      // ClassCastException; only a missing view takes the break.
      CircleImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.timeleft;
      TextViewLight timeleft = ViewBindings.findChildViewById(rootView, id);
      if (timeleft == null) {
        break missingId;
      }

      return new ProductItemBinding((RelativeLayout) rootView, fav, image, name, offer, offerPrice,
          offerrel, price, shopImage, timeleft);
    }
    // The message is the fixed prefix followed by the missing id's full package:type/entry
    // resource name. getResourceName itself throws Resources.NotFoundException if the id is not
    // among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
