/*
 * Binds the fragment_fav_offers layout, a RelativeLayout root with an ImageView named image, a
 * RecyclerView named offers and a nested RelativeLayout named rel. bind checks the three children
 * in that order and builds the binding only when all exist, throwing otherwise with the ID of the
 * first one missing.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;

public final class FragmentFavOffersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView offers;

  /**
   * A child found by ID under the root and held apart from rootView, which keeps the top element
   * itself.
   */
  @NonNull
  public final RelativeLayout rel;

  private FragmentFavOffersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RecyclerView offers, @NonNull RelativeLayout rel) {
    this.rootView = rootView;
    this.image = image;
    this.offers = offers;
    this.rel = rel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView does it once when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fav_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavOffersBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // R.id.image and R.id.rel are app-wide constants shared with other layouts; the search is
      // confined to rootView, so it returns this layout's views.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      // Reached only when image, offers and rel were all found; the cast needs the layout's root
      // to be a RelativeLayout.
      return new FragmentFavOffersBinding((RelativeLayout) rootView, image, offers, rel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
