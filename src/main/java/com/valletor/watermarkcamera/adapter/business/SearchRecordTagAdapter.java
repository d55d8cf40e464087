/*
 * Shows search records as tags: each record's content goes into the tv_tag view of the
 * adapter_search_record_tag_item layout, on top of the XUI base recycler adapter.
 */
package com.valletor.watermarkcamera.adapter.business;

import androidx.annotation.NonNull;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.entity.SearchRecord;

public class SearchRecordTagAdapter extends BaseRecyclerAdapter<SearchRecord> {

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_search_record_tag_item;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, SearchRecord item) {
        // A null record is skipped, so no tag text is written for that position.
        if (item != null) {
            holder.text(R.id.tv_tag, item.getContent());
        }
    }
}
