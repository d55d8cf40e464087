/*
 * Searches stickers and shows the matches in a two-column grid on top of BaseSearchFragment.
 * Suggestions come from the cached DbHelper.stickers list, while onSearchReady runs a title query
 * for the "key" argument; when it finds nothing, the search-record panel is shown instead of the
 * grid. Picking a grid item or a record opens StickerUseFragment for that sticker id.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.xuexiang.xpage.annotation.Page;
import com.valletor.watermarkcamera.adapter.business.HomeGridViewAdapter;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.entity.SearchModel;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.core.BaseSearchFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.databinding.FragmentBaseSearchBinding;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 *
 */
@Page
public class StickerSearchFragment extends BaseSearchFragment {

    /**
     * Starts empty so the grid gets a list even when no key is given or the query throws.
     */
    private List<WatermarkSticker> stickers=new ArrayList<>();
    private HomeGridViewAdapter gridAdapter;

    /**
     * The adapter is built from the list stickers refers to at this moment, so onSearchReady calls
     * this only after the query has assigned the field.
     */
    private void setupRecyclerView() {
        // 设置GridLayoutManager，指定为两列
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerViewGrid.setLayoutManager(layoutManager);

        // 创建适配器
        gridAdapter = new HomeGridViewAdapter(getContext(), stickers);
        binding.recyclerViewGrid.setAdapter(gridAdapter);

        // 设置点击事件监听器
        gridAdapter.setOnItemClickListener(new HomeGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int stickerId) {
                onSearchRecordClick(stickerId);
            }
        });
    }

    @Override
    protected List<SearchModel> getSuggestions() {
        List<SearchModel> tempItems = new ArrayList<>();
        // One suggestion per cached sticker, carrying its id, this page's type id and its title.
        for (int i = 0; i < DbHelper.stickers.size(); i++) {
            tempItems.add(new SearchModel(DbHelper.stickers.get(i).getId(), getTypeId(), DbHelper.stickers.get(i).getTitle()));
        }
        return tempItems;
    }

    @Override
    protected int getTypeId() {
        // 2 tags sticker entries in the suggestions; StickerUseFragment reports the same value as
        // its source type.
        return 2;
    }

    @Override
    protected void onSearchRecordClick(int dataId) {
        // The "id" argument carries the sticker id that the grid or the record reports.
        openPageWithFlag(StickerUseFragment.class, false, "id", dataId);
    }

    @Override
    protected void onSearchReady() {
        Bundle bundle = getArguments();
        String key = bundle.getString("key", "");
        if (!StringUtil.isEmpty(key)) {
            try {
                // Matches key against the sticker_title column; on SQLException the list keeps its
                // empty start value and the empty-state branch below runs.
                stickers = DbHelper.stickerService.indistinctQueryForColumn("sticker_title", key);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
        setupRecyclerView();
        // A null or empty result hides the grid, shows llParent and reloads the search records.
        if (stickers == null || stickers.isEmpty()) {
            binding.llParent.setVisibility(View.VISIBLE);
            binding.recyclerViewGrid.setVisibility(View.GONE);
            refreshRecords();
        } else {
            binding.llParent.setVisibility(View.GONE);
            binding.recyclerViewGrid.setVisibility(View.VISIBLE);
        }
    }
}
