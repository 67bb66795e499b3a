/*
 * Binds the productpopup layout: a LinearLayout root with fifteen children, including a nested
 * RelativeLayout, a CircleImageView and text views of three custom classes, each held in a final
 * public field. The inflate overloads only build the view tree and hand its root to bind. bind
 * looks up the fifteen children in a fixed order and either returns a binding with every field set
 * or throws, naming the first missing id.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ProductpopupBinding implements ViewBinding {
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
  public final TextViewRegular name;

  @NonNull
  public final TextViewRegular num;

  @NonNull
  public final TextViewRegular offer;

  @NonNull
  public final TextViewRegular offerPrice;

  @NonNull
  public final RelativeLayout offerrel;

  @NonNull
  public final TextViewBold price;

  @NonNull
  public final ImageView share;

  @NonNull
  public final CircleImageView shopImage;

  @NonNull
  public final TextViewBold shopName;

  @NonNull
  public final TextViewLight timeleft;

  /**
   * Parameters follow alphabetical id order, matching the order in which bind resolves them.
   * Swapping two arguments of the same type at the call in bind would compile and silently store
   * views in the wrong fields.
   */
  private ProductpopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull ImageView close, @NonNull ImageView fav,
      @NonNull ImageView image, @NonNull TextViewRegular name, @NonNull TextViewRegular num,
      @NonNull TextViewRegular offer, @NonNull TextViewRegular offerPrice,
      @NonNull RelativeLayout offerrel, @NonNull TextViewBold price, @NonNull ImageView share,
      @NonNull CircleImageView shopImage, @NonNull TextViewBold shopName,
      @NonNull TextViewLight timeleft) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.close = close;
    this.fav = fav;
    this.image = image;
    this.name = name;
    this.num = num;
    this.offer = offer;
    this.offerPrice = offerPrice;
    this.offerrel = offerrel;
    this.price = price;
    this.share = share;
    this.shopImage = shopImage;
    this.shopName = shopName;
    this.timeleft = timeleft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout, with the type narrowed from ViewBinding's
    // View.
    return rootView;
  }

  @NonNull
  public static ProductpopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's LinearLayout root. Passing true to
    // the inflater would return parent instead, and the cast in bind would then apply to the wrong
    // view.
    View root = inflater.inflate(R.layout.productpopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductpopupBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen sequential checks share one exit: a break jumps past the return to the throw, with
    // id still holding the failed lookup. For example, if only timeleft is missing, all fourteen
    // earlier lookups run, and the last check then breaks with id equal to R.id.timeleft.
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

      id = R.id.name;
      TextViewRegular name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextViewRegular num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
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
      // The result is assigned as a RelativeLayout. A view with this id of another class throws
      // ClassCastException instead of breaking.
      RelativeLayout offerrel = ViewBindings.findChildViewById(rootView, id);
      if (offerrel == null) {
        break missingId;
      }

      id = R.id.price;
      TextViewBold price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shop_image;
      CircleImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextViewBold shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.timeleft;
      TextViewLight timeleft = ViewBindings.findChildViewById(rootView, id);
      if (timeleft == null) {
        break missingId;
      }

      return new ProductpopupBinding((LinearLayout) rootView, arrow1, arrow2, close, fav, image,
          name, num, offer, offerPrice, offerrel, price, share, shopImage, shopName, timeleft);
    }
    // Only the break path arrives here. getResourceName maps the int id back to its
    // package:type/entry name for the message, and throws Resources.NotFoundException itself if
    // the id is unknown to the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
