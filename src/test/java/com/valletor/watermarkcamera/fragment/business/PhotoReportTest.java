/*
 * Drives the photo report page end to end in native graphics mode, so bitmaps hold real pixels.
 * Saving with no photos is refused, and nine red PNGs from the picker are cut to eight grid cells.
 * The column buttons switch span counts, and the header sheet rewrites four header fields. The
 * saved JPEG is captured through the shadow content resolver and checked against the laid-out
 * views: its height against the content view, a corner against the header colour and each cell's
 * centre against red, with near allowing for JPEG loss.
 */
package com.valletor.watermarkcamera.fragment.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.stream.IntStream;

/**
 * Photo report from the home screen: picked photos fill the grid (at most 8), the column buttons
 * change it (a tap on a photo then still opens its preview), the header sheet edits the header,
 * and saving writes one image to the gallery.
 */
public class PhotoReportTest extends AppTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickEditAndSaveReport() throws Exception {
        PhotoReportFragment report = open(toMain(true), R.id.ll_photo_stitching, PhotoReportFragment.class);
        Activity page = report.requireActivity();
        // Saving with no photos only shows a prompt and saves nothing.
        view(page, R.id.btn_save).performClick();
        assertEquals("请选择图片后再保存", ShadowToast.getTextOfLatestToast());

        // the picker hands back nine photos; the report keeps eight
        view(page, R.id.ll_add_image).performClick();
        // The add button must start a GET_CONTENT request, which is answered below with the clip.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Nine file URIs go into one ClipData: the first through newRawUri, then eight added
        // items.
        ClipData clip = ClipData.newRawUri("", photo(0));
        for (int i = 1; i < 9; i++) {
            clip.addItem(new ClipData.Item(photo(i)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, picked);
        RecyclerView grid = view(page, R.id.recycler_view);
        // Only eight of the nine photos are kept.
        assertEquals(8, grid.getAdapter().getItemCount());
        int[] buttons = {R.id.iv_grid_four_square, R.id.iv_grid_nine_square, R.id.iv_grid_single};
        for (int i = 0; i < 3; i++) {
            view(page, buttons[i]).performClick();
            // The buttons in order four, nine and single give span counts 2, 3 and 1, and the item
            // count stays 8 each time.
            assertEquals(new int[]{2, 3, 1}[i], ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals(8, grid.getAdapter().getItemCount());
        }
        // Two columns are set again for the preview check and for the saved layout checked below.
        view(page, R.id.iv_grid_four_square).performClick();
        // after the column changes a tap on a photo still opens its preview
        await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // The latest dialog is remembered, so a newly shown preview can be told apart from any
        // older one.
        Dialog before = ShadowDialog.getLatestDialog();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // header sheet: title, place, subtitle and reporter
        await(() -> !"正在获取地址...".equals(((TextView) view(page, R.id.tv_address)).getText().toString()));
        // This runs only after the address is no longer the loading text, so the place set below
        // is edited after the lookup has finished.
        view(page, R.id.tv_edit).performClick();
        // The sheet is shown with an empty tag and is found by it.
        await(() -> report.getChildFragmentManager().findFragmentByTag("") != null);
        DialogFragment sheet = (DialogFragment) report.getChildFragmentManager().findFragmentByTag("");
        int[] rows = {R.id.ll_title, R.id.ll_address, R.id.ll_subtitle, R.id.ll_reporter};
        String[] texts = {"巡检汇报", "三号厂房", "设备巡检照片", "张工"};
        for (int i = 0; i < 4; i++) {
            // Each row reuses the same input field and confirm button; rows and texts line up by
            // index.
            sheet.getDialog().findViewById(rows[i]).performClick();
            ((EditText) sheet.getDialog().findViewById(R.id.et_number)).setText(texts[i]);
            sheet.getDialog().findViewById(R.id.btn_confirm).performClick();
        }
        // The sheet's save applies all four edits to the report header.
        sheet.getDialog().findViewById(R.id.btn_save).performClick();
        await(() -> "巡检汇报".contentEquals(((TextView) view(page, R.id.tv_title)).getText()));
        assertEquals("三号厂房", ((TextView) view(page, R.id.tv_address)).getText().toString());
        assertEquals("设备巡检照片", ((TextView) view(page, R.id.tv_subtitle)).getText().toString());
        assertEquals("张工", ((TextView) view(page, R.id.tv_name)).getText().toString());

        // two columns of eight photos make the report taller than its scroll view; the saved image
        // is the whole report: the header on top and every photo where the page shows it
        // the height is read once every cell shows its loaded photo (sized from it) and the layout has run
        View content = ((ViewGroup) view(page, R.id.ll_temp_content)).getChildAt(0);
        // The wait requires eight laid-out cells, no pending layout and a loaded bitmap in every
        // cell. Cells are sized from their photos, so a height read earlier could be smaller.
        await(() -> grid.getChildCount() == 8 && !content.isLayoutRequested() && IntStream.range(0, 8).allMatch(i ->
                ((ImageView) grid.getChildAt(i).findViewById(R.id.iv_select_pic)).getDrawable() instanceof BitmapDrawable));
        int height = content.getHeight();
        // The content must be taller than its scrolling container, showing that the saved image
        // covers more than the visible part.
        assertTrue(height > view(page, R.id.ll_temp_content).getHeight());
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Setting the id counter to 0 makes the first insert's URI end in 1, which is the URI
        // whose output stream is captured into jpeg.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg);
        view(page, R.id.btn_save).performClick();
        // The page finishing marks the end of the save.
        await(page::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        // The saved image is as tall as the whole content, not just the visible part.
        assertEquals(height, saved.getHeight());
        // Pixel (4, 4) lies in the header, so it should match colorPrimary.
        assertTrue("header", near(saved.getPixel(4, 4), page.getColor(R.color.colorPrimary)));
        for (int i = 0; i < 8; i++) {
            View photo = grid.getChildAt(i).findViewById(R.id.iv_select_pic);
            // The cell centre in content coordinates is grid offset plus cell offset plus image
            // offset plus half the image size. This holds while the grid sits directly inside the
            // content view.
            int x = grid.getLeft() + grid.getChildAt(i).getLeft() + photo.getLeft() + photo.getWidth() / 2;
            int y = grid.getTop() + grid.getChildAt(i).getTop() + photo.getTop() + photo.getHeight() / 2;
            assertTrue("photo " + i, near(saved.getPixel(x, y), Color.RED));
        }
        // Exactly one insert is made, into external images, with a display name ending in .jpg.
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertTrue(resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"));
    }

    /** Two colours alike but for JPEG's loss. */
    private static boolean near(int color, int expected) {
        // Each channel must be within 23 of the expected one; for example, red 240 against 255
        // passes, while 230 against 255 fails.
        return Math.abs(Color.red(color) - Color.red(expected)) < 24 && Math.abs(Color.green(color) - Color.green(expected)) < 24
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 24;
    }

    private static Uri photo(int i) throws Exception {
        // Each index gets its own file, so the nine URIs differ.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Every photo is solid red, so any pixel of it in the saved image should read near
            // red.
            photo.eraseColor(Color.RED);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
