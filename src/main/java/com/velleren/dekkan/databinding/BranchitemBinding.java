/*
 * Holds typed references to one branch item row: a LinearLayout root with address, name, phone and
 * viewonmaprel children. inflate builds the row from the branchitem layout and hands it to bind,
 * which finds each child by id and fails fast with the missing id's resource name rather than
 * returning a partly filled binding.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewBold;
import com.example.dekkan.custom.TextViewRegular;

public final class BranchitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewRegular address;

  @NonNull
  public final TextViewBold name;

  @NonNull
  public final TextViewRegular phone;

  @NonNull
  public final RelativeLayout viewonmaprel;

  private BranchitemBinding(@NonNull LinearLayout rootView, @NonNull TextViewRegular address,
      @NonNull TextViewBold name, @NonNull TextViewRegular phone,
      @NonNull RelativeLayout viewonmaprel) {
    this.rootView = rootView;
    this.address = address;
    this.name = name;
    this.phone = phone;
    this.viewonmaprel = viewonmaprel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BranchitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BranchitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as the row itself; when attachToParent is true the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.branchitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BranchitemBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so on a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.address;
      // Searches the views under rootView for this id; a view of another class under the id throws
      // ClassCastException at this assignment.
      TextViewRegular address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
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

      id = R.id.viewonmaprel;
      RelativeLayout viewonmaprel = ViewBindings.findChildViewById(rootView, id);
      if (viewonmaprel == null) {
        break missingId;
      }

      return new BranchitemBinding((LinearLayout) rootView, address, name, phone, viewonmaprel);
    }
    // Example: address and name are found but phone is missing, so id still equals R.id.phone and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
