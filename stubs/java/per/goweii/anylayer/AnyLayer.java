// Stand-in for AnyLayer 2.2 (per.goweii.anylayer, JitPack-only library, not served here): a
// dialog layer added over the activity's decor view (or a given ViewGroup), inflated from a
// layout id, with a data binder, click listeners by view id, cancel flags, background colour,
// gravity and content animations.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * Chained setters configure a full-size FrameLayout overlay, and show() builds it once. It
 * inflates the content layout, applies the set gravity (centre unless the layout gives one) and
 * binds the click listeners by view id. It then adds the overlay to the given parent or to the
 * activity's decor view, runs the data binder, and starts the in animation after layout. A
 * background click or a back-key release dismisses the overlay when the cancel flags allow it.
 * dismiss() plays the out animation before removing the overlay.
 */
public class AnyLayer {

    private final Context mContext;
    private final ViewGroup mParent;
    private int mContentViewId;
    private int mBackgroundColor = Color.TRANSPARENT;
    private int mGravity = -1;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    private IDataBinder mDataBinder;
    private IAnim mContentAnim;
    private final SparseArray<OnLayerClickListener> mClickListeners = new SparseArray<>();

    private FrameLayout mLayerView;
    private View mContentView;
    private boolean mShowing;

    private AnyLayer(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
    }

    /**
     * 向窗口根布局(DecorView)添加一个浮层，context需能找到Activity
     */
    public static AnyLayer with(Context context) {
        return new AnyLayer(context, null);
    }

    /**
     * 向父布局viewGroup添加一个浮层
     */
    public static AnyLayer with(ViewGroup viewGroup) {
        return new AnyLayer(viewGroup.getContext(), viewGroup);
    }

    public AnyLayer contentView(int contentViewId) {
        mContentViewId = contentViewId;
        return this;
    }

    public AnyLayer backgroundColorRes(int colorRes) {
        mBackgroundColor = ContextCompat.getColor(mContext, colorRes);
        return this;
    }

    public AnyLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer bindData(IDataBinder dataBinder) {
        mDataBinder = dataBinder;
        return this;
    }

    public AnyLayer contentAnim(IAnim contentAnim) {
        mContentAnim = contentAnim;
        return this;
    }

    /**
     * 对多个View绑定点击事件（不关闭浮层）
     */
    public AnyLayer onClick(OnLayerClickListener listener, int viewId, int... viewIds) {
        mClickListeners.put(viewId, listener);
        for (int id : viewIds) {
            mClickListeners.put(id, listener);
        }
        return this;
    }

    /**
     * 对多个View绑定点击事件，回调后关闭浮层
     */
    public AnyLayer onClickToDismiss(final OnLayerClickListener listener, int viewId, int... viewIds) {
        return onClick((anyLayer, v) -> {
            if (listener != null) {
                listener.onClick(anyLayer, v);
            }
            dismiss();
        }, viewId, viewIds);
    }

    /**
     * 点击这些控件时直接关闭浮层
     */
    public AnyLayer onClickToDismiss(int viewId, int... viewIds) {
        return onClickToDismiss(null, viewId, viewIds);
    }

    public void show() {
        if (mShowing) {
            return;
        }
        ViewGroup parent = mParent != null ? mParent : (ViewGroup) findActivity(mContext).getWindow().getDecorView();
        Context context = parent.getContext();
        mLayerView = new FrameLayout(context) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                    return super.dispatchKeyEvent(event);
                }
                if (event.getAction() == KeyEvent.ACTION_UP && mCancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            }
        };
        mLayerView.setBackgroundColor(mBackgroundColor);
        mLayerView.setFocusable(true);
        mLayerView.setFocusableInTouchMode(true);
        mLayerView.setOnClickListener(v -> {
            if (mCancelableOnTouchOutside) {
                dismiss();
            }
        });
        mContentView = LayoutInflater.from(context).inflate(mContentViewId, mLayerView, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        if (mGravity != -1 || lp.gravity == -1) {
            lp.gravity = mGravity != -1 ? mGravity : Gravity.CENTER;
        }
        // 内容区域消费点击，避免落到背景上
        mContentView.setClickable(true);
        mLayerView.addView(mContentView, lp);
        for (int i = 0; i < mClickListeners.size(); i++) {
            View view = mContentView.findViewById(mClickListeners.keyAt(i));
            final OnLayerClickListener listener = mClickListeners.valueAt(i);
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(AnyLayer.this, v));
            }
        }
        parent.addView(mLayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShowing = true;
        if (mDataBinder != null) {
            mDataBinder.bind(this);
        }
        mLayerView.requestFocus();
        if (mContentAnim != null) {
            // 布局完成后再开始进场动画
            mContentView.post(() -> {
                Animator animator = mContentAnim.inAnim(mContentView);
                if (animator != null) {
                    animator.start();
                }
            });
        }
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        Animator animator = mContentAnim != null ? mContentAnim.outAnim(mContentView) : null;
        if (animator == null) {
            removeLayerView();
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeLayerView();
            }
        });
        animator.start();
    }

    private void removeLayerView() {
        if (mLayerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLayerView.getParent()).removeView(mLayerView);
        }
    }

    public boolean isShow() {
        return mShowing;
    }

    /**
     * 获取布局子控件
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return mContentView == null ? null : (V) mContentView.findViewById(viewId);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("AnyLayer.with(Context) needs an Activity context");
    }

    /**
     * 数据绑定
     */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    /**
     * 控件点击
     */
    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    /**
     * 进出场动画
     */
    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }
}
