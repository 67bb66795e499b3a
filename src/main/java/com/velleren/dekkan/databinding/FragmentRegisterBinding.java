/*
 * Binds the register layout to typed view references. Either inflate overload loads
 * R.layout.fragment_register and passes the root to bind, which looks up 23 required child views
 * by id in a fixed order. Only after every lookup succeeds does bind hand them, with the root, to
 * the private constructor. The result keeps the root ScrollView and one final field per child, so
 * callers read views from fields instead of searching the tree again. bind also works on a tree
 * inflated elsewhere, as long as its root is a ScrollView and every id is present; otherwise it
 * throws and no binding is created.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.ButtonRegular;
import com.hbb20.CountryCodePicker;

/**
 * ViewBinding implementation for <code>R.layout.fragment_register</code>.
 * Provides typed access to the views inside it via <code>binding.&lt;viewId&gt;</code> at runtime.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root to that class; it is reachable only through
   * getRoot.
   */
  @NonNull private final ScrollView rootView;

  @NonNull public final RelativeLayout card;

  @NonNull public final RelativeLayout card2;

  @NonNull public final RelativeLayout card3;

  @NonNull public final RelativeLayout card4;

  @NonNull public final RelativeLayout card5;

  @NonNull public final CountryCodePicker ccp;

  @NonNull public final EditText confirmpassword;

  @NonNull public final EditText email;

  @NonNull public final ImageView icon1;

  @NonNull public final ImageView icon2;

  @NonNull public final ImageView icon3;

  @NonNull public final ImageView icon4;

  @NonNull public final ImageView icon5;

  @NonNull public final ButtonRegular login;

  @NonNull public final ImageView logo;

  @NonNull public final EditText name;

  @NonNull public final EditText password;

  @NonNull public final EditText phone;

  @NonNull public final RelativeLayout sep;

  @NonNull public final RelativeLayout sep1;

  @NonNull public final RelativeLayout sep2;

  @NonNull public final RelativeLayout sep3;

  @NonNull public final RelativeLayout sep5;

  /**
   * Called only from bind after every lookup returned non-null, so each field is set once and none
   * is null.
   */
  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout card,
      @NonNull RelativeLayout card2, @NonNull RelativeLayout card3, @NonNull RelativeLayout card4,
      @NonNull RelativeLayout card5, @NonNull CountryCodePicker ccp,
      @NonNull EditText confirmpassword, @NonNull EditText email, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull ImageView icon5, @NonNull ButtonRegular login, @NonNull ImageView logo,
      @NonNull EditText name, @NonNull EditText password, @NonNull EditText phone,
      @NonNull RelativeLayout sep, @NonNull RelativeLayout sep1, @NonNull RelativeLayout sep2,
      @NonNull RelativeLayout sep3, @NonNull RelativeLayout sep5) {
    this.rootView = rootView;
    this.card = card;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.card5 = card5;
    this.ccp = ccp;
    this.confirmpassword = confirmpassword;
    this.email = email;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.login = login;
    this.logo = logo;
    this.name = name;
    this.password = password;
    this.phone = phone;
    this.sep = sep;
    this.sep1 = sep1;
    this.sep2 = sep2;
    this.sep3 = sep3;
    this.sep5 = sep5;
  }

  /**
   * Returns the same ScrollView on every call; the covariant return type spares callers a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build the root's layout parameters from,
   * and the view is left unattached.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attachToRoot false builds the root's layout parameters from
    // parent but returns the inflated ScrollView rather than parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // When this is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the view has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Stops at the first id whose lookup returns null and reports that id. For example, if email and
   * phone are both absent, the email lookup fails first, id still holds R.id.email, and phone is
   * never checked.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup so that, after a break, it holds the id that was not found.
    int id;
    // break jumps past the constructor call to error reporting, discarding the views already
    // found.
    missingId: {
      id = R.id.card;
      // findChildViewById searches the views under rootView and returns null when none carries
      // this id.
      RelativeLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card2;
      RelativeLayout card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      RelativeLayout card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card4;
      RelativeLayout card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.card5;
      RelativeLayout card5 = ViewBindings.findChildViewById(rootView, id);
      if (card5 == null) {
        break missingId;
      }

      id = R.id.ccp;
      // A view under this id that is not a CountryCodePicker fails the implicit cast with
      // ClassCastException instead of reaching the null check.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.confirmpassword;
      EditText confirmpassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmpassword == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.login;
      ButtonRegular login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.sep;
      RelativeLayout sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.sep1;
      RelativeLayout sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep2;
      RelativeLayout sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.sep3;
      RelativeLayout sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }

      id = R.id.sep5;
      RelativeLayout sep5 = ViewBindings.findChildViewById(rootView, id);
      if (sep5 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new FragmentRegisterBinding((ScrollView) rootView, card, card2, card3, card4, card5,
          ccp, confirmpassword, email, icon1, icon2, icon3, icon4, icon5, login, logo, name,
          password, phone, sep, sep1, sep2, sep3, sep5);
    }
    // Turns the int id into its package:id/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
