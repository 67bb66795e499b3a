/*
 * Binds the fragment_fav layout, a RelativeLayout root with a ViewPager named pager and a
 * TabLayout named tabDots. The inflate overloads build the tree and pass it to bind, which
 * requires both children before constructing; nothing here connects the tabs to the pager.
 */
package com.velleren.dekkan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velleren.dekkan.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabDots;

  private FragmentFavBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager pager,
      @NonNull TabLayout tabDots) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabDots = tabDots;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root comes back unattached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView does it once when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only after pager was found; if tabDots is absent the error names tabDots, never
      // pager.
      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root in the layout file.
      return new FragmentFavBinding((RelativeLayout) rootView, pager, tabDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
