/*
 * Shows WatermarkTemp records as images, loading each record's image path with Glide and reporting
 * taps to an optional listener. The list is held by reference and replaced through setItems, which
 * redraws every row. Paths that start with "http" are loaded as they are, and all others as files
 * under the app's assets folder. A record that is null or has an empty path gets neither an image
 * load nor a click handler in its bind.
 */
package com.valletor.watermarkcamera.adapter.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;

import java.util.List;

public class EngineeringRecordAdapter extends RecyclerView.Adapter<EngineeringRecordAdapter.ViewHolder> {
    private Context context;
    private List<WatermarkTemp> items;
    private OnItemClickListener itemClickListener;
    private RequestOptions requestOptions;

    public EngineeringRecordAdapter(Context context, List<WatermarkTemp> items) {
        this.context = context;
        this.items = items;
        // Built once and shared by every bind: center crop, placeholder and error drawables, no
        // memory cache, automatic disk caching and a 10000 ms timeout.
        this.requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_image)
                .error(R.drawable.error_placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .timeout(10000);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_engineering_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // items is non-null here, because getItemCount returns 0 for a null list and no bind then
        // happens.
        WatermarkTemp item = items.get(position);
        // A null or empty-path record is skipped entirely, so a recycled holder keeps whatever
        // image and click listener its previous record set.
        if (item != null) {
            if (!StringUtil.isEmpty(item.getImagePath())) {
                String imageUrl;
                if (item.getImagePath().startsWith("http")) {
                    imageUrl = item.getImagePath();
                } else {
                    imageUrl = "file:///android_asset/" + item.getImagePath();
                }
                // Loaded into the view, so a rebind cancels the load of the item it showed before.
                Glide.with(holder.imageView.getContext())
                        .load(imageUrl)
                        .apply(requestOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(@Nullable Drawable resource, @NonNull Object model,
                                             Target<Drawable> target,
                                             @NonNull DataSource dataSource, boolean isFirstResource) {
                                // Returning true tells Glide the result is handled, so the
                                // drawable is set here by hand and Glide's own target update and
                                // cross-fade do not run.
                                holder.imageView.setImageDrawable(resource);
                                holder.imageView.invalidate();
                                return true;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model,
                                             Target<Drawable> target, boolean isFirstResource) {
                                // Also returns true, so Glide does not apply its own error
                                // drawable and this one is set instead.
                                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.error_placeholder));
                                return true;
                            }
                        })
                        .into(holder.imageView);
                // The lambda captures the record itself rather than the position, so a tap reports
                // the record that was bound when the listener was set.
                holder.imageView.setOnClickListener(v -> dispatchItemClick(item, v));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as for an empty one.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<WatermarkTemp> items) {
        this.items = items;
        // Redraws every row because no change detail is known; the list is kept by reference, so
        // later outside edits to it also need a notify.
        notifyDataSetChanged();
    }

    private void dispatchItemClick(WatermarkTemp item, View view) {
        // Taps made before a listener is set are ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RadiusImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(WatermarkTemp item);
    }
}
