/*
 * Waits for the start-up seeding to end, then reads both tables through DbHelper's services and
 * the entity finders. It checks the counts, how rows spread over the tabs, the layout naming and
 * how the two searches match. Sticker 36 being present is the signal that seeding has ended.
 */
package com.valletor.watermarkcamera.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * MyApp's start (MainInitTask -> DbHelper.initData) seeds the empty tables on its own thread with
 * the 41 templates and 36 stickers the tabs list, and the finders and queries the cameras and the
 * searches use read them back.
 */
public class DbHelperTest extends AppTestBase {

    @Test
    public void appStartSeedsTablesThatTheQueriesRead() throws Exception {
        await(() -> WatermarkSticker.findById(36) != null);
        List<WatermarkSticker> stickers = DbHelper.stickerService.queryAll();
        List<WatermarkTemp> templates = DbHelper.templateService.queryAll();
        assertEquals(41, templates.size());
        assertEquals(36, stickers.size());
        // TempType codes 1-7: 考勤打卡, 工程记录, 物业管理, 环境治理, 物流运输, 餐饮美食, 采购出纳
        int[] perTab = new int[8];
        for (WatermarkTemp temp : templates) {
            // A tab id outside 0-7 would throw ArrayIndexOutOfBoundsException and fail the test.
            perTab[temp.getTabId()]++;
            // The layout name follows the id, so id 37 has "temp_37".
            assertEquals("temp_" + temp.getId(), temp.getLayoutName());
        }
        // 8+6+7+4+10+5+1 = 41, which accounts for every template.
        assertEquals("[0, 8, 6, 7, 4, 10, 5, 1]", Arrays.toString(perTab));
        // index 0 counts the recommended stickers, 1-5 the StickerType codes
        int[] stickerTabs = new int[6];
        for (WatermarkSticker sticker : stickers) {
            stickerTabs[sticker.getTabId()]++;
            // Index 0 sums getRecommended() over all stickers; indexes 1-5 hold 7+9+6+8+6 = 36,
            // which accounts for every sticker.
            stickerTabs[0] += sticker.getRecommended();
        }
        assertEquals("[8, 7, 9, 6, 8, 6]", Arrays.toString(stickerTabs));

        assertEquals("采购", WatermarkTemp.findById(37).getTitle());
        // 42 is one past the 41 seeded ids, so no row is found.
        assertNull(WatermarkTemp.findById(42));
        assertEquals("光影定格瞬间", WatermarkSticker.findById(2).getTitle());
        // template search matches the whole title, sticker search a part of it
        assertEquals(2, DbHelper.templateService.queryByColumn("temp_title", "考勤打卡").size());
        assertEquals(0, DbHelper.templateService.queryByColumn("temp_title", "打卡").size());
        assertEquals(2, DbHelper.stickerService.indistinctQueryForColumn("sticker_title", "圣诞").size());
    }
}
