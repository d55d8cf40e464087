// Stand-in for XUI's SlideBackManager (JitPack-only library, not served here): a thin touch
// strip on the decor view's edge; a swipe from it wider than a sixth of the screen calls back.
package com.xuexiang.xui.widget.slideback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xuexiang.xui.widget.slideback.callback.SlideBackCallBack;

public class SlideBackManager {

    private final Activity mActivity;
    private boolean mHaveScroll;
    private int mEdgeMode = SlideBack.EDGE_LEFT;
    private SlideBackCallBack mCallBack;
    private View mEdgeView;

    SlideBackManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * 页面是否包含滑动控件（边缘条在内容之上，滑动控件不会吞掉侧滑）
     */
    public SlideBackManager haveScroll(boolean haveScroll) {
        // Nothing in this stub reads the flag, so the edge strip behaves the same either way,
        // whereas in XUI it changes how slide detection handles pages that contain scrolling
        // views.
        mHaveScroll = haveScroll;
        return this;
    }

    public SlideBackManager edgeMode(int edgeMode) {
        mEdgeMode = edgeMode;
        return this;
    }

    public SlideBackManager callBack(SlideBackCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void register() {
        final int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        final boolean fromRight = mEdgeMode == SlideBack.EDGE_RIGHT;
        mEdgeView = new View(mActivity);
        mEdgeView.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDownX = event.getRawX();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    float distance = fromRight ? mDownX - event.getRawX() : event.getRawX() - mDownX;
                    if (distance > screenWidth / 6f && mCallBack != null) {
                        mCallBack.onSlideBack();
                    }
                }
                return true;
            }
        });
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(mEdgeView, new FrameLayout.LayoutParams(screenWidth / 24, ViewGroup.LayoutParams.MATCH_PARENT,
                fromRight ? Gravity.END : Gravity.START));
    }

    void unregister() {
        if (mEdgeView != null && mEdgeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mEdgeView.getParent()).removeView(mEdgeView);
        }
        mEdgeView = null;
        mCallBack = null;
    }
}
