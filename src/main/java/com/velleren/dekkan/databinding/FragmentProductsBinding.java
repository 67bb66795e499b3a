/*
 * Wraps the inflated fragment_products layout, a NestedScrollView root holding three RecyclerViews
 * and one text view under the id edit_search. Both inflate methods pass the new root to bind. bind
 * finds each view by id and, if one is absent, throws naming the first absent view instead of
 * returning a partial binding.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewRegular;

public final class FragmentProductsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView categories;

  /**
   * Looked up by bind under R.id.edit_search, so the field name differs from the id it is found
   * by.
   */
  @NonNull
  public final TextViewRegular editSearch;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final RecyclerView subcategories;

  private FragmentProductsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView categories, @NonNull TextViewRegular editSearch,
      @NonNull RecyclerView products, @NonNull RecyclerView subcategories) {
    this.rootView = rootView;
    this.categories = categories;
    this.editSearch = editSearch;
    this.products = products;
    this.subcategories = subcategories;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the NestedScrollView itself is returned and cast in
    // bind; adding to parent happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order is categories, edit_search, products, subcategories; the first null breaks out of
    // the block.
    missingId: {
      id = R.id.categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.edit_search;
      TextViewRegular editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.subcategories;
      RecyclerView subcategories = ViewBindings.findChildViewById(rootView, id);
      if (subcategories == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView or a subclass, or it throws a
      // ClassCastException.
      return new FragmentProductsBinding((NestedScrollView) rootView, categories, editSearch,
          products, subcategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
