// Stand-in for Android_CN_OAID's DeviceIdentifier (JitPack-only library, not served here): no
// vendor OAID service here, so the id handed out on register is the device's ANDROID_ID; the
// GUID is a random UUID kept in the app's preferences.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceIdentifier {

    private static String sClientId = "";

    private DeviceIdentifier() {
    }

    /**
     * 注册，完成后回调设备标识
     */
    public static void register(Application application, boolean disableClientId, IRegisterCallback callback) {
        // disableClientId is ignored here, and no vendor OAID lookup is ever tried.
        sClientId = getAndroidID(application);
        if (callback != null) {
            callback.onComplete(sClientId, null);
        }
    }

    /**
     * @return 注册时得到的标识，未注册时为空串
     */
    public static String getOAID(Context context) {
        return sClientId;
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getGUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("device_identifier", Context.MODE_PRIVATE);
        String guid = preferences.getString("guid", "");
        if (guid.isEmpty()) {
            guid = UUID.randomUUID().toString();
            preferences.edit().putString("guid", guid).apply();
        }
        return guid;
    }
}
