package com.valletor.watermarkcamera.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;
import com.valletor.watermarkcamera.enums.StickerType;
import com.valletor.watermarkcamera.enums.TempType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * MyApp starts (MainInitTask: XBasicLibInit, then DbHelper.initData) and the seeding thread fills
 * the empty tables with DbHelper's 41 templates and 36 stickers.
 */
@RunWith(RobolectricTestRunner.class)
public class DbHelperSeedTest {

    @Test
    public void appStartSeedsTemplatesAndStickers() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        List<WatermarkSticker> stickers = null;
        for (int i = 0; i < 100 && (stickers == null || stickers.size() < 36); i++) {
            Thread.sleep(100);
            stickers = DbHelper.stickerService.queryAllData();
        }
        List<WatermarkTemp> templates = DbHelper.templateService.queryAllData();
        assertEquals(41, templates.size());
        assertEquals(36, stickers.size());

        int[] perTab = new int[8];
        for (WatermarkTemp temp : templates) {
            perTab[temp.getTabId()]++;
            assertEquals("temp_" + temp.getId(), temp.getLayoutName());
            assertEquals("images/temp/" + temp.getId() + ".png", temp.getImagePath());
        }
        assertEquals(8, perTab[TempType.考勤打卡.getCode()]);
        assertEquals(6, perTab[TempType.工程记录.getCode()]);
        assertEquals(7, perTab[TempType.物业管理.getCode()]);
        assertEquals(4, perTab[TempType.环境治理.getCode()]);
        assertEquals(10, perTab[TempType.物流运输.getCode()]);
        assertEquals(5, perTab[TempType.餐饮美食.getCode()]);
        assertEquals(1, perTab[TempType.采购出纳.getCode()]);

        int recommended = 0;
        int fullFrame = 0;
        for (WatermarkSticker sticker : stickers) {
            recommended += sticker.getRecommended();
            fullFrame += sticker.getDisplayMode();
            assertEquals(sticker.getId() + "_sticker", sticker.getImageName());
        }
        assertEquals(8, recommended);
        assertEquals(22, fullFrame);

        // 按 id 与按标题查询
        WatermarkTemp purchase = WatermarkTemp.findById(37);
        assertEquals("采购", purchase.getTitle());
        assertEquals(TempType.采购出纳.getCode(), purchase.getTabId());
        assertNull(WatermarkTemp.findById(42));
        assertEquals(2, DbHelper.templateService.queryByColumn("temp_title", "考勤打卡").size());
        WatermarkSticker sticker = WatermarkSticker.findById(2);
        assertEquals("光影定格瞬间", sticker.getTitle());
        assertEquals(StickerType.电影感.getCode(), sticker.getTabId());
        assertEquals(1, sticker.getRecommended());
        assertEquals(36, WatermarkSticker.getStickerList().size());
    }
}
