/*
 * Lists purchasable packages and keeps one of them selected. selectedPosition starts at 0.
 * bindData gives the row at that position the selected background and every other row the plain
 * one. A tap calls selectItem, which repaints the old and new rows in place, moves the selection
 * and tells the PackagesAdapterListener. Prices are divided by 100 for display, and rows with tips
 * text subscribe to the shared CountdownManager to show its formatted time.
 */
package com.valletor.watermarkcamera.common.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xutil.common.StringUtils;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.entity.BuyPackage;
import com.valletor.watermarkcamera.common.utils.CountdownManager;

import java.text.DecimalFormat;

/**
 * 产品列表
 */
public class PackagesAdapter extends BaseRecyclerAdapter<BuyPackage> {


    /**
     * 选中位置
     */
    protected int selectedPosition = 0;
    /**
     * recyclerView
     */
    private RecyclerView recyclerView;

    /**
     * "#.##" keeps at most two decimals and drops trailing zeros, so 9.90 prints as "9.9" and
     * 10.00 as "10".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#.##");  // 定义价格格式

    public interface PackagesAdapterListener {
        void onPackageSelected(BuyPackage buyPackage,int pos);
    }

    private PackagesAdapterListener listener;

    public PackagesAdapter(RecyclerView recyclerView, PackagesAdapterListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }


    private void selectItem(View view, BuyPackage buyPackage, int position) {
        // Tapping the row that is already selected does nothing, and the listener is not called
        // again.
        if (position != selectedPosition) {
            // The holder is null when the old row is off screen. That row gets its unselected
            // background when it is next bound, since bindData compares against selectedPosition.
            RecyclerViewHolder lastSelectedHolder = (RecyclerViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (lastSelectedHolder != null) {
                // 设置背景为未选中状态
                lastSelectedHolder.backgroundResId(R.id.buy_item_layout,
                        R.drawable.shape_white_round);
            }
            // The view passed in is the buy_item_layout the click was registered on, so its
            // background is set directly.
            view.setBackground(view.getContext().getResources().getDrawable(R.drawable.shape_vip_benefit)); // 设置选中状态的背景
            selectedPosition = position; // 更新选中位置

            // 通知外部选中了哪个产品信息
            if (listener != null) {
                listener.onPackageSelected(buyPackage,position);
            }
        }
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_packages_item;
    }


    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, BuyPackage buyPackage) {

        if (buyPackage != null) {
            holder.text(R.id.buy_packages_name, buyPackage.getPackageName());
            // An empty tips string hides the tag label here and the countdown row further down.
            if (!StringUtils.isEmpty(buyPackage.getTips())) {
                holder.text(R.id.tv_tag, buyPackage.getTips());
            } else {
                holder.visible(R.id.tv_tag, View.GONE);
            }

            // Values are divided by 100.0 before formatting, e.g. a discount price of 990 shows as
            // "¥9.9".
            holder.text(R.id.buy_packages_discountPrice, "¥" +
                    priceFormat.format((buyPackage.getDiscountPrice() / 100.0)));
            TextView textView = holder.findViewById(R.id.buy_packages_initialPrice);
            // Shows the saving, initial minus discount price, e.g. 1990 and 990 give "立减 ¥10"; the
            // next line strikes it through.
            textView.setText("立减 ¥" + priceFormat.format((buyPackage.getInitialPrice() - buyPackage.getDiscountPrice()) / 100.0));
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            boolean isSelected = false;
            // A negative selectedPosition leaves every row unselected.
            if (selectedPosition >= 0) {
                if (position == selectedPosition) {
                    isSelected = true;
                }
            }
            // 根据选中状态设置项目样式
            if (isSelected) {
                // 设置背景为选中状态
                holder.backgroundResId(R.id.buy_item_layout,
                        R.drawable.shape_vip_benefit);
            } else {
                holder.backgroundResId(R.id.buy_item_layout,
                        R.drawable.shape_white_round);
            }


            holder.click(R.id.buy_item_layout, new View.OnClickListener() {
                // XAOP's SingleClick filters rapid repeated taps before selectItem runs.
                @SingleClick
                @Override
                public void onClick(View v) {
                    selectItem(v, buyPackage, position);
                }
            });


            if (!StringUtils.isEmpty(buyPackage.getTips())) {
                TextView tvTimer = holder.findViewById(R.id.tv_timer);
                // Registers a listener with the shared CountdownManager singleton; each formatted
                // time it reports is written into this row's tv_timer.
                CountdownManager.getInstance().addListener(new CountdownManager.OnCountdownChangeListener() {
                    @Override
                    public void onCountdownChanged(String formattedTime) {
                        tvTimer.setText(formattedTime);
                    }
                });
            } else {
                holder.visible(R.id.ll_timer, View.GONE);
            }
        }

    }

    public void stopCountdown() {
        // 停止倒计时监听器
        CountdownManager.getInstance().removeListener(null);
    }

}
