/*
 * Binds the fragment_home layout: a LinearLayout root holding the editSearch text view, the rel2
 * layout and three RecyclerViews, offers, shops and types. bind looks up the five children in the
 * order editSearch, offers, rel2, shops, types, and the first one absent stops the lookup and
 * throws with its resource name, so a returned binding has all five views.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velleren.dekkan.R;
import com.example.dekkan.custom.TextViewRegular;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewRegular editSearch;

  @NonNull
  public final RecyclerView offers;

  @NonNull
  public final RelativeLayout rel2;

  @NonNull
  public final RecyclerView shops;

  @NonNull
  public final RecyclerView types;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextViewRegular editSearch,
      @NonNull RecyclerView offers, @NonNull RelativeLayout rel2, @NonNull RecyclerView shops,
      @NonNull RecyclerView types) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.offers = offers;
    this.rel2 = rel2;
    this.shops = shops;
    this.types = types;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's own view; with attachToParent true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is edit_search while the field is editSearch, so a search for the id in the
      // layout must use the underscored form.
      id = R.id.edit_search;
      TextViewRegular editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      // offers, shops and types are all RecyclerViews, so a view of another class under one of
      // these ids throws ClassCastException at assignment.
      id = R.id.offers;
      RecyclerView offers = ViewBindings.findChildViewById(rootView, id);
      if (offers == null) {
        break missingId;
      }

      id = R.id.rel2;
      RelativeLayout rel2 = ViewBindings.findChildViewById(rootView, id);
      if (rel2 == null) {
        break missingId;
      }

      id = R.id.shops;
      RecyclerView shops = ViewBindings.findChildViewById(rootView, id);
      if (shops == null) {
        break missingId;
      }

      id = R.id.types;
      RecyclerView types = ViewBindings.findChildViewById(rootView, id);
      if (types == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, editSearch, offers, rel2, shops,
          types);
    }
    // Example: with editSearch, offers and rel2 found and shops missing, id equals R.id.shops and
    // types is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
