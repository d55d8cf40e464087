/*
 * Bottom-sheet editor for a WatermarkModel passed in as JSON under "data". initModel decodes it,
 * fills in a missing date, time and weekday, and shows four fields. Each row opens an AnyLayer
 * input dialog through showInputDialog, which writes the entry into both the label and the model.
 * Save stores the model in TemplateEditFragment.lastModel, hands it to the listener and closes.
 * Build it with newInstance, because the listener is kept in a field, not in the arguments.
 */
package com.valletor.watermarkcamera.fragment.business;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.entity.WatermarkModel;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.core.BaseBottomSheetDialogFragment;
import com.valletor.watermarkcamera.databinding.FragmentWatermarkEditBinding;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.Locale;

import per.goweii.anylayer.AnyLayer;

@Page
public class WatermarkEditFragment extends BaseBottomSheetDialogFragment<FragmentWatermarkEditBinding> {

    /**
     * Receives the edited model once, when Save is pressed; closing by the back icon calls
     * nothing.
     */
    public interface OnSaveListener {
        void onSave(WatermarkModel newModel);
    }

    private WatermarkModel model;
    private OnSaveListener saveListener;
    
    @Override
    @NonNull
    protected FragmentWatermarkEditBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return FragmentWatermarkEditBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    protected void initViews() {
        initModel();
        binding.ivBack.setOnClickListener(this::onCloseClick);
        binding.llTitle.setOnClickListener(this::onTitleClick);
        binding.llAddress.setOnClickListener(this::onLocationClick);
        binding.llSubtitle.setOnClickListener(this::onSubTitleClick);
        binding.llReporter.setOnClickListener(this::onReporterClick);
        binding.btnSave.setOnClickListener(this::onConfirmClick);
    }

    protected void initModel() {
        // Absent or empty data, or JSON that decodes to null, leaves a new empty model.
        String data = getArguments().getString("data", "");
        if (!StringUtil.isEmpty(data)) {
           model = MyApp.getGson().fromJson(data, WatermarkModel.class);
        }
        if (model == null) {
            model = new WatermarkModel();
        }
        // The date, time and weekday are filled only when leftText is empty, so a model that
        // already has a date keeps it, weekday included.
        if (StringUtil.isEmpty(model.getLeftText())) {
            String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            String[] dateTimes = currentTime.split(" ");
            // The weekday needs java.time, available from API 26; below that rightText stays as
            // decoded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocalDate today = LocalDate.now();
                model.setRightText(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINESE));
            }
            model.setLeftText(dateTimes[0]);
            model.setDateText(dateTimes[1]);  
        }
        // Empty fields show "--". The model's field names differ from the labels: timeText holds
        // the address and weatherText the reporter.
        binding.tvTitle.setText(StringUtil.isEmpty(model.getTopText()) ? "--" : model.getTopText());
        binding.tvAddress.setText(StringUtil.isEmpty(model.getTimeText()) ? "--" : model.getTimeText());
        binding.tvSubtitle.setText(StringUtil.isEmpty(model.getBottomText()) ? "--" : model.getBottomText());
        binding.tvReporter.setText(!StringUtil.isEmpty(model.getWeatherText()) ? model.getWeatherText() : "--");
    }

    /**
     * Closing without Save drops the edits, since the listener is never called.
     */
    private void onCloseClick(View v) {
        dismiss();
    }
    
    private void onTitleClick(View v) {
        showInputDialog("标题","请输入标题",1);
    }
    private void onLocationClick(View v) {
        showInputDialog("地点","请输入地点",2);
    }
    private void onSubTitleClick(View v) {
        showInputDialog("副标题","请输入副标题",3);
    }
    private void onReporterClick(View v) {
        showInputDialog("汇报人","请输入汇报人名称",4);
    }
    private void onConfirmClick(View v) {
        // The model goes to the static TemplateEditFragment.lastModel before the listener runs, so
        // both see the same object.
        TemplateEditFragment.lastModel = model;
        if (saveListener != null) {
           saveListener.onSave(model);
        }
        dismiss();
    }

	public static WatermarkEditFragment newInstance(String data, OnSaveListener listener) {
        Bundle args = new Bundle();
        WatermarkEditFragment fragment = new WatermarkEditFragment();
        args.putString("data", data);
        fragment.setArguments(args);
        fragment.saveListener = listener;
        return fragment;
    }

    /**
     * The type code picks the field: 1 topText (title), 2 timeText (address), 3 bottomText
     * (subtitle), 4 weatherText (reporter).
     */
    private void showInputDialog(String title, String hint, int type) {
        AnyLayer.with(binding.getRoot())
        .contentView(R.layout.dialog_box)
        .backgroundColorRes(R.color.app_color_gray08)
        .gravity(Gravity.CENTER)
        .cancelableOnTouchOutside(true)
        .cancelableOnClickKeyBack(true)
        .bindData(new AnyLayer.IDataBinder() {
            @Override
            public void bind(AnyLayer layer) {
                ((TextView)layer.getView(R.id.tv_title)).setText(title);
                EditText input_et = layer.getView(R.id.et_number);
                input_et.setInputType(InputType.TYPE_CLASS_TEXT);
                input_et.setHint(hint);
                // Prefills the input with the field's current value.
                if(type==1){
                   input_et.setText(model.getTopText());
                }else if(type==2){
                   input_et.setText(model.getTimeText());
                }else if(type==3){
                   input_et.setText(model.getBottomText());
                }else if(type==4){
                   input_et.setText(model.getWeatherText());
                }
            }
        }).onClick(new AnyLayer.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View v) {
                EditText input_et = layer.getView(R.id.et_number);
                String newstr = input_et.getText().toString();
                // Empty input keeps the dialog open with a prompt, so a field can't be cleared
                // here.
                if (StringUtil.isEmpty(newstr)) {
                    XToastUtils.toast("请输入"+title);
                    return;
                }
                // The change lands in the model at once, but leaves this sheet only on Save.
                if(type==1){
                   binding.tvTitle.setText(newstr);
                   model.setTopText(newstr);
                }else if(type==2){
                   binding.tvAddress.setText(newstr);
                   model.setTimeText(newstr);
                }else if(type==3){
                   binding.tvSubtitle.setText(newstr);
                   model.setBottomText(newstr);
                }else if(type==4){
                   binding.tvReporter.setText(newstr);
                   model.setWeatherText(newstr);
                }
                layer.dismiss();
            }
        }, R.id.btn_confirm).onClickToDismiss(R.id.img_close).show();
    }
}
