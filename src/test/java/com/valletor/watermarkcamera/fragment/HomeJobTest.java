/*
 * Starts the main activity in full mode and finds HomeFragment. It checks that the banner loads
 * its first image and advances on its own, and that the sticker list holds the seeded items. Its
 * edit-watermark button, photo-stitching button and a sticker cell must each start a container for
 * the right page, which opened reads back from the started intent.
 */
package com.valletor.watermarkcamera.fragment;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.fragment.business.HomeFragment;
import com.valletor.watermarkcamera.fragment.business.PhotoReportFragment;
import com.valletor.watermarkcamera.fragment.business.StickerUseFragment;
import com.valletor.watermarkcamera.fragment.business.TemplateFragment;

import org.junit.Test;

/** Job 1: the home page plays the banner, lists the seeded stickers and opens its pages. */
public class HomeJobTest extends BrowseTestBase {

    @Test
    public void homePlaysBannerListsStickersAndOpensPages() {
        View home = find(toMain(false), HomeFragment.class).requireView();
        // The banner's first child is taken as its inner RecyclerView, and three banner items are
        // expected.
        RecyclerView banner = (RecyclerView) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getItemCount());
        ImageView image = banner.getChildAt(0).findViewById(R.id.iv_item);
        // banner01.png is 64 px wide
        await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
        LinearLayoutManager pages = (LinearLayoutManager) banner.getLayoutManager();
        // The banner has advanced by itself once its first visible item becomes position 1.
        await(() -> pages.findFirstVisibleItemPosition() == 1);

        RecyclerView stickers = home.findViewById(R.id.recycler_view);
        // Thirty-six stickers are expected from the seeded data.
        assertEquals(36, stickers.getAdapter().getItemCount());
        TextView title = stickers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title);
        assertEquals("光影定格瞬间", title.getText().toString());

        home.findViewById(R.id.ll_edit_watermark).performClick();
        opened(TemplateFragment.class);
        home.findViewById(R.id.ll_photo_stitching).performClick();
        opened(PhotoReportFragment.class);
        tap(stickers, 1);
        // The cell at adapter position 1 passes id 2, so the page is opened with the item's id
        // rather than its position.
        assertEquals(2, opened(StickerUseFragment.class).getBundle().getInt("id"));
    }
}
