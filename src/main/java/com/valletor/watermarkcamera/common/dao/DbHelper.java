/*
 * Seeds and exposes the app's watermark template and sticker catalogs, and holds the signed-in
 * user in static fields. initData opens three DBService handles from DataBaseRepository. It then
 * starts a background thread that loads every template row and then every sticker row. When a
 * table reads back empty or cannot be read, the thread fills the in-memory list with fixed
 * defaults and writes that list to the database. initUser separately builds a UserInfo from an
 * account string. All state is static and shared, so callers that read templates or stickers
 * before the thread assigns them see null or an earlier value.
 */
package com.valletor.watermarkcamera.common.dao;

import com.xuexiang.xormlite.db.DBService;
import com.valletor.watermarkcamera.common.entity.SearchRecord;
import com.valletor.watermarkcamera.core.db.DataBaseRepository;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;
import com.valletor.watermarkcamera.enums.StickerType;
import com.valletor.watermarkcamera.enums.TempType;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members, so every part of the app that reads these fields shares one copy.
 */
public class DbHelper {
    /**
     * Set synchronously by initData and null until then, so initData must run before any query
     * through this field.
     */
    public static DBService<WatermarkTemp> templateService;
    public static DBService<WatermarkSticker> stickerService;
    public static DBService<SearchRecord> searchRecordService;
    /**
     * Assigned from the background thread that initData starts. It holds either the queryAll
     * result or, when that result is null or empty, a list of 41 defaults.
     */
    public static List<WatermarkTemp> templates;
    /**
     * Filled like templates, on the same thread after templates is done, with 36 defaults when the
     * table is empty.
     */
    public static List<WatermarkSticker> stickers;
    /**
     * Null until the first initUser call, and replaced with a new object on each later call.
     */
    public static com.valletor.watermarkcamera.common.entity.UserInfo currentUser;
    public static String defaultUserName = "demo_user";


    /**
     * Returns as soon as the thread is started. The three service fields are ready on return, but
     * templates and stickers are filled later, so code reading them right after this call may find
     * them unset.
     */
    public static void initData() {
        // Each call passes an entity class and gets back a DBService typed to that entity.
        templateService = DataBaseRepository.getInstance().getDataBase(WatermarkTemp.class);
        stickerService = DataBaseRepository.getInstance().getDataBase(WatermarkSticker.class);
        searchRecordService = DataBaseRepository.getInstance().getDataBase(SearchRecord.class);

        // 模板数据库获取，为空时写入默认模板和贴纸
        new Thread(new Runnable() {
            // Runs the reads and any seed writes off the caller's thread. Templates, including
            // their insert, are fully handled before stickers are queried.
            @Override
            public void run() {
                try {
                    // An IOException here is only printed, and templates keeps its earlier value.
                    // On a first call that value is null, so the seeding branch below runs.
                    templates = templateService.queryAll();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Seeding happens only when no rows came back. A table with even one row is left
                // as it is, so defaults added to this list later never reach a database that
                // already has rows.
                if (templates == null || templates.isEmpty()) {
                    // A null result is swapped for an empty list so the adds below have a target.
                    // A non-null empty list is reused as is.
                    if (templates == null) {
                        templates = new ArrayList<>();
                    }
                    /** 工程记录 **/
                    templates.add(new WatermarkTemp(1, "temp_1", "工程记录", TempType.工程记录.getCode(), 0, "images/temp/1.png", ""));
                    // These entries follow one pattern: ids run from 1 to 41 in order, the key
                    // string is "temp_" plus the id, the category is a TempType code, and the
                    // image path is images/temp/<id>.png. New entries should keep that pattern.
                    templates.add(new WatermarkTemp(2, "temp_2", "工程记录", TempType.工程记录.getCode(), 0, "images/temp/2.png", ""));
                    templates.add(new WatermarkTemp(3, "temp_3", "施工前", TempType.工程记录.getCode(), 0, "images/temp/3.png", ""));
                    templates.add(new WatermarkTemp(4, "temp_4", "施工中", TempType.工程记录.getCode(), 0, "images/temp/4.png", ""));
                    templates.add(new WatermarkTemp(5, "temp_5", "工程记录", TempType.工程记录.getCode(), 0, "images/temp/5.png", ""));
                    templates.add(new WatermarkTemp(6, "temp_6", "班主点工统计", TempType.工程记录.getCode(), 0, "images/temp/6.png", ""));
                    /** 考勤打卡 **/
                    templates.add(new WatermarkTemp(7, "temp_7", "时间打卡", TempType.考勤打卡.getCode(), 0, "images/temp/7.png", ""));
                    templates.add(new WatermarkTemp(8, "temp_8", "考勤打卡", TempType.考勤打卡.getCode(), 0, "images/temp/8.png", ""));
                    templates.add(new WatermarkTemp(9, "temp_9", "上班打卡", TempType.考勤打卡.getCode(), 0, "images/temp/9.png", ""));
                    templates.add(new WatermarkTemp(10, "temp_10", "下班打卡", TempType.考勤打卡.getCode(), 0, "images/temp/10.png", ""));
                    templates.add(new WatermarkTemp(11, "temp_11", "打卡记录", TempType.考勤打卡.getCode(), 0, "images/temp/11.png", ""));
                    templates.add(new WatermarkTemp(12, "temp_12", "考勤打卡", TempType.考勤打卡.getCode(), 0, "images/temp/12.png", ""));
                    templates.add(new WatermarkTemp(13, "temp_13", "上班打卡", TempType.考勤打卡.getCode(), 0, "images/temp/13.png", ""));
                    templates.add(new WatermarkTemp(14, "temp_14", "下班打卡", TempType.考勤打卡.getCode(), 0, "images/temp/14.png", ""));

                    /** 物业管理 **/
                    templates.add(new WatermarkTemp(15, "temp_15", "保安巡检", TempType.物业管理.getCode(), 0, "images/temp/15.png", ""));
                    templates.add(new WatermarkTemp(16, "temp_16", "物业管理", TempType.物业管理.getCode(), 0, "images/temp/16.png", ""));
                    templates.add(new WatermarkTemp(17, "temp_17", "智慧环卫", TempType.物业管理.getCode(), 0, "images/temp/17.png", ""));
                    templates.add(new WatermarkTemp(18, "temp_18", "物业管理", TempType.物业管理.getCode(), 0, "images/temp/18.png", ""));
                    templates.add(new WatermarkTemp(19, "temp_19", "环境及保洁", TempType.物业管理.getCode(), 0, "images/temp/19.png", ""));
                    templates.add(new WatermarkTemp(20, "temp_20", "故障维修", TempType.物业管理.getCode(), 0, "images/temp/20.png", ""));
                    templates.add(new WatermarkTemp(21, "temp_21", "物业巡检", TempType.物业管理.getCode(), 0, "images/temp/21.png", ""));

                    /** 环境治理 **/
                    templates.add(new WatermarkTemp(22, "temp_22", "环卫记录", TempType.环境治理.getCode(), 0, "images/temp/22.png", ""));
                    templates.add(new WatermarkTemp(23, "temp_23", "环卫记录", TempType.环境治理.getCode(), 0, "images/temp/23.png", ""));
                    templates.add(new WatermarkTemp(24, "temp_24", "绿水蓝天", TempType.环境治理.getCode(), 0, "images/temp/24.png", ""));
                    templates.add(new WatermarkTemp(25, "temp_25", "污水处理", TempType.环境治理.getCode(), 0, "images/temp/25.png", ""));

                    /** 物流运输 **/
                    templates.add(new WatermarkTemp(26, "temp_26", "京东外卖", TempType.物流运输.getCode(), 0, "images/temp/26.png", ""));
                    templates.add(new WatermarkTemp(27, "temp_27", "美团外卖", TempType.物流运输.getCode(), 0, "images/temp/27.png", ""));
                    templates.add(new WatermarkTemp(28, "temp_28", "饿了么外卖", TempType.物流运输.getCode(), 0, "images/temp/28.png", ""));
                    templates.add(new WatermarkTemp(29, "temp_29", "哈啰单车", TempType.物流运输.getCode(), 0, "images/temp/29.png", ""));
                    templates.add(new WatermarkTemp(30, "temp_30", "青桔单车", TempType.物流运输.getCode(), 0, "images/temp/30.png", ""));
                    templates.add(new WatermarkTemp(31, "temp_31", "美团单车", TempType.物流运输.getCode(), 0, "images/temp/31.png", ""));
                    templates.add(new WatermarkTemp(32, "temp_32", "外卖已送达", TempType.物流运输.getCode(), 0, "images/temp/32.png", ""));
                    templates.add(new WatermarkTemp(33, "temp_33", "快递已送达", TempType.物流运输.getCode(), 0, "images/temp/33.png", ""));
                    templates.add(new WatermarkTemp(34, "temp_34", "顺丰快递", TempType.物流运输.getCode(), 0, "images/temp/34.png", ""));
                    templates.add(new WatermarkTemp(35, "temp_35", "京东快递", TempType.物流运输.getCode(), 0, "images/temp/35.png", ""));

                    /** 餐饮美食、采购出纳 **/
                    templates.add(new WatermarkTemp(36, "temp_36", "闭店检查", TempType.餐饮美食.getCode(), 0, "images/temp/36.png", ""));
                    // Entry 37 takes its category from 采购出纳, while its neighbours use 餐饮美食, so
                    // this block mixes two categories.
                    templates.add(new WatermarkTemp(37, "temp_37", "采购", TempType.采购出纳.getCode(), 0, "images/temp/37.png", ""));
                    templates.add(new WatermarkTemp(38, "temp_38", "食品留样", TempType.餐饮美食.getCode(), 0, "images/temp/38.png", ""));
                    templates.add(new WatermarkTemp(39, "temp_39", "盘点", TempType.餐饮美食.getCode(), 0, "images/temp/39.png", ""));
                    templates.add(new WatermarkTemp(40, "temp_40", "开市检查", TempType.餐饮美食.getCode(), 0, "images/temp/40.png", ""));
                    templates.add(new WatermarkTemp(41, "temp_41", "收市检查", TempType.餐饮美食.getCode(), 0, "images/temp/41.png", ""));

                    // A SQLException is only printed. The in-memory list still holds the defaults
                    // for this run, but the table may be left without them, and then the next
                    // initData call seeds it again.
                    try {
                        templateService.insertDatas(templates);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    // Failure is handled the same way as for templates: an IOException leaves
                    // stickers at its prior value, which is null on a first call.
                    stickers = stickerService.queryAll();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Uses the same empty-only rule as the templates, here with 36 default stickers.
                if (stickers == null || stickers.isEmpty()) {
                    if (stickers == null) {
                        stickers = new ArrayList<>();
                    }

                    /** 默认贴纸 **/
                    stickers.add(new WatermarkSticker(1, "圣诞树下的心动", StickerType.节日.getCode(), 1, 1, "images/sticker/1.png", "1_sticker", ""));
                    // Each sticker gets id N, a name, a StickerType code, two integers that are
                    // each 0 or 1, the path images/sticker/N.png and the string "N_sticker". Ids
                    // run from 1 to 36 in order.
                    stickers.add(new WatermarkSticker(2, "光影定格瞬间", StickerType.电影感.getCode(), 1, 1, "images/sticker/2.png", "2_sticker", ""));
                    stickers.add(new WatermarkSticker(3, "圣诞节和我的小熊baby", StickerType.节日.getCode(), 1, 0, "images/sticker/3.png", "3_sticker", ""));
                    stickers.add(new WatermarkSticker(4, "Merry Christmas!", StickerType.节日.getCode(), 1, 0, "images/sticker/4.png", "4_sticker", ""));
                    stickers.add(new WatermarkSticker(5, "新年一起迎财神", StickerType.节日.getCode(), 0, 0, "images/sticker/5.png", "5_sticker", ""));
                    stickers.add(new WatermarkSticker(6, "美丽女神节", StickerType.节日.getCode(), 0, 0, "images/sticker/6.png", "6_sticker", ""));
                    stickers.add(new WatermarkSticker(7, "烟花绽放", StickerType.节日.getCode(), 0, 0, "images/sticker/7.png", "7_sticker", ""));
                    stickers.add(new WatermarkSticker(8, "大约在冬季", StickerType.节日.getCode(), 1, 0, "images/sticker/8.png", "8_sticker", ""));
                    stickers.add(new WatermarkSticker(9, "好运连连", StickerType.节日.getCode(), 1, 1, "images/sticker/9.png", "9_sticker", ""));
                    stickers.add(new WatermarkSticker(10, "中秋团圆", StickerType.节日.getCode(), 1, 0, "images/sticker/10.png", "10_sticker", ""));

                    stickers.add(new WatermarkSticker(11, "胶片记忆", StickerType.电影感.getCode(), 1, 0, "images/sticker/11.png", "11_sticker", ""));
                    stickers.add(new WatermarkSticker(12, "对镜自拍", StickerType.电影感.getCode(), 0, 0, "images/sticker/12.png", "12_sticker", ""));
                    stickers.add(new WatermarkSticker(13, "密码档案", StickerType.电影感.getCode(), 1, 0, "images/sticker/13.png", "13_sticker", ""));
                    stickers.add(new WatermarkSticker(14, "老旧电视影片", StickerType.电影感.getCode(), 0, 0, "images/sticker/14.png", "14_sticker", ""));
                    stickers.add(new WatermarkSticker(15, "浪漫爱情故事", StickerType.电影感.getCode(), 1, 1, "images/sticker/15.png", "15_sticker", ""));
                    stickers.add(new WatermarkSticker(16, "黑底里的光", StickerType.电影感.getCode(), 0, 0, "images/sticker/16.png", "16_sticker", ""));

                    stickers.add(new WatermarkSticker(17, "绿色快照", StickerType.ins风.getCode(), 0, 0, "images/sticker/17.png", "17_sticker", ""));
                    stickers.add(new WatermarkSticker(18, "毛绒绒的日常", StickerType.ins风.getCode(), 1, 0, "images/sticker/18.png", "18_sticker", ""));
                    stickers.add(new WatermarkSticker(19, "今日份可爱", StickerType.ins风.getCode(), 0, 0, "images/sticker/19.png", "19_sticker", ""));
                    stickers.add(new WatermarkSticker(20, "慵懒时刻", StickerType.ins风.getCode(), 0, 0, "images/sticker/20.png", "20_sticker", ""));
                    stickers.add(new WatermarkSticker(21, "复古旧调", StickerType.ins风.getCode(), 1, 0, "images/sticker/21.png", "21_sticker", ""));
                    stickers.add(new WatermarkSticker(22, "格纹与樱桃", StickerType.ins风.getCode(), 0, 0, "images/sticker/22.png", "22_sticker", ""));

                    stickers.add(new WatermarkSticker(23, "黑玫与酷喵", StickerType.萌宠.getCode(), 1, 1, "images/sticker/23.png", "23_sticker", ""));
                    stickers.add(new WatermarkSticker(24, "小熊软糖系", StickerType.萌宠.getCode(), 1, 0, "images/sticker/24.png", "24_sticker", ""));
                    stickers.add(new WatermarkSticker(25, "猫猫小小爪", StickerType.萌宠.getCode(), 1, 0, "images/sticker/25.png", "25_sticker", ""));
                    stickers.add(new WatermarkSticker(26, "萌趣随行", StickerType.萌宠.getCode(), 0, 0, "images/sticker/26.png", "26_sticker", ""));
                    stickers.add(new WatermarkSticker(27, "柴柴小调皮", StickerType.萌宠.getCode(), 0, 0, "images/sticker/27.png", "27_sticker", ""));
                    stickers.add(new WatermarkSticker(28, "跳跳狗", StickerType.萌宠.getCode(), 0, 0, "images/sticker/28.png", "28_sticker", ""));
                    stickers.add(new WatermarkSticker(29, "小白汪相伴", StickerType.萌宠.getCode(), 0, 1, "images/sticker/29.png", "29_sticker", ""));
                    stickers.add(new WatermarkSticker(30, "汪星人贴贴", StickerType.萌宠.getCode(), 1, 0, "images/sticker/30.png", "30_sticker", ""));

                    stickers.add(new WatermarkSticker(31, "派对魔法", StickerType.动漫.getCode(), 1, 1, "images/sticker/31.png", "31_sticker", ""));
                    stickers.add(new WatermarkSticker(32, "撞色次元少女", StickerType.动漫.getCode(), 1, 0, "images/sticker/32.png", "32_sticker", ""));
                    stickers.add(new WatermarkSticker(33, "赛博甜心特攻", StickerType.动漫.getCode(), 1, 0, "images/sticker/33.png", "33_sticker", ""));
                    stickers.add(new WatermarkSticker(34, "街角元气邂逅", StickerType.动漫.getCode(), 1, 0, "images/sticker/34.png", "34_sticker", ""));
                    stickers.add(new WatermarkSticker(35, "星芒卡牌", StickerType.动漫.getCode(), 1, 1, "images/sticker/35.png", "35_sticker", ""));
                    stickers.add(new WatermarkSticker(36, "紫调心动定格", StickerType.动漫.getCode(), 1, 0, "images/sticker/36.png", "36_sticker", ""));

                    try {
                        // A failure is handled like the template insert: it is only printed, and
                        // the in-memory stickers list keeps the defaults.
                        stickerService.insertDatas(stickers);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Builds a new UserInfo from the account string and makes it the shared currentUser. It does
     * not touch the database.
     */
    public static void initUser(String account_) {
        // currentUser is replaced before any setter runs. If a later step throws, the field is
        // left holding a partly filled object.
        currentUser = new com.valletor.watermarkcamera.common.entity.UserInfo();
        currentUser.setAvatar("");
        currentUser.setEmail("");
        // The nickname is the whole account string, unchanged.
        currentUser.setNickname(account_);
        currentUser.setVerified(true);
        currentUser.setVipLevel(0);
        // The stored phone value is 用户 followed by the account's last four characters, so
        // "abcd1234" gives "用户1234". The account must be non-null and at least four characters
        // long, or this line throws.
        currentUser.setPhone("用户" + account_.substring(account_.length() - 4));
    }
}
