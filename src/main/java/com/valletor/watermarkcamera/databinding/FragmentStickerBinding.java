/*
 * Binds the fragment_sticker layout: a TabLayout and a ViewPager2 for categories, plus a search
 * row with an EditText and an ImageView. inflate creates the root unattached and calls bind, which
 * checks the five children in order and constructs the binding only when all of them exist. The
 * tab layout and the pager are only held side by side here; linking tabs to pages is left to the
 * code that uses the binding.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valletor.watermarkcamera.R;

public final class FragmentStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout categoryTabLayout;

  @NonNull
  public final ViewPager2 categoryViewPager;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A nested LinearLayout found by id, separate from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout llChildSearch;

  private FragmentStickerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout categoryTabLayout, @NonNull ViewPager2 categoryViewPager,
      @NonNull EditText etSearch, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llChildSearch) {
    this.rootView = rootView;
    this.categoryTabLayout = categoryTabLayout;
    this.categoryViewPager = categoryViewPager;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.llChildSearch = llChildSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own LinearLayout root, which bind
    // casts.
    View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run from category_tab_layout to ll_child_search. If et_search and iv_search were
    // both missing, the first break at et_search leaves id on that entry, so only et_search is
    // reported.
    missingId: {
      id = R.id.category_tab_layout;
      TabLayout categoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabLayout == null) {
        break missingId;
      }

      id = R.id.category_view_pager;
      ViewPager2 categoryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryViewPager == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_child_search;
      LinearLayout llChildSearch = ViewBindings.findChildViewById(rootView, id);
      if (llChildSearch == null) {
        break missingId;
      }

      // The root cast waits until here, so a missing child is reported before any type mismatch of
      // the root.
      return new FragmentStickerBinding((LinearLayout) rootView, categoryTabLayout,
          categoryViewPager, etSearch, ivSearch, llChildSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
