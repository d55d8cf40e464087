/*
 * Camera page that lays a chosen watermark template over the preview and fills it with the date,
 * time, weekday, address and notes. loadData starts a location request and loads the template by
 * id on a worker thread. refreshTemplate then inflates the template layout into ll_parent and
 * caches its text views, and refreshWatermark writes the model into them on the main thread. The
 * shared watermarkModel is refreshed on location answers and replaced through onSave, and the
 * template can be swapped from TemplateBottomFragment. refreshTemplate must run before
 * refreshWatermark, because only inflation sets the view fields.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.XUtil;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.entity.WatermarkModel;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.common.utils.Utils;
import com.valletor.watermarkcamera.core.BaseUseFragment;
import com.valletor.watermarkcamera.core.db.entity.WatermarkTemp;
import com.valletor.watermarkcamera.databinding.FragmentTemplateUseBinding;
import com.valletor.watermarkcamera.utils.LocationAddressUtil;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.Locale;

@Page
public class TemplateUseFragment extends BaseUseFragment<FragmentTemplateUseBinding> implements TemplateEditFragment.OnSaveListener {
    private LocationAddressUtil locationUtil;
    private TextView titleView,dateView,weekView,timeView,addressView,notesView;
    /**
     * Placeholder address shown until the first location callback; refreshWatermark also uses it
     * to tell an untouched address from one the user typed.
     */
    private static final String LOCATING = "正在获取地址...";
    /**
     * Starts as the LOCATING text and is overwritten by each location success or failure callback.
     */
    private String defaultAddress = LOCATING;
    /**
     * Null until the first refreshWatermark or onSave, and the address row shows a wait toast
     * while it is null.
     */
    private WatermarkModel watermarkModel;

    /**
     * template must already be set. It is assigned either on the worker thread in loadData
     * or from the bottom-sheet selection.
     */
    private void refreshTemplate() {
        binding.tvTitle.setText(template.getTitle());
    	inflateTemplate(template.getLayoutName());
    }

    /**
     * The model is created on first use and its fields are filled here. They are then pushed to
     * the views on the main thread through XUtil.runOnUiThread.
     */
    private void refreshWatermark() {
        if (watermarkModel == null) {
          watermarkModel = new WatermarkModel();
        }
        // The address is kept in timeText. It takes defaultAddress only while empty or still
        // locating, so an address entered by the user survives later location callbacks.
        if (StringUtil.isEmpty(watermarkModel.getTimeText()) || LOCATING.equals(watermarkModel.getTimeText())) {
            watermarkModel.setTimeText(defaultAddress);
        }
        // The pattern has a single space, so the split puts the yyyy-MM-dd part in leftText and
        // the HH:mm part in dateText, and both are renewed on every call.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        String[] dateTimes = currentTime.split(" ");
        watermarkModel.setLeftText(dateTimes[0]);
        watermarkModel.setDateText(dateTimes[1]);

        // The weekday is filled only while rightText is empty and only on API 26 or higher, where
        // java.time exists; once set, it is kept on later refreshes.
        if (StringUtil.isEmpty(watermarkModel.getRightText()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate today = LocalDate.now();
            watermarkModel.setRightText(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINESE));
        }

        XUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (titleView != null) {
                     // An empty topText leaves whatever title the template layout already carries.
                     if(!StringUtil.isEmpty(watermarkModel.getTopText())) {
                        titleView.setText(watermarkModel.getTopText());
                     }
                }
                if (dateView != null) {
                    dateView.setText(watermarkModel.getLeftText());
                }
                if (weekView != null) {
                    weekView.setText(watermarkModel.getRightText());
                }
                if (timeView != null) {
                    timeView.setText(watermarkModel.getDateText());
                }
                if (addressView != null) {
                    addressView.setText(watermarkModel.getTimeText());
                }
                if (notesView != null) {
                    // notesView takes locationText, which only arrives through a model passed to
                    // onSave.
                    notesView.setText(watermarkModel.getLocationText());
                }
            }
        });
    }
  

    @Override
    protected int getSourceType() {
        return 1;
    }

 
    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Override
    protected void bindViews() {
        // Assigns the binding's views to fields inherited from BaseUseFragment; statusText is the
        // header tv_title, which refreshTemplate also fills with the template title.
        camera = binding.cameraView;
        btnBack = binding.ivBack;
        btnCapture = binding.ivTakePhotoBtn;
        btnSwitch = binding.toggleCamera;
        btnFlash = binding.ivFlash;
        tipText = binding.tvTakePhoto;
        statusText = binding.tvTitle;
        btnSelectImage = binding.ivAlbum;
    }

    @Override
    protected void onViewsBound() {
        binding.llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model exists only after the first refreshWatermark, which waits for the
                // template load or a location answer.
                if (watermarkModel == null) {
                    XToastUtils.toast("请稍后...");
                    return;
                }
                // The editor gets the model as a JSON string, so its changes come back only
                // through onSave.
                TemplateEditFragment mTemplateEditFragment = TemplateEditFragment.newInstance(MyApp.getGson().toJson(watermarkModel),TemplateUseFragment.this);
                mTemplateEditFragment.show(getChildFragmentManager(), "");
            }
        });
        binding.llWatermark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               TemplateBottomFragment mTemplateBottomFragment = TemplateBottomFragment.newInstance(null, new TemplateBottomFragment.OnSelectListener() {
                    @Override
                    public void onSelect(WatermarkTemp selectedTemplate) {
                        // A null selection is ignored. refreshTemplate runs first because
                        // inflation sets the view fields that refreshWatermark writes to.
                        if(selectedTemplate!=null){
                           template = selectedTemplate;
                           refreshTemplate();
                           refreshWatermark();
                        }
                    }
                });
                mTemplateBottomFragment.show(getChildFragmentManager(), "");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void inflateTemplate(String layoutName) {
        try {
            int layoutResId = Utils.getLayoutId(getContext(),layoutName);
            ViewGroup container = findViewById(R.id.ll_parent);
            // Swaps the first child of ll_parent for the new template at the same index, so any
            // siblings keep their place. Any exception is printed, and the view fields then keep
            // their old values.
            container.removeViews(0,1);
            View templateView = LayoutInflater.from(getContext()).inflate(layoutResId, container,false);
            container.addView(templateView,0);
            // Views absent from the new layout come back null, and refreshWatermark skips them.
            // The title is looked up in the template, since the page header is tv_title too.
            titleView = templateView.findViewById(R.id.tv_title);
            dateView = findViewById(R.id.tv_date);
            weekView = findViewById(R.id.tv_week);
            timeView = findViewById(R.id.tv_time);
            addressView = findViewById(R.id.tv_address);
            notesView = findViewById(R.id.tv_notes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are stopped only if loadData created the location util.
        if (locationUtil != null) {
            locationUtil.stopLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled, and updates start only if the first permission was
        // granted; an empty result, as on a cancelled request, does nothing.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationUtil.startLocationUpdates();
            }
        }
    }

    /**
     * 一次性加载数据
     */
    @Override
    protected void loadData(int templateId, int statusBarHeight) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.rootLayout.setPadding(0, statusBarHeight, 0, 0);
         //初始化定位工具类
        locationUtil = new LocationAddressUtil(getContext(), getActivity(), new LocationAddressUtil.OnAddressListener() {
            @Override
            public void onSuccess(String address) {
                defaultAddress = address;
                refreshWatermark();
            }

            @Override
            public void onFail(String error) {
                XToastUtils.toast(error);
                defaultAddress = "获取定位失败";
                refreshWatermark();
            }
        });  
        // 请求获取当前地址
        locationUtil.requestLocation();  
        // The template lookup runs off the main thread, and every UI change goes back through
        // XUtil.runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 从数据库获取模板
                template = WatermarkTemp.findById(templateId);
                // An unknown id shows an error and pops the page on the main thread.
                if (template == null) {
                    XUtil.runOnUiThread(() -> {
                        XToastUtils.error("数据不存在！");
                        popToBack();
                    });
                } else {
                    XUtil.runOnUiThread(() -> {
                        // Camera options are set up before the template layout is inflated, and
                        // ll_parent is made draggable last. The texts are filled once the layout is
                        // in, since a location answer that came first found no views.
                        initCameraOptions();
                        refreshTemplate();
                        refreshWatermark();
                        setDraggable(binding.llParent);
                    });
                }
            }
        }).start();
    }

    @Override
    public void onSave(WatermarkModel model) {
        // The edited model replaces the current one, and refreshWatermark then overwrites its date
        // and time with the current clock.
        watermarkModel = model;
        refreshWatermark();
        XToastUtils.toast("保存成功");
    }

    @NonNull
    @Override
    protected FragmentTemplateUseBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return FragmentTemplateUseBinding.inflate(inflater, container, attachToParent);
    }
}
