package com.valletor.watermarkcamera.fragment.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.MainActivity;

import org.junit.Test;

/**
 * Sticker camera (StickerUseFragment) and a sticker on a gallery photo (StickerPhotoFragment,
 * StickerPhotoFullFragment), opened from the home page the way the sticker lists open them.
 */
public class StickerCameraTest extends CameraTestBase {

    /** Drags view by (30, 40) and returns where it went. */
    private static String drag(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 50, 0));
        return view.getX() + "," + view.getY();
    }

    private static ImageView loadedSticker(StickerUseFragment page) {
        ImageView sticker = page.requireView().findViewById(R.id.watermark);
        await(() -> sticker.getDrawable() != null);
        return sticker;
    }

    @Test
    public void stickerShowsOverPreviewFullFrameFixedOthersDraggableAndPhotoIsSaved() {
        MainActivity main = toMain(false);
        StickerUseFragment fullPage = open(main, StickerUseFragment.class, 1);
        ImageView full = loadedSticker(fullPage);
        assertEquals("圣诞树下的心动", ((TextView) fullPage.requireView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, full.getLayoutParams().width);
        assertEquals(full.getX() + "," + full.getY(), drag(full));

        StickerUseFragment page = open(main, StickerUseFragment.class, 5);
        ImageView sticker = loadedSticker(page);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, sticker.getLayoutParams().width);
        assertNotEquals(sticker.getX() + "," + sticker.getY(), drag(sticker));

        takePicture(page.requireView().findViewById(R.id.cameraView));
    }

    @Test
    public void galleryPhotoWithStickerNormalAndFullFrameSavesOneImageEach() throws Exception {
        MainActivity main = toMain(false);
        for (int id : new int[]{5, 1}) {
            StickerUseFragment camera = open(main, StickerUseFragment.class, id);
            loadedSticker(camera);
            Class<?> photoPage = id == 1 ? StickerPhotoFullFragment.class : StickerPhotoFragment.class;
            View view = pickPhoto(camera, photoPage);
            await(() -> ((ImageView) view.findViewById(R.id.watermark)).getDrawable() != null);
            saveClosesPage(camera, photoPage, view);
        }
    }
}
