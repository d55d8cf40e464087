/*
 * Shows the profile menu as a page with no transition animation and sends taps on its two menu
 * rows through one click handler. initListeners registers this fragment as the listener for both
 * rows. onClick then branches on the tapped view's id: the about row opens AboutFragment, and the
 * settings row does nothing.
 */
package com.valletor.watermarkcamera.fragment.profile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.databinding.FragmentProfileBinding;
import com.valletor.watermarkcamera.fragment.other.AboutFragment;

@Page(anim = CoreAnim.none)
public class ProfileFragment extends BaseFragment<FragmentProfileBinding> implements SuperTextView.OnSuperTextViewClickListener {

    @Override
    protected TitleBar initTitleBar() {
        return null;
    }

    @Override
    @NonNull
    protected FragmentProfileBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentProfileBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initViews() {
    }

    @SingleClick
    @Override
    public void onClick(SuperTextView view) {
        // Both rows share this handler, so only the view id tells them apart. An id that matches
        // neither row is ignored.
        int id = view.getId();
        if (id == R.id.menu_settings) {
            // settings opens no page
        } else if (id == R.id.menu_about) {
            openPage(AboutFragment.class);
        }
    }

    @Override
    protected void initListeners() {
        binding.menuSettings.setOnSuperTextViewClickListener(this);
        binding.menuAbout.setOnSuperTextViewClickListener(this);
    }
}
