/*
 * Base for filters that search a private copy of SearchModel items and pass the matches to one
 * listener. Subclasses implement performFiltering, which Filter runs off the UI thread, and read
 * the items through getItems. publishResults then runs on the UI thread and turns the results into
 * a list for the listener.
 */
package com.valletor.watermarkcamera.widget.searchview.filter;

import android.widget.Filter;

import com.xuexiang.xutil.common.logger.Logger;
import com.valletor.watermarkcamera.common.entity.SearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索过滤器
 *
 */

public abstract class AbstractSearchFilter extends Filter {

    private List<SearchModel> items;
    private OnFilterResultListener listener;

    public List<SearchModel> getItems() {
        // Returns a fresh copy, so a subclass iterating it during filtering cannot change the
        // stored list.
        return new ArrayList<>(items);
    }

    public AbstractSearchFilter setListener(OnFilterResultListener listener) {
        this.listener = listener;
        return this;
    }

    public AbstractSearchFilter setItems(List<SearchModel> items) {
        // A null list becomes an empty one, so getItems never has to deal with null.
        this.items = items == null ? new ArrayList<SearchModel>() : new ArrayList<>(items);
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Only SearchModel entries are passed on; String entries are only logged, and values of
        // any other type are dropped. When results or their values are missing, the listener still
        // gets an empty list, so the shown list is cleared rather than left stale.
        if (listener != null && results != null && results.values != null) {
            List<SearchModel> keywords = new ArrayList<>();
            if (results.values instanceof List<?>) {
                List<?> values = (List<?>) results.values;
                for (Object object : values) {
                    if (object instanceof SearchModel) {
                        keywords.add((SearchModel) object);
                    } else if (object instanceof String) {
                        Logger.iTag(AbstractSearchFilter.class.getSimpleName(), object.toString());
                    }
                }
            }
            listener.onResultsReady(keywords);
        } else if (listener != null) {
            listener.onResultsReady(new ArrayList<SearchModel>());
        }
    }

    public interface OnFilterResultListener {
        /**
         * 准备好结果
         */
        void onResultsReady(List<SearchModel> keywords);
    }
}
