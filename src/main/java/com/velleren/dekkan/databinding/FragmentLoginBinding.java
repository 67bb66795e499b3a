/*
 * Holds the inflated login layout: a ScrollView root and five child views, each kept in a final
 * public field so callers reach them without repeated lookups. Both inflate overloads build the
 * view tree and pass its root to bind, which is the only caller of the private constructor. bind
 * throws a NullPointerException naming the first child it cannot find, so no field of a built
 * binding is null.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.ButtonRegular;
import com.example.dekkan.custom.TextViewBold;
import com.example.dekkan.custom.TextViewRegular;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextViewRegular forget;

  @NonNull
  public final ButtonRegular login;

  @NonNull
  public final EditText passwordLogin;

  @NonNull
  public final EditText phoneLogin;

  @NonNull
  public final TextViewBold txt1;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull TextViewRegular forget,
      @NonNull ButtonRegular login, @NonNull EditText passwordLogin, @NonNull EditText phoneLogin,
      @NonNull TextViewBold txt1) {
    this.rootView = rootView;
    this.forget = forget;
    this.login = login;
    this.passwordLogin = passwordLogin;
    this.phoneLogin = phoneLogin;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. With false, parent only supplies layout
    // params, and the call returns the layout's own root, which bind needs. Attaching is then done
    // by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first absent view. For
    // example, with password_login missing, forget and login resolve, the third check breaks with
    // id equal to R.id.password_login, and phone_login and txt1 are never searched.
    missingId: {
      id = R.id.forget;
      TextViewRegular forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.login;
      ButtonRegular login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password_login;
      EditText passwordLogin = ViewBindings.findChildViewById(rootView, id);
      if (passwordLogin == null) {
        break missingId;
      }

      id = R.id.phone_login;
      EditText phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextViewBold txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here instead of taking the missing-id path.
      return new FragmentLoginBinding((ScrollView) rootView, forget, login, passwordLogin,
          phoneLogin, txt1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
