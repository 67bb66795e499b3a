/*
 * Wraps the inflated fragment_refeeral layout, a RelativeLayout root holding two ImageViews, a
 * ButtonRegular, a RelativeLayout and two custom text views. The inflate methods create the root
 * and hand it to bind, which resolves the six views by id and only then calls the private
 * constructor. As a result, every field is non-null once an instance exists.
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
import com.example.dekkan.custom.ButtonRegular;
import com.example.dekkan.custom.TextViewBold;
import com.example.dekkan.custom.TextViewRegular;

public final class FragmentRefeeralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Looked up under R.id.login, the same id name the phone verification binding uses for a Button,
   * but typed here as ButtonRegular.
   */
  @NonNull
  public final ButtonRegular login;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextViewRegular txt;

  @NonNull
  public final TextViewBold txt1;

  private FragmentRefeeralBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ButtonRegular login, @NonNull RelativeLayout rel, @NonNull ImageView share,
      @NonNull TextViewRegular txt, @NonNull TextViewBold txt1) {
    this.rootView = rootView;
    this.icon = icon;
    this.login = login;
    this.rel = rel;
    this.share = share;
    this.txt = txt;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefeeralBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the view is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefeeralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_refeeral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefeeralBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Views are checked in the order icon, login, rel, share, txt, txt1; the first null breaks out
    // before the constructor.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.login;
      ButtonRegular login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.txt;
      TextViewRegular txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextViewBold txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      return new FragmentRefeeralBinding((RelativeLayout) rootView, icon, login, rel, share, txt,
          txt1);
    }
    // e.g. with icon and login present but rel missing, id is R.id.rel and the exception message
    // ends with its resource name in the form package:id/rel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
