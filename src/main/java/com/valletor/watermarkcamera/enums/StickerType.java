/*
 * Enumerates the sticker template categories, each with a numeric code and a secondary label, and
 * maps stored codes back to constants by scanning values(). An unknown code throws
 * IllegalArgumentException rather than returning null.
 */
package com.valletor.watermarkcamera.enums;

/**
 * 贴图模板分类
 */
public enum StickerType {
    电影感(1, "怀旧故事"),
    节日(2, "欢度佳节"),
    ins风(3, "闪耀出镜"),
    萌宠(4, "治愈萌宠"),
    动漫(5, "多巴胺风");

    private final int code;  // 存储每个枚举的编码

    private String subName;

    // 构造函数，初始化枚举的编码
    StickerType(int code, String subName) {
        this.code = code;
        this.subName = subName;
    }

    /**
     * Linear search over the five constants; for example, code 3 returns ins风 and code 9 throws.
     */
    public static StickerType getByCode(int code) {
        for (StickerType type : StickerType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("无效的StickerType编码：" + code);
    }

    public static String getNameByCode(int code) {
        return getByCode(code).name();
    }

    // 获取编码的方法
    public int getCode() {
        return code;
    }

    public String getSubName() {
        return subName;
    }
}
