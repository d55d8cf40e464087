/*
 * Helpers for the camera page tests. open puts a page into a new container through
 * HomeFragment.openPageWithArg. takePicture builds a JPEG PictureResult by reflection and hands it
 * straight to the CameraView's registered listeners, without a real capture. pickPhoto and
 * saveClosesPage drive the album flow from the picker intent to the photo page and its save.
 * Gallery writes are counted from the shadow content resolver's recorded inserts, so each step
 * compares the count before and after rather than an absolute total.
 */
package com.valletor.watermarkcamera.fragment.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The camera pages opened from the home tab the way the template and sticker lists open them, a
 * picture handed to the page's camera listener, and a gallery pick handed back to the page.
 */
abstract class CameraTestBase extends AppTestBase {

    /** Opens page with "id" from the home tab (openPageWithArg, a new container activity). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T extends Fragment> T open(MainActivity main, Class<T> page, int id) {
        // The raw Class cast lets any Class<T> pass whatever bound openPageWithArg declares.
        // HomeFragment must already be in main.
        find(main, HomeFragment.class).openPageWithArg((Class) page, "id", id);
        return openedPage(page);
    }

    static int galleryInserts() {
        int n = 0;
        for (Object statement : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            // Only inserts into the external images table count; each insert statement's uri field
            // is read by reflection.
            n += MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(ReflectionHelpers.getField(statement, "uri")) ? 1 : 0;
        }
        return n;
    }

    /** Hands a picture the test made to the page's camera listeners; it lands in the gallery. */
    static void takePicture(CameraView camera) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The picture bytes are a 64x48 bitmap compressed to JPEG at quality 90.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Stub and PictureResult are built through ReflectionHelpers.callConstructor, with only
        // data and format filled in.
        PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        stub.data = jpeg.toByteArray();
        stub.format = PictureFormat.JPEG;
        PictureResult result = ReflectionHelpers.callConstructor(PictureResult.class, ClassParameter.from(PictureResult.Stub.class, stub));
        // The count is taken before dispatch, so the check below demands exactly one new gallery
        // row.
        int before = galleryInserts();
        // The listeners read from CameraView's mListeners field include the ones the page
        // registered, so the page must already be set up.
        List<CameraListener> listeners = ReflectionHelpers.getField(camera, "mListeners");
        for (CameraListener listener : listeners) {
            listener.onPictureTaken(result);
        }
        // The save is awaited through its toast before the gallery count is compared.
        awaitToast("照片已保存");
        assertEquals(before + 1, galleryInserts());
    }

    /** Taps the album button, the picker hands back a photo the test wrote; returns the photo page's view once the photo shows. */
    static View pickPhoto(Fragment camera, Class<?> photoPage) throws Exception {
        // A 320x240 JPEG in the cache directory is the file the picker hands back.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        camera.requireView().findViewById(R.id.iv_album).performClick();
        ShadowActivity host = shadowOf(camera.requireActivity());
        // The album button must start a GET_CONTENT request for a result; that request is answered
        // with the file's URI.
        Intent pick = host.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        FragmentManager pages = camera.requireActivity().getSupportFragmentManager();
        // The photo page is tagged with its class name. Waiting first for the tag and then for the
        // image's drawable covers the asynchronous load.
        await(() -> pages.findFragmentByTag(photoPage.getName()) != null);
        View view = pages.findFragmentByTag(photoPage.getName()).requireView();
        await(() -> ((ImageView) view.findViewById(R.id.iv_container)).getDrawable() != null);
        return view;
    }

    /** Save on the photo page writes one image into the gallery and closes the page. */
    static void saveClosesPage(Fragment camera, Class<?> photoPage, View view) {
        FragmentManager pages = camera.requireActivity().getSupportFragmentManager();
        int before = galleryInserts();
        view.findViewById(R.id.btn_save).performClick();
        // The page leaving the fragment manager shows that the save closed it.
        await(() -> pages.findFragmentByTag(photoPage.getName()) == null);
        assertTrue(ShadowToast.showedToast("保存成功！"));
        assertEquals(before + 1, galleryInserts());
    }
}
