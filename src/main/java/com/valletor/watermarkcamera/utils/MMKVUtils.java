/*
 * A static key-value store backed by a single private SharedPreferences file. init must run before
 * any other method, because the others use the static preferences directly. put picks the storage
 * type from the runtime type of the value. The getters read leniently, returning the default when
 * the key is missing or holds an unsuitable type.
 */
package com.valletor.watermarkcamera.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 键值存储（设置、用户、VIP、广告开关、免费VIP）。
 * MMKV 的 native 库在 JVM 上无法加载，这里用 SharedPreferences 保存；对象以 Gson JSON 保存。
 */
public final class MMKVUtils {

    private static final Gson GSON = new Gson();
    private static SharedPreferences sPreferences;

    private MMKVUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化，在 XBasicLibInit 中调用，读写之前必须完成
     */
    public static void init(Context context) {
        // Calling init again just replaces the stored reference; the application context is used
        // whatever context is passed.
        sPreferences = context.getApplicationContext().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    /**
     * 保存：null 删除该键（读取时返回默认值），Boolean/Integer/Long/String 按类型保存，其他对象保存为 JSON
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sPreferences.edit();
        // Removing the key rather than storing a null keeps every getter returning its default for
        // this key.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Other types, Float and Double included, are stored as JSON strings. Example: a Float
            // 1.5 is stored as the string "1.5", which getInt and getLong then ignore because it
            // is not a Number.
            editor.putString(key, GSON.toJson(value));
        }
        // apply writes asynchronously, so a failed disk write is never reported to the caller.
        editor.apply();
    }

    public static int getInt(String key, int defaultValue) {
        // Reading through getAll avoids a ClassCastException when another numeric type is stored.
        // Example: a stored long 5000000000 is narrowed by intValue to 705032704.
        Object value = sPreferences.getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    // Like MMKV, a value stored as int is read back as long too.
    public static long getLong(String key, long defaultValue) {
        Object value = sPreferences.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Object value = sPreferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static <T> T getObject(String key, Class<T> clazz, T defaultValue) {
        String json = sPreferences.getString(key, null);
        if (json == null) {
            return defaultValue;
        }
        // A parse error or JSON that decodes to null also yields defaultValue, as does a missing
        // key above.
        try {
            T value = GSON.fromJson(json, clazz);
            return value != null ? value : defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
