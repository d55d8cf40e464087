/*
 * Shows picked media in a grid where each cell has a delete button. Images are loaded with Glide
 * and each view is resized to its column width while keeping its aspect ratio; audio entries show
 * a fixed placeholder instead. A delete removes the entry from the held list and notifies the
 * removal and the shifted range. Taps go to the listener with the holder's current position.
 * setMedias and setColumnCount feed the binds and the width math, and setMedias does not notify,
 * so the caller has to trigger a refresh.
 */
package com.valletor.watermarkcamera.adapter.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.utils.DensityUtils;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.utils.UIUtils;
import com.valletor.watermarkcamera.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {
    private Context context;
    protected OnItemClickListener itemClickListener;
    private List<LocalMedia> medias = new ArrayList<>();
    private int maxCount = 99;
    private OnAddPicClickListener addPicClickListener;
    private LayoutInflater inflater;
    private RequestOptions requestOptions;
    /**
     * Divides the screen width in the image-width math, so it must be set before binds and must
     * not be 0.
     */
    private int columnCount = 1;
    /**
     * 16dp converted to pixels and subtracted from each column's width.
     */
    private int itemSpacing = 0;
    private int screenWidth = 0;

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
        this.context = context;
        this.requestOptions = new RequestOptions()
                .placeholder(R.color.color_f4)
                .error(R.drawable.error_placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .timeout(10000);
        this.screenWidth = UIUtils.getScreenWidth(this.context);
        this.itemSpacing = DensityUtils.dp2px(this.context, 16f);
    }

    @Override
    public int getItemCount() {
        return medias != null && !medias.isEmpty() ? medias.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for a position equal to medias.size() and 2 for every lower position;
        // onCreateViewHolder inflates the same layout for both types.
        if (isAddItem(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.imageView.setTag(0);
        // A rebind cancels the holder's earlier load; Glide takes its bitmap back, so the view lets
        // go of it.
        Glide.with(holder.imageView.getContext()).clear(holder.target);
        // Clears the old bitmap so a recycled cell does not show the previous image while the new
        // one loads.
        holder.imageView.setImageDrawable(null);
        holder.deleteLayout.setVisibility(View.VISIBLE);
        // The listener reads the holder's position at tap time, so deletions made after this bind
        // are taken into account.
        holder.deleteLayout.setOnClickListener(v -> onDeleteItem(holder, v));

        LocalMedia media = medias.get(position);
        int mediaType = media.getMimeType();
        String path;

        // A cut but uncompressed item uses the cut path, an uncompressed item that is not cut uses
        // the original path, and any compressed item uses the compressed path, whether it is cut
        // or not.
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
            path = media.getPath();
        } else {
            path = media.getCompressPath();
        }
        // Audio gets the placeholder and no load; holder.target keeps its earlier value, which was
        // already cleared above.
        if (mediaType == PictureMimeType.ofAudio()) {
            holder.imageView.setImageResource(R.drawable.pic_audio_placeholder);
        } else {
            // The returned target is stored so that the next bind of this holder can clear this
            // load.
            holder.target = Glide.with(holder.imageView.getContext())
                    .load(path)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(@Nullable Drawable resource, @NonNull Object model,
                                         Target<Drawable> target,
                                         @NonNull DataSource dataSource, boolean isFirstResource) {

                            // Turned into a bitmap so its size can be read and the bitmap set
                            // directly on the view.
                            Bitmap bitmap = ImageLoader.drawableToBitmap(resource);

                            final float ratio = bitmap.getHeight() * 1.0f / bitmap.getWidth();

                            // E.g. a 1080-pixel screen, 2 columns and 16dp at density 3 (48 px)
                            // give 540 - 48 = 492 wide, and a 1000x1500 bitmap (ratio 1.5) then
                            // gets 738 high.
                            int imageWidth = (int) (screenWidth / (columnCount * 1.0f)) - itemSpacing;

                            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                            layoutParams.width = imageWidth;
                            layoutParams.height = (int) (imageWidth * ratio);

                            holder.imageView.setLayoutParams(layoutParams);

                            // Returning true below keeps Glide from delivering the drawable to the
                            // target, so the image is shown only by this call.
                            holder.imageView.setImageBitmap(bitmap);
                            holder.imageView.invalidate();
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model,
                                         Target<Drawable> target, boolean isFirstResource) {
                            // Returning true keeps Glide's own error handling from running, so
                            // this drawable is the one shown.
                            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.error_placeholder));
                            return true;
                        }
                    })
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                      @Nullable Transition<? super Drawable> transition) {

                        }
                    });
        }

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, v));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_select_image_grid_item, parent, false);
        return new ViewHolder(view);
    }

    private boolean isAddItem(int position) {
        return position == medias.size();
    }

    private void onDeleteItem(ViewHolder holder, View view) {
        // The position is read at tap time; NO_POSITION (-1) means the holder is no longer bound,
        // and the tap is ignored.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            medias.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            // Rebinds the cells from the removed index onward so they pick up their new positions.
            notifyItemRangeChanged(adapterPosition, medias.size());
        }
    }

    private void dispatchItemClick(ViewHolder holder, View view) {
        // Reads the current position at tap time, so deletions made after the bind are taken into
        // account.
        int adapterPosition = holder.getAdapterPosition();
        itemClickListener.onItemClick(adapterPosition, view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnAddPicClickListener {

    }

    public void setMedias(@NonNull List<LocalMedia> medias) {
        // Stored by reference without a notify, and deletions change this same list.
        this.medias = medias;
    }

    public void setColumnCount(int columnCount) {
        // Only binds that happen after this call use the new count.
        this.columnCount = columnCount;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout deleteLayout;
        /**
         * Glide target of this holder's latest image load, cleared at the start of the next bind.
         */
        Target<Drawable> target;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_select_pic);
            deleteLayout = itemView.findViewById(R.id.ll_delete);
        }
    }
}
