package com.valletor.watermarkcamera.fragment.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.valletor.watermarkcamera.AppTestBase;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.activity.MainActivity;
import com.valletor.watermarkcamera.common.utils.SettingUtils;
import com.valletor.watermarkcamera.core.BaseActivity;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkSticker;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Template camera (TemplateUseFragment) opened from the home page the way the template lists open
 * it: the chosen template's watermark with today's date and the address, switching and editing it,
 * a photo saved through the camera's picture callback, flash and facing.
 */
public class TemplateCameraTest extends AppTestBase {

    /** Launches the app, waits for the seeded tables and opens page with "id" from the home tab. */
    static <T extends Fragment> T openFromHome(Class<T> page, int id) {
        SettingUtils.setPrivacyAgreed(1);
        launch();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        await(() -> !main.getSupportFragmentManager().getFragments().isEmpty()
                && WatermarkTemp.findById(41) != null && WatermarkSticker.findById(36) != null);
        ((BaseFragment<?>) main.getSupportFragmentManager().getFragments().get(0)).openPageWithArg((Class) page, "id", id);
        FragmentActivity host = Robolectric.buildActivity(BaseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return page.cast(host.getSupportFragmentManager().findFragmentByTag(page.getName()));
    }

    /** Hands a bitmap the test made to the page's camera listeners as a taken picture. */
    static void deliverPicture(CameraView camera) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        stub.data = jpeg.toByteArray();
        stub.format = PictureFormat.JPEG;
        PictureResult result = ReflectionHelpers.callConstructor(PictureResult.class, ClassParameter.from(PictureResult.Stub.class, stub));
        List<CameraListener> listeners = ReflectionHelpers.getField(camera, "mListeners");
        for (CameraListener listener : listeners) {
            listener.onPictureTaken(result);
        }
    }

    static int galleryInserts() {
        int n = 0;
        for (Object statement : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            n += MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(ReflectionHelpers.getField(statement, "uri")) ? 1 : 0;
        }
        return n;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the template sheet and taps the card at position on its first tab; the sheet closes. */
    private static void pickTemplate(TemplateUseFragment page, int position) {
        page.requireView().findViewById(R.id.ll_watermark).performClick();
        await(() -> page.getChildFragmentManager().findFragmentByTag("") instanceof TemplateBottomFragment);
        TemplateBottomFragment bottom = (TemplateBottomFragment) page.getChildFragmentManager().findFragmentByTag("");
        RecyclerView cards = bottom.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView_grid);
        await(() -> cards.findViewHolderForAdapterPosition(position) != null);
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_photo).performClick();
        await(() -> page.getChildFragmentManager().findFragmentByTag("") == null);
    }

    /** Taps the album button, and the picker hands back a photo the test wrote. */
    static void pickPhoto(BaseFragment<?> page) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        page.requireView().findViewById(R.id.iv_album).performClick();
        ShadowActivity host = shadowOf(page.requireActivity());
        Intent pick = host.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void templateWatermarkShowsSwitchesEditsAndPhotoIsSaved() {
        TemplateUseFragment page = openFromHome(TemplateUseFragment.class, 7);
        View view = page.requireView();
        ViewGroup watermark = view.findViewById(R.id.ll_parent);
        await(() -> "时间打卡".equals(text(view, R.id.tv_title)));
        View temp = watermark.getChildAt(0);
        assertEquals("时间打卡", text(temp, R.id.tv_title));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), text(temp, R.id.tv_date));
        assertEquals(LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINESE), text(temp, R.id.tv_week));
        assertTrue(text(temp, R.id.tv_time).matches("\\d\\d:\\d\\d"));
        assertEquals("获取定位失败", text(temp, R.id.tv_address));

        // 底部弹窗换模板，再开一次也一样：考勤打卡页第二、三张卡片是 8、9 号模板
        pickTemplate(page, 1);
        assertEquals("考勤打卡", text(watermark.getChildAt(0), R.id.tv_title));
        pickTemplate(page, 2);
        assertEquals("上班打卡", text(watermark.getChildAt(0), R.id.tv_title));
        assertEquals("获取定位失败", text(watermark.getChildAt(0), R.id.tv_address));

        // 编辑弹窗：空标题被拒，标题与备注写入水印
        view.findViewById(R.id.ll_address).performClick();
        await(() -> page.getChildFragmentManager().findFragmentByTag("") instanceof TemplateEditFragment);
        View edit = page.getChildFragmentManager().findFragmentByTag("").requireView();
        edit.findViewById(R.id.ll_title).performClick();
        edit.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_number)).setText("一号工地");
        edit.findViewById(R.id.btn_confirm).performClick();
        edit.findViewById(R.id.ll_notes).performClick();
        ((EditText) edit.findViewById(R.id.et_number)).setText("浇筑完成");
        edit.findViewById(R.id.btn_confirm).performClick();
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("一号工地", text(watermark.getChildAt(0), R.id.tv_title));
        assertEquals("浇筑完成", text(watermark.getChildAt(0), R.id.tv_notes));
        assertEquals("上班打卡", text(view, R.id.tv_title));

        CameraView camera = view.findViewById(R.id.cameraView);
        // 拍照：相机回调交来测试做的图片，保存进相册
        int before = galleryInserts();
        deliverPicture(camera);
        await(() -> "照片已保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, galleryInserts());

        // 闪光与切换摄像头
        view.findViewById(R.id.iv_flash).performClick();
        assertEquals(Flash.ON, camera.getFlash());
        Facing facing = camera.getFacing();
        view.findViewById(R.id.toggleCamera).performClick();
        assertNotEquals(facing, camera.getFacing());
    }

    @Test
    public void galleryPhotoGetsTemplateAndSaveWritesOneImage() throws Exception {
        TemplateUseFragment camera = openFromHome(TemplateUseFragment.class, 7);
        await(() -> "时间打卡".equals(text(camera.requireView(), R.id.tv_title)));
        pickPhoto(camera);
        FragmentManager pages = camera.requireActivity().getSupportFragmentManager();
        await(() -> pages.findFragmentByTag(TemplatePhotoFragment.class.getName()) != null);
        View view = pages.findFragmentByTag(TemplatePhotoFragment.class.getName()).requireView();
        await(() -> ((ImageView) view.findViewById(R.id.iv_container)).getDrawable() != null);
        View temp = ((ViewGroup) view.findViewById(R.id.ll_parent)).getChildAt(0);
        assertEquals("时间打卡", text(temp, R.id.tv_title));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), text(temp, R.id.tv_date));

        int before = galleryInserts();
        view.findViewById(R.id.btn_save).performClick();
        await(() -> pages.findFragmentByTag(TemplatePhotoFragment.class.getName()) == null);
        assertTrue(ShadowToast.showedToast("保存成功！"));
        assertEquals(before + 1, galleryInserts());
    }
}
