/*
 * Opens a link in a dialog-sized window that is centred and sized to 95% of the screen in each
 * direction. If the launching intent carries a data URI, XRouter first tries to resolve it as an
 * in-app route: on arrival this activity finishes, and when no route matches, the URI is loaded as
 * a web page instead. Without a URI, the URL extra under AgentWebActivity.KEY_URL is loaded. A
 * missing URL shows an error toast and finishes the activity. Back-key presses go to the web
 * fragment first and only fall through to default handling when it declines them.
 */
package com.valletor.watermarkcamera.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xuexiang.xrouter.facade.Postcard;
import com.xuexiang.xrouter.facade.callback.NavCallback;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.slideback.SlideBack;
import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.core.webview.AgentWebActivity;
import com.valletor.watermarkcamera.core.webview.AgentWebFragment;

/**
 * 自定义广告页面
 */
public class CustomAdActivity extends AppCompatActivity {

    private AgentWebFragment webFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_custom_ad);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.gravity = Gravity.CENTER;
        // Example: on a display 1080 pixels wide, 1080 × 0.95 gives 1026 pixels after the int
        // cast.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);
        window.setAttributes(params);

        // The slide-back gesture finishes the activity; onDestroy pairs this with unregister.
        SlideBack.with(this)
                .haveScroll(true)
                .callBack(this::finish)
                .register();
        Uri uri = getIntent().getData();
        if (uri != null) {
            XRouter.getInstance().build(uri)
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            finish();
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            // No route matched, so the full URI string is treated as a web
                            // address.
                            loadUrl(uri.toString());
                        }
                    });
        } else {
            loadUrl(getIntent().getStringExtra(AgentWebActivity.KEY_URL));
        }
    }

    @Override
    protected void onDestroy() {
        SlideBack.unregister(this);
        super.onDestroy();
    }

    private void loadUrl(String url) {
        if (url != null) {
            addWebFragment(url);
        }else {
            XToastUtils.error("数据出错！");
            finish();
        }
    }

    private void addWebFragment(String url) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        webFragment = AgentWebFragment.getInstance(url);
        // webFragment is assigned only here, so onKeyDown forwards keys to it only after a URL has
        // loaded.
        transaction.add(R.id.container_frame_layout,webFragment);
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 优先交给网页处理返回键
        if (webFragment != null) {
            // If the fragment handles the key, the event stops here; otherwise the default
            // handling runs, which closes the activity on back.
            if (webFragment.onFragmentKeyDown(keyCode, event)) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
