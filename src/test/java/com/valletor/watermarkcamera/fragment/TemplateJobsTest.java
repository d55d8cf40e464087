/*
 * Reaches TemplateFragment from the home screen's edit-watermark button. It checks each template
 * category tab's item count, the last tab's label and the template its first cell opens. It also
 * runs the shared search-with-history scenario for templates.
 */
package com.valletor.watermarkcamera.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.fragment.business.TemplateFragment;
import com.valletor.watermarkcamera.fragment.business.TemplateSearchFragment;
import com.valletor.watermarkcamera.fragment.business.TemplateUseFragment;

import org.junit.Test;

/** Jobs 2 and 3: templates by category, and template search with history. */
public class TemplateJobsTest extends BrowseTestBase {

    private static TemplateFragment openTemplates() {
        // Clicks ll_edit_watermark on the main page and returns the TemplateFragment that opens.
        return open(toMain(false), R.id.ll_edit_watermark, TemplateFragment.class);
    }

    @Test
    public void tabsListTheirTemplatesAndTapOpensCamera() {
        TemplateFragment page = openTemplates();
        // Seven tab fragments, one per template type, must be added before counting.
        await(() -> page.getChildFragmentManager().getFragments().size() == 7);
        // 考勤打卡, 工程记录, 物业管理, 环境治理, 物流运输, 餐饮美食, 采购出纳 (TempType codes 1-7)
        int[] perTab = {8, 6, 7, 4, 10, 5, 1};
        RecyclerView grid = null;
        for (Fragment tab : page.getChildFragmentManager().getFragments()) {
            int code = tab.requireArguments().getInt("TabId");
            grid = grid(tab);
            // TabId runs from 1 to 7 here, so it is shifted down by one; for example, TabId 7
            // reads perTab[6], which is 1.
            assertEquals(perTab[code - 1], grid.getAdapter().getItemCount());
        }
        TabLayout tabs = page.requireView().findViewById(R.id.category_tab_layout);
        // Tab 6 is the last tab, and its label sits in the tab's custom view.
        TextView label = tabs.getTabAt(6).getCustomView().findViewById(R.id.tv_title);
        assertEquals("采购出纳", label.getText().toString());
        // Fragment index 6 is taken to be the same category as TabLayout tab 6.
        RecyclerView purchase = grid(page.getChildFragmentManager().getFragments().get(6));
        TextView title = purchase.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("采购", title.getText().toString());

        tap(purchase, 0);
        // The only template in that tab has id 37.
        assertEquals(37, opened(TemplateUseFragment.class).getBundle().getInt("id"));
    }

    @Test
    public void searchFindsTemplatesAndKeepsHistory() throws Exception {
        // For templates: 考勤打卡 finds 2 items, typing 施工前 opens id 3, the partial text 班主 suggests
        // id 6, and the records are kept under type id 1.
        searchWithHistory(openTemplates(), TemplateSearchFragment.class, TemplateUseFragment.class,
                "考勤打卡", 2, "施工前", 3, "班主", 6, 1);
    }
}
