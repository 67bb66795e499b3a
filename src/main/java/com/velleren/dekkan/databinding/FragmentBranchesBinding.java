/*
 * Binds the fragment_branches layout, a RelativeLayout root holding one RecyclerView named
 * branches. The inflate overloads produce the view tree and pass its root to bind, which checks
 * for the list before building the binding, so a returned binding never carries a null field.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;

public final class FragmentBranchesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView branches;

  private FragmentBranchesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView branches) {
    this.rootView = rootView;
    this.branches = branches;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBranchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container and no attaching; the returned root is left for
    // the caller to place in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBranchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_branches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBranchesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.branches;
      // If the layout lacks this ID the lookup yields null and control jumps past the return to
      // the exception below, which names R.id.branches.
      RecyclerView branches = ViewBindings.findChildViewById(rootView, id);
      if (branches == null) {
        break missingId;
      }

      return new FragmentBranchesBinding((RelativeLayout) rootView, branches);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
