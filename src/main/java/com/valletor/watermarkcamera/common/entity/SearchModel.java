/*
 * All three fields are set once in the constructor and have no setters; typeId has no getter, so
 * only id and name can be read from outside.
 */
package com.valletor.watermarkcamera.common.entity;

/**
 * 搜索建议项：id 是模板或贴纸的 id（提交搜索时作为 dataId），typeId 区分搜索页，name 是显示的标题。
 */
public class SearchModel {

    private int id;
    private int typeId;
    private String name;

    public SearchModel(int id, int typeId, String name) {
        this.id = id;
        this.typeId = typeId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
