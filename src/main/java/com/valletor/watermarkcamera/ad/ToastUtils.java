package com.valletor.watermarkcamera.ad;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * Builds a large centred toast whose background and text colours pulse.
 */
public class ToastUtils {
    private static void updateBackgroundColor(GradientDrawable gradientDrawable, ValueAnimator valueAnimator) {
        gradientDrawable.setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }

    private static void updateTextColor(TextView textView, ValueAnimator valueAnimator) {
        textView.setTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }

    public static void showToast(Context context, String str) {
        // With no context, nothing is shown.
        if (context == null) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        // 1 is LinearLayout.VERTICAL and 17 is Gravity.CENTER.
        linearLayout.setOrientation(1);
        linearLayout.setGravity(17);
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 15.0f));
        gradientDrawable.setColor(Color.parseColor("#CCFFE6E6"));
        linearLayout.setBackground(gradientDrawable);
        int a = DensityUtils.dp2px(context, 25.0f);
        linearLayout.setPadding(a, a, a, a);
        final TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextColor(Color.parseColor("#CCFF3333"));
        textView.setTextSize(20.0f);
        textView.setGravity(17);
        // Style 1 is Typeface.BOLD, applied on top of the current typeface.
        textView.setTypeface(textView.getTypeface(), 1);
        linearLayout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(linearLayout);
        toast.setGravity(17, 0, 0);
        // 1 is Toast.LENGTH_LONG.
        toast.setDuration(1);
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // Background goes from pale to strong red and back. Each leg takes 600 ms.
        ValueAnimator backgroundAnimator = ValueAnimator.ofObject(argbEvaluator, Color.parseColor("#CCFFE6E6"), Color.parseColor("#CCFF4D4D"), Color.parseColor("#CCFFE6E6"));
        backgroundAnimator.setDuration(600);
        // -1 is ValueAnimator.INFINITE and mode 2 is REVERSE, so the colours swing back and forth
        // until stopped.
        backgroundAnimator.setRepeatCount(-1);
        backgroundAnimator.setRepeatMode(2);
        backgroundAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        backgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                ToastUtils.updateBackgroundColor(gradientDrawable, valueAnimator);
            }
        });
        // -1 is the ARGB int for opaque white. The text flashes white while the background
        // deepens.
        ValueAnimator textAnimator = ValueAnimator.ofObject(argbEvaluator, Color.parseColor("#CCFF3333"), -1, Color.parseColor("#CCFF3333"));
        textAnimator.setDuration(600);
        textAnimator.setRepeatCount(-1);
        textAnimator.setRepeatMode(2);
        textAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                ToastUtils.updateTextColor(textView, valueAnimator);
            }
        });
        // A slight fade, from fully opaque to 0.9. It uses the same 600 ms reverse cycle as the
        // colour animators, so all three pulse in step.
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.9f);
        alphaAnimation.setDuration(600L);
        alphaAnimation.setRepeatMode(2);
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(backgroundAnimator, textAnimator);
        // The fade is a view Animation and the colours are property animators, so each is started
        // separately.
        linearLayout.startAnimation(alphaAnimation);
        animatorSet.start();
        // The colour animators repeat forever, so they are cancelled when the toast hides and its
        // view leaves the window.
        linearLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                animatorSet.cancel();
            }
        });
        toast.show();
    }
}
