// Stand-in for PictureSelector 2.2 (JitPack-only library, not served here): opens the system
// picker (ACTION_GET_CONTENT) from a fragment, hands the picked items back as LocalMedia, and
// previews a picked image.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** 最近一次 forResult 的应用上下文、已选列表与最多可选数，取结果时用 */
    static Context sContext;
    static List<LocalMedia> sSelected = new ArrayList<>();
    static int sMaxSelectNum = Integer.MAX_VALUE;

    private final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mFragment, mimeType);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(mFragment, PictureMimeType.ofImage()).theme(themeStyleId);
    }

    /**
     * 选择结果：已选的在前，其后是这次选中的，总数不超过最多可选数
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The result is built from the static state left by the last forResult as well as from
        // data, whereas the library reads the whole list from the result intent.
        List<LocalMedia> result = new ArrayList<>(sSelected);
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = PictureFileUtils.getPath(sContext, uri);
            if (path != null && result.size() < sMaxSelectNum) {
                String type = String.valueOf(sContext.getContentResolver().getType(uri));
                int mimeType = type.startsWith("video") ? PictureMimeType.ofVideo()
                        : type.startsWith("audio") ? PictureMimeType.ofAudio() : PictureMimeType.ofImage();
                // Duration is always 0 here, even for video and audio.
                result.add(new LocalMedia(path, 0, mimeType, type));
            }
        }
        return result;
    }
}
