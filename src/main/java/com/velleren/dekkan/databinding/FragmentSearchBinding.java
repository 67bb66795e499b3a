/*
 * Binds the search layout. inflate loads R.layout.fragment_search and passes the root to bind,
 * which finds the four required children (three RecyclerViews and an EditTextRegular) and only
 * then builds the binding around the NestedScrollView root. A missing id ends the lookups at that
 * point and raises a NullPointerException naming the resource; a root of another class fails the
 * final cast.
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
import com.example.dekkan.custom.EditTextRegular;

/**
 * ViewBinding implementation for <code>R.layout.fragment_search</code>.
 * Provides typed access to the views inside it via <code>binding.&lt;viewId&gt;</code> at runtime.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull private final NestedScrollView rootView;

  @NonNull public final RecyclerView categories;

  @NonNull public final EditTextRegular editSearch;

  @NonNull public final RecyclerView products;

  @NonNull public final RecyclerView subcategories;

  private FragmentSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView categories, @NonNull EditTextRegular editSearch,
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
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so layout parameters come from parent while the
    // returned view stays the layout root.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // The first null result breaks out with id still set to the failed lookup. For example,
    // without R.id.products, categories and editSearch are found, products fails, subcategories is
    // skipped, and the message names products.
    missingId: {
      id = R.id.categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditTextRegular editSearch = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the root handed to bind to be a NestedScrollView.
      return new FragmentSearchBinding((NestedScrollView) rootView, categories, editSearch,
          products, subcategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
