/*
 * A search bar built in code: a back button and a single-line input in one row, with a suggestion
 * list below. Text changes go to the listener first and, unless it consumes them, to the adapter's
 * filter. The list shows only while the input is non-empty. The IME action and suggestion clicks
 * both end in submit, which closes the search unless the listener returns true.
 */
package com.valletor.watermarkcamera.widget.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.entity.SearchModel;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.widget.searchview.filter.AbstractSearchFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框：返回键 + 输入框，下方是联想列表（SearchAdapter，经过滤器按输入筛选）。
 * 提交时回调 onQueryTextSubmit(关键词, 对应联想项的 id)。
 */
public class MySearchView extends FrameLayout {

    public interface OnQueryTextListener {
        /**
         * Return true when the submit is handled; false lets the view close the search.
         */
        boolean onQueryTextSubmit(String query, int dataId);

        void onBackClick();

        /**
         * Return true to skip the built-in filtering of suggestions.
         */
        boolean onQueryTextChange(String newText);
    }

    private final EditText searchText;
    private final ListView suggestionsList;
    /**
     * The full list given to setSuggestions, never null; submitQuery searches this list, not the
     * filtered rows on screen.
     */
    private List<SearchModel> suggestions = new ArrayList<>();
    private SearchAdapter adapter;
    private AbstractSearchFilter searchFilter;
    private OnQueryTextListener listener;
    /**
     * Passed to each new SearchAdapter; changing it rebuilds the adapter once suggestions exist.
     */
    private boolean ellipsize;
    private boolean submitOnClick;

    public MySearchView(Context context) {
        this(context, null);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.abc_ic_ab_back_material);
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        bar.addView(back);
        searchText = new EditText(context);
        searchText.setSingleLine();
        searchText.setHint("搜索");
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Any editor action submits, not only the search key. Returning true stops the IME from
        // handling it further.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            submitQuery();
            return true;
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires for text set in code, so filling the input from a suggestion
                // reruns filtering and reopens the list.
                onQueryChanged(s.toString());
            }
        });
        // Zero width with weight 1 lets the input take all the space to the right of the back
        // button.
        bar.addView(searchText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        content.addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        suggestionsList = new ListView(context);
        suggestionsList.setVisibility(GONE);
        suggestionsList.setOnItemClickListener((parent, view, position, id) -> {
            // adapter is set whenever the list can show rows, so it is not null here.
            SearchModel item = (SearchModel) adapter.getItem(position);
            if (submitOnClick) {
                submit(item.getName(), item.getId());
            } else {
                searchText.setText(item.getName());
            }
        });
        content.addView(suggestionsList, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private void onQueryChanged(String text) {
        // Filtering is skipped when the listener returns true; without an adapter there is nothing
        // to filter.
        if (listener == null || !listener.onQueryTextChange(text)) {
            if (adapter != null) {
                adapter.getFilter().filter(text);
            }
        }
        // Visibility follows the raw text, so whitespace alone still opens the list, even though
        // submitQuery ignores it.
        suggestionsList.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * 输入法“搜索”键：空内容不提交；id 取名称相同的联想项，否则取第一个包含关键词的，都没有为 0
     */
    private void submitQuery() {
        String query = searchText.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        int dataId = 0;
        // Scans backwards. An exact case-insensitive name match wins at once; otherwise each
        // contains-match overwrites dataId, so the earliest such item in the list wins. Example:
        // with [Park, Big Park] and query "park", Big Park sets the id first, then Park matches
        // exactly and ends the scan. With [Parks, Big Park], Parks overwrites Big Park.
        for (int i = suggestions.size() - 1; i >= 0; i--) {
            SearchModel item = suggestions.get(i);
            if (item.getName() != null && item.getName().equalsIgnoreCase(query)) {
                dataId = item.getId();
                break;
            } else if (item.getName() != null && item.getName().toLowerCase().contains(query.toLowerCase())) {
                dataId = item.getId();
            }
        }
        submit(query, dataId);
    }

    private void submit(String query, int dataId) {
        // With no listener, the search always closes after submit.
        if (listener == null || !listener.onQueryTextSubmit(query, dataId)) {
            closeSearch();
        }
    }

    /** 联想列表展开即为搜索打开 */
    public boolean isSearchOpen() {
        // Because the list opens as soon as text is entered, this becomes true while typing and
        // false after closeSearch or once the text is cleared.
        return suggestionsList.getVisibility() == VISIBLE;
    }

    public void closeSearch() {
        suggestionsList.setVisibility(GONE);
        searchText.clearFocus();
        Utils.hideKeyboard(getContext(), searchText);
    }

    /** 本搜索框没有语音输入按钮，语音搜索始终关闭 */
    public void setVoiceSearch(boolean voiceSearch) {
    }

    /** 联想项单行显示，超长以省略号结尾 */
    public void setEllipsize(boolean ellipsize) {
        this.ellipsize = ellipsize;
        // The view rebuilds only if an adapter already exists; otherwise the flag waits for the
        // first setSuggestions.
        if (adapter != null) {
            setSuggestions(suggestions);
        }
    }

    public void setSuggestions(List<SearchModel> suggestions) {
        // The caller's list is kept by reference, so later changes to it are seen by submitQuery.
        this.suggestions = suggestions == null ? new ArrayList<>() : suggestions;
        adapter = new SearchAdapter(getContext(), this.suggestions, null, ellipsize);
        // The stored filter is set on every new adapter, so setSearchFilter and setSuggestions may
        // be called in either order.
        if (searchFilter != null) {
            adapter.setFilter(searchFilter);
        }
        suggestionsList.setAdapter(adapter);
    }

    public void setSearchFilter(AbstractSearchFilter filter) {
        this.searchFilter = filter;
        // Before any suggestions exist, the filter is only stored and is applied when
        // setSuggestions creates the adapter.
        if (adapter != null) {
            adapter.setFilter(filter);
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    /** 点选联想项即提交，否则只把它填入输入框 */
    public void setSubmitOnClick(boolean submitOnClick) {
        this.submitOnClick = submitOnClick;
    }
}
