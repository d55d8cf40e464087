/*
 * Drives the sticker camera and the gallery-photo sticker pages through CameraTestBase helpers
 * (toMain, open, await, takePicture, pickPhoto, saveClosesPage). Sticker id 1 is full-frame and id
 * 5 is a normal sticker in both tests. loadedSticker waits until the sticker ImageView has a
 * drawable before anything measures it. drag sends a down-move-up gesture that tells a fixed
 * sticker from a movable one. The gallery test sends each id to StickerPhotoFullFragment or
 * StickerPhotoFragment and captures the JPEG the save writes. For the normal sticker it checks
 * that the sticker was scaled into the photo.
 */
package com.valletor.watermarkcamera.fragment.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;

/**
 * Sticker camera (StickerUseFragment) and a sticker on a gallery photo (StickerPhotoFragment,
 * StickerPhotoFullFragment), opened from the home page the way the sticker lists open them; the
 * saved photo holds the sticker at photo scale.
 */
public class StickerCameraTest extends CameraTestBase {

    /** Drags view by (30, 40) and returns where it went. */
    private static String drag(View view) {
        // All three events share one timestamp, and the finger moves 30 across and 40 down. A view
        // that follows the finger ends 30, 40 from its start; a view that ignores touches keeps
        // its old position.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 40, 50, 0));
        // The position comes back as an "x,y" string, so a caller can compare it with the position
        // read before the drag using plain string equality.
        return view.getX() + "," + view.getY();
    }

    private static ImageView loadedSticker(StickerUseFragment page) {
        ImageView sticker = page.requireView().findViewById(R.id.watermark);
        // Layout width and position are read only after the image has loaded, so the assertions
        // see the final sticker.
        await(() -> sticker.getDrawable() != null);
        return sticker;
    }

    @Test
    public void stickerShowsOverPreviewFullFrameFixedOthersDraggableAndPhotoIsSaved() {
        MainActivity main = toMain(false);
        StickerUseFragment fullPage = open(main, StickerUseFragment.class, 1);
        ImageView full = loadedSticker(fullPage);
        assertEquals("圣诞树下的心动", ((TextView) fullPage.requireView().findViewById(R.id.tv_title)).getText().toString());
        // The full-frame sticker spans the width and stays put when dragged.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, full.getLayoutParams().width);
        assertEquals(full.getX() + "," + full.getY(), drag(full));

        StickerUseFragment page = open(main, StickerUseFragment.class, 5);
        ImageView sticker = loadedSticker(page);
        // The normal sticker wraps its content and moves with the drag.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, sticker.getLayoutParams().width);
        assertNotEquals(sticker.getX() + "," + sticker.getY(), drag(sticker));

        // Shooting runs through the camera's picture callback into the gallery.
        takePicture(page.requireView().findViewById(R.id.cameraView));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoWithStickerNormalAndFullFrameSavesOneImageEach() throws Exception {
        MainActivity main = toMain(false);
        // Both ids run in the same activity: the normal sticker first, then the full-frame one.
        for (int id : new int[]{5, 1}) {
            StickerUseFragment camera = open(main, StickerUseFragment.class, id);
            loadedSticker(camera);
            Class<?> photoPage = id == 1 ? StickerPhotoFullFragment.class : StickerPhotoFragment.class;
            View view = pickPhoto(camera, photoPage);
            ImageView sticker = view.findViewById(R.id.watermark);
            await(() -> sticker.getDrawable() != null);
            Rect shown = new Rect();
            // The on-screen size of the container holding the photo and sticker; the sticker's
            // size on the saved photo is scaled from it.
            view.findViewById(R.id.fl_container).getGlobalVisibleRect(shown);
            ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
            // Resetting the insert counter makes the save's MediaStore insert land on row id 1.
            // The stream registered for that row then catches this pass's JPEG alone.
            resolver.setNextDatabaseIdForInserts(0);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg);
            // The save must also close the photo page before the next pass opens the camera again.
            saveClosesPage(camera, photoPage, view);
            if (id == 5) {
                // the sticker's red disc is scaled from the screen to the 320x240 photo like its place
                Bitmap saved = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
                // The rect starts inside out (left = width, right = 0), so the first matching
                // pixel sets left and top. Later pixels push right and bottom out; right and
                // bottom stay inclusive.
                Rect disc = new Rect(saved.getWidth(), saved.getHeight(), 0, 0);
                for (int y = 0; y < saved.getHeight(); y++) {
                    for (int x = 0; x < saved.getWidth(); x++) {
                        // Strong red with low green marks a pixel as part of the sticker's disc.
                        if (Color.red(saved.getPixel(x, y)) > 128 && Color.green(saved.getPixel(x, y)) < 96) {
                            disc.union(x, y);
                        }
                    }
                }
                // The expected width is the sticker's screen width times 320 over the container
                // width. For example, a 100 px sticker on a 400 px container gives 80 photo
                // pixels. The +1 turns the inclusive bounds into a pixel count, and the check
                // allows 2 pixels either way.
                assertEquals(sticker.getWidth() * 320f / shown.width(), disc.width() + 1, 2);
                assertEquals(sticker.getHeight() * 240f / shown.height(), disc.height() + 1, 2);
            }
        }
    }
}
