/*
 * Searches saved templates by the "key" argument and shows the matches in a two-column grid.
 * onSearchReady queries the temp_title column and builds the grid over the result. It then
 * switches between the grid and llParent, calling refreshRecords when nothing is found.
 * Suggestions are built from the DbHelper.templates list, and any chosen result opens
 * TemplateUseFragment with its id.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.xuexiang.xpage.annotation.Page;
import com.valletor.watermarkcamera.adapter.business.TemplateGridViewAdapter;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.entity.SearchModel;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.core.BaseSearchFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;
import com.valletor.watermarkcamera.databinding.FragmentBaseSearchBinding;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@Page
public class TemplateSearchFragment extends BaseSearchFragment {
    private TemplateGridViewAdapter gridAdapter;
    private List<WatermarkTemp> templates = new ArrayList<>();

    @Override
    protected void onSearchReady() {
        // A missing key defaults to empty, which skips the query and leaves templates as the empty
        // list, so the empty branch below runs.
        String searchContent = getArguments().getString("key", "");

        if (!StringUtil.isEmpty(searchContent)) {
            try {
                // On SQLException the trace is printed and templates keeps its earlier value.
                templates = DbHelper.templateService.queryByColumn("temp_title", searchContent);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        initList();

        if (templates == null || templates.isEmpty() ) {
            binding.llParent.setVisibility(View.VISIBLE);
            binding.recyclerViewGrid.setVisibility(View.GONE);
            refreshRecords();
        } else {
            binding.llParent.setVisibility(View.GONE);
            binding.recyclerViewGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after the query, because the adapter is given whatever list templates refers to at
     * that moment.
     */
    private void initList() {
        // 设置GridView布局管理器，每行2个
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
        binding.recyclerViewGrid.setLayoutManager(layoutManager);

        // 初始化适配器
        gridAdapter = new TemplateGridViewAdapter(getContext(), templates);
        binding.recyclerViewGrid.setAdapter(gridAdapter);

        // 设置item点击事件
        gridAdapter.setOnItemClickListener(new TemplateGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int templateId) {
                onSearchRecordClick(templateId);
            }
        });
    }

    @Override
    protected List<SearchModel> getSuggestions() {
        List<SearchModel> searchModels = new ArrayList<>();
        // Each cached template becomes one suggestion tagged with getTypeId, so an empty cache
        // gives an empty list.
        for (int i = 0; i < DbHelper.templates.size(); i++) {
            searchModels.add(new SearchModel(DbHelper.templates.get(i).getId(), getTypeId(), DbHelper.templates.get(i).getTitle()));
        }
        return searchModels;
    }

    @Override
    protected int getTypeId() {
        return 1;
    }

    @Override
    protected void onSearchRecordClick(int dataId) {
        // Grid clicks come here too, passing the template id under "id".
        openPageWithFlag(TemplateUseFragment.class, false, "id", dataId);
    }
}
