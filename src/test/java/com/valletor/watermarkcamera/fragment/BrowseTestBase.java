/*
 * Shared steps for the browsing tests. They read the page a started container activity will show
 * from its CoreSwitchBean, wait for a grid to fill, tap a grid cell, fire the search editor action
 * and walk a view tree for the first view of a type. searchWithHistory chains these into one long
 * scenario over a host page, its search page and its use page. After the steps it checks the
 * search records stored through DbHelper. The steps share that database and each later one reads
 * records the earlier ones left, so their order must be kept.
 */
package com.valletor.watermarkcamera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dao.DbHelper;
import com.valletor.watermarkcamera.common.entity.SearchRecord;
import com.xuexiang.xpage.core.CoreSwitchBean;

import org.robolectric.shadows.ShadowLooper;

import java.sql.SQLException;
import java.util.List;

/**
 * Browsing jobs: the app starts from the launcher in full mode (privacy agreed); the lists and
 * searches open their pages in new container activities.
 */
public abstract class BrowseTestBase extends AppTestBase {

    /** The page the last started container activity opens, with its "id" or "key" argument. */
    protected static CoreSwitchBean opened(Class<?> page) {
        // nextStarted takes the next intent the app started; the bean's page name must match, so a
        // different page fails right here.
        CoreSwitchBean bean = nextStarted().getParcelableExtra(CoreSwitchBean.KEY_SWITCH_BEAN);
        assertEquals(page.getName(), bean.getPageName());
        return bean;
    }

    protected static RecyclerView grid(Fragment page) {
        RecyclerView grid = page.requireView().findViewById(R.id.recyclerView_grid);
        // Waiting for both adapter items and laid-out children lets callers look up view holders
        // and child views immediately afterwards.
        await(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        return grid;
    }

    protected static void tap(RecyclerView grid, int position) {
        // The click goes to fl_container inside the cell, not to the itemView. A position with no
        // laid-out view holder gives null here.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_container).performClick();
    }

    /** Types into a text field and presses the keyboard's search key. */
    protected static void search(EditText field, String text) {
        field.setText(text);
        // Calling onEditorAction directly runs the field's editor-action listener as the
        // keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The first view of a type in a page: the search view's text field and suggestion list. */
    protected static <T extends View> T child(View view, Class<T> type) {
        // The search is depth-first in child order, so the first matching descendant wins; it
        // returns null when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = child(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Jobs 3 and 7: a keyword from the host's search field opens the search page with what it
     * finds; a keyword typed into the search view, or a suggestion chosen there, is saved as a
     * record and opens the use page with its id; the records show newest first in the history of
     * a search that finds nothing, a tap on one opens the use page again, and clear empties the
     * history. Nothing typed opens and saves nothing; a word that finds nothing leaves the use page
     * it opens at once. The other search page's record of the same word stays its own.
     */
    protected static void searchWithHistory(Fragment host, Class<? extends Fragment> searchPage,
                                            Class<? extends Fragment> usePage, String keyword, int found,
                                            String typed, int typedId, String partial, int chosenId, int typeId) throws SQLException {
        EditText field = host.requireView().findViewById(R.id.et_search);
        // A blank keyword must start no activity, which the next line checks.
        search(field, " ");
        assertNull(nextStarted());
        search(field, keyword);
        Fragment page = openedPage(searchPage);
        assertEquals(found, grid(page).getAdapter().getItemCount());
        // An empty search on the search page itself: after the main looper drains, no use page may
        // exist and no record may be saved.
        search(child(page.requireView(), EditText.class), "");
        // Pending main-looper work is run, so any page the empty search would open has already
        // been added before the check.
        ShadowLooper.idleMainLooper();
        assertNull(find(page.requireActivity(), usePage));
        assertEquals(0, records(typeId).size());
        // A record with the same text is saved first under the other type id (3 - typeId turns 1
        // into 2 and 2 into 1). Later counts for typeId then show that each search page keeps its
        // own records.
        DbHelper.searchRecordService.insert(new SearchRecord().setTypeId(3 - typeId).setContent(typed));
        search(child(page.requireView(), EditText.class), typed);
        // The full keyword typed into the search view opens the use page in the search page's
        // activity with typedId.
        assertUsePage(page, usePage, typedId);

        // A word that finds nothing opens a fresh search page. Its history list is used in the
        // next steps.
        search(field, "无此内容");
        Fragment other = openedPage(searchPage);
        // setText without the search action, so only the suggestion list reacts to the partial
        // text.
        child(other.requireView(), EditText.class).setText(partial);
        ListView suggestions = child(other.requireView(), ListView.class);
        // The partial text must narrow the suggestions to exactly one.
        await(() -> suggestions.getAdapter().getCount() == 1);
        suggestions.performItemClick(null, 0, 0);
        assertUsePage(other, usePage, chosenId);
        // Records come newest first (create_time descending), so index 0 is the suggestion just
        // chosen.
        assertEquals(chosenId, (int) records(typeId).get(0).getDataId());

        search(field, "无此内容");
        Fragment history = openedPage(searchPage);
        RecyclerView tags = history.requireView().findViewById(R.id.recycler_view);
        // Two records now show, newest first: the chosen suggestion at child 0 and the typed
        // keyword at child 1.
        await(() -> tags.getChildCount() == 2);
        assertEquals(typed, ((TextView) tags.getChildAt(1).findViewById(R.id.tv_tag)).getText().toString());
        tags.getChildAt(1).performClick();
        assertUsePage(history, usePage, typedId);

        search(field, "无此内容");
        Fragment cleared = openedPage(searchPage);
        cleared.requireView().findViewById(R.id.iv_clear).performClick();
        // Both the list shown and the stored records for typeId are empty after clear. The other
        // type's record inserted earlier is not counted, because records filters on typeId.
        assertEquals(0, ((RecyclerView) cleared.requireView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(0, records(typeId).size());

        // a word that finds nothing is saved with id 0: the use page it opens leaves again at once
        // (its container closes, back to the page searched from), and so does its record's
        leavesAgain(cleared, usePage, () -> search(child(cleared.requireView(), EditText.class), keyword + "航拍"));
        // The record that search saved is the newest and holds data id 0.
        assertEquals(0, (int) records(typeId).get(0).getDataId());
        search(field, "无此内容");
        Fragment saved = openedPage(searchPage);
        RecyclerView savedTags = saved.requireView().findViewById(R.id.recycler_view);
        await(() -> savedTags.getChildCount() == 1);
        // Tapping the single saved record reopens the use page with id 0, which leaves again in
        // the same way.
        leavesAgain(saved, usePage, () -> savedTags.getChildAt(0).performClick());
    }

    private static void leavesAgain(Fragment searchPage, Class<? extends Fragment> usePage, Runnable action) {
        // The container is captured before the action runs, so the wait follows the activity the
        // search page lived in.
        FragmentActivity container = searchPage.requireActivity();
        action.run();
        await(container::isFinishing);
        // The use page is still findable in the finishing container, and it must have been given
        // id 0.
        assertEquals(0, find(container, usePage).requireArguments().getInt("id"));
    }

    private static void assertUsePage(Fragment searchPage, Class<? extends Fragment> usePage, int id) {
        // The use page opens in the search page's own activity. It is looked up again after the
        // wait because it may be absent until then.
        await(() -> find(searchPage.requireActivity(), usePage) != null);
        assertEquals(id, find(searchPage.requireActivity(), usePage).requireArguments().getInt("id"));
    }

    private static List<SearchRecord> records(int typeId) {
        try {
            // All records of one type, ordered by create_time with the newest first.
            return DbHelper.searchRecordService.queryAndOrderBy("type_id", typeId, "create_time", false);
        } catch (Exception e) {
            // Database errors become assertion failures, so callers need not declare them.
            throw new AssertionError(e);
        }
    }
}
