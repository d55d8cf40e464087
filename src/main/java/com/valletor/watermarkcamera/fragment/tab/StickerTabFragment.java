/*
 * Lists the watermark stickers of one tab in a two-column grid and passes the id of a tapped
 * sticker to the shared tab callback. newInstance stores the tab id in the arguments. initViews
 * reads it back, builds the grid and its adapter, then calls reloadStickers. That method filters
 * the in-memory DbHelper.stickers list on a background thread and hands the result to the adapter
 * on the UI thread. Tab 0 shows stickers flagged as recommended, and any other tab id shows
 * stickers whose tab id matches.
 */
package com.valletor.watermarkcamera.fragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.adapter.business.HomeGridViewAdapter;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.databinding.FragmentStickerTabBinding;

import java.util.ArrayList;
import java.util.List;

public class StickerTabFragment extends BaseFragment<FragmentStickerTabBinding> {
    /**
     * Static, so every instance shares it. newInstance keeps the latest non-null callback, so taps
     * go to the page that opened last.
     */
    private static TabCommonCallback tabCallback;
    /**
     * Filled from the arguments in initViews. The value 0 selects recommended stickers instead of
     * a tab.
     */
    private int tabId = 0;
    private HomeGridViewAdapter adapter;
    private List<WatermarkSticker> stickers;


    /**
     * Builds a fresh list on each call and assigns it to stickers, instead of clearing the old one
     * in place. A null DbHelper.stickers gives an empty list. Example: with tabId 3, only stickers
     * whose getTabId() is 3 are kept, whatever their recommended flag.
     */
    private void loadStickers(int tabId) {
        stickers = new ArrayList<>();

        List<WatermarkSticker> stickerList = DbHelper.stickers;
        if (stickerList != null) {
            for (WatermarkSticker tmp : stickerList) {
                if (tabId == 0) {
                    if (tmp.getRecommended() == 1) {
                        stickers.add(tmp);
                    }
                } else {
                    if (tmp.getTabId() == tabId) {
                        stickers.add(tmp);
                    }
                }
            }
        }
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerViewGrid.setLayoutManager(layoutManager);

        // On the first initViews, stickers has not been loaded yet. The adapter starts from the
        // field as it stands and gets the filtered list later through setStickers.
        adapter =  new HomeGridViewAdapter(getContext(), stickers);
        binding.recyclerViewGrid.setAdapter(adapter);

        adapter.setOnItemClickListener(new HomeGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int stickerId) {
                // The grid reports the sticker's id, not its position in this tab's list.
                if (tabCallback != null) {
                    tabCallback.onTabItemSelected(stickerId);
                }
            }
        });
    }

    public static StickerTabFragment newInstance(int tabId, TabCommonCallback _tabCallback) {
        StickerTabFragment fragment = new StickerTabFragment();
        Bundle args = new Bundle();
        args.putInt("TabId", tabId);
        fragment.setArguments(args);
        if (_tabCallback != null) {
            tabCallback = _tabCallback;
        }
        return fragment;
    }


    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    /**
     * Filters off the UI thread and applies the result on it. The UI-thread step calls
     * adapter.setStickers, so initRecyclerView has to run first. Each call starts a new thread.
     */
    public void reloadStickers() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadStickers(tabId);

                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI 更新
                        adapter.setStickers(stickers);
                    }
                });
            }
        }).start();
    }

    @Override
    @NonNull
    protected FragmentStickerTabBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentStickerTabBinding.inflate(inflater, container, attachToRoot);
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
        // A missing TabId key gives -1, which takes the tab-id branch of loadStickers, not the
        // recommended one.
        tabId = args.getInt("TabId", -1);

        initRecyclerView();
        reloadStickers();
    }
}
