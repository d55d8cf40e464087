/*
 * Matches items whose name contains the typed text, ignoring case. A null or empty query returns
 * every item in source order, and items with a null name never match a non-empty query.
 */
package com.valletor.watermarkcamera.widget.searchview.filter;

import com.valletor.watermarkcamera.common.entity.SearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键词过滤器
 *
 */
public  class DefaultSearchFilter extends AbstractSearchFilter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List<SearchModel> suggestionList = new ArrayList<>();
        if (constraint != null && constraint.length() != 0) {
            // For example, the query "Cam" becomes "cam" and matches a name such as "Watermark
            // camera"; the default locale is used for lowercasing.
            String filterPattern = constraint.toString().toLowerCase();
            for (SearchModel suggestion : getItems()) {
                if (suggestion.getName() != null && suggestion.getName().toLowerCase().contains(filterPattern)) {
                    suggestionList.add(suggestion);
                }
            }
        } else {
            suggestionList.addAll(getItems());
        }
        results.values = suggestionList;
        results.count = suggestionList.size();
        return results;
    }
}
