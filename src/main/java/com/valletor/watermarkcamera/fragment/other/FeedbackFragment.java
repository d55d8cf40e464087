/*
 * Collects a contact string and feedback text, validates both on submit, and posts them as JSON to
 * the feedback endpoint through ApiService.sendRequest. The checks run in a fixed order and stop
 * at the first failure with a toast, so the server is called only when every check passes. The
 * asynchronous callback reports the outcome, and on success the page pops itself off the stack.
 */
package com.valletor.watermarkcamera.fragment.other;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.core.BaseFragment;
import com.valletor.watermarkcamera.core.http.api.ApiService;
import com.valletor.watermarkcamera.databinding.FragmentFeedbackBinding;
import com.valletor.watermarkcamera.utils.VerifyUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@Page(name = "意见反馈")
public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding> implements View.OnClickListener {

    @NonNull
    @Override
    protected FragmentFeedbackBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FragmentFeedbackBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        binding.feedbackSubmit.setOnClickListener(this::onClick);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_submit) {
            String contacts = binding.etContacts.getText().toString();
            // The contact must be non-empty and match at least one of the phone, WeChat or email
            // checks in VerifyUtils; any single match is enough.
            if (StringUtils.isEmpty(contacts)) {
                XToastUtils.toast("请输入联系手机号或微信号或邮箱，方便我们联系");
                return;
            } else if (!(VerifyUtils.isPhone(contacts)||VerifyUtils.isWechat(contacts)||VerifyUtils.isEmail(contacts))) {
                XToastUtils.toast("联系方式必须为手机号、微信号、邮箱，中的一种");
                return;
            }
            if (StringUtils.isEmpty(binding.etFeedbackContent.getContentText())) {
                XToastUtils.toast("请先输入您的反馈意见信息再提交吧");
                return;
            } else if (binding.etFeedbackContent.getContentText().length() < 10) {
                XToastUtils.toast("您输入的内容太少，我们很难处理");
                return;
            }
            try {
                // The map is the request description that ApiService reads: url and method choose
                // the call, and data carries the JSON body.
                Map<String, Object> param = new HashMap<>();
                param.put("url","/api/user/feedback");
                param.put("method", "post");
                try {
                    JSONObject jsb = new JSONObject();
                    // type and contentId are sent as the fixed values 1 and 0 on every submission.
                    jsb.put("type", 1);
                    jsb.put("contentId", 0);
                    jsb.put("contacts", binding.etContacts.getText());
                    jsb.put("data", binding.etFeedbackContent.getContentText());
                    param.put("data", jsb);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                binding.feedbackSubmit.setEnabled(true);
                // report what the server answered
                ApiService.sendRequest(param, new ApiService.HttpCallBack() {
                    @Override
                    public void onResult(Message msg) {
                        // A what value of 1 marks success; any other value shows a generic failure
                        // toast and leaves the page open.
                        if (msg.what != 1) {
                            XToastUtils.toast("抱歉提交失败，请稍后重试");
                            return;
                        }
                        binding.feedbackSubmit.setEnabled(false);
                        XToastUtils.success("提交成功，感谢您的宝贵意见");
                        FeedbackFragment.this.popToBack();
                    }
                });
            } catch (Exception e) {
                XToastUtils.toast("抱歉提交失败，请稍后重试");
            }
        }
    }
}
