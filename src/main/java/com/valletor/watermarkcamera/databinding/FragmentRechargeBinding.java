/*
 * Binds the fragment_recharge layout. It exposes a recharge button, back and head images, a
 * payment-method row with two radio buttons, an info block, a SwipeRecyclerView and a banner
 * frame. inflate inflates the layout without attaching it and delegates to bind, which resolves
 * the ten child ids in a fixed order and only then builds the instance. Each field is final and
 * non-null, so a caller holding the binding can use any view without null checks, as long as it
 * stays tied to the same inflated tree.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.valletor.watermarkcamera.R;

public final class FragmentRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llPayMethods;

  /**
   * The two radio buttons are bound as separate fields. Nothing here groups them, so any exclusive
   * selection between them is up to the layout or the caller.
   */
  @NonNull
  public final AppCompatRadioButton payRbAlipay;

  @NonNull
  public final AppCompatRadioButton payRbWx;

  @NonNull
  public final LinearLayout rechargeLayoutInfo;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final FrameLayout rlBanner;

  @NonNull
  public final TextView tvNickname;

  private FragmentRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnRecharge,
      @NonNull ImageView ivBack, @NonNull ImageView ivHead, @NonNull LinearLayout llPayMethods,
      @NonNull AppCompatRadioButton payRbAlipay, @NonNull AppCompatRadioButton payRbWx,
      @NonNull LinearLayout rechargeLayoutInfo, @NonNull SwipeRecyclerView recyclerView,
      @NonNull FrameLayout rlBanner, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.llPayMethods = llPayMethods;
    this.payRbAlipay = payRbAlipay;
    this.payRbWx = payRbWx;
    this.rechargeLayoutInfo = rechargeLayoutInfo;
    this.recyclerView = recyclerView;
    this.rlBanner = rlBanner;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_recharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_pay_methods;
      LinearLayout llPayMethods = ViewBindings.findChildViewById(rootView, id);
      if (llPayMethods == null) {
        break missingId;
      }

      id = R.id.pay_rb_alipay;
      AppCompatRadioButton payRbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (payRbAlipay == null) {
        break missingId;
      }

      id = R.id.pay_rb_wx;
      AppCompatRadioButton payRbWx = ViewBindings.findChildViewById(rootView, id);
      if (payRbWx == null) {
        break missingId;
      }

      id = R.id.recharge_layout_info;
      LinearLayout rechargeLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayoutInfo == null) {
        break missingId;
      }

      // Here recycler_view is read as a SwipeRecyclerView, while the photo report binding reads
      // the same id as a plain RecyclerView. Each lookup is scoped to its own root, so the shared
      // id does not collide.
      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      FrameLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several arguments share a type
      // (two LinearLayouts, two ImageViews, two radio buttons), so a swap would compile yet wire
      // the wrong view.
      return new FragmentRechargeBinding((LinearLayout) rootView, btnRecharge, ivBack, ivHead,
          llPayMethods, payRbAlipay, payRbWx, rechargeLayoutInfo, recyclerView, rlBanner,
          tvNickname);
    }
    // For example, if the layout lacks rl_banner after nine views were found, id is left at
    // R.id.rl_banner, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
