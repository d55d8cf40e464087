/*
 * Exercises TemplateUseFragment and TemplatePhotoFragment through CameraTestBase helpers.
 * pickTemplate and openEditSheet drive the page's child sheets, TemplateBottomFragment and
 * TemplateEditFragment, which are found under the empty tag; each helper awaits the right fragment
 * there before touching it. The watermark is read as the first child of ll_parent. Without
 * location, the address shows the failure text. LateGeocoder is a Robolectric shadow whose
 * getFromLocation blocks on a static latch, so one test can see the placeholder before releasing
 * the address.
 */
package com.valletor.watermarkcamera.fragment.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Template camera (TemplateUseFragment) opened from the home page the way the template lists open
 * it: the chosen template's watermark with today's date and the address, switching and editing it,
 * a photo saved through the camera's picture callback, flash and facing; the photo page leaves for a
 * photo without a path or a template that is not there.
 */
public class TemplateCameraTest extends CameraTestBase {

    /**
     * Casts to TextView, so the id must name a TextView inside root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the template sheet and taps the card at position on its first tab; the sheet closes. */
    private static void pickTemplate(TemplateUseFragment page, int position) {
        // The watermark row opens the template sheet.
        page.requireView().findViewById(R.id.ll_watermark).performClick();
        await(() -> page.getChildFragmentManager().findFragmentByTag("") instanceof TemplateBottomFragment);
        TemplateBottomFragment bottom = (TemplateBottomFragment) page.getChildFragmentManager().findFragmentByTag("");
        // The sheet's first child fragment is the first tab; its grid holds the template cards.
        RecyclerView cards = bottom.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView_grid);
        // The RecyclerView binds holders after layout; until then the lookup returns null and the
        // click would fail.
        await(() -> cards.findViewHolderForAdapterPosition(position) != null);
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_photo).performClick();
        // Waiting for the sheet to leave stops the next helper from finding this sheet under the
        // same tag.
        await(() -> page.getChildFragmentManager().findFragmentByTag("") == null);
    }

    /** Taps the watermark's address row; returns the edit sheet's view. */
    private static View openEditSheet(TemplateUseFragment page) {
        // The address row of the watermark opens the edit sheet.
        page.requireView().findViewById(R.id.ll_address).performClick();
        await(() -> page.getChildFragmentManager().findFragmentByTag("") instanceof TemplateEditFragment);
        return page.getChildFragmentManager().findFragmentByTag("").requireView();
    }

    @Test
    public void templateWatermarkShowsSwitchesEditsAndPhotoIsSaved() {
        // Template 7 is the one titled "时间打卡".
        TemplateUseFragment page = open(toMain(false), TemplateUseFragment.class, 7);
        View view = page.requireView();
        ViewGroup watermark = view.findViewById(R.id.ll_parent);
        // The title fills in only after the template loads.
        await(() -> "时间打卡".equals(text(view, R.id.tv_title)));
        View temp = watermark.getChildAt(0);
        assertEquals("时间打卡", text(temp, R.id.tv_title));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), text(temp, R.id.tv_date));
        assertEquals(LocalDate.now().getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINESE), text(temp, R.id.tv_week));
        // The time shows as two-digit hours and minutes.
        assertTrue(text(temp, R.id.tv_time).matches("\\d\\d:\\d\\d"));
        // No location permission is granted here, so the address shows the failure text.
        assertEquals("获取定位失败", text(temp, R.id.tv_address));

        // 底部弹窗换模板，再开一次也一样：考勤打卡页第二、三张卡片是 8、9 号模板
        pickTemplate(page, 1);
        assertEquals("考勤打卡", text(watermark.getChildAt(0), R.id.tv_title));
        pickTemplate(page, 2);
        assertEquals("上班打卡", text(watermark.getChildAt(0), R.id.tv_title));
        // The switched template also gets the failure text, since it has no location either.
        assertEquals("获取定位失败", text(watermark.getChildAt(0), R.id.tv_address));

        // 编辑弹窗：空标题被拒，标题、地点与备注写入水印
        View edit = openEditSheet(page);
        // The title row is opened and confirmed with nothing typed, which brings the "enter a
        // title" toast.
        edit.findViewById(R.id.ll_title).performClick();
        edit.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_number)).setText("一号工地");
        edit.findViewById(R.id.btn_confirm).performClick();
        // One et_number field serves every row; the row clicked last decides which value a confirm
        // writes.
        edit.findViewById(R.id.ll_address).performClick();
        ((EditText) edit.findViewById(R.id.et_number)).setText("二号楼");
        edit.findViewById(R.id.btn_confirm).performClick();
        edit.findViewById(R.id.ll_notes).performClick();
        ((EditText) edit.findViewById(R.id.et_number)).setText("浇筑完成");
        edit.findViewById(R.id.btn_confirm).performClick();
        // The watermark is checked only after the sheet's save.
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("一号工地", text(watermark.getChildAt(0), R.id.tv_title));
        assertEquals("浇筑完成", text(watermark.getChildAt(0), R.id.tv_notes));
        assertEquals("二号楼", text(watermark.getChildAt(0), R.id.tv_address));
        // The page-level title lookup still gives the template's name, so the edited title went
        // only into the watermark.
        assertEquals("上班打卡", text(view, R.id.tv_title));

        // 拍照：相机回调交来测试做的图片，保存进相册
        CameraView camera = view.findViewById(R.id.cameraView);
        takePicture(camera);

        // 闪光与切换摄像头
        view.findViewById(R.id.iv_flash).performClick();
        // One tap of the flash button gives Flash.ON.
        assertEquals(Flash.ON, camera.getFlash());
        Facing facing = camera.getFacing();
        view.findViewById(R.id.toggleCamera).performClick();
        // The toggle button switches to the other camera.
        assertNotEquals(facing, camera.getFacing());
    }

    /** A geocoder that answers with ADDRESS once the test lets it. */
    @Implements(Geocoder.class)
    public static class LateGeocoder {
        static final String ADDRESS = "北京市海淀区中关村大街1号";
        /**
         * Static because Robolectric makes the shadow instances itself. Each test that installs
         * the shadow must set a new latch before the page geocodes.
         */
        static CountDownLatch answer;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws InterruptedException {
            // The lookup waits here until the test counts down; meanwhile the page keeps its
            // placeholder.
            answer.await();
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, ADDRESS);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = LateGeocoder.class)
    public void locatedAddressReplacesPlaceholderOnCameraAndPhotoAndEditStays() throws Exception {
        // A fresh latch set before the page opens makes the first lookup block.
        LateGeocoder.answer = new CountDownLatch(1);
        // The permission, an enabled GPS provider and a last known fix give the page a location to
        // geocode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.98);
        fix.setLongitude(116.31);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // the geocoder answers after the template is in: the placeholder gives way to the address
        TemplateUseFragment page = open(toMain(false), TemplateUseFragment.class, 7);
        ViewGroup watermark = page.requireView().findViewById(R.id.ll_parent);
        // The "getting address" placeholder is on screen while the geocoder is held.
        await(() -> "正在获取地址...".equals(text(watermark.getChildAt(0), R.id.tv_address)));
        // Releasing the latch lets getFromLocation return ADDRESS.
        LateGeocoder.answer.countDown();
        await(() -> LateGeocoder.ADDRESS.equals(text(watermark.getChildAt(0), R.id.tv_address)));

        // the photo page locates again and saves the address with the photo
        View photo = pickPhoto(page, TemplatePhotoFragment.class);
        // The latch is already at zero, so the photo page's own lookup returns at once.
        await(() -> LateGeocoder.ADDRESS.equals(text(((ViewGroup) photo.findViewById(R.id.ll_parent)).getChildAt(0), R.id.tv_address)));
        saveClosesPage(page, TemplatePhotoFragment.class, photo);

        // an address typed in the edit sheet stays when the template changes
        View edit = openEditSheet(page);
        edit.findViewById(R.id.ll_address).performClick();
        ((EditText) edit.findViewById(R.id.et_number)).setText("二号楼");
        edit.findViewById(R.id.btn_confirm).performClick();
        edit.findViewById(R.id.btn_save).performClick();
        pickTemplate(page, 1);
        // After the template switch, the typed address still replaces the geocoded one.
        assertEquals("二号楼", text(((ViewGroup) page.requireView().findViewById(R.id.ll_parent)).getChildAt(0), R.id.tv_address));
    }

    @Test
    public void galleryPhotoGetsTemplateAndSaveWritesOneImage() throws Exception {
        TemplateUseFragment camera = open(toMain(false), TemplateUseFragment.class, 7);
        await(() -> "时间打卡".equals(text(camera.requireView(), R.id.tv_title)));
        View view = pickPhoto(camera, TemplatePhotoFragment.class);
        View temp = ((ViewGroup) view.findViewById(R.id.ll_parent)).getChildAt(0);
        assertEquals("时间打卡", text(temp, R.id.tv_title));
        // The gallery photo's watermark also carries today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), text(temp, R.id.tv_date));
        saveClosesPage(camera, TemplatePhotoFragment.class, view);
    }

    @Test
    public void photoPageLeavesWithoutPhotoAndForUnknownTemplate() {
        TemplateUseFragment camera = open(toMain(false), TemplateUseFragment.class, 7);
        await(() -> "时间打卡".equals(text(camera.requireView(), R.id.tv_title)));
        FragmentManager pages = camera.requireActivity().getSupportFragmentManager();
        // a photo without a path leaves at once; for a template that is not there the page says
        // so and leaves with its loading dialog closed
        for (int id : new int[]{7, 999}) {
            Bundle bundle = new Bundle();
            // Id 7 gets an empty url, and id 999 gets a path with a template that does not exist.
            bundle.putString("url", id == 7 ? "" : "photo.jpg");
            bundle.putInt("id", id);
            camera.openPage(TemplatePhotoFragment.class, bundle);
            // Idling runs the fragment transaction so the photo page starts.
            ShadowLooper.idleMainLooper();
            if (id == 999) {
                await(() -> ShadowToast.showedToast("数据不存在！"));
            }
            // Pages are tagged with their class name; a null lookup means the page has left.
            await(() -> pages.findFragmentByTag(TemplatePhotoFragment.class.getName()) == null);
        }
        // Neither way out leaves the loading dialog on screen.
        assertFalse(LoadingDialog.isShowing());
    }
}
