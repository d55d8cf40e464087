/*
 * Binds the fragment_base_search layout: a FrameLayout root containing an up button, a
 * RelativeLayout, a clear ImageView, a LinearLayout, two RecyclerViews and a MySearchView. inflate
 * creates the view tree unattached, optionally adds it to the parent, and passes it to bind. bind
 * looks up the seven child IDs in a fixed order and stores each match in a public final field. If
 * a child is missing, bind throws a NullPointerException naming the first absent one.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.widget.searchview.MySearchView;

public final class FragmentBaseSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton actionUpButton;

  @NonNull
  public final RelativeLayout basicTopBar;

  /**
   * parentFrame is the root FrameLayout again, not a separate child, so it is the same view
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout parentFrame;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewGrid;

  @NonNull
  public final MySearchView searchView;

  private FragmentBaseSearchBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton actionUpButton, @NonNull RelativeLayout basicTopBar,
      @NonNull FrameLayout parentFrame, @NonNull ImageView ivClear,
      @NonNull LinearLayout llParent, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewGrid, @NonNull MySearchView searchView) {
    this.rootView = rootView;
    this.actionUpButton = actionUpButton;
    this.basicTopBar = basicTopBar;
    this.parentFrame = parentFrame;
    this.ivClear = ivClear;
    this.llParent = llParent;
    this.recyclerView = recyclerView;
    this.recyclerViewGrid = recyclerViewGrid;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_search, parent, false);
    // A true attachToParent needs a non-null parent; addView puts the root after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseSearchBinding bind(@NonNull View rootView) {
    // Each ID is assigned just before its findChildViewById call, so a break leaves the failing ID
    // in id.
    int id;
    missingId: {
      id = R.id.action_up_btn;
      AppCompatImageButton actionUpButton = ViewBindings.findChildViewById(rootView, id);
      if (actionUpButton == null) {
        break missingId;
      }

      id = R.id.basic_top_bar;
      RelativeLayout basicTopBar = ViewBindings.findChildViewById(rootView, id);
      if (basicTopBar == null) {
        break missingId;
      }

      // This value comes from the root by cast rather than by ID, so this step has no break and
      // cannot report a missing view.
      FrameLayout parentFrame = (FrameLayout) rootView;

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both lists share the RecyclerView type, so only the distinct IDs recycler_view and
      // recyclerView_grid keep them apart; swapping the IDs would bind each field to the other
      // list.
      id = R.id.recyclerView_grid;
      RecyclerView recyclerViewGrid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGrid == null) {
        break missingId;
      }

      id = R.id.search_view;
      MySearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as parentFrame.
      return new FragmentBaseSearchBinding((FrameLayout) rootView, actionUpButton, basicTopBar,
          parentFrame, ivClear, llParent, recyclerView, recyclerViewGrid, searchView);
    }
    // For example, if search_view is missing after the other six are found, id is R.id.search_view
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
