/*
 * Hosts the template browser: a scrollable TabLayout over a ViewPager2, one TemplateTabFragment
 * per TempType category, and a search box. initViews reads an optional starting tab index from the
 * "type" argument, builds the tab list, attaches the adapter, fills it in setupPager, and then
 * links tabs and pages with a TabLayoutMediator. Each page gets the shared tabCallback, which
 * opens TemplateUseFragment with the chosen template id. A search sends the trimmed query to
 * TemplateSearchFragment. The class is its own tab listener and restyles each tab's custom view as
 * the selection moves.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.adapter.business.FragmentStateViewPager2Adapter;
import com.valletor.watermarkcamera.common.entity.CommonTabItem;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.databinding.FragmentTemplateBinding;
import com.valletor.watermarkcamera.enums.TempType;
import com.valletor.watermarkcamera.fragment.tab.TabCommonCallback;
import com.valletor.watermarkcamera.fragment.tab.TemplateTabFragment;

import java.util.ArrayList;
import java.util.List;

@Page
public class TemplateFragment extends BaseFragment<FragmentTemplateBinding> implements TabLayout.OnTabSelectedListener{
    private FragmentStateViewPager2Adapter pagerAdapter;
    private TabCommonCallback tabCallback;
    private List<CommonTabItem> tabItems = new ArrayList<>();
    /**
     * Index into tabItems. It starts from the "type" argument and is updated by selectTab and
     * onTabSelected.
     */
    private int selectedIndex = 0; // 默认选中第一个

    public TemplateFragment() {
        // Set in the constructor so it already exists when setupPager hands it to each page.
        tabCallback = this::openTemplate;
    }

    /**
     * Seven tabs. The order here is the tab order and the order the "type" index refers to. Each
     * tab uses the TempType code as its id and the TempType name as its label.
     */
    private void initTabItems() {
        tabItems.add(new CommonTabItem(TempType.考勤打卡.getCode(), "", 0, TempType.考勤打卡.toString()));
        tabItems.add(new CommonTabItem(TempType.工程记录.getCode(), "", 0, TempType.工程记录.toString()));
        tabItems.add(new CommonTabItem(TempType.物业管理.getCode(), "", 0, TempType.物业管理.toString()));
        tabItems.add(new CommonTabItem(TempType.环境治理.getCode(), "", 0, TempType.环境治理.toString()));
        tabItems.add(new CommonTabItem(TempType.物流运输.getCode(), "", 0, TempType.物流运输.toString()));
        tabItems.add(new CommonTabItem(TempType.餐饮美食.getCode(), "", 0, TempType.餐饮美食.toString()));
        tabItems.add(new CommonTabItem(TempType.采购出纳.getCode(), "", 0, TempType.采购出纳.toString()));
    }
    /**
     * Called by TabLayoutMediator for each pager position. The label is read from tabItems at that
     * same position, so tabItems and the adapter's pages must keep the same length and order.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        // 获取自定义布局
        View customView = LayoutInflater.from(getContext())
                .inflate(R.layout.temp_tab_custom_item, null);

        // 设置 Tab 文本
        CommonTabItem item = tabItems.get(position);
        TextView textView = customView.findViewById(R.id.tv_title);
        textView.setText(item.getLabel());

        tab.setCustomView(customView);
    }
    /**
     * Receives the template id reported by a tab page and passes it to the next page under the key
     * "id".
     */
    private void openTemplate(Integer templateId) {
        openPageWithArg(TemplateUseFragment.class, "id", templateId);
    }
    private void searchTemplate(String key) {
        // Callers trim the text first, so a blank or whitespace-only query opens nothing.
        if (!StringUtil.isEmpty(key)){
            openPageWithArg(TemplateSearchFragment.class, "key", key);
        }
    }
    private void setupPager() {
        // 初始化Tab
        for (int i = 0; i < tabItems.size(); i++) {
            // Pages are added after the adapter is attached to the ViewPager in initViews. Each
            // page gets the shared tabCallback.
            pagerAdapter.addFragment(
                    TemplateTabFragment.newInstance(
                            tabItems.get(i).getTabId(),
                            tabCallback
                    ),
                    tabItems.get(i).getLabel()
            );
        }
        // 通知适配器数据已变化
        pagerAdapter.notifyDataSetChanged();

        // Applies the library's tab font after the pages are in place.
        WidgetUtils.setTabLayoutTextFont(binding.categoryTabLayout);

        // 手动设置初始选中项
        selectTab(selectedIndex);
    }

    @Override
    protected TitleBar initTitleBar() {
        // Returns null, so no TitleBar is supplied. The layout's own ivBack, wired in initViews,
        // handles going back.
        return null;
    }

    /**
     * 选中指定Tab
     */
    public void selectTab(int position) {
        // 切换ViewPager
        binding.categoryViewPager.setCurrentItem(position, false);

        // 选中TabLayout的Tab
        binding.categoryTabLayout.selectTab(binding.categoryTabLayout.getTabAt(position));

        // 更新选中状态
        if (position != selectedIndex) {
            // Only the pager position matters at startup. When setupPager calls this, the mediator
            // has not built any tabs yet, so the TabLayout selection comes later from the
            // mediator.
            selectedIndex = position;
        }
    }

    @Override
    protected void initViews() {
        // With a translucent status bar, the content would sit under the bar. The top padding
        // below uses the bar's height to push it down.
        StatusBarUtils.translucent(getActivity());
        StatusBarUtils.setStatusBarLightMode(getActivity());
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        binding.llContainer.setPadding(0, statusBarHeight, 0, 0);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Starting tab index, defaulting to the first tab.
            selectedIndex = arguments.getInt("type", 0);
        }

        initTabItems();
        pagerAdapter = new FragmentStateViewPager2Adapter(this);
        // The adapter is attached first, so the initial selection in setupPager reaches the pager.
        binding.categoryViewPager.setAdapter(pagerAdapter);
        setupPager();
        // The limit equals the tab count, so every category page stays built while off-screen.
        binding.categoryViewPager.setOffscreenPageLimit(tabItems.size());
        binding.categoryTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Registered before the mediator attaches, so the tab the mediator first selects also gets
        // the selected style from onTabSelected.
        binding.categoryTabLayout.addOnTabSelectedListener(this);
        // The mediator creates one tab per page through configureTab, then selects the tab that
        // matches the pager's current item, which selectTab set earlier.
        new TabLayoutMediator(binding.categoryTabLayout, binding.categoryViewPager, this::configureTab).attach();
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returns true only for the IME search action. That path also hides the keyboard,
            // which the search icon path does not.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 检查Action ID是否为“搜索”（EditorInfo.IME_ACTION_SEARCH，值为3）
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 获取EditText中当前的文本内容
                    String searchText = v.getText().toString().trim(); // 去除字符串前后空格

                    // 打开搜索页面
                    searchTemplate(searchText);

                    // 隐藏软键盘
                    Utils.hideKeyboard(getContext(),v);

                    // 返回true，表示已处理此事件
                    return true;
                }

                // 如果不是搜索动作，则返回false，让系统继续处理
                return false;
            }
        });

        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same search path as the keyboard action, using the trimmed text.
                String searchText = binding.etSearch.getText().toString().trim();
                searchTemplate(searchText);
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this page.
                TemplateFragment.this.popToBack();
            }
        });
    }

    @Override
    @NonNull
    protected FragmentTemplateBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentTemplateBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps selectedIndex in step with both taps and swipes.
        selectedIndex = tab.getPosition();

        // 更新自定义视图
        View customView = tab.getCustomView();
        // Every tab built by the mediator gets a custom view from configureTab, so customView is
        // present here.
        ImageView ivTabBg = customView.findViewById(R.id.iv_tab_bg);
        TextView tvTitle = customView.findViewById(R.id.tv_title);

        // 显示背景图和更新文本样式
        ivTabBg.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(Color.parseColor("#222222"));
        tvTitle.setTypeface(tvTitle.getTypeface(), Typeface.BOLD);
        // Selected tabs use 16 sp bold dark text with the background shown. onTabUnselected
        // reverts to 14 sp normal grey text.
        tvTitle.setTextSize(16);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // 更新自定义视图
        View customView = tab.getCustomView();
        ImageView ivTabBg = customView.findViewById(R.id.iv_tab_bg);
        TextView tvTitle = customView.findViewById(R.id.tv_title);

        // 隐藏背景图和更新文本样式
        ivTabBg.setVisibility(View.GONE);
        tvTitle.setTextColor(Color.parseColor("#999999"));
        // Typeface.create derives a normal-style face from the current one, undoing the bold set
        // in onTabSelected.
        tvTitle.setTypeface(Typeface.create(tvTitle.getTypeface(), Typeface.NORMAL));
        tvTitle.setTextSize(14);
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


}
