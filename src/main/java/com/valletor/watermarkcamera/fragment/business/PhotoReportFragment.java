/*
 * Lets the user pick photos, lays them out in a grid of 1, 2 or 3 columns under a watermark
 * header, and saves the whole composed panel as a single image. Picker results arrive under
 * request code 188 and replace selectedMedia, which is also passed back to the picker as its
 * preselection. The header text lives in watermarkModel, which refreshWatermarkView creates with
 * default titles, stamps with the current date, time and weekday, and copies into the header
 * views; the edit dialog replaces it wholesale through onSave. Saving refreshes the header, hides
 * the add tile, renders llTempContent to a bitmap on a worker thread, then restores the tile and
 * leaves the page on the UI thread.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DrawableUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.adapter.business.ImageSelectGridAdapter;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;
import com.valletor.watermarkcamera.common.entity.WatermarkModel;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.databinding.FragmentPhotoReportBinding;
import com.valletor.watermarkcamera.utils.ImageSaveUtils;
import com.valletor.watermarkcamera.utils.LocationAddressUtil;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @desc 照片汇报：选择图片、添加水印后保存
 */
@Page
public class PhotoReportFragment extends BaseFragment<FragmentPhotoReportBinding>
        implements View.OnClickListener, ImageSelectGridAdapter.OnAddPicClickListener, WatermarkEditFragment.OnSaveListener {

    /**
     * Replaced rather than mutated by onActivityResult, so the adapter must be handed the new list
     * every time.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private ImageSelectGridAdapter imageAdapter;
    /**
     * Always 1, 2 or 3; each grid button compares against it so the list is rebuilt only when the
     * layout really changes.
     */
    private int gridSpanCount = 1;//网格显示数量
    /**
     * Null until refreshWatermarkView or onSave first runs; the edit button refuses to open while
     * it is still null.
     */
    private WatermarkModel watermarkModel;
    private LocationAddressUtil addressUtil;
    /**
     * Copied into the model's time text, which the header shows as the address, but only while
     * that text is empty.
     */
    private String address = "正在获取地址...";

    /**
     * Passing the current selection lets the picker open with those items already checked.
     */
    public void openImagePicker() {
        // 188 为选图请求码，与 onActivityResult 中的判断对应
        Utils.openPictureSelector(this)
                .selectionMedia(this.selectedMedia)
                .forResult(188);
    }

    /**
     * Builds a new layout manager and adapter each time, because that is how a new gridSpanCount
     * takes effect; initViews calls it once and each grid button calls it again.
     */
    protected void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), gridSpanCount, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageSelectGridAdapter(getActivity(), this);
        // Tapping a picture opens the full-screen preview at that position rather than the picker.
        imageAdapter.setOnItemClickListener(this::onAddPicClick);
        imageAdapter.setColumnCount(gridSpanCount);
        binding.recyclerView.setAdapter(imageAdapter);
        imageAdapter.setMedias(this.selectedMedia);
    }

    @Override
    @NonNull
    protected FragmentPhotoReportBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentPhotoReportBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes leave the current selection untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            imageAdapter.setMedias(selectedMedia);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                popToBack();
                break;
            case R.id.tv_edit:
                // The model first appears once the location callback or a save runs
                // refreshWatermarkView, so an earlier tap only shows a wait message.
                if (watermarkModel == null) {
                    XToastUtils.toast("请稍后...");
                    return;
                }
                // The dialog receives a JSON copy of the model, so its edits reach this page only
                // through onSave.
                WatermarkEditFragment.newInstance(MyApp.getGson().toJson(watermarkModel), this).show(getChildFragmentManager(), "");
                break;
            case R.id.iv_grid_four_square://四宫格
                // Each grid button highlights itself and clears the other two; for example,
                // tapping four-square while at 3 columns sets the span to 2 and recreates the
                // adapter.
                if (gridSpanCount != 2) {
                    binding.ivGridSingle.setBackground(null);
                    binding.ivGridFourSquare.setBackgroundResource(R.drawable.round_grid_select);
                    binding.ivGridNineSquare.setBackground(null);
                    gridSpanCount = 2;
                    initRecyclerView();
                }
                break;
            case R.id.iv_grid_nine_square://九宫格
                if (gridSpanCount != 3) {
                    binding.ivGridSingle.setBackground(null);
                    binding.ivGridFourSquare.setBackground(null);
                    binding.ivGridNineSquare.setBackgroundResource(R.drawable.round_grid_select);
                    gridSpanCount = 3;
                    initRecyclerView();
                }
                break;
            case R.id.iv_grid_single://单个图片
                if (gridSpanCount != 1) {
                    binding.ivGridSingle.setBackgroundResource(R.drawable.round_grid_select);
                    binding.ivGridFourSquare.setBackground(null);
                    binding.ivGridNineSquare.setBackground(null);
                    gridSpanCount = 1;
                    initRecyclerView();
                }
                break;
            case R.id.btn_save:
                if (selectedMedia == null || selectedMedia.isEmpty()) {
                    XToastUtils.toast("请选择图片后再保存");
                    return;
                }
                // Refreshing first puts the current time into the header before it is captured.
                refreshWatermarkView();
                // Keeps the add-image tile out of the captured picture; it is shown again once
                // saving finishes.
                binding.llAddAlbumImage.setVisibility(View.GONE);
                LoadingDialog.show(getContext(), "");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Captures the whole content panel, header and grid together, as one
                        // bitmap.
                        Bitmap bitmap = DrawableUtils.createBitmapFromView(binding.llTempContent);
                        ImageSaveUtils.saveImage(getContext(), "",  bitmap);
                        LoadingDialog.dismiss();
                        // Restoring the tile, the toast and navigation must happen on the UI
                        // thread.
                        XUtil.runOnUiThread(() -> {
                            binding.llAddAlbumImage.setVisibility(View.VISIBLE);
                            XToastUtils.success("保存成功！");
                            popToBack();
                        });
                    }
                }).start();
                break;
            case R.id.ll_add_album_image:
            case R.id.ll_add_image:
                openImagePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Fills only empty fields, except date and time, which are rewritten on every call, then
     * copies each non-empty field into its header view.
     */
    private void refreshWatermarkView() {
        if (watermarkModel == null) {
            watermarkModel = new WatermarkModel();
            watermarkModel.setTopText("工作汇报");
            watermarkModel.setBottomText("工作现场照片汇总整理");
        }
        if (StringUtil.isEmpty(watermarkModel.getTimeText())) {
            watermarkModel.setTimeText(address);
        }
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The pattern has exactly one space, so index 0 is the yyyy-MM-dd date and index 1 the
        // HH:mm time.
        String[] dateTimes = currentTime.split(" ");
        watermarkModel.setLeftText(dateTimes[0]);
        watermarkModel.setDateText(dateTimes[1]);
        // java.time needs API 26, so on older devices the weekday stays empty; once set it is kept
        // on later refreshes.
        if (StringUtil.isEmpty(watermarkModel.getRightText()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate today = LocalDate.now();
            watermarkModel.setRightText(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINESE));
        }
        if (!StringUtil.isEmpty(watermarkModel.getTopText())) {
            binding.tvTitle.setText(watermarkModel.getTopText());
        }
        if (!StringUtil.isEmpty(watermarkModel.getBottomText())) {
            binding.tvSubtitle.setText(watermarkModel.getBottomText());
        }
        // The time text holds the address and the weather text feeds tvName, as the code maps
        // them.
        if (!StringUtil.isEmpty(watermarkModel.getTimeText())) {
            binding.tvAddress.setText(watermarkModel.getTimeText());
        }
        if (!StringUtil.isEmpty(watermarkModel.getWeatherText())) {
            binding.tvName.setText(watermarkModel.getWeatherText());
        }
        // The date line is always rewritten as date and time joined by one space.
        binding.tvDate.setText(watermarkModel.getLeftText() + " " + watermarkModel.getDateText());
    }

    @Override
    protected void initListeners() {
        // Every clickable view routes to onClick, which dispatches on the view id.
        binding.ivBack.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        binding.ivGridFourSquare.setOnClickListener(this);
        binding.ivGridSingle.setOnClickListener(this);
        binding.ivGridNineSquare.setOnClickListener(this);
        binding.btnSave.setOnClickListener(this);
        binding.llAddImage.setOnClickListener(this);
        binding.llAddAlbumImage.setOnClickListener(this);
    }

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Override
    protected void initViews() {
        // Each adapter gets the item click listener when initRecyclerView builds it.
        initRecyclerView();
        // Both callbacks store the address and refresh the header, so the header is first filled
        // once location either resolves or fails.
        addressUtil = new LocationAddressUtil(getContext(), getActivity(), new LocationAddressUtil.OnAddressListener() {
            @Override
            public void onFail(String message) {
                XToastUtils.toast(message);
                address = "获取定位失败";
                refreshWatermarkView();
            }

            @Override
            public void onSuccess(String message) {
                address = message;
                refreshWatermarkView();
            }
        });
        // Requested only after the listener exists, so any result has a callback to reach.
        addressUtil.requestLocation();
    }

    private void onAddPicClick(int position, View v) {
        // Previews the whole selection starting at the tapped item.
        PictureSelector.create(this).themeStyle(R.style.XUIPictureStyle).openExternalPreview(position, selectedMedia);
    }

    @Override
    public void onSave(WatermarkModel model) {
        // The edited model replaces the old one; the refresh then fills any fields the edit left
        // empty.
        watermarkModel = model;
        refreshWatermarkView();
        XToastUtils.toast("保存成功");
    }
}
