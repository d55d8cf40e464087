/*
 * Turns the update server's JSON reply into an XUpdate UpdateEntity. It reads the "data" object,
 * derives an integer version code from the dotted version name and compares that code with the
 * installed app's versionCode. A reply without "data", or any exception while parsing, yields null
 * after logging.
 */
package com.valletor.watermarkcamera.utils.update;

import android.content.pm.PackageInfo;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.net.JsonUtil;
import com.valletor.watermarkcamera.MyApp;

/**
 * update json to UpdateEntity
 */
public class CustomUpdateParser extends AbstractUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        try {
            Logger.iTag("CustomUpdateParser", json);
            JsonObject jsonObject = JsonUtil.fromJson(json, JsonObject.class);
            if (jsonObject.has("data")) {
                JsonObject data = jsonObject.getAsJsonObject("data");

                if (data != null) {
                    // The installed versionCode is read here for the comparison below. A lookup
                    // failure ends in the catch and gives null.
                    PackageInfo packageInfo = MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance().getPackageName(), 0);
                    String versionName = "";
                    JsonElement appVersionJson = data.get("currentVersion");
                    // A JSON null has the text "null", so it is treated like a missing field and
                    // leaves versionName empty.
                    if(appVersionJson!=null && !appVersionJson.toString().toLowerCase().equals("null")) { versionName = appVersionJson.getAsString();}

                    int newVersionCode = 0;
                    if(!StringUtils.isEmpty(versionName) && versionName.indexOf(".")>=0) {
                        // The code is the name with its dots removed, so "1.2.3" gives 123. A name
                        // with no dot gives 0, which never counts as an update. A non-numeric part
                        // makes valueOf throw, and the catch turns that into null.
                        newVersionCode = Integer.valueOf(versionName.replace(".", ""));
                    }
                    // With installed versionCode 122, "1.2.3" gives 123 > 122 and an update is
                    // offered, while "1.2.2" gives 122 and none is offered.
                    boolean hasUpdate = newVersionCode > packageInfo.versionCode;
                    // A missing field falls back to not forced, an empty description and an empty
                    // download URL. Updates are never marked ignorable.
                    return new UpdateEntity()
                            .setHasUpdate(hasUpdate)
                            .setForce(data.get("forceUpdate")!=null ? data.get("forceUpdate").getAsBoolean() : false)
                            .setIsIgnorable(false)
                            .setVersionCode(newVersionCode)
                            .setVersionName(versionName)
                            .setUpdateContent(data.get("updateDescription")!=null ? data.get("updateDescription").getAsString() : "")
                            .setDownloadUrl(data.get("downloadUrl")!=null ? data.get("downloadUrl").getAsString() : "");
                }
            }
        } catch (Exception e){
            Log.e("CustomUpdateParser", Log.getStackTraceString(e));
        }

        // Reached when "data" is missing or null, or after any caught exception.
        return null;
    }

}
