/*
 * Inflates fragment_template_tab or wraps an existing root, and exposes its single required child,
 * a RecyclerView, alongside the root LinearLayout; bind throws a NullPointerException naming
 * recyclerView_grid when that view is absent.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.watermarkcamera.R;

public final class FragmentTemplateTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewGrid;

  private FragmentTemplateTabBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewGrid) {
    this.rootView = rootView;
    this.recyclerViewGrid = recyclerViewGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs to cast; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_template_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateTabBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.recyclerView_grid;
      RecyclerView recyclerViewGrid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGrid == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // the grid was found.
      return new FragmentTemplateTabBinding((LinearLayout) rootView, recyclerViewGrid);
    }
    // Reached only when the single lookup failed, so id still holds recyclerView_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
