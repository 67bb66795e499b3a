/*
 * Wraps the draweritem2 layout without looking up any child views; the root is held as a plain
 * View, so bind accepts any root type and never throws for a missing id.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleren.dekkan.R;

public final class Draweritem2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  private Draweritem2Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Draweritem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Draweritem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the separate addView keeps the returned root as the
    // inflated view rather than the parent.
    View root = inflater.inflate(R.layout.draweritem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Draweritem2Binding bind(@NonNull View rootView) {
    return new Draweritem2Binding(rootView);
  }
}
