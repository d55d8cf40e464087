/*
 * Checks that values written through MMKVUtils outlive a second init on the same application and
 * come back with the written type, and that a null Boolean clears a stored flag. The first test
 * writes five keys, opens the store again and reads each key back. The second test checks the
 * fallbacks: a cleared flag and keys that were never written.
 */
package com.valletor.watermarkcamera.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valletor.watermarkcamera.common.entity.MineInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MMKVUtilsTest {

    @Test
    public void valuesAreReadBackAfterTheStoreIsOpenedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        MMKVUtils.init(app);
        MMKVUtils.put("is_agree_privacy_key", 1);
        MMKVUtils.put("free_vip_validity", 1700000000000L);
        MMKVUtils.put("free_vip_type", 2);
        MMKVUtils.put("isOpenAd", true);
        MMKVUtils.put("mine_info_key", new MineInfo("", "android-id", "oaid-1", ""));

        // Calling init a second time stands in for a restart, so each read below must come from
        // what the store kept.
        MMKVUtils.init(app);
        assertEquals(1, MMKVUtils.getInt("is_agree_privacy_key", 0));
        assertEquals(1700000000000L, MMKVUtils.getLong("free_vip_validity", 0L));
        // free_vip_type was written as the int 2 but is read with getLong, so an int stored
        // through put must also be readable as a long.
        assertEquals(2L, MMKVUtils.getLong("free_vip_type", -1L));
        assertTrue(MMKVUtils.getBoolean("isOpenAd", false));
        MineInfo info = MMKVUtils.getObject("mine_info_key", MineInfo.class, null);
        // Both getPrimaryId and getAccount are expected to give the third constructor argument,
        // and getSecondaryId the second.
        assertEquals("oaid-1", info.getPrimaryId());
        assertEquals("android-id", info.getSecondaryId());
        assertEquals("oaid-1", info.getAccount());
    }

    @Test
    public void nullBooleanClearsTheFlag() {
        MMKVUtils.init(RuntimeEnvironment.getApplication());
        MMKVUtils.put("isOpenLogin", true);
        // Declaring the null as Boolean fixes which put overload is chosen; a bare null literal
        // would not.
        Boolean notParsed = null;
        MMKVUtils.put("isOpenLogin", notParsed);
        assertFalse(MMKVUtils.getBoolean("isOpenLogin", false));
        // A key that was never written gives back the caller's default: -1 here for an int and
        // null for an object.
        assertEquals(-1, MMKVUtils.getInt("missing", -1));
        assertNull(MMKVUtils.getObject("missing", MineInfo.class, null));
    }
}
