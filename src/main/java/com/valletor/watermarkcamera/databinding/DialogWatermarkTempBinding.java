/*
 * Binds the dialog_watermark_temp layout: a LinearLayout root holding an ImageView and an inner
 * LinearLayout, reached as watermarkTemp and moreLayout. inflate produces the tree and defers to
 * bind. bind checks both IDs in order and throws an exception naming the first one not found.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.watermarkcamera.R;

public final class DialogWatermarkTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView watermarkTemp;

  @NonNull
  public final LinearLayout moreLayout;

  private DialogWatermarkTempBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView watermarkTemp, @NonNull LinearLayout moreLayout) {
    this.rootView = rootView;
    this.watermarkTemp = watermarkTemp;
    this.moreLayout = moreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatermarkTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_watermark_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatermarkTempBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path with id
    // still set. Only a full match returns from inside the block.
    missingId: {
      id = R.id.iv_watermark_temp;
      ImageView watermarkTemp = ViewBindings.findChildViewById(rootView, id);
      if (watermarkTemp == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new DialogWatermarkTempBinding((LinearLayout) rootView, watermarkTemp, moreLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
