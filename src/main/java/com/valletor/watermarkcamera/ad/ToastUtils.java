/*
 * Shows a long, centred toast with a custom pulsing view: a rounded panel with bold text. The
 * background and text colours are animated together and the panel's opacity fades slightly, all on
 * a 600 ms period that reverses each cycle. The colour animators share one AnimatorSet, while the
 * fade is a separate view animation on the panel.
 */
package com.valletor.watermarkcamera.ad;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xuexiang.xui.utils.DensityUtils;

public class ToastUtils {
    /**
     * ArgbEvaluator produces boxed ARGB ints, hence the Integer cast; both update helpers work
     * this way.
     */
    private static void updateBackgroundColor(GradientDrawable gradientDrawable, ValueAnimator valueAnimator) {
        gradientDrawable.setColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }

    private static void updateTextColor(TextView textView, ValueAnimator valueAnimator) {
        textView.setTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
    }

    public static void showToast(Context context, String message) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        final GradientDrawable gradientDrawable = new GradientDrawable();
        // dp2px scales the radius and padding to the screen's density.
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(context, 15.0f));
        gradientDrawable.setColor(Color.parseColor("#CCFFE6E6"));
        linearLayout.setBackground(gradientDrawable);
        int padding = DensityUtils.dp2px(context, 25.0f);
        linearLayout.setPadding(padding, padding, padding, padding);
        final TextView textView = new TextView(context);
        textView.setText(message);
        // The text animator below also starts from this colour.
        textView.setTextColor(Color.parseColor("#CCFF3333"));
        textView.setTextSize(20.0f);
        textView.setGravity(Gravity.CENTER);
        // Bold is applied on top of the current typeface.
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        linearLayout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // Starts and ends on the colour the drawable was given above, so the first frame matches
        // the static look.
        ValueAnimator backgroundAnimator = ValueAnimator.ofObject(argbEvaluator, Color.parseColor("#CCFFE6E6"), Color.parseColor("#CCFF4D4D"), Color.parseColor("#CCFFE6E6"));
        backgroundAnimator.setDuration(600);
        // The colours swing back and forth until stopped.
        backgroundAnimator.setRepeatCount(ValueAnimator.INFINITE);
        backgroundAnimator.setRepeatMode(ValueAnimator.REVERSE);
        backgroundAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        backgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                ToastUtils.updateBackgroundColor(gradientDrawable, valueAnimator);
            }
        });
        // The text flashes white while the background deepens.
        ValueAnimator textAnimator = ValueAnimator.ofObject(argbEvaluator, Color.parseColor("#CCFF3333"), Color.WHITE, Color.parseColor("#CCFF3333"));
        // Uses the same duration, repeat mode and interpolator as the background animator, so the
        // two stay in phase.
        textAnimator.setDuration(600);
        textAnimator.setRepeatCount(ValueAnimator.INFINITE);
        textAnimator.setRepeatMode(ValueAnimator.REVERSE);
        textAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                ToastUtils.updateTextColor(textView, valueAnimator);
            }
        });
        // Opacity eases between full and 90% on the same 600 ms period, as a view animation apart
        // from the AnimatorSet.
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.9f);
        alphaAnimation.setDuration(600L);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // playTogether starts both on the same tick, and the set is the single handle the detach
        // listener needs to stop them.
        animatorSet.playTogether(backgroundAnimator, textAnimator);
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
