/*
 * Search screen whose history lives in DbHelper.searchRecordService, separated by getTypeId().
 * initViews pads for the status bar, configures MySearchView, sets up a flexbox list with
 * SearchRecordTagAdapter and picks the search view or the basic top bar by launch stage, before
 * initListeners wires record taps. Submitting a query inserts or renews a record, reloads the list
 * by create time and calls onSearchRecordClick with the data id. The clear button deletes this
 * type's records and empties the list, and subclasses supply the type id, suggestions and click
 * handling.
 */
package com.valletor.watermarkcamera.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.data.DateUtils;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.SplashActivity;
import com.valletor.watermarkcamera.adapter.business.SearchRecordTagAdapter;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.entity.SearchModel;
import com.valletor.watermarkcamera.common.entity.SearchRecord;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.databinding.FragmentBaseSearchBinding;
import com.valletor.watermarkcamera.widget.searchview.MySearchView;
import com.valletor.watermarkcamera.widget.searchview.filter.DefaultSearchFilter;

import java.util.List;

public class BaseSearchFragment extends BaseFragment<FragmentBaseSearchBinding> implements View.OnClickListener {

    /**
     * Created in initViews; initListeners, the clear button and refreshRecords all use it.
     */
    private SearchRecordTagAdapter adapter;

    @Override
    public void onDestroyView() {
        // Must run before super.onDestroyView(), which sets binding to null.
        if (binding.searchView.isSearchOpen()) {
            binding.searchView.closeSearch();
        }
        super.onDestroyView();
    }

    @Override
    @NonNull
    protected FragmentBaseSearchBinding inflateBinding(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup container,
                                                       boolean attachToRoot) {
        return FragmentBaseSearchBinding.inflate(inflater, container, attachToRoot);
    }

    // ── 模板方法 ────────────────────────────────────────────────

    /** 返回当前页面的数据源类型 ID，用于隔离不同来源的搜索记录。 */
    protected int getTypeId() { return 0; }

    /** 返回搜索联想词，子类按需覆写。*/
    protected List<SearchModel> getSuggestions() { return null; }

    /** 处理搜索记录选中，子类按需覆写。*/
    protected void onSearchRecordClick(int dataId) {}

    /**
     * 搜索视图初始化完成后回调，子类按需覆写。
     */
    protected void onSearchReady() {}

    @Override
    protected TitleBar initTitleBar() { return null; }

    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                popToBack();
                break;
            case R.id.iv_clear:
                try {
                    // Deletes only the records of this page's type; adapter.clear() below runs
                    // whether or not the delete succeeded.
                    DbHelper.searchRecordService.executeSql("DELETE FROM tb_search_record WHERE type_id = " + getTypeId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.clear();
                break;
        }
    }

    @Override
    protected void initListeners() {
        // A tap renews the record's create time, then passes its dataId to onSearchRecordClick;
        // the list is not reloaded here, so the new order shows at the next refreshRecords().
        adapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchRecord>() {
            @Override
            public void onItemClick(View itemView, SearchRecord item, int position) {
                if (item != null) {
                    try {
                        item.setCreateTime(DateUtils.getNowMills());
                        DbHelper.searchRecordService.updateData(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onSearchRecordClick(item.getDataId());
                }
            }
        });
    }

    @Override
    protected void initViews() {
        StatusBarUtils.translucent(getActivity());
        StatusBarUtils.setStatusBarLightMode(getActivity());
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        // The status bar height becomes top padding on both parentFrame and llParent, so content
        // starts below the translucent bar; the 16 dp side padding comes to about 48 px at a
        // density of 3.
        binding.parentFrame.setPadding(0, statusBarHeight, 0, 0);
        int padding = DensityUtils.dp2px(getContext(), 16);
        binding.llParent.setPadding(padding, statusBarHeight, padding, padding);

        binding.searchView.setVoiceSearch(false);
        binding.searchView.setEllipsize(true);
        // getSuggestions() returns null unless a subclass overrides it, and that value goes
        // straight to the search view.
        binding.searchView.setSuggestions(getSuggestions());
        binding.searchView.setSearchFilter(new DefaultSearchFilter() { });
        binding.searchView.setOnQueryTextListener(new MySearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query, int dataId) {
                // Each submit saves or renews a record, then refreshes the list and notifies the
                // subclass through saveSearchRecord.
                saveSearchRecord(query, dataId);
                return false;
            }

            @Override
            public void onBackClick() {
                popToBack();
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        binding.searchView.setSubmitOnClick(true);

        binding.recyclerView.setLayoutManager(Utils.createFlexboxLayoutManager(getContext()));
        adapter = new SearchRecordTagAdapter();
        binding.recyclerView.setAdapter(adapter);

        binding.ivClear.setOnClickListener(this);

        // 0 is treated as not yet loaded: the value is read from SettingUtils.getPrivacyAgreed()
        // and cached in SplashActivity.launchStage, and if the stored value is also 0, every
        // opening reads it again.
        int launchStage = SplashActivity.launchStage;
        if (launchStage == 0) {
            launchStage = SettingUtils.getPrivacyAgreed();
            SplashActivity.launchStage = launchStage;
        }
        // Only stage 1 shows the search view. Any other value shows the basic top bar, whose up
        // button calls popToBack().
        if (launchStage != 1) {
            binding.basicTopBar.setVisibility(View.VISIBLE);
            binding.searchView.setVisibility(View.GONE);
            binding.actionUpButton.setOnClickListener(this::onBackClick);
        } else {
            binding.basicTopBar.setVisibility(View.GONE);
            binding.searchView.setVisibility(View.VISIBLE);
        }

        // Called last in both branches, after the search view, list and clear button are
        // configured.
        onSearchReady();
    }

    private void onBackClick(View view) { popToBack(); }

    // ── 内部辅助 ─────────────────────────────────────────────

    private void saveSearchRecord(String query, int dataId) {
        try {
            // When a record of this page's type comes back, only its create time is renewed.
            // Otherwise a new record is saved with this page's type id and the given dataId.
            SearchRecord old = null;
            // Scans all records of this type; if several have the same content, the last one
            // returned wins.
            for (SearchRecord record : DbHelper.searchRecordService.queryByColumn("type_id", getTypeId())) {
                if (query.equals(record.getContent())) old = record;
            }
            if (old == null) {
                old = new SearchRecord()
                        .setDataId(dataId)
                        .setTypeId(getTypeId())
                        .setContent(query)
                        .setCreateTime(DateUtils.getNowMills());
                DbHelper.searchRecordService.insert(old);
            } else {
                old.setCreateTime(DateUtils.getNowMills());
                DbHelper.searchRecordService.updateData(old);
            }
            // Reloads before notifying the subclass, so the list already shows the saved record;
            // any exception skips both steps.
            refreshRecords();
            onSearchRecordClick(dataId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void refreshRecords() {
        try {
            // On failure the exception is printed and the adapter keeps its previous list.
            List<SearchRecord> list = DbHelper.searchRecordService.queryAndOrderBy("type_id", getTypeId(), "create_time", false);
            adapter.refresh(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
