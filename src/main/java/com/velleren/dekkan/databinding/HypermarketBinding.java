/*
 * Binds the hypermarket item layout. inflate loads R.layout.hypermarket, and bind looks up its
 * three required children, a CardView and two ImageViews, then wraps them with the RelativeLayout
 * root. If any is absent, the lookups stop there and a NullPointerException names the missing id.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;

/**
 * ViewBinding implementation for <code>R.layout.hypermarket</code>.
 * Provides typed access to the views inside it via <code>binding.&lt;viewId&gt;</code> at runtime.
 */
public final class HypermarketBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final CardView card;

  @NonNull public final ImageView image;

  @NonNull public final ImageView like;

  private HypermarketBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull ImageView image, @NonNull ImageView like) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.like = like;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HypermarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HypermarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout parameters come from parent while the
    // view returned is the RelativeLayout root itself.
    View root = inflater.inflate(R.layout.hypermarket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HypermarketBinding bind(@NonNull View rootView) {
    int id;
    // With like missing, card and image are found, the break leaves id at R.id.like, and that is
    // the name reported.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new HypermarketBinding((RelativeLayout) rootView, card, image, like);
    }
    // getResourceName turns the int id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
