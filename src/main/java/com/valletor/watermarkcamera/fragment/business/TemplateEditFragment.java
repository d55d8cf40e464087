/*
 * Shows a bottom-sheet editor for one watermark's text fields. newInstance puts the watermark in
 * the arguments as a JSON string. initViews then calls loadData, which parses that string with
 * Gson or starts a new WatermarkModel, fills in the current date, time and weekday when the model
 * has none, and copies the fields into the sheet. Tapping a row opens showInputDialog, which edits
 * one model field in place and updates the matching text view. Save points the static lastModel at
 * the model, passes the model to the OnSaveListener and closes the sheet.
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

import com.xuexiang.xui.utils.XToastUtils;
import com.valletor.watermarkcamera.MyApp;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.common.entity.WatermarkModel;
import com.valletor.watermarkcamera.common.utils.StringUtil;
import com.valletor.watermarkcamera.core.BaseBottomSheetDialogFragment;
import com.valletor.watermarkcamera.databinding.FragmentTemplateEditBinding;

import java.text.SimpleDateFormat;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.Locale;

import per.goweii.anylayer.AnyLayer;

public class TemplateEditFragment extends BaseBottomSheetDialogFragment<FragmentTemplateEditBinding> {
    private WatermarkModel model;
    private OnSaveListener saveListener;
    /**
     * Shared by all instances. loadData and onConfirmClick both point it at the current model, and
     * the dialogs change that same object, so it also shows edits that were never saved.
     */
    public static WatermarkModel lastModel;

    /**
     * The listener is kept only in the field, not in the arguments, so an instance rebuilt from
     * its arguments alone has no listener; onConfirmClick checks for null before calling it.
     */
    public static TemplateEditFragment newInstance(String data, OnSaveListener listener) {
        Bundle args = new Bundle();
        TemplateEditFragment fragment = new TemplateEditFragment();
        args.putString("data", data);
        fragment.setArguments(args);
        fragment.saveListener = listener;
        return fragment;
    }

    /**
     * type picks the field. 1 is topText, shown in tvTitle. 2 is timeText, shown in tvAddress. 3
     * is locationText, shown in tvNotes. Any other value opens the dialog with no prefill, and
     * confirming it only closes it.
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
                    public void bind(@NonNull AnyLayer layer) {
                        ((TextView) layer.getView(R.id.tv_title)).setText(title);
                        EditText editText = layer.getView(R.id.et_number);
                        // Forces plain text input, whatever input type the dialog layout gives
                        // et_number.
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        editText.setHint(hint);
                        if (type == 1) {
                            editText.setText(model.getTopText());
                        } else if (type == 2) {
                            editText.setText(model.getTimeText());
                        }else if (type == 3) {
                            editText.setText(model.getLocationText());
                        }


                    }
                })
                .onClick(new AnyLayer.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        EditText editText = layer.getView(R.id.et_number);
                        String inputText = editText.getText().toString();
                        // Empty input keeps the dialog open and shows a toast built from the
                        // title, so this dialog cannot set a field to empty.
                        if (StringUtil.isEmpty(inputText)) {
                            XToastUtils.toast("请输入" + title);
                        }else {
                            if (type == 1) {
                                binding.tvTitle.setText(inputText);
                                model.setTopText(inputText);
                            } else if (type == 2) {
                                binding.tvAddress.setText(inputText);
                                model.setTimeText(inputText);
                            } else if (type == 3) {
                                binding.tvNotes.setText(inputText);
                                model.setLocationText(inputText);
                            }
                            // Dismiss is reached only in the non-empty branch, after the model and
                            // the view are both updated.
                            layer.dismiss(); // 关闭弹窗
                        }
                    }
                }, R.id.btn_confirm) // 点击确定按钮关闭
                .onClickToDismiss(R.id.img_close)
                .show();
    }


    @Override
    protected void initViews() {
        // Runs before the click listeners are wired, so model is never null when a dialog or save
        // reads it.
        loadData();

        binding.ivBack.setOnClickListener(this::onCancelClick);
        binding.llTitle.setOnClickListener(this::onTitleClick);
        binding.llAddress.setOnClickListener(this::onLocationClick);
        binding.llNotes.setOnClickListener(this::onNoteClick);
        binding.btnSave.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onTitleClick(View view) {
        showInputDialog("标题", "请输入标题", 1 );
    }

    private void onLocationClick(View view) {
        showInputDialog("地点", "请输入地点", 2 );
    }

    private void onNoteClick(View view) {
        showInputDialog("备注", "请输入备注", 3 );
    }

    private void onConfirmClick(View view) {
        // Stores the same object the dialogs edited, not a copy.
        lastModel = model;
        if (saveListener != null) {
            saveListener.onSave(model);
        }
        dismiss();
    }

    protected void loadData() {
        // Assumes the arguments set by newInstance. A missing "data" entry defaults to an empty
        // string, which skips parsing.
        String data = getArguments().getString("data", "");
        if (!StringUtil.isEmpty(data)) {
            model = MyApp.getGson().fromJson(data, WatermarkModel.class);
        }
        // Covers both the no-data case and Gson returning null, for example when the JSON is the
        // literal null.
        if (model == null) {
            model = new WatermarkModel();
        }
        // Only fills these fields when leftText is empty, so a model parsed from stored JSON keeps
        // its own date.
        if (StringUtil.isEmpty(model.getLeftText())) {
            String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
            // The "yyyy-MM-dd HH:mm" pattern has exactly one space, so split gives two parts: [0]
            // is the date and [1] is the HH:mm time.
            String[] split = dateStr.split(" ");

            // java.time needs API 26. Below that, rightText keeps whatever value the model already
            // had.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                java.time.LocalDate currentDate;
                currentDate = java.time.LocalDate.now();
                model.setRightText(currentDate
                        .getDayOfWeek()
                        .getDisplayName(TextStyle.FULL, Locale.CHINESE));
            }
            model.setLeftText(split[0]);
            model.setDateText(split[1]);
        }

        binding.tvTitle.setText(StringUtil.isEmpty(model.getTopText()) ?  "" : model.getTopText());
        // tvTime shows date, weekday and time joined by single spaces.
        binding.tvTime.setText(model.getLeftText() + " " + model.getRightText() + " " + model.getDateText());
        binding.tvAddress.setText(StringUtil.isEmpty(model.getTimeText()) ? "" : model.getTimeText());
        binding.tvNotes.setText(StringUtil.isEmpty(model.getLocationText()) ? "" : model.getLocationText());

        // Publishes the loaded model even before the user saves.
        lastModel = model;
    }

    @Override
    @NonNull
    protected FragmentTemplateEditBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentTemplateEditBinding.inflate(inflater, container, attachToRoot);
    }

    public interface OnSaveListener {
        void onSave(WatermarkModel model);
    }
}
