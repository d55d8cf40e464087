/*
 * Shows sticker categories as scrollable tabs paired with a ViewPager2 of StickerTabFragment
 * pages, plus a search field. initViews reads the starting tab from the "type" argument, fills
 * tabItems, attaches a TabLayoutMediator whose tabs get a title and subtitle view, then adds one
 * page per item and selects the starting tab. Choosing a sticker in any page calls back into
 * openStickerUse with its id, and a non-empty search key opens the search page.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.adapter.business.FragmentStateViewPager2Adapter;
import com.valletor.watermarkcamera.common.entity.CommonTabItem;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.databinding.FragmentStickerBinding;
import com.valletor.watermarkcamera.enums.StickerType;
import com.valletor.watermarkcamera.fragment.tab.StickerTabFragment;
import com.valletor.watermarkcamera.fragment.tab.TabCommonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 贴纸分类选择
 */
@Page
public class StickerFragment extends BaseFragment<FragmentStickerBinding> implements TabLayout.OnTabSelectedListener {

    /**
     * Receives one page per tab item, in tabItems order, inside setupTabs.
     */
    private FragmentStateViewPager2Adapter pagerAdapter;
    /**
     * List positions equal tab and page positions; setupTabView and setupTabs both index it that
     * way.
     */
    private List<CommonTabItem> tabItems = new ArrayList<>();
    /**
     * Starts from the "type" argument and is updated by onTabSelected as the user switches tabs.
     */
    private int currentTab = 0;
    /**
     * One callback shared by every page; a chosen sticker id opens the sticker use page.
     */
    private TabCommonCallback tabCallback = this::openStickerUse;

    //初始化Tab
    private void initTabItems() {
        // The recommended tab uses id 0 instead of a StickerType code.
        tabItems.add(new CommonTabItem(0, "", 0, "推荐", "猜您喜欢"));

        StickerType movie = StickerType.电影感;
        tabItems.add(new CommonTabItem(movie.getCode(), "", 0, movie.toString(), movie.getSubName()));
        StickerType festival = StickerType.节日;
        tabItems.add(new CommonTabItem(festival.getCode(), "", 0, festival.toString(), festival.getSubName()));
        StickerType ins = StickerType.ins风;
        tabItems.add(new CommonTabItem(ins.getCode(), "", 0, ins.toString(), ins.getSubName()));
        StickerType pet = StickerType.萌宠;
        tabItems.add(new CommonTabItem(pet.getCode(), "", 0, pet.toString(), pet.getSubName()));
        StickerType anime = StickerType.动漫;
        tabItems.add(new CommonTabItem(anime.getCode(), "", 0, anime.toString(), anime.getSubName()));
    }

    /**
     * The mediator calls this for each position, so tabItems must be filled before the pages
     * exist.
     */
    private void setupTabView(TabLayout.Tab tab, int position) {
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.sticker_tab_custom_item, null);
        CommonTabItem tabItem = tabItems.get(position);
        LinearLayout llTab = customView.findViewById(R.id.ll_tab);
        TextView tvTitle = customView.findViewById(R.id.tv_title);
        TextView tvSubTitle = customView.findViewById(R.id.tv_sub_title);
        tvTitle.setText(tabItem.getLabel());
        tvSubTitle.setText(tabItem.getExtraLabel());
        tab.setCustomView(customView);
    }

    private void openStickerUse(Integer stickerId) {
        openPageWithArg(StickerUseFragment.class, "id", stickerId);
    }

    private void startSearch(String key) {
        // Keys that are empty after trimming do nothing.
        if(!StringUtil.isEmpty(key)) {
            openPageWithArg(StickerSearchFragment.class, "key", key);
        }
    }

    /**
     * Pages are added after the mediator is attached; notifyDataSetChanged lets the mediator
     * rebuild its tabs for the new pages.
     */
    private void setupTabs() {
        for (int i = 0; i < tabItems.size(); i++) {
            pagerAdapter.addFragment(StickerTabFragment.newInstance(tabItems.get(i).getTabId(), tabCallback), tabItems.get(i).getLabel());
        }
        pagerAdapter.notifyDataSetChanged();
        WidgetUtils.setTabLayoutTextFont(binding.categoryTabLayout);

        //设置默认选中的tab
        setCurrentTab(currentTab);
    }

    /**
     * Jumps the pager without animation and selects the matching tab, which also fires
     * onTabSelected.
     */
    public void setCurrentTab(int index) {
        binding.categoryViewPager.setCurrentItem(index, false);
        binding.categoryTabLayout.selectTab(binding.categoryTabLayout.getTabAt(index));
        if (index != currentTab) {
            currentTab = index;
        }
    }

    @Override
    @NonNull
    protected FragmentStickerBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentStickerBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        currentTab = tab.getPosition();
        // The custom view comes from setupTabView, so every mediator-created tab has one.
        LinearLayout itemView = tab.getCustomView().findViewById(R.id.ll_tab);
        itemView.setBackgroundResource(R.drawable.template_tab_bg);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LinearLayout itemView = tab.getCustomView().findViewById(R.id.ll_tab);
        itemView.setBackground(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentTab = bundle.getInt("type", 0);
        }

        initTabItems();
        // 构建ViewPager2的适配器
        pagerAdapter = new FragmentStateViewPager2Adapter(this);
        binding.categoryTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.categoryTabLayout.addOnTabSelectedListener(this);
        binding.categoryViewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every category page alive once created.
        binding.categoryViewPager.setOffscreenPageLimit(tabItems.size());
        // Attached before setupTabs so the tabs follow the pages as they are added.
        new TabLayoutMediator(binding.categoryTabLayout, binding.categoryViewPager, this::setupTabView).attach();
        setupTabs();

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch(v.getText().toString().trim());
                    Utils.hideKeyboard(getContext(), v);
                    return true;
                }
                return false;
            }
        });
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch(binding.etSearch.getText().toString().trim());
            }
        });
    }
}
