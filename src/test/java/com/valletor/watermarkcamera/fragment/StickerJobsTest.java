/*
 * Checks StickerFragment's category tabs, each grid's item count and the sticker a cell opens. It
 * also runs the shared search-with-history scenario for stickers.
 */
package com.valletor.watermarkcamera.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.fragment.business.StickerFragment;
import com.valletor.watermarkcamera.fragment.business.StickerSearchFragment;
import com.valletor.watermarkcamera.fragment.business.StickerUseFragment;

import org.junit.Test;

import java.util.List;

/** Jobs 6 and 7: stickers by category (bottom tab 1), and sticker search with history. */
public class StickerJobsTest extends BrowseTestBase {

    @Test
    public void tabsListTheirStickersAndTapOpensCamera() {
        StickerFragment page = find(toMain(false), StickerFragment.class);
        // The six tab fragments must all be added before their counts are read.
        await(() -> page.getChildFragmentManager().getFragments().size() == 6);
        // 推荐, 电影感, 节日, ins风, 萌宠, 动漫 (tab id 0 recommended, StickerType codes 1-5)
        int[] perTab = {8, 7, 9, 6, 8, 6};
        List<Fragment> tabs = page.getChildFragmentManager().getFragments();
        for (Fragment tab : tabs) {
            // Tabs are matched to expected counts by their TabId argument, not by list order; for
            // example, TabId 0 reads perTab[0], which is 8.
            assertEquals(perTab[tab.requireArguments().getInt("TabId")], grid(tab).getAdapter().getItemCount());
        }
        // The second added tab fragment is taken as the first category tab.
        RecyclerView movie = grid(tabs.get(1));
        TextView title = movie.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("光影定格瞬间", title.getText().toString());

        tap(movie, 0);
        // The first cell of that tab carries sticker id 2, the same sticker the home list shows at
        // position 1.
        assertEquals(2, opened(StickerUseFragment.class).getBundle().getInt("id"));
    }

    @Test
    public void searchFindsStickersAndKeepsHistory() throws Exception {
        // For stickers: 圣诞 finds 2 items, typing 萌趣随行 opens id 26, the partial text 柴柴 suggests id
        // 27, and the records are kept under type id 2.
        searchWithHistory(find(toMain(false), StickerFragment.class), StickerSearchFragment.class,
                StickerUseFragment.class, "圣诞", 2, "萌趣随行", 26, "柴柴", 27, 2);
    }
}
