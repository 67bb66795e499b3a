/*
 * Binds the fragment_hyper_markets layout: a NestedScrollView root holding two RecyclerViews,
 * followed and hypermarkets, and a bold text view txt. bind looks them up in that order and throws
 * with the resource name of the first one missing, so a returned binding never holds a null view.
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
import com.example.dekkan.custom.TextViewBold;

public final class FragmentHyperMarketsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView followed;

  @NonNull
  public final RecyclerView hypermarkets;

  @NonNull
  public final TextViewBold txt;

  private FragmentHyperMarketsBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView followed, @NonNull RecyclerView hypermarkets,
      @NonNull TextViewBold txt) {
    this.rootView = rootView;
    this.followed = followed;
    this.hypermarkets = hypermarkets;
    this.txt = txt;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHyperMarketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHyperMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root returns unattached unless attachToParent asks for addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_hyper_markets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHyperMarketsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set, skipping the constructor and
    // reaching the throw.
    missingId: {
      id = R.id.followed;
      RecyclerView followed = ViewBindings.findChildViewById(rootView, id);
      if (followed == null) {
        break missingId;
      }

      id = R.id.hypermarkets;
      RecyclerView hypermarkets = ViewBindings.findChildViewById(rootView, id);
      if (hypermarkets == null) {
        break missingId;
      }

      id = R.id.txt;
      TextViewBold txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root cast needs a NestedScrollView; a plain ScrollView root would throw
      // ClassCastException.
      return new FragmentHyperMarketsBinding((NestedScrollView) rootView, followed, hypermarkets,
          txt);
    }
    // Example: if followed is found but hypermarkets is not, the message names the hypermarkets id
    // and txt is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
