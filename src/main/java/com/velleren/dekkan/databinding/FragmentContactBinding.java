/*
 * Binds the fragment_contact layout: a ScrollView root with 28 required children, namely ten
 * ImageViews, nine RelativeLayouts and nine TextViewRegular views whose names pair up by prefix,
 * such as emailRel with emailTxt. The inflate overloads build the tree and hand its root to bind,
 * which resolves the children one by one in the same order as the fields and constructor
 * parameters. Any absent child aborts bind with an exception naming its ID, so a returned binding
 * always has every field set. Field names are the layout IDs in camelCase, for example face_book
 * becomes faceBook and whatss_rel becomes whatssRel.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewRegular;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields are ordered by their layout IDs in sort order, from address to whatss_rel, and the
   * constructor and bind follow the same order; keeping all three in step makes a new view easy to
   * place.
   */
  @NonNull
  public final ImageView address;

  @NonNull
  public final RelativeLayout addressRel;

  @NonNull
  public final TextViewRegular addressTxt;

  @NonNull
  public final ImageView email;

  @NonNull
  public final RelativeLayout emailRel;

  @NonNull
  public final TextViewRegular emailTxt;

  @NonNull
  public final ImageView faceBook;

  @NonNull
  public final RelativeLayout faceRel;

  @NonNull
  public final TextViewRegular faceTxt;

  /**
   * The only ImageView whose name has no matching Rel or Txt field; its ID, image, is an app-wide
   * constant that other layouts also use, and the lookup only searches under this root.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout instaRel;

  @NonNull
  public final TextViewRegular instaTxt;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final RelativeLayout phoneRel;

  @NonNull
  public final TextViewRegular phoneTxt;

  @NonNull
  public final ImageView snap;

  @NonNull
  public final RelativeLayout snapRel;

  @NonNull
  public final TextViewRegular snapTxt;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final RelativeLayout twitterRel;

  @NonNull
  public final TextViewRegular twitterTxt;

  @NonNull
  public final RelativeLayout webRel;

  @NonNull
  public final TextViewRegular webTxt;

  @NonNull
  public final ImageView wedIcon;

  @NonNull
  public final ImageView whats;

  @NonNull
  public final TextViewRegular whatsTxt;

  @NonNull
  public final RelativeLayout whatssRel;

  /**
   * All 29 parameters are positional and many share a type, so swapping two RelativeLayout or
   * TextViewRegular arguments would compile and silently bind the wrong views; the call in bind
   * must match this order exactly.
   */
  private FragmentContactBinding(@NonNull ScrollView rootView, @NonNull ImageView address,
      @NonNull RelativeLayout addressRel, @NonNull TextViewRegular addressTxt,
      @NonNull ImageView email, @NonNull RelativeLayout emailRel,
      @NonNull TextViewRegular emailTxt, @NonNull ImageView faceBook,
      @NonNull RelativeLayout faceRel, @NonNull TextViewRegular faceTxt,
      @NonNull ImageView image, @NonNull RelativeLayout instaRel,
      @NonNull TextViewRegular instaTxt, @NonNull ImageView instagram, @NonNull ImageView phone,
      @NonNull RelativeLayout phoneRel, @NonNull TextViewRegular phoneTxt,
      @NonNull ImageView snap, @NonNull RelativeLayout snapRel, @NonNull TextViewRegular snapTxt,
      @NonNull ImageView twitter, @NonNull RelativeLayout twitterRel,
      @NonNull TextViewRegular twitterTxt, @NonNull RelativeLayout webRel,
      @NonNull TextViewRegular webTxt, @NonNull ImageView wedIcon, @NonNull ImageView whats,
      @NonNull TextViewRegular whatsTxt, @NonNull RelativeLayout whatssRel) {
    // Only assigns; the non-null guarantee comes from bind checking every lookup before calling
    // here.
    this.rootView = rootView;
    this.address = address;
    this.addressRel = addressRel;
    this.addressTxt = addressTxt;
    this.email = email;
    this.emailRel = emailRel;
    this.emailTxt = emailTxt;
    this.faceBook = faceBook;
    this.faceRel = faceRel;
    this.faceTxt = faceTxt;
    this.image = image;
    this.instaRel = instaRel;
    this.instaTxt = instaTxt;
    this.instagram = instagram;
    this.phone = phone;
    this.phoneRel = phoneRel;
    this.phoneTxt = phoneTxt;
    this.snap = snap;
    this.snapRel = snapRel;
    this.snapTxt = snapTxt;
    this.twitter = twitter;
    this.twitterRel = twitterRel;
    this.twitterTxt = twitterTxt;
    this.webRel = webRel;
    this.webTxt = webTxt;
    this.wedIcon = wedIcon;
    this.whats = whats;
    this.whatsTxt = whatsTxt;
    this.whatssRel = whatssRel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, so it is added at most once, by addView
    // when attachToParent is true; parent is used only on that path.
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Worked case: if address, address_rel and address_txt are found but email is not, id is
      // R.id.email when the break runs, the 24 lookups after it never happen, and the exception
      // names email.
      id = R.id.address;
      // Each lookup searches the views below rootView, so a successful bind performs 28 searches.
      ImageView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_rel;
      RelativeLayout addressRel = ViewBindings.findChildViewById(rootView, id);
      if (addressRel == null) {
        break missingId;
      }

      id = R.id.address_txt;
      TextViewRegular addressTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.email;
      ImageView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_rel;
      RelativeLayout emailRel = ViewBindings.findChildViewById(rootView, id);
      if (emailRel == null) {
        break missingId;
      }

      id = R.id.email_txt;
      TextViewRegular emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      id = R.id.face_book;
      ImageView faceBook = ViewBindings.findChildViewById(rootView, id);
      if (faceBook == null) {
        break missingId;
      }

      id = R.id.face_rel;
      RelativeLayout faceRel = ViewBindings.findChildViewById(rootView, id);
      if (faceRel == null) {
        break missingId;
      }

      id = R.id.face_txt;
      TextViewRegular faceTxt = ViewBindings.findChildViewById(rootView, id);
      if (faceTxt == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.insta_rel;
      RelativeLayout instaRel = ViewBindings.findChildViewById(rootView, id);
      if (instaRel == null) {
        break missingId;
      }

      id = R.id.insta_txt;
      TextViewRegular instaTxt = ViewBindings.findChildViewById(rootView, id);
      if (instaTxt == null) {
        break missingId;
      }

      // insta_rel and insta_txt come before instagram because the IDs are checked in sort order,
      // where the underscore sorts before g.
      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.phone;
      ImageView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_rel;
      RelativeLayout phoneRel = ViewBindings.findChildViewById(rootView, id);
      if (phoneRel == null) {
        break missingId;
      }

      id = R.id.phone_txt;
      TextViewRegular phoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneTxt == null) {
        break missingId;
      }

      id = R.id.snap;
      ImageView snap = ViewBindings.findChildViewById(rootView, id);
      if (snap == null) {
        break missingId;
      }

      id = R.id.snap_rel;
      RelativeLayout snapRel = ViewBindings.findChildViewById(rootView, id);
      if (snapRel == null) {
        break missingId;
      }

      id = R.id.snap_txt;
      TextViewRegular snapTxt = ViewBindings.findChildViewById(rootView, id);
      if (snapTxt == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.twitter_rel;
      RelativeLayout twitterRel = ViewBindings.findChildViewById(rootView, id);
      if (twitterRel == null) {
        break missingId;
      }

      id = R.id.twitter_txt;
      TextViewRegular twitterTxt = ViewBindings.findChildViewById(rootView, id);
      if (twitterTxt == null) {
        break missingId;
      }

      id = R.id.web_rel;
      RelativeLayout webRel = ViewBindings.findChildViewById(rootView, id);
      if (webRel == null) {
        break missingId;
      }

      id = R.id.web_txt;
      TextViewRegular webTxt = ViewBindings.findChildViewById(rootView, id);
      if (webTxt == null) {
        break missingId;
      }

      id = R.id.wed_icon;
      ImageView wedIcon = ViewBindings.findChildViewById(rootView, id);
      if (wedIcon == null) {
        break missingId;
      }

      id = R.id.whats;
      ImageView whats = ViewBindings.findChildViewById(rootView, id);
      if (whats == null) {
        break missingId;
      }

      id = R.id.whats_txt;
      TextViewRegular whatsTxt = ViewBindings.findChildViewById(rootView, id);
      if (whatsTxt == null) {
        break missingId;
      }

      // Last of the 28 checks; only when it passes does control reach the return below.
      id = R.id.whatss_rel;
      RelativeLayout whatssRel = ViewBindings.findChildViewById(rootView, id);
      if (whatssRel == null) {
        break missingId;
      }

      // The arguments mirror the constructor's parameter order one for one; the cast requires the
      // layout's root to be a ScrollView, and a different root throws ClassCastException rather
      // than the missing-view error.
      return new FragmentContactBinding((ScrollView) rootView, address, addressRel, addressTxt,
          email, emailRel, emailTxt, faceBook, faceRel, faceTxt, image, instaRel, instaTxt,
          instagram, phone, phoneRel, phoneTxt, snap, snapRel, snapTxt, twitter, twitterRel,
          twitterTxt, webRel, webTxt, wedIcon, whats, whatsTxt, whatssRel);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with something
    // like id/email; this runs only when some child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
