/*
 * Builds a full-screen vertical LinearLayout as the splash content in onCreate, applies an
 * optional background drawable, then hands control to the subclass through initSplash. A subclass
 * calls playEntryAnimation, which animates the container for getAnimationDuration milliseconds and
 * calls onSplashFinished when the animation ends. onDestroy releases the container's background.
 */
package com.valletor.watermarkcamera.core;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.utils.Utils;

/**
 * 启动封面基类
 */
public abstract class BaseSplashActivity extends XPageActivity {

    protected LinearLayout container;

    private void initContainer() {
        // The container must exist before applyBackground and initSplash run, because both of them
        // use it.
        container = new LinearLayout(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);

        setContentView(container);
    }

    private void runSplashAnimation(Animation animation) {
        Utils.checkNotNull(animation, "Splash Animation can not be null");
        animation.setDuration(getAnimationDuration());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onSplashFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        container.startAnimation(animation);
    }

    protected long getAnimationDuration() {
        return 500L;
    }

    protected int getBackgroundResId() {
        return 0;
    }

    protected void applyBackground(int resId) {
        // A resource id of 0 means no background, which is what getBackgroundResId returns unless
        // a subclass overrides it.
        if (resId != 0) {
            Utils.setBackground(this, container, resId);
        }
    }

    protected void playEntryAnimation(boolean hasBackground) {
        if (hasBackground) {
            runSplashAnimation(new AlphaAnimation(0.2f, 1.0f));
        } else {
            // The 1.0-to-1.0 animation changes nothing on screen but still lasts the full
            // duration, so onSplashFinished still fires after the same delay.
            runSplashAnimation(new AlphaAnimation(1.0f, 1.0f));
        }
    }

    protected abstract void initSplash();

    protected abstract void onSplashFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContainer();
        applyBackground(getBackgroundResId());
        initSplash();
    }

    @Override
    protected void onDestroy() {
        Utils.recycleBackground(container);
        super.onDestroy();
    }
}
