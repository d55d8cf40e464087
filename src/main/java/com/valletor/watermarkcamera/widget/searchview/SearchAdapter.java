/*
 * Backs a list of search suggestions. It holds the full source list given at construction and a
 * separate shown list, which starts empty and is replaced by a filter. The filter receives the
 * source items and this adapter as its listener. When filtering finishes, onResultsReady swaps in
 * the new list and refreshes the view. Each row view is inflated once and then reused, with its
 * holder kept in the view's tag.
 */
package com.valletor.watermarkcamera.widget.searchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.entity.SearchModel;
import com.valletor.watermarkcamera.widget.searchview.filter.AbstractSearchFilter;
import com.valletor.watermarkcamera.widget.searchview.filter.DefaultSearchFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索适配器
 *
 */
@SuppressWarnings("ConstantConditions")
public class SearchAdapter extends BaseAdapter implements Filterable, AbstractSearchFilter.OnFilterResultListener {

    private LayoutInflater inflater;
    private List<SearchModel> sourceItems;
    private List<SearchModel> items;
    private Drawable icon;
    private AbstractSearchFilter filter;

    private boolean singleLine;

    public SearchAdapter(Context context, List<SearchModel> items, Drawable icon, boolean singleLine) {
        super();
        this.inflater = LayoutInflater.from(context);
        // Starts empty, so getCount returns zero and nothing is shown until a filter first
        // publishes results.
        this.items = new ArrayList<>();
        // Not used for display; it only reaches the filter through setFilter, where setItems takes
        // its own copy.
        this.sourceItems = items;
        this.icon = icon;
        this.singleLine = singleLine;
        // Installing the default filter here means getFilter never returns null; a later setFilter
        // call replaces it and hands it the same source items.
        setFilter(new DefaultSearchFilter());
    }

    @Override
    public void onResultsReady(List<SearchModel> keywords) {
        items = keywords;
        notifyDataSetChanged();
    }

    /**
     * 绑定过滤器
     */
    public SearchAdapter setFilter(AbstractSearchFilter filter) {
        this.filter = filter;
        // The filter searches only the list it was given, so the items must be set before
        // filtering runs; registering this adapter as the listener is what routes results back
        // into items.
        filter.setItems(sourceItems);
        filter.setListener(this);
        return this;
    }

    @Override
    public int getCount() {
        // Counts the filtered list, not the source list.
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a different item after the results
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SuggestionsViewHolder suggestionsViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_search_adapter_item, parent, false);
            suggestionsViewHolder = new SuggestionsViewHolder(convertView);
            convertView.setTag(suggestionsViewHolder);
        } else {
            suggestionsViewHolder = (SuggestionsViewHolder) convertView.getTag();
        }
        // Valid only for positions below getCount, since it indexes the current filtered list.
        SearchModel item = (SearchModel) getItem(position);
        suggestionsViewHolder.textView.setText(item.getName());
        // The item id is stored as the text view's tag so a click handler can read it back from
        // the row.
        suggestionsViewHolder.textView.setTag(item.getId());
        // Single-line mode with end ellipsis is applied only when the flag was set at
        // construction.
        if (singleLine) {
            suggestionsViewHolder.textView.setSingleLine();
            suggestionsViewHolder.textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        return convertView;
    }

    private class SuggestionsViewHolder {
        TextView textView;
        ImageView iconView;

        public SuggestionsViewHolder(View view) {
            textView = view.findViewById(R.id.suggestion_text);

            // The icon view is looked up only when an icon was supplied, so iconView stays null
            // otherwise; the drawable is set once per inflated row because every row shows the
            // same icon.
            if (icon != null) {
                iconView = view.findViewById(R.id.suggestion_icon);
                iconView.setImageDrawable(icon);
            }
        }
    }

}
