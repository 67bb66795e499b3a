/*
 * Binds the fragment_forget_password layout: a ScrollView root with a login button and a phone
 * field. bind finds login, then phone, and throws with the first missing id's resource name
 * instead of returning a binding with a null field.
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

public final class FragmentForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonRegular login;

  @NonNull
  public final EditText phone;

  private FragmentForgetPasswordBinding(@NonNull ScrollView rootView, @NonNull ButtonRegular login,
      @NonNull EditText phone) {
    this.rootView = rootView;
    this.login = login;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while leaving
    // attachment to the addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when login is found and phone is missing, the error
    // names phone.
    missingId: {
      id = R.id.login;
      ButtonRegular login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with ClassCastException, after both children
      // were already found.
      return new FragmentForgetPasswordBinding((ScrollView) rootView, login, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
