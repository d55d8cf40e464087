/*
 * Shows watermark stickers in a grid with an image, a title and a like heart, loading the images
 * with Glide. A tap on an item reports the sticker's id, but only when displayMode is 1. The mode
 * is fixed in the constructor from SplashActivity.launchStage or, when that is 0, from
 * SettingUtils.getPrivacyAgreed, whose value is then written back to launchStage. The sticker list
 * is held by reference and replaced through setStickers, which redraws every item.
 */
package com.valletor.watermarkcamera.adapter.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.valletor.watermarkcamera.activity.SplashActivity;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;

import java.util.List;

public class HomeGridViewAdapter extends RecyclerView.Adapter<HomeGridViewAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<WatermarkSticker> stickers;
    private OnItemClickListener itemClickListener;
    /**
     * Decides whether taps are wired at all; only the value 1 installs a click handler.
     */
    private int displayMode = 0;

    private RequestOptions requestOptions;

    public HomeGridViewAdapter(Context context, List<WatermarkSticker> stickers) {
        this.context = context;
        this.stickers = stickers;
        this.inflater = LayoutInflater.from(context);
        // Shared by every bind; it matches the record list's options except for a plain colour
        // placeholder.
        this.requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_placeholder)
                .error(R.drawable.error_placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .timeout(10000);

        // A non-zero launchStage is used as it is; at 0 the stored setting is read and written
        // into the shared static, so later adapters skip the read.
        int launchStage = SplashActivity.launchStage;
        if (launchStage != 0) {
            displayMode = launchStage;
        } else {
            displayMode = SettingUtils.getPrivacyAgreed();
            SplashActivity.launchStage = displayMode;
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_recycler_view_sticker_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // stickers is non-null here, because getItemCount gives 0 for a null list.
        WatermarkSticker sticker = stickers.get(position);
        if (sticker != null) {
            // A sticker that is null or lacks an image path gets no image, title, heart or click
            // handler in this bind.
            if (!StringUtil.isEmpty(sticker.getImagePath())) {
                String imageUrl;
                if (sticker.getImagePath().startsWith("http")) {
                    imageUrl = sticker.getImagePath();
                } else {
                    imageUrl = "file:///android_asset/" + sticker.getImagePath();
                }
                // Loaded into the view, so a rebind cancels the load of the sticker it showed before.
                Glide.with(holder.imageView.getContext())
                        .load(imageUrl)
                        .apply(requestOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(@Nullable Drawable resource, @NonNull Object model,
                                             Target<Drawable> target,
                                             @NonNull DataSource dataSource, boolean isFirstResource) {
                                // Returning true marks the result as handled, so the drawable is
                                // set here and Glide's own target update and cross-fade are
                                // skipped.
                                holder.imageView.setImageDrawable(resource);
                                holder.imageView.invalidate();
                                return true;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model,
                                             Target<Drawable> target, boolean isFirstResource) {
                                // Returning true keeps Glide from applying its own error drawable,
                                // so this one is shown instead.
                                holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.error_placeholder));
                                return true;
                            }
                        })
                        .into(holder.imageView);
                holder.titleText.setText(sticker.getTitle());

                // Only status 1 shows the selected heart; any other value shows the unselected
                // one.
                if (sticker.getLikeStatus() == 1) {
                    holder.likeIcon.setImageResource(R.drawable.ic_heart_select);
                } else {
                    holder.likeIcon.setImageResource(R.drawable.ic_heart_unselect);
                }

                if (displayMode == 1) {
                    // The position is captured at bind time and used to look the sticker up when
                    // the item is tapped.
                    holder.container.setOnClickListener(v -> dispatchItemClick(position, v));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as for an empty one.
        return stickers != null && !stickers.isEmpty() ? stickers.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setStickers(List<WatermarkSticker> stickers) {
        this.stickers = stickers;
        // Redraws every item; the list is kept by reference, so outside edits to it also need a
        // notify.
        notifyDataSetChanged();
    }

    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) {
            // Passes the sticker's id, not its position, to the listener.
            itemClickListener.onItemClick(stickers.get(position).getId());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView likeIcon;
        TextView titleText;
        RadiusImageView imageView;
        TextView makePhotoText;

        FrameLayout container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            makePhotoText = itemView.findViewById(R.id.tv_make_photo);
            titleText = itemView.findViewById(R.id.tv_title);
            likeIcon = itemView.findViewById(R.id.iv_like);
            container = itemView.findViewById(R.id.fl_container);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int stickerId);
    }
}
