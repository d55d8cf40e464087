/*
 * ORMLite entity for the sticker table, whose ids are assigned by the caller rather than
 * generated. The static helpers read through DbHelper: findById queries the shared sticker
 * service, and getStickerList returns DbHelper's cached list when it is set, otherwise reads the
 * whole table. The integer flags default to 0 in the schema; likeStatus has no constructor
 * argument, so only ORMLite sets it, when a row is read.
 */
package com.valletor.watermarkcamera.core.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valletor.watermarkcamera.common.dao.DbHelper;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸：DbHelper.initData() 写入 36 条默认贴纸。imagePath 是列表缩略图，
 * imageName 是叠加图 "images/sticker/" + imageName + ".png"；displayMode 为 1 时铺满预览。
 */
@DatabaseTable(tableName = "tb_watermark_sticker")
public class WatermarkSticker {

    /**
     * id = true marks a caller-assigned primary key, unlike generatedId.
     */
    @DatabaseField(columnName = "id", id = true)
    private int id;

    @DatabaseField(columnName = "sticker_title")
    private String title;

    @DatabaseField(columnName = "tab_id")
    private int tabId;

    @DatabaseField(columnName = "display_mode", defaultValue = "0")
    private int displayMode;

    @DatabaseField(columnName = "recommended", defaultValue = "0")
    private int recommended;

    @DatabaseField(columnName = "image_path")
    private String imagePath;

    @DatabaseField(columnName = "image_name")
    private String imageName;

    @DatabaseField(columnName = "tip")
    private String tip;

    @DatabaseField(columnName = "like_status", defaultValue = "0")
    private int likeStatus;

    /**
     * ORMLite calls this no-argument constructor to build each row it reads.
     */
    public WatermarkSticker() {
    }

    public WatermarkSticker(int id, String title, int tabId, int displayMode, int recommended, String imagePath, String imageName, String tip) {
        this.id = id;
        this.title = title;
        this.tabId = tabId;
        this.displayMode = displayMode;
        this.recommended = recommended;
        this.imagePath = imagePath;
        this.imageName = imageName;
        this.tip = tip;
    }

    /**
     * 按 id 查询贴纸，不存在或查询失败时返回 null（在子线程调用）。
     */
    public static WatermarkSticker findById(int id) {
        try {
            // Matches on the "id" column name, which must stay equal to the columnName above; the
            // primary key allows at most one match.
            return DbHelper.stickerService.queryForColumnFirst("id", id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 全部贴纸：优先用 DbHelper 的缓存，缓存还未加载时从表中读取。
     */
    public static List<WatermarkSticker> getStickerList() {
        // Returns the very list object held by DbHelper, so changes a caller makes to it are seen
        // by every other caller.
        if (DbHelper.stickers != null) {
            return DbHelper.stickers;
        }
        try {
            return DbHelper.stickerService.queryAll();
        } catch (IOException e) {
            // A read failure yields an empty list instead of null, so callers can iterate without
            // checking.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTabId() {
        return tabId;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getRecommended() {
        return recommended;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public String getTip() {
        return tip;
    }

    public int getLikeStatus() {
        return likeStatus;
    }
}
