/*
 * Binds the dialog_loading_mini layout, whose LinearLayout root is the only view it exposes.
 * inflate builds the tree and passes it to bind. bind just casts the root without any ID lookups,
 * so it cannot fail on a missing child.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valletor.watermarkcamera.R;

public final class DialogLoadingMiniBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  private DialogLoadingMiniBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_mini, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingMiniBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new DialogLoadingMiniBinding((LinearLayout) rootView);
  }
}
