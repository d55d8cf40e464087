/*
 * Shows a bottom sheet for picking a WatermarkTemp, with one TemplateBottomTabFragment page per
 * category across seven scrollable tabs. Clicking a template in any page forwards it to the
 * OnSelectListener and closes the sheet. Each page also reports when its content hits a scroll
 * edge, and the sheet then moves to the neighbouring tab. currentIndex is the state these paths
 * share: tab selection, selectTab and the edge callbacks all read or update it.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.xuexiang.xui.utils.WidgetUtils;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.adapter.business.EngineeringRecordAdapter;
import com.valletor.watermarkcamera.adapter.business.FragmentStateViewPager2Adapter;
import com.valletor.watermarkcamera.common.entity.CommonTabItem;
import com.valletor.watermarkcamera.core.BaseBottomSheetDialogFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;
import com.valletor.watermarkcamera.databinding.FragmentTemplateBottomBinding;
import com.valletor.watermarkcamera.enums.TempType;
import com.valletor.watermarkcamera.fragment.tab.TemplateBottomTabFragment;

import java.util.ArrayList;
import java.util.List;

public class TemplateBottomFragment extends BaseBottomSheetDialogFragment<FragmentTemplateBottomBinding> implements TabLayout.OnTabSelectedListener, TemplateBottomTabFragment.OnScrollBoundaryListener {
    private List<CommonTabItem> tabItems = new ArrayList<>();
    private FragmentStateViewPager2Adapter pagerAdapter;
    /**
     * Position of the selected tab; it is read from the "type" argument, which newInstance does
     * not set, so the sheet opens on tab 0 unless a caller adds it.
     */
    private int currentIndex = 0;
    /**
     * True for 300 ms after an edge-triggered tab change, so repeated edge reports move only one
     * tab.
     */
    private boolean scrolling = false;

    private EngineeringRecordAdapter.OnItemClickListener itemClickListener;

    private OnSelectListener selectListener;

    /**
     * The listeners live in fields rather than in the arguments bundle; the item listener built
     * here is handed to every tab page, and it calls onSelect when a listener is set and then
     * dismisses the sheet either way.
     */
    public static TemplateBottomFragment newInstance(String data, OnSelectListener listener) {
        Bundle bundle = new Bundle();
        TemplateBottomFragment fragment = new TemplateBottomFragment();
        bundle.putString("data", data);
        fragment.setArguments(bundle);

        fragment.selectListener = listener;
        fragment.itemClickListener = new EngineeringRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WatermarkTemp temp) {
                if (fragment.selectListener != null) {
                    fragment.selectListener.onSelect(temp);
                }
                fragment.dismiss();
            }
        };
        return fragment;
    }

    @NonNull
    @Override
    protected FragmentTemplateBottomBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentTemplateBottomBinding.inflate(inflater, container, attachToRoot);
    }

    /**
     * Fixed order of seven categories; a tab's position is its index here, its id the TempType
     * code and its label the enum's toString.
     */
    private void addTabItems() {
        tabItems.add(new CommonTabItem(TempType.考勤打卡.getCode(), "", 0, TempType.考勤打卡.toString()));
        tabItems.add(new CommonTabItem(TempType.工程记录.getCode(), "", 0, TempType.工程记录.toString()));
        tabItems.add(new CommonTabItem(TempType.物业管理.getCode(), "", 0, TempType.物业管理.toString()));
        tabItems.add(new CommonTabItem(TempType.环境治理.getCode(), "", 0, TempType.环境治理.toString()));
        tabItems.add(new CommonTabItem(TempType.物流运输.getCode(), "", 0, TempType.物流运输.toString()));
        tabItems.add(new CommonTabItem(TempType.餐饮美食.getCode(), "", 0, TempType.餐饮美食.toString()));
        tabItems.add(new CommonTabItem(TempType.采购出纳.getCode(), "", 0, TempType.采购出纳.toString()));
    }

    private void setupViewPager() {
        // Pages are added in tabItems order, so page position and tab position match.
        for (int i = 0; i < tabItems.size(); i++) {
            pagerAdapter.addFragment(TemplateBottomTabFragment.newInstance(tabItems.get(i).getTabId(), itemClickListener, this), tabItems.get(i).getLabel());
        }
        pagerAdapter.notifyDataSetChanged();
        WidgetUtils.setTabLayoutTextFont(binding.categoryTabLayout);
        selectTab(currentIndex);
    }

    /**
     * TabLayoutMediator calls this for each position; the tv_title in this custom view is what the
     * selection callbacks recolour later.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.temp_tab_bottom_item, null);
        CommonTabItem tabItem = tabItems.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(tabItem.getLabel());
        tab.setCustomView(view);
    }

    @Override
    protected void initViews() {
        initViewPager();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    protected void initViewPager() {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            currentIndex = bundle.getInt("type", 0);
        }
        addTabItems();
        pagerAdapter = new FragmentStateViewPager2Adapter(this);
        setupViewPager();
        binding.categoryViewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count, seven, so every category page is kept alive once
        // created.
        binding.categoryViewPager.setOffscreenPageLimit(tabItems.size());
        binding.categoryTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.categoryTabLayout.addOnTabSelectedListener(this);
        // Links tab and pager positions both ways, so a swipe selects the matching tab and fires
        // onTabSelected, which keeps currentIndex in step.
        new TabLayoutMediator(binding.categoryTabLayout, binding.categoryViewPager, this::configureTab).attach();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        if (position != currentIndex) {
            currentIndex = position;
        }
        // 设置选中状态的颜色为深灰色
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_title);
        textView.setTextColor(Color.parseColor("#666666")); // 深灰色
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // 设置未选中状态的颜色为浅灰色
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_title);
        textView.setTextColor(Color.parseColor("#CDCDCD")); // 浅灰色
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    // 切换到指定标签
    public void selectTab(int index) {
        // Out-of-range indices are ignored; with seven tabs, selectTab(7) or selectTab(-1) changes
        // nothing.
        if (index >= 0 && index < tabItems.size()) {
            currentIndex = index;
            binding.categoryViewPager.setCurrentItem(index, true);
            // 直接使用selectTab方法更新TabLayout状态
            binding.categoryTabLayout.selectTab(binding.categoryTabLayout.getTabAt(index));
        }
    }

    @Override
    public void onReachStart() {
        // 可以用于处理到达左侧边界的逻辑 - 切换到上一个标签
        if (!scrolling && currentIndex > 0) {
            scrolling = true;
            selectTab(currentIndex - 1);
            // 重置滚动状态，确保下一次滚动可以正常触发
            binding.getRoot().postDelayed(() -> {
                scrolling = false;
            }, 300);
        }
    }

    @Override
    public void onReachEnd() {
        // 可以用于处理到达右侧边界的逻辑 - 切换到下一个标签
        if (!scrolling && currentIndex < tabItems.size() - 1) {
            scrolling = true;
            selectTab(currentIndex + 1);
            // 重置滚动状态，确保下一次滚动可以正常触发
            binding.getRoot().postDelayed(() -> {
                scrolling = false;
            }, 300);
        }
    }

    /**
     * Receives the template the user tapped, just before the sheet is dismissed.
     */
    public interface OnSelectListener {
        void onSelect(WatermarkTemp temp);
    }
}
