/*
 * ORMLite entity for the watermark template table, keyed by an id the caller supplies. findById
 * looks up one row through DbHelper's shared template service and returns null on an SQL failure.
 * isLike has no constructor argument, so only ORMLite sets it, when a row is read.
 */
package com.valletor.watermarkcamera.core.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valletor.watermarkcamera.common.dao.DbHelper;

import java.sql.SQLException;

/**
 * 水印模板：DbHelper.initData() 写入 41 条默认模板，layoutName 是模板布局名 "temp_N"，
 * imagePath 是 assets 下的缩略图路径。
 */
@DatabaseTable(tableName = "tb_watermark_temp")
public class WatermarkTemp {

    // The seed supplies the ids, so the id is not generated.
    @DatabaseField(columnName = "id", id = true)
    private int id;

    @DatabaseField(columnName = "layout_name")
    private String layoutName;

    @DatabaseField(columnName = "temp_title")
    private String title;

    @DatabaseField(columnName = "tab_id")
    private int tabId;

    @DatabaseField(columnName = "recommended", defaultValue = "0")
    private int recommended;

    @DatabaseField(columnName = "image_path")
    private String imagePath;

    @DatabaseField(columnName = "tip")
    private String tip;

    /**
     * Stored as an int flag that defaults to 0 in the schema, not as a boolean column.
     */
    @DatabaseField(columnName = "is_like", defaultValue = "0")
    private int isLike;

    /**
     * ORMLite needs this no-argument constructor to instantiate rows when reading.
     */
    public WatermarkTemp() {
    }

    public WatermarkTemp(int id, String layoutName, String title, int tabId, int recommended, String imagePath, String tip) {
        this.id = id;
        this.layoutName = layoutName;
        this.title = title;
        this.tabId = tabId;
        this.recommended = recommended;
        this.imagePath = imagePath;
        this.tip = tip;
    }

    /**
     * 按 id 查询模板，不存在或查询失败时返回 null（在子线程调用）。
     */
    public static WatermarkTemp findById(int id) {
        try {
            // The "id" string must match the columnName above, or the query finds no column.
            return DbHelper.templateService.queryForColumnFirst("id", id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public String getTitle() {
        return title;
    }

    public int getTabId() {
        return tabId;
    }

    public int getRecommended() {
        return recommended;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getIsLike() {
        return isLike;
    }
}
