/*
 * Enumerates watermark template types by the numeric codes 1 to 7 and looks constants up by code
 * with a linear scan over values(), throwing IllegalArgumentException for any code outside that
 * set.
 */
package com.valletor.watermarkcamera.enums;

// TempType枚举类
public enum TempType {
    考勤打卡(1),
    工程记录(2),
    物业管理(3),
    环境治理(4),
    物流运输(5),
    餐饮美食(6),
    采购出纳(7);

    private final int code;  // 存储每个枚举的编码

    // 构造函数，初始化枚举的编码
    TempType(int code) {
        this.code = code;
    }

    public static TempType getByCode(int code) {
        for (TempType type : TempType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("无效的TempType编码：" + code);
    }

    /**
     * Returns the constant's declared name, so code 6 gives 餐饮美食.
     */
    public static String getNameByCode(int code) {
        return getByCode(code).name();
    }

    // 获取编码的方法
    public int getCode() {
        return code;
    }
}
