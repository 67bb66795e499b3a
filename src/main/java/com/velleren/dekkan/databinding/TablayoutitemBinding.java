/*
 * Binds the tablayoutitem layout, a ConstraintLayout holding an ImageView with ID image and a
 * TextViewRegular with ID name, exposing both as typed fields. inflate creates the view tree and
 * hands it to bind, which looks up each child in turn and builds the instance only when all are
 * present.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewRegular;

public final class TablayoutitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextViewRegular name;

  /**
   * Same object as rootView, exposed publicly as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  private TablayoutitemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextViewRegular name, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TablayoutitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablayoutitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.tablayoutitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablayoutitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run image then name, and id is updated before each, so the exception names the first
    // missing view; for example, if image is found but name is not, the message reports the name
    // ID.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewRegular name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No lookup is needed because root is the passed-in view itself, cast to ConstraintLayout; a
      // root of another type throws ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new TablayoutitemBinding((ConstraintLayout) rootView, image, name, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
