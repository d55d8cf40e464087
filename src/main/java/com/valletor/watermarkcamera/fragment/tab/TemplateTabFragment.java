/*
 * Lists one tab of watermark templates in a two-column grid and sends the id of a tapped template
 * to the shared tab callback. newInstance stores the tab id in the arguments. initViews reads it,
 * builds the grid and adapter, then calls reloadTemplates. That method filters DbHelper.templates
 * on a background thread and passes the result to setTemplates on the UI thread. Tab 0 keeps
 * templates with getRecommended() == 1, and any other id keeps templates whose tab id equals it.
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
import com.valletor.watermarkcamera.adapter.business.TemplateGridViewAdapter;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;
import com.valletor.watermarkcamera.databinding.FragmentTemplateTabBinding;

import java.util.ArrayList;
import java.util.List;

public class TemplateTabFragment extends BaseFragment<FragmentTemplateTabBinding> {

    /**
     * Static, so every instance shares it. newInstance keeps the latest non-null callback, so taps
     * go to the page that opened last.
     */
    private static TabCommonCallback  tabCallback;

    /**
     * Set from the arguments before any load. The value 0 means the recommended tab.
     */
    private int tabId = 0;

    private List<WatermarkTemp> templates;
    private TemplateGridViewAdapter adapter;

    /**
     * Replaces templates with a new list instead of editing the one the adapter may hold. Example:
     * with tabId 0 and three templates whose recommended values are 1, 0 and 1, two are kept,
     * whatever their tab ids.
     */
    private void loadTemplates(int tabId) {
        templates = new ArrayList<WatermarkTemp>();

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
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerViewGrid.setLayoutManager(layoutManager);

        // On the first initViews, templates has not been loaded yet. The filtered list reaches the
        // adapter later through setTemplates.
        adapter =  new TemplateGridViewAdapter(getContext(), templates);
        binding.recyclerViewGrid.setAdapter(adapter);

        adapter.setOnItemClickListener(new TemplateGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int templateId) {
                // The grid reports the template's id, not its position in this tab's list.
                if (tabCallback != null) {
                    tabCallback.onTabItemSelected(templateId);
                }
            }
        });
    }

    public static TemplateTabFragment newInstance(int tabId, TabCommonCallback _tabCallback) {
        TemplateTabFragment fragment = new TemplateTabFragment();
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
     * Must run after initRecyclerView, because the UI-thread step calls setTemplates on the
     * adapter. Each call starts a new thread.
     */
    public void reloadTemplates() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadTemplates(tabId);

                XUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI 更新
                        adapter.setTemplates(templates);
                    }
                });
            }
        }).start();
    }

    @Override
    @NonNull
    protected FragmentTemplateTabBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentTemplateTabBinding.inflate(inflater, container, attachToRoot);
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
        // A missing TabId key gives -1, which takes the tab-id branch of loadTemplates, not the
        // recommended one.
        tabId = args.getInt("TabId", -1);

        initRecyclerView();
        reloadTemplates();
    }
}
