/*
 * Binds banner image URLs into items as wide as the screen. Each bind sets the item width, starts
 * an asynchronous bitmap load through ImageLoader and, if a listener is set, forwards taps with
 * the position. When the bitmap arrives, the image view is resized to keep the bitmap's aspect
 * ratio at that width. Both callbacks compare the holder's current binding position and URL, so a
 * result that arrives after the holder was unbound or rebound is dropped.
 */
package com.valletor.watermarkcamera.adapter.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.utils.ImageLoader;

import java.util.List;

public class HomeBannerAdapter extends BaseRecyclerAdapter<String> {
    private Context context;
    /**
     * The same list is passed to the base class; the stale-result checks index into it by the
     * holder's current position.
     */
    private List<String> images;
    private boolean enabled = true;
    private ColorDrawable placeholder;
    private BannerLayout.OnBannerItemClickListener itemClickListener;
    /**
     * Screen width in pixels, read once in initDefaults; every item and image is sized to it.
     */
    private int itemWidth;

    public HomeBannerAdapter(Context context, List<String> images) {
        super(images);
        this.context = context;
        this.images = images;
        initDefaults();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_home_banner_image_item;
    }

    @Override
    public void bindData(@NonNull final RecyclerViewHolder holder, final int position, String model) {
        LinearLayout linearLayout = holder.findViewById(R.id.cardview_banner);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();

        // Sets the card to the full width before the image loads, and the height is set later from
        // the bitmap.
        layoutParams.width = itemWidth;

        linearLayout.setLayoutParams(layoutParams);

        loadImage(holder, model);

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time, not the holder's current
                    // position.
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    private void loadImage(final RecyclerViewHolder holder, final String url) {
        ImageLoader.loadBitmap(context, url, new ImageLoader.OnImageLoadListener() {
            @Override
            public void onFailed() {
                // NO_POSITION means the holder is no longer bound, another URL that it was rebound;
                // either way the result is dropped.
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION || !images.get(holder.getBindingAdapterPosition()).equals(url)) {
                    return;
                }
                ((ImageView) holder.findViewById(R.id.iv_item)).setImageResource(R.drawable.error_placeholder);
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // Read once, so both checks below use the same value.
                int currentPosition = holder.getBindingAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    if (bitmap != null) {
                        // 列表项已被复用时不再设置图片
                        if (!images.get(currentPosition).equals(url)) {
                            return;
                        }

                        ImageView imageView = holder.findViewById(R.id.iv_item);

                        // E.g. a 1200x800 bitmap gives a ratio of 0.667, so on a 1080-pixel-wide
                        // screen the image becomes 1080 by 720.
                        float ratio = (float) bitmap.getHeight() / bitmap.getWidth();

                        int itemHeight = (int) (itemWidth * ratio);

                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = itemWidth;
                        layoutParams.height = itemHeight;

                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        });
    }

    private void initDefaults() {
        placeholder = new ColorDrawable(Color.parseColor("#555555"));
        // Read once at construction, so later changes to the display's width are not picked up.
        itemWidth = context.getResources().getDisplayMetrics().widthPixels;
    }


}
