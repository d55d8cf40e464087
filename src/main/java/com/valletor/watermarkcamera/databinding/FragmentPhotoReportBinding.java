/*
 * Holds typed references to the views of the fragment_photo_report layout, so a fragment can reach
 * them without doing its own lookups. inflate builds the layout and hands its root to bind, which
 * resolves seventeen child ids in a fixed order and passes the views it finds to the private
 * constructor. bind can also be called directly on a root that is already inflated. Every field is
 * final and set once, so an instance describes one view tree and must be rebuilt when that tree is
 * inflated again. A missing child makes bind throw instead of returning a partly filled binding.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.watermarkcamera.R;

public final class FragmentPhotoReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to LinearLayout, so the
   * layout's top element must be one, or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGridFourSquare;

  @NonNull
  public final ImageView ivGridNineSquare;

  @NonNull
  public final ImageView ivGridSingle;

  @NonNull
  public final AppCompatImageView ivSelectPic;

  @NonNull
  public final LinearLayout llAddAlbumImage;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final NestedScrollView llTempContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found and is non-null.
   */
  private FragmentPhotoReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull ImageView ivBack, @NonNull ImageView ivGridFourSquare,
      @NonNull ImageView ivGridNineSquare, @NonNull ImageView ivGridSingle,
      @NonNull AppCompatImageView ivSelectPic, @NonNull LinearLayout llAddAlbumImage,
      @NonNull LinearLayout llAddImage, @NonNull NestedScrollView llTempContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAddress, @NonNull TextView tvDate,
      @NonNull TextView tvEdit, @NonNull TextView tvName, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTemplate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.ivGridFourSquare = ivGridFourSquare;
    this.ivGridNineSquare = ivGridNineSquare;
    this.ivGridSingle = ivGridSingle;
    this.ivSelectPic = ivSelectPic;
    this.llAddAlbumImage = llAddAlbumImage;
    this.llAddImage = llAddImage;
    this.llTempContent = llTempContent;
    this.recyclerView = recyclerView;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
    this.tvTemplate = tvTemplate;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and that root
    // is what bind needs. Passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_photo_report, parent, false);
    // Attaching happens by hand with addView, so attachToParent set to true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The labeled block lets any failed lookup skip the constructor call. id always holds the id
    // tried last, so the code after the block reports exactly that one.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_grid_four_square;
      ImageView ivGridFourSquare = ViewBindings.findChildViewById(rootView, id);
      if (ivGridFourSquare == null) {
        break missingId;
      }

      id = R.id.iv_grid_nine_square;
      ImageView ivGridNineSquare = ViewBindings.findChildViewById(rootView, id);
      if (ivGridNineSquare == null) {
        break missingId;
      }

      id = R.id.iv_grid_single;
      ImageView ivGridSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivGridSingle == null) {
        break missingId;
      }

      id = R.id.iv_select_pic;
      AppCompatImageView ivSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPic == null) {
        break missingId;
      }

      id = R.id.ll_add_album_image;
      LinearLayout llAddAlbumImage = ViewBindings.findChildViewById(rootView, id);
      if (llAddAlbumImage == null) {
        break missingId;
      }

      id = R.id.ll_add_image;
      LinearLayout llAddImage = ViewBindings.findChildViewById(rootView, id);
      if (llAddImage == null) {
        break missingId;
      }

      id = R.id.ll_temp_content;
      NestedScrollView llTempContent = ViewBindings.findChildViewById(rootView, id);
      if (llTempContent == null) {
        break missingId;
      }

      // Other bindings also look up the recycler_view id. This search is confined to this
      // rootView, so it resolves to this layout's list.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      // This is the last of seventeen lookups. If only tv_title is absent, the sixteen earlier
      // views are found, the break fires here, and the exception names tv_title. If both tv_date
      // and tv_title were absent, only tv_date would be reported, because checking stops at the
      // first miss.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPhotoReportBinding((LinearLayout) rootView, btnSave, ivBack,
          ivGridFourSquare, ivGridNineSquare, ivGridSingle, ivSelectPic, llAddAlbumImage, llAddImage,
          llTempContent, recyclerView, tvAddress, tvDate, tvEdit, tvName, tvSubtitle, tvTemplate,
          tvTitle);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message shows which
    // layout id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
