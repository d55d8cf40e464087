// Stand-in for PictureSelector 2.2's PictureSelectionModel (JitPack-only library, not served
// here): the picker options. The system picker it hands on to has no theme, preview, camera,
// crop or compress step, so those options are taken and have no effect; the kind of media, the
// selection mode and the numbers are kept.
package com.luck.picture.lib;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Fragment mFragment;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = 2;
    private List<LocalMedia> mSelectionMedia = new ArrayList<>();

    PictureSelectionModel(Fragment fragment, int mimeType) {
        mFragment = fragment;
        mMimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * The minimum is dropped, so nothing blocks confirming fewer items, unlike PictureSelector,
     * which refuses to finish below the minimum.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    /**
     * @param selectionMode 1 单选，2 多选
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    /**
     * 已选的媒体，选择结果会带上它们
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        mSelectionMedia = selectionMedia;
        return this;
    }

    public void forResult(int requestCode) {
        String[] types = {"*/*", "image/*", "video/*", "audio/*"};
        // ACTION_GET_CONTENT sets no limit on how many items can be picked; the maximum only takes
        // effect later, when obtainMultipleResult drops the extra items, unlike the library's
        // picker, which stops selection at the maximum.
        boolean multiple = mSelectionMode == 2 && mMaxSelectNum > 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(types[mMimeType])
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        PictureSelector.sContext = mFragment.requireContext().getApplicationContext();
        PictureSelector.sSelected = multiple ? new ArrayList<>(mSelectionMedia) : new ArrayList<>();
        PictureSelector.sMaxSelectNum = mMaxSelectNum;
        mFragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 全屏预览 medias 中第 position 张图片，点击关闭
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Dialog dialog = new Dialog(mFragment.requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(dialog.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the item at position is shown, with no paging through medias as in the library's
        // preview.
        Glide.with(imageView).load(medias.get(position).getPath()).into(imageView);
        dialog.show();
    }
}
