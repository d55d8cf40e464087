/*
 * Shows a prompt asking the user to watch rewarded ads, in one of two forms chosen by
 * AdUtils.adRatio: a Material BottomSheetDialog or an AnyLayer overlay. Both read the stored free
 * VIP expiry and type from MMKV and the static AdManager.rewardCount. From these they pick texts
 * for a five-step ladder in which each watched ad fills one step. The bottom sheet also runs a
 * five-second countdown, drawn as a button background whose drawable level a ValueAnimator drives,
 * and then dismisses itself and calls AdManager.showRewardAd. Closing either form without watching
 * reports a result straight to the passed RewardAdListener instead.
 */
package com.valletor.watermarkcamera.common.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.utils.WidgetUtils;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.ad.AdManager;
import com.valletor.watermarkcamera.ad.AdUtils;
import com.valletor.watermarkcamera.common.fragment.RechargeFragment;
import com.valletor.watermarkcamera.utils.MMKVUtils;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;

public class VipBottomSheetDialog {

    /**
     * Builds and shows the bottom sheet. The caller's listener is handed on to
     * AdManager.showRewardAd when an ad is started, or gets onResult directly from the close icon.
     * The method returns right after show(), so all later behaviour runs in the click, timer,
     * animator and dismiss callbacks wired up here.
     */
    public static void showVipDialog(final XPageActivity activity, AdUtils.RewardAdListener listener) {
        // With adRatio equal to 2 the overlay form is used instead, and none of the sheet state
        // below is created.
        if (AdUtils.adRatio == 2) {
            showRewardAdLayer(activity, listener);
            return;
        }

        // A stored type counts only while its expiry is a positive time still in the future.
        // Missing keys give 0 and -1, so a user who never earned free VIP takes the same -1 path
        // as one whose VIP has run out.
        long expiresTime = MMKVUtils.getLong("free_vip_validity", 0L);
        int vipType = MMKVUtils.getInt("free_vip_type", -1);
        if (expiresTime <= 0 || expiresTime <= System.currentTimeMillis()) {
            // VIP已到期
            vipType = -1;
        }

        // 对话框
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        // Inflated with no parent; the sheet receives this view through setContentView near the
        // end, after every listener is attached.
        View bottomDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_ad_bottom, null);

        // 控件
        ImageView ivClose = bottomDialogView.findViewById(R.id.iv_close);
        TextView tvSubTitle = bottomDialogView.findViewById(R.id.tv_sub_title);
        TextView tvTitle = bottomDialogView.findViewById(R.id.tv_title);
        RelativeLayout rlCard1 = bottomDialogView.findViewById(R.id.rl_card_1);
        RelativeLayout rlCard2 = bottomDialogView.findViewById(R.id.rl_card_2);
        RelativeLayout rlCard3 = bottomDialogView.findViewById(R.id.rl_card_3);
        RelativeLayout rlCard4 = bottomDialogView.findViewById(R.id.rl_card_4);
        RelativeLayout rlCard5 = bottomDialogView.findViewById(R.id.rl_card_5);
        Guideline guideline1 = bottomDialogView.findViewById(R.id.guideline_1);
        Guideline guideline2 = bottomDialogView.findViewById(R.id.guideline_2);
        Guideline guideline3 = bottomDialogView.findViewById(R.id.guideline_3);
        Guideline guideline4 = bottomDialogView.findViewById(R.id.guideline_4);
        Guideline guideline5 = bottomDialogView.findViewById(R.id.guideline_5);
        View viewMark1 = bottomDialogView.findViewById(R.id.view_mark_1);
        View viewMark2 = bottomDialogView.findViewById(R.id.view_mark_2);
        View viewMark3 = bottomDialogView.findViewById(R.id.view_mark_3);
        View viewMark4 = bottomDialogView.findViewById(R.id.view_mark_4);
        View viewMark5 = bottomDialogView.findViewById(R.id.view_mark_5);
        ProgressBar pbBase = bottomDialogView.findViewById(R.id.progress_bar_base);
        Button btnOpenAd = bottomDialogView.findViewById(R.id.btn_open_reward);
        Button btnOpenVip = bottomDialogView.findViewById(R.id.btn_open_vip);
        TextView tvCloseAuto = bottomDialogView.findViewById(R.id.tv_close_auto);

        // Single-element arrays let the lambdas and anonymous classes below fill or read these
        // slots, since captured locals must be effectively final. The dismiss listener and the
        // close-auto text read the same slots the countdown fills.
        CountDownTimer[] countDownTimer = {null};
        ValueAnimator[] progressAnimator = {null};

        // Starts true and is cleared either when the ladder is already full or when the user taps
        // the close-auto text; the countdown's onFinish reads it at the moment it fires.
        boolean[] isAutoWatchAd = {true};
        // Captured before any countdown suffix is added, so each tick and each reset rebuilds the
        // label from the original text instead of appending to the last one.
        final String text = btnOpenAd.getText().toString();

        // For each ad watched, a branch lights one more card, hides one more marker and adds 20 to
        // the progress bar, and it counts the ads still needed for the next step and the monthly
        // step. Example: rewardCount 2 lands in the < 3 branch, so cards 1 and 2 are light,
        // progress is 40, the subtitle says 3 - 2 = 1 more and the title says 5 - 2 = 3 more.
        if (AdManager.rewardCount < 1) {
            // When no ad has been counted, a still-valid stored VIP type drives the ladder
            // display: type 0 shows three steps, type 1 four and type 2 all five. A stored type
            // above 2 matches no branch and leaves the inflated layout as it is.
            if (vipType >= 0) {
                if (vipType == 0) {
                    rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                    rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                    pbBase.setProgress(60);
                    viewMark1.setVisibility(View.GONE);
                    viewMark2.setVisibility(View.GONE);
                    viewMark3.setVisibility(View.GONE);
                    tvSubTitle.setText("再看" + (4 - AdManager.rewardCount) + "个可获得周VIP权限");
                    tvTitle.setText("再看" + (5 - AdManager.rewardCount) + "个可获得月VIP");
                } else if (vipType == 1) {
                    rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                    pbBase.setProgress(80);
                    viewMark1.setVisibility(View.GONE);
                    viewMark2.setVisibility(View.GONE);
                    viewMark3.setVisibility(View.GONE);
                    viewMark4.setVisibility(View.GONE);
                    tvSubTitle.setText("");
                    tvTitle.setText("再看" + (5 - AdManager.rewardCount) + "个可获得月VIP");
                } else if (vipType == 2) {
                    rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
                    pbBase.setProgress(100);
                    viewMark1.setVisibility(View.GONE);
                    viewMark2.setVisibility(View.GONE);
                    viewMark3.setVisibility(View.GONE);
                    viewMark4.setVisibility(View.GONE);
                    viewMark5.setVisibility(View.GONE);
                    tvSubTitle.setText("");
                    tvTitle.setText("非常棒您已获得月VIP");
                    // A full ladder leaves nothing to earn, so no countdown is started.
                    isAutoWatchAd[0] = false;
                }
            } else {
                // Neither counted ads nor a valid stored type: every card is dark and the bar is
                // empty.
                rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
                pbBase.setProgress(0);
                tvSubTitle.setText("看1个可获得免广告权限");
                tvTitle.setText("看视频VIP权限免费得");
            }
        } else if (AdManager.rewardCount < 2){
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            pbBase.setProgress(20);
            viewMark1.setVisibility(View.GONE);
            tvSubTitle.setText("再看" + (2 - AdManager.rewardCount) + "个可获得一次VIP权限");
            tvTitle.setText("再看" + (5 - AdManager.rewardCount) + "个可获得月VIP");
        } else if (AdManager.rewardCount < 3){
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            pbBase.setProgress(40);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            tvSubTitle.setText("再看" + (3 - AdManager.rewardCount) + "个可获得一天VIP权限");
            tvTitle.setText("再看" + (5 - AdManager.rewardCount) + "个可获得月VIP");
        } else if (AdManager.rewardCount < 4){
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            pbBase.setProgress(60);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            viewMark3.setVisibility(View.GONE);
            tvSubTitle.setText("再看" + (4 - AdManager.rewardCount) + "个可获得周VIP权限");
            tvTitle.setText("再看" + (5 - AdManager.rewardCount) + "个可获得月VIP");
        } else if (AdManager.rewardCount < 5){
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_dark);
            pbBase.setProgress(80);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            viewMark3.setVisibility(View.GONE);
            viewMark4.setVisibility(View.GONE);
            tvSubTitle.setText("");
            tvTitle.setText("再看" + (5 - AdManager.rewardCount) + "个可获得月VIP");
        } else {
            rlCard1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard2.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard3.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard4.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            rlCard5.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_bubble_light);
            pbBase.setProgress(100);
            viewMark1.setVisibility(View.GONE);
            viewMark2.setVisibility(View.GONE);
            viewMark3.setVisibility(View.GONE);
            viewMark4.setVisibility(View.GONE);
            viewMark5.setVisibility(View.GONE);
            tvSubTitle.setText("");
            tvTitle.setText("非常棒您已获得月VIP");
            isAutoWatchAd[0] = false;
        }

        // The button stays locked while the countdown runs. It becomes usable again only through
        // the close-auto text, or through onFinish when the flag has been cleared.
        if (isAutoWatchAd[0]) {
            btnOpenAd.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_btn_reward_progress);
            btnOpenAd.setClickable(false);
            btnOpenAd.setFocusable(false);
            Button finalBtnOpenAd = btnOpenAd;
            // Ticks once a second over five seconds.
            countDownTimer[0] = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 3,200 ms left shows as (3).
                    int countdown = (int) (millisUntilFinished / 1000);
                    finalBtnOpenAd.setText(text + " (" + countdown + ")");
                }

                @Override
                public void onFinish() {
                    finalBtnOpenAd.setText(text);
                    // The flag is read again at finish time instead of relying on its value at
                    // start. While it is still set, the sheet closes first, which also runs the
                    // dismiss listener, and then the ad is shown with the caller's listener.
                    if (isAutoWatchAd[0]) {
                        bottomSheetDialog.dismiss();
                        AdManager.showRewardAd(activity, listener);
                    } else {
                        finalBtnOpenAd.setClickable(true);
                        finalBtnOpenAd.setFocusable(true);
                    }
                }
            };
            countDownTimer[0].start();
            // Runs alongside the timer for the same 5000 ms, going from 0 to 1 so the button
            // background fills as the countdown drains.
            progressAnimator[0] = ValueAnimator.ofFloat(0, 1);
            progressAnimator[0].setDuration(5000);
            progressAnimator[0].addUpdateListener(animation -> updateButtonProgress(finalBtnOpenAd, animation));
            progressAnimator[0].start();
        }

        // Closing without watching reports to the listener at once: 1 when VipDialog.hasVip() is
        // true, otherwise 2. A null listener is allowed here and is skipped.
        ivClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(VipDialog.hasVip() ? 1 : 2);
            }
            bottomSheetDialog.dismiss();
        });

        // Manual start of the ad. While the countdown runs the button is not clickable, so this
        // path is only reached when auto-play is off.
        btnOpenAd.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            AdManager.showRewardAd(activity, listener);
        });
        // setting the listener made the button clickable again; auto-play keeps it locked
        btnOpenAd.setClickable(!isAutoWatchAd[0]);

        // Extra aliases of the same arrays and button. They share state with the originals, so
        // cancelling through them stops exactly the timer and animator started above.
        CountDownTimer[] finalCountDownTimer = countDownTimer;
        ValueAnimator[] finalProgressAnimator = progressAnimator;
        Button finalBtnOpenAd1 = btnOpenAd;
        // Turns auto-play off for this sheet. It stops the timer and the animator, clears the
        // flag, restores the plain label, swaps the progress drawable for a solid background and
        // unlocks the button. Because the timer is cancelled, onFinish does not run afterwards and
        // no ad starts on its own.
        tvCloseAuto.setOnClickListener(v -> {
            if (finalCountDownTimer[0] != null) {
                finalCountDownTimer[0].cancel();
            }
            if (finalProgressAnimator[0] != null) {
                finalProgressAnimator[0].cancel();
            }
            isAutoWatchAd[0] = false;
            finalBtnOpenAd1.setText(text);
            finalBtnOpenAd1.setBackgroundResource(R.drawable.bg_dialog_ad_bottom_green_btn);
            finalBtnOpenAd1.setClickable(true);
            finalBtnOpenAd1.setFocusable(true);
            Toast.makeText(activity, "已关闭自动播放，需手动点击看视频", Toast.LENGTH_SHORT).show();
        });

        // Opens the recharge page in a new activity. Dismissing first also stops a running
        // countdown through the dismiss listener, so no ad starts behind the new page.
        btnOpenVip.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            new PageOption(RechargeFragment.class)
                    .setNewActivity(true)
                    .open(activity);
        });

        // Each button path that closes the sheet comes through here, so the timer and animator do
        // not outlive it. Without this step, a sheet closed by the VIP button would still launch
        // an ad when the five seconds ran out.
        bottomSheetDialog.setOnDismissListener(dialog -> {
            if (countDownTimer[0] != null) {
                countDownTimer[0].cancel();
            }
            if (progressAnimator[0] != null) {
                progressAnimator[0].cancel();
            }
        });
        // 使用弹出的view
        bottomSheetDialog.setContentView(bottomDialogView);
        // The back key and outside taps do nothing. The sheet closes only through the close icon,
        // the two buttons or the countdown's own dismiss.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.show();

        WidgetUtils.transparentBottomSheetDialogBackground(bottomSheetDialog);
    }

    /**
     * Maps the animated fraction 0..1 onto the drawable level range 0..10000 of the background set
     * for auto-play; for example, 0.35 gives level 3500. How much is visibly filled depends on how
     * that background drawable uses its level.
     */
    private static void updateButtonProgress(Button button, ValueAnimator animator) {
        float progress = (float) animator.getAnimatedValue();
        int level = (int) (progress * 10000);
        button.getBackground().setLevel(level);
    }

    /**
     * Overlay form of the same prompt, with no countdown: a layer animated in and out at the
     * bottom over the app_color_gray08 backdrop. It ignores outside taps and the back key.
     */
    public static void showRewardAdLayer(final XPageActivity activity, AdUtils.RewardAdListener listener) {
        AnyLayer.with(activity)// 当前页面的上下文
                .contentView(R.layout.dailog_reward_ad)// 布局ID
                .backgroundColorRes(R.color.app_color_gray08)// 背景色
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnim(new AnyLayer.IAnim() {
                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }

                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }
                })
                .bindData(new AnyLayer.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // Same expiry rule as the sheet: a non-positive or past expiry turns the
                        // stored type into -1.
                        long expiresTime = MMKVUtils.getLong("free_vip_validity", 0L);
                        int vipType = MMKVUtils.getInt("free_vip_type", -1);
                        if (expiresTime <= 0 || expiresTime <= System.currentTimeMillis()) {
                            // VIP已到期
                            vipType = -1;
                        }
                        TextView tv_title = anyLayer.getView(R.id.tv_title);
                        TextView tv_sub_title = anyLayer.getView(R.id.tv_sub_title);
                        // Here only the subtitle follows the ladder, and the title keeps its
                        // layout text except at five or more ads. Example: rewardCount 3 gives 4 -
                        // 3 = 1 more for the weekly step. Stored type 2 blanks the subtitle, and a
                        // type above 2 leaves it unchanged.
                        if (AdManager.rewardCount < 1) {
                            if (vipType >= 0) {
                                if (vipType == 0) {
                                    tv_sub_title.setText("再看" + (4 - AdManager.rewardCount) + "个可获得周VIP权限");
                                } else if (vipType == 1) {
                                    tv_sub_title.setText("再看" + (5 - AdManager.rewardCount) + "个可获得月VIP");
                                } else if (vipType == 2) {
                                    tv_sub_title.setText("");
                                }
                            } else {
                                tv_sub_title.setText("看1个可获得免广告权限");
                            }
                        } else if (AdManager.rewardCount < 2){
                            tv_sub_title.setText("看" + (2 - AdManager.rewardCount) + "个可获得一次VIP权限");
                        } else if (AdManager.rewardCount < 3){
                            tv_sub_title.setText("看" + (3 - AdManager.rewardCount) + "个可获得一天VIP权限");
                        } else if (AdManager.rewardCount < 4){
                            tv_sub_title.setText("再看" + (4 - AdManager.rewardCount) + "个可获得周VIP权限");
                        } else if (AdManager.rewardCount < 5){
                            tv_sub_title.setText("再看" + (5 - AdManager.rewardCount) + "个可获得月VIP");
                        } else {
                            tv_sub_title.setText("");
                            tv_title.setText("非常棒您已获得月VIP");
                        }
                    }
                })
                .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // Starts the rewarded ad with the caller's listener, which is left to
                        // receive the outcome.
                        AdManager.showRewardAd(activity, listener);
                    }
                }, R.id.btn_open_ad)
                .onClickToDismiss(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss(); // 关闭
                        // Sends the same codes as the sheet's close icon: 1 when
                        // VipDialog.hasVip() is true, otherwise 2. A null listener is skipped.
                        if (listener != null) {
                            listener.onResult(VipDialog.hasVip() ? 1 : 2);
                        }
                    }
                }, R.id.iv_close)
                .show();// 显示
    }
}
