/*
 * Binds the typeitem layout, a ConstraintLayout whose single required child is a TextViewRegular
 * with ID name, exposed as a typed field. Both inflate overloads end in bind, which verifies that
 * child and wraps it together with the root.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewRegular;

public final class TypeitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewRegular name;

  private TypeitemBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewRegular name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than the parent, so bind
    // receives the ConstraintLayout; it is added to the parent afterwards only when requested.
    View root = inflater.inflate(R.layout.typeitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.name;
      TextViewRegular name = ViewBindings.findChildViewById(rootView, id);
      // When name is missing, control leaves the block and the exception text carries the resource
      // name looked up from id.
      if (name == null) {
        break missingId;
      }

      return new TypeitemBinding((ConstraintLayout) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
