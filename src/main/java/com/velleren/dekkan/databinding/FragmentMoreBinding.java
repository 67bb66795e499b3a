/*
 * Binds the fragment_more layout: a LinearLayout root holding a RelativeLayout, two text views and
 * a RecyclerView, each kept in a final public field. inflate builds the tree and hands its root to
 * bind. bind looks up the four children in declaration order and constructs the binding only when
 * every one of them was found.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewBold;
import com.example.dekkan.custom.TextViewRegular;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout loginRel;

  @NonNull
  public final TextViewBold name;

  @NonNull
  public final TextViewRegular phone;

  @NonNull
  public final RecyclerView sectionsRecycle;

  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout loginRel,
      @NonNull TextViewBold name, @NonNull TextViewRegular phone,
      @NonNull RecyclerView sectionsRecycle) {
    this.rootView = rootView;
    this.loginRel = loginRel;
    this.name = name;
    this.phone = phone;
    this.sectionsRecycle = sectionsRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container from which to build layout params for the
    // root, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a forward-only exit. Any failed lookup breaks out past the constructor
    // call and skips the remaining lookups. The code after the block runs only on that path, with
    // id holding the lookup that failed.
    missingId: {
      id = R.id.login_rel;
      RelativeLayout loginRel = ViewBindings.findChildViewById(rootView, id);
      if (loginRel == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewBold name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextViewRegular phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.sections_recycle;
      RecyclerView sectionsRecycle = ViewBindings.findChildViewById(rootView, id);
      if (sectionsRecycle == null) {
        break missingId;
      }

      return new FragmentMoreBinding((LinearLayout) rootView, loginRel, name, phone,
          sectionsRecycle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // sections_recycle shows up in the message by name and not as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
