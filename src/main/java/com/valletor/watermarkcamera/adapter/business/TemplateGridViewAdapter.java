/*
 * Shows watermark templates in a grid. Each row loads its preview with Glide, shows the title, and
 * shows a filled or empty heart from the like flag. When the click mode is 1, a tap is reported to
 * OnItemClickListener as the template id. The click mode is set once in the constructor from
 * SplashActivity.launchStage, or from SettingUtils.getPrivacyAgreed when that stage is 0, and that
 * result is written back to the stage. setTemplates swaps the list and redraws every row.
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
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.SplashActivity;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;

import java.util.List;

public class TemplateGridViewAdapter extends RecyclerView.Adapter<TemplateGridViewAdapter.MyViewHolder> {

    /**
     * Receives the id of the tapped WatermarkTemp, not its row position.
     */
    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    private Context context;

    private List<WatermarkTemp> templates;

    private OnItemClickListener itemClickListener;

    /**
     * Built once in the constructor and applied to every preview load. It skips the memory cache,
     * keeps Glide's automatic disk caching and gives up on a load after 10000 ms.
     */
    private RequestOptions requestOptions;

    private LayoutInflater inflater;

    /**
     * Set in the constructor; rows get a click listener only when it is 1.
     */
    private int clickMode = 0;

    public TemplateGridViewAdapter(Context context, List<WatermarkTemp> templates) {
        this.context = context;
        this.templates = templates;
        this.inflater = LayoutInflater.from(context);

        //图片请求配置
        this.requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_placeholder)
                .error(R.drawable.error_placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .timeout(10000);
        // A non-zero launch stage is reused as it is. Only a zero stage triggers the settings
        // read, whose result is stored so a later construction skips it.
        if (SplashActivity.launchStage != 0) {
            clickMode =  SplashActivity.launchStage;
        } else {
            clickMode = SettingUtils.getPrivacyAgreed();
            SplashActivity.launchStage = clickMode;
        }
    }

    /**
     * Looks up the template at the given position and passes its id to the listener; nothing
     * happens when no listener has been set.
     */
    private void dispatchItemClick(int position, View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(templates.get(position).getId());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        WatermarkTemp item = templates.get(position);
        // A null template, or one without an image path, returns before the title, heart or click
        // listener are set.
        if (item == null || StringUtil.isEmpty(item.getImagePath())) {
            return;
        }
        String imgUrl = item.getImagePath();
        if (!imgUrl.startsWith("http")) {
            imgUrl = "file:///android_asset/" + imgUrl;
        }
        // Loaded into the view, so a rebind cancels the load of the template it showed before.
        Glide.with(holder.photoView.getContext())
                .load(imgUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.photoView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.error_placeholder));
                        // Returning true tells Glide the failure is handled, so the row shows the
                        // error drawable set just above.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.photoView.setImageDrawable(resource);
                        holder.photoView.invalidate();
                        // Returning true stops Glide from handing the drawable to the target, so
                        // this setImageDrawable call is what puts the image in the view.
                        return true;
                    }
                })
                .into(holder.photoView);
        holder.titleText.setText(item.getTitle());

        // Only a like flag of exactly 1 shows the selected heart; every other value shows the
        // empty one.
        if (item.getIsLike() == 1) {
            holder.likeIcon.setImageResource(R.drawable.ic_heart_select);
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_heart_unselect);
        }


        if (clickMode == 1) {
            holder.container.setOnClickListener(v -> dispatchItemClick(position, v));
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_recycler_view_temp_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTemplates(List<WatermarkTemp> templates) {
        // Keeps the caller's list by reference, so later changes the caller makes to it show up on
        // the next bind.
        this.templates = templates;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        if (templates == null || templates.isEmpty()) {
            return 0;
        }
        return templates.size();
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Finds the row's child views once, when the row is inflated, so each bind reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;
        TextView makePhotoText;
        TextView titleText;
        ImageView likeIcon;


        FrameLayout container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            makePhotoText = itemView.findViewById(R.id.tv_make_photo);
            titleText = itemView.findViewById(R.id.tv_title);
            likeIcon = itemView.findViewById(R.id.iv_like);
            container = itemView.findViewById(R.id.fl_container);
        }
    }
}
