/*
 * Holds typed references to the home layout's banner, its two feature rows, the recycler list and
 * the tools row. inflate builds the layout and passes it to bind. bind resolves the five ids in
 * order and returns a complete binding, or throws with the name of the first view that is absent.
 * Callers must supply a layout whose root is a LinearLayout, because bind casts the root to that
 * type.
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

import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.valletor.watermarkcamera.R;

/**
 * Binding for fragment_home: the banner, the two feature cards, the sticker grid and the card row
 * hidden in basic mode.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the home layout; getRoot hands it back unchanged for placing the whole screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerLayout banner;

  @NonNull
  public final LinearLayout llEditWatermark;

  @NonNull
  public final LinearLayout llPhotoStitching;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout viewTools;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull BannerLayout banner,
      @NonNull LinearLayout llEditWatermark, @NonNull LinearLayout llPhotoStitching,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout viewTools) {
    this.rootView = rootView;
    this.banner = banner;
    this.llEditWatermark = llEditWatermark;
    this.llPhotoStitching = llPhotoStitching;
    this.recyclerView = recyclerView;
    this.viewTools = viewTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated view gets layout params suited to it. The view is
    // added to the parent just when attachToParent is true, and in that case the parent must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order (banner, the two feature rows, the recycler list, the tools
    // row). If two views were both missing, only the first one in this order would be reported.
    missingId: {
      id = R.id.banner;
      BannerLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_edit_watermark;
      LinearLayout llEditWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llEditWatermark == null) {
        break missingId;
      }

      id = R.id.ll_photo_stitching;
      LinearLayout llPhotoStitching = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoStitching == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The tools row is looked up last. A layout that lacks only this row therefore fails with
      // its name, after the earlier four lookups have all succeeded.
      id = R.id.view_tools;
      LinearLayout viewTools = ViewBindings.findChildViewById(rootView, id);
      if (viewTools == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a LinearLayout, so changing the root element of
      // the layout also requires changing this type.
      return new FragmentHomeBinding((LinearLayout) rootView, banner, llEditWatermark,
          llPhotoStitching, recyclerView, viewTools);
    }
    // The numeric id that caused the break is resolved to its resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
