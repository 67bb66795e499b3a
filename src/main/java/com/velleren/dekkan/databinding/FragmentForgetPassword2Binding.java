/*
 * Binds the fragment_forget_password2 layout: a ScrollView root with two EditText fields,
 * confirmpassword and password, and a ButtonRegular named login. bind looks them up in the order
 * confirmpassword, login, password and throws with the resource name of the first missing one, so
 * every field of a returned binding is non-null.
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

public final class FragmentForgetPassword2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText confirmpassword;

  @NonNull
  public final ButtonRegular login;

  @NonNull
  public final EditText password;

  private FragmentForgetPassword2Binding(@NonNull ScrollView rootView,
      @NonNull EditText confirmpassword, @NonNull ButtonRegular login, @NonNull EditText password) {
    this.rootView = rootView;
    this.confirmpassword = confirmpassword;
    this.login = login;
    this.password = password;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the ScrollView itself; addView runs only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forget_password2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPassword2Binding bind(@NonNull View rootView) {
    int id;
    // Example: if confirmpassword and login are present but password is missing, id ends at
    // R.id.password and the exception message carries that id's name.
    missingId: {
      id = R.id.confirmpassword;
      EditText confirmpassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmpassword == null) {
        break missingId;
      }

      id = R.id.login;
      ButtonRegular login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root throws
      // ClassCastException here.
      return new FragmentForgetPassword2Binding((ScrollView) rootView, confirmpassword, login,
          password);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
