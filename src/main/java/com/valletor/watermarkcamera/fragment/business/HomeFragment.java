/*
 * Builds the home screen: a banner of bundled asset images, a two-column grid of watermark
 * stickers, and shortcut tiles that open other pages. initViews fills the banner and the grid, and
 * hides the tools row when BasicActivity hosts the fragment. initListeners wires the tiles to
 * onClick, which maps a view id to the page it opens. A grid tap opens the sticker page with the
 * tapped id as an argument.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.BasicActivity;
import com.valletor.watermarkcamera.adapter.business.HomeBannerAdapter;
import com.valletor.watermarkcamera.adapter.business.HomeGridViewAdapter;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.databinding.FragmentHomeBinding;

import java.util.Arrays;
import java.util.List;

/**
 * 首页
 */
@Page
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {

    /**
     * Set by loadBanners each time initViews runs.
     */
    private HomeBannerAdapter bannerAdapter;

    private HomeGridViewAdapter gridAdapter;

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    /**
     * Feeds three asset-relative paths to the banner; banner01 is listed twice, so the banner
     * shows three pages built from two images.
     */
    private void loadBanners() {
        // 准备 banner 数据
        List<String> bannerUrls = Arrays.asList(
                "images/banner/banner01.png",  // assets 中的图片路径
                "images/banner/banner02.png",  // assets 中的图片路径
                "images/banner/banner01.png"   // assets 中的图片路径
        );
        // 设置适配器
        bannerAdapter = new HomeBannerAdapter(getContext(), bannerUrls);
        binding.banner.setAdapter(bannerAdapter);
    }


    @NonNull
    @Override
    protected FragmentHomeBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentHomeBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onClick(View v) {
        // Each case opens a different page, and ids without a case are ignored.
        switch (v.getId()) {
            case R.id.tv_make_photo:
                openPage(TakePhotoFragment.class);
                break;
            case R.id.ll_edit_watermark:
                openPage(TemplateFragment.class);
                break;
            case R.id.iv_photo:
                openPage(StickerUseFragment.class);
                break;
            case R.id.ll_photo_stitching:
                openPage(PhotoReportFragment.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        binding.llEditWatermark.setOnClickListener(this);
        binding.llPhotoStitching.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        loadBanners();
        // When the host activity is BasicActivity, the tools row is set to GONE rather than
        // INVISIBLE, so it takes up no space in the layout.
        if(getActivity() instanceof BasicActivity){
            binding.viewTools.setVisibility(View.GONE);
        }
        // 网格布局：每行 2 列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // 网格值
        List<WatermarkSticker> stickers = WatermarkSticker.getStickerList();

        gridAdapter = new HomeGridViewAdapter(getContext(), stickers);
        binding.recyclerView.setAdapter(gridAdapter);
        // The grid reports the tapped sticker's id, which StickerUseFragment reads as "id".
        gridAdapter.setOnItemClickListener(stickerId ->
                openPageWithArg(StickerUseFragment.class, "id", stickerId));
    }
}
