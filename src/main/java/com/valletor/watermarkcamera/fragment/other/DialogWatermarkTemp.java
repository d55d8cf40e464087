/*
 * Hosts the DialogWatermarkTemp layout as a page: it inflates the view binding with the arguments
 * the base class passes in, supplies no title bar, and does no view setup or listener wiring, so
 * the layout is shown as inflated.
 */
package com.valletor.watermarkcamera.fragment.other;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.databinding.DialogWatermarkTempBinding;

@Page
public class DialogWatermarkTemp extends BaseFragment<DialogWatermarkTempBinding> implements View.OnClickListener {

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @NonNull
    @Override
    protected DialogWatermarkTempBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return DialogWatermarkTempBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Required by View.OnClickListener; nothing in this class registers the fragment as a
     * listener.
     */
    @Override
    public void onClick(View v) {
    }
}
