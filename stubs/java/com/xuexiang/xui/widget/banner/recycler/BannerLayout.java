// Stand-in for XUI's recycler BannerLayout (JitPack-only library, not served here): a
// horizontal paging RecyclerView that shows its adapter's items and advances every few seconds
// while attached.
package com.xuexiang.xui.widget.banner.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerLayout extends FrameLayout {

    private static final long AUTO_PLAY_DURATION = 4000L;

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                int next = (mLayoutManager.findFirstVisibleItemPosition() + 1) % adapter.getItemCount();
                mRecyclerView.smoothScrollToPosition(next);
            }
            postDelayed(this, AUTO_PLAY_DURATION);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mPlayTask);
        postDelayed(mPlayTask, AUTO_PLAY_DURATION);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    /**
     * 轮播条目点击监听
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
