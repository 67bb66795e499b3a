/*
 * Binds the fragment_favproducts layout: a RelativeLayout root holding the offers RecyclerView and
 * the rel layout. bind looks up offers before rel and throws with the resource name of the first
 * one absent.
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

public final class FragmentFavproductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView offers;

  @NonNull
  public final RelativeLayout rel;

  private FragmentFavproductsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView offers,
      @NonNull RelativeLayout rel) {
    this.rootView = rootView;
    this.offers = offers;
    this.rel = rel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavproductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavproductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is attached by the addView call, and only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_favproducts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavproductsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id set to the lookup that came back null, and the code after
    // the block turns that id into the error.
    missingId: {
      id = R.id.offers;
      RecyclerView offers = ViewBindings.findChildViewById(rootView, id);
      if (offers == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      // Casts the root last, so a root that is not a RelativeLayout throws ClassCastException even
      // when both children are found.
      return new FragmentFavproductsBinding((RelativeLayout) rootView, offers, rel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
