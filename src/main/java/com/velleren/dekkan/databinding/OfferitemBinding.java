/*
 * Binds the offeritem layout: a RelativeLayout root with nine children, including a
 * CircleImageView, each held as a final public field. bind looks the nine up by id and builds the
 * binding only when all were found; otherwise it throws, naming the first miss. The inflate
 * overloads create the tree and hand its root to bind.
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
import com.example.dekkan.custom.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OfferitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView love;

  @NonNull
  public final TextViewBold offerTitle;

  @NonNull
  public final TextViewRegular pages;

  @NonNull
  public final TextViewRegular remain;

  @NonNull
  public final ImageView share;

  @NonNull
  public final CircleImageView shopImage;

  @NonNull
  public final TextViewBold shopName;

  @NonNull
  public final TextViewRegular view;

  private OfferitemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull ImageView love, @NonNull TextViewBold offerTitle, @NonNull TextViewRegular pages,
      @NonNull TextViewRegular remain, @NonNull ImageView share, @NonNull CircleImageView shopImage,
      @NonNull TextViewBold shopName, @NonNull TextViewRegular view) {
    this.rootView = rootView;
    this.background = background;
    this.love = love;
    this.offerTitle = offerTitle;
    this.pages = pages;
    this.remain = remain;
    this.share = share;
    this.shopImage = shopImage;
    this.shopName = shopName;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's RelativeLayout itself. With true,
    // LayoutInflater would return the parent instead, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.offeritem, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. parent must be non-null on this path, or
      // addView throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferitemBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup and read only after the block, so it always names the
    // lookup that broke out. The return inside the block is the only normal exit; falling out of
    // the block means some required view was absent.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.love;
      ImageView love = ViewBindings.findChildViewById(rootView, id);
      if (love == null) {
        break missingId;
      }

      id = R.id.offer_title;
      TextViewBold offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.pages;
      TextViewRegular pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.remain;
      TextViewRegular remain = ViewBindings.findChildViewById(rootView, id);
      if (remain == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shop_image;
      // The generic lookup result is cast to CircleImageView on assignment. A view with this id of
      // another type throws ClassCastException rather than breaking to the error path.
      CircleImageView shopImage = ViewBindings.findChildViewById(rootView, id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextViewBold shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.view;
      TextViewRegular view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded; the cast requires the layout root to be a
      // RelativeLayout.
      return new OfferitemBinding((RelativeLayout) rootView, background, love, offerTitle, pages,
          remain, share, shopImage, shopName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
