/*
 * Holds typed references to the profile screen: the header, the avatar and user name, the
 * membership card with its title, description and join image, and the clickable rows such as
 * about, feedback, logout, update and version. inflate creates the layout and passes it to bind.
 * bind resolves sixteen ids one after another and returns a binding only if all are present;
 * otherwise it throws, naming the first missing view. Unlike most of these bindings, the root here
 * is a ScrollView, so the whole profile content scrolls as one.
 */
package com.valletor.watermarkcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valletor.watermarkcamera.R;

/**
 * Binding for fragment_mine: the header, the user name and avatar, the membership card and the
 * clickable rows.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root is a ScrollView rather than a LinearLayout; both getRoot and the cast in bind depend
   * on this type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Header container; ivHead and tvUsername are found separately by id, so their references do not
   * depend on being inside it.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivJoinVip;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llMemberRights;

  @NonNull
  public final LinearLayout llMemberStatus;

  @NonNull
  public final LinearLayout llRecordMessage;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final LinearLayout llVersion;

  /**
   * The membership card is a RelativeLayout, so the view with id rl_vip_card in the layout must be
   * that type for the lookup to match.
   */
  @NonNull
  public final RelativeLayout rlVipCard;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Takes all sixteen child views plus the root, in the same order bind passes them. Adding a view
   * means adding it to the fields, the parameters, the assignments, the lookups and the call that
   * builds the binding.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull LinearLayout headerLayout,
      @NonNull ImageView ivHead, @NonNull ImageView ivJoinVip, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llMemberRights, @NonNull LinearLayout llMemberStatus,
      @NonNull LinearLayout llRecordMessage, @NonNull LinearLayout llService,
      @NonNull LinearLayout llUpdate, @NonNull LinearLayout llVersion,
      @NonNull RelativeLayout rlVipCard, @NonNull TextView tvUsername, @NonNull TextView tvVipDesc,
      @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.ivHead = ivHead;
    this.ivJoinVip = ivJoinVip;
    this.llAbout = llAbout;
    this.llFeedback = llFeedback;
    this.llLogout = llLogout;
    this.llMemberRights = llMemberRights;
    this.llMemberStatus = llMemberStatus;
    this.llRecordMessage = llRecordMessage;
    this.llService = llService;
    this.llUpdate = llUpdate;
    this.llVersion = llVersion;
    this.rlVipCard = rlVipCard;
    this.tvUsername = tvUsername;
    this.tvVipDesc = tvVipDesc;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added to the parent only when attachToParent
    // is true, and the parent then has to be non-null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of field names. When several views are absent, the
    // first in that order is the one reported.
    missingId: {
      // findChildViewById searches the views under rootView for this id, so the search is limited
      // to this layout's tree.
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_join_vip;
      ImageView ivJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinVip == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_member_rights;
      LinearLayout llMemberRights = ViewBindings.findChildViewById(rootView, id);
      if (llMemberRights == null) {
        break missingId;
      }

      id = R.id.ll_member_status;
      LinearLayout llMemberStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMemberStatus == null) {
        break missingId;
      }

      id = R.id.ll_record_message;
      LinearLayout llRecordMessage = ViewBindings.findChildViewById(rootView, id);
      if (llRecordMessage == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      // The card lookup sits between the version row and the three text views. A layout missing
      // only the card breaks here after twelve successful lookups.
      id = R.id.rl_vip_card;
      RelativeLayout rlVipCard = ViewBindings.findChildViewById(rootView, id);
      if (rlVipCard == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView here, so replacing the layout's root element with another
      // type makes bind throw a ClassCastException.
      return new FragmentMineBinding((ScrollView) rootView, headerLayout, ivHead, ivJoinVip,
          llAbout, llFeedback, llLogout, llMemberRights, llMemberStatus, llRecordMessage, llService,
          llUpdate, llVersion, rlVipCard, tvUsername, tvVipDesc, tvVipTitle);
    }
    // The failing id, which is still in id after the break, is turned into a readable resource
    // name so the exception identifies the missing profile view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
