package com.valletor.watermarkcamera.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.valletor.watermarkcamera.common.entity.SearchRecord;
import com.valletor.watermarkcamera.core.db.DataBaseRepository;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * DbHelper seeds the default templates and stickers through XORMLite's DBService (stand-in over
 * ormlite-android); they read back from the database, and the search records work as
 * BaseSearchFragment uses them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbHelperTest {

    @Test
    public void seededTemplatesReadBack() throws Exception {
        DataBaseRepository.getInstance().init(RuntimeEnvironment.getApplication());
        DbHelper.initData();
        // initData seeds on its own thread
        List<WatermarkTemp> templates = DbHelper.templateService.queryAllData();
        List<WatermarkSticker> stickers = DbHelper.stickerService.queryAllData();
        for (int i = 0; i < 200 && (templates.size() < 41 || stickers.size() < 36); i++) {
            Thread.sleep(50);
            templates = DbHelper.templateService.queryAllData();
            stickers = DbHelper.stickerService.queryAllData();
        }
        assertEquals(41, templates.size());
        assertEquals(36, stickers.size());

        List<WatermarkTemp> found = DbHelper.templateService.queryByColumn("temp_title", "施工前");
        assertEquals(1, found.size());
        assertEquals(3, found.get(0).getId());
        assertEquals("temp_3", found.get(0).getLayoutName());
        assertEquals(2, DbHelper.stickerService.indistinctQueryForColumn("sticker_title", "圣诞").size());
        assertEquals("images/temp/37.png", WatermarkTemp.findById(37).getImagePath());
    }

    @Test
    public void searchRecordsAreSavedUpdatedAndCleared() throws Exception {
        DataBaseRepository.getInstance().init(RuntimeEnvironment.getApplication());
        com.xuexiang.xormlite.db.DBService<SearchRecord> service = DataBaseRepository.getInstance().getDataBase(SearchRecord.class);
        service.insert(new SearchRecord().setContent("打卡").setTypeId(1).setDataId(7).setCreateTime(100));
        service.insert(new SearchRecord().setContent("外卖").setTypeId(1).setDataId(8).setCreateTime(200));
        service.insert(new SearchRecord().setContent("贴纸").setTypeId(2).setDataId(9).setCreateTime(300));

        SearchRecord old = service.queryForColumnFirst("search_content", "打卡");
        assertEquals(7, (int) old.getDataId());
        assertEquals(1, service.updateData(old.setCreateTime(400)));

        List<SearchRecord> list = service.queryAndOrderBy("type_id", 1, "create_time", false);
        assertEquals(2, list.size());
        assertEquals("打卡", list.get(0).getContent());

        service.executeSql("DELETE FROM tb_search_record WHERE type_id = " + 1);
        assertEquals(0, service.queryAndOrderBy("type_id", 1, "create_time", false).size());
        assertNull(service.queryForColumnFirst("search_content", "外卖"));
        assertNotNull(service.queryForColumnFirst("search_content", "贴纸"));
    }
}
