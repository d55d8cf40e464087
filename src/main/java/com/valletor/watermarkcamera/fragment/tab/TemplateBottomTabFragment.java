/*
 * Shows one tab of watermark templates as a horizontal strip, passes taps to the shared item
 * listener, and tells its own boundary listener when a scroll settles at either end. newInstance
 * stores the tab id and sets the per-instance boundary listener. initViews reads the tab id,
 * builds the list, then reloads. reloadTemplates filters DbHelper.templates on a background
 * thread, keeping recommended templates for tab 0 and matching tab ids otherwise, and hands the
 * result to the adapter on the UI thread. Each time scrolling goes idle, checkScrollBoundary
 * inspects the first and last visible items.
 */
package com.valletor.watermarkcamera.fragment.tab;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.adapter.business.EngineeringRecordAdapter;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;
import com.valletor.watermarkcamera.databinding.FragmentTemplateBottomTabBinding;

import java.util.ArrayList;
import java.util.List;

public class TemplateBottomTabFragment extends BaseFragment<FragmentTemplateBottomTabBinding> {
    /**
     * Static and shared by all instances. The latest non-null listener given to newInstance is
     * kept (that of the sheet now open), and it goes straight to the adapter.
     */
    private static EngineeringRecordAdapter.OnItemClickListener itemClickListener;
    private int tabId = 0;
    private EngineeringRecordAdapter adapter;
    private List<WatermarkTemp> templates;

    /**
     * Held per instance, unlike itemClickListener, and may be null. When it is null, the scroll
     * listener skips the boundary check.
     */
    private OnScrollBoundaryListener boundaryListener;

    // 检查滚动边界
    private void checkScrollBoundary(RecyclerView recyclerView) {
        // Only called once scrolling is idle and boundaryListener is non-null, so the listener
        // calls below need no null check. The cast relies on the LinearLayoutManager set in
        // initRecyclerView.
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // 检查是否到达起点
        if (firstVisibleItem == 0) {
            // Having item 0 partly visible is not enough. The start is reported only when its left
            // edge is at or right of the list's left edge, that is, fully scrolled back.
            View firstView = layoutManager.findViewByPosition(firstVisibleItem);
            if (firstView != null && firstView.getLeft() >= 0) {
                boundaryListener.onReachStart();
            }
        }

        // 检查是否到达终点
        if (lastVisibleItem == totalItemCount - 1) {
            // The end likewise needs the last item's right edge within the list width. Example:
            // with 5 items and a 1080 px list, it fires when position 4 is visible with its right
            // edge at most 1080. With no items, the last position is -1, which equals
            // totalItemCount - 1, but no view exists there, so nothing fires. If both ends are in
            // view, both callbacks fire, start first.
            View lastView = layoutManager.findViewByPosition(lastVisibleItem);
            if (lastView != null && lastView.getRight() <= recyclerView.getWidth()) {
                boundaryListener.onReachEnd();
            }
        }
    }

    /**
     * Uses the same filter as the grid tabs. Each call builds a new list, and a null
     * DbHelper.templates gives an empty one.
     */
    private void loadTemplates(int tabId) {
        templates = new ArrayList<>();

        List<WatermarkTemp> tempList = DbHelper.templates;
        if (tempList != null) {
            for (WatermarkTemp tmp : tempList) {
                if (tabId == 0) {
                    if (tmp.getRecommended() == 1) {
                        templates.add(tmp);
                    }
                } else {
                    if (tmp.getTabId() == tabId) {
                        templates.add(tmp);
                    }
                }
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerViewGrid.setLayoutManager(layoutManager);
        binding.recyclerViewGrid.setNestedScrollingEnabled(false);

        // Each item gets 8 dp of space on its right only, so the last item also carries a trailing
        // gap.
        int spacing = DensityUtils.dp2px(getContext(), 8);
        binding.recyclerViewGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = spacing;
            }
        });

        adapter =  new EngineeringRecordAdapter(getContext(), templates);

        binding.recyclerViewGrid.setAdapter(adapter);

        // Uses whatever static listener is current when the view is built, which may come from a
        // later newInstance than this fragment's own.
        adapter.setOnItemClickListener(itemClickListener);

        binding.recyclerViewGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && boundaryListener != null) {
                    // 检查滚动边界
                    checkScrollBoundary(recyclerView);
                }
            }
        });
    }

    public static TemplateBottomTabFragment newInstance(int tabId, EngineeringRecordAdapter.OnItemClickListener _itemClickListener,
                                                        OnScrollBoundaryListener  _boundaryListener) {
        TemplateBottomTabFragment fragment = new TemplateBottomTabFragment();
        Bundle args = new Bundle();
        args.putInt("TabId", tabId);
        fragment.setArguments(args);
        if (_itemClickListener != null) {
            itemClickListener = _itemClickListener;
        }
        // Stored on the instance, so each tab keeps its own boundary listener, null included.
        fragment.boundaryListener = _boundaryListener;
        return fragment;
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    public void reloadTemplates() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadTemplates(tabId);

                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI 更新
                        adapter.setItems(templates);
                    }
                });
            }
        }).start();
    }

    @Override
    @NonNull
    protected FragmentTemplateBottomTabBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentTemplateBottomTabBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        Bundle args = getArguments();
        tabId = args.getInt("TabId", -1);

        // The adapter must exist before reloadTemplates, because its UI-thread step calls
        // adapter.setItems.
        initRecyclerView();
        reloadTemplates();
    }

    // 滚动边界回调接口
    public interface OnScrollBoundaryListener {
        /**
         * Fired each time scrolling goes idle with item 0 fully in view, so it can repeat while
         * the strip rests at the start.
         */
        void onReachStart();
        void onReachEnd();
    }
}
