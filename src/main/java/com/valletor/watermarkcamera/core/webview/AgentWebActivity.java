/*
 * Hosts a web page fragment that shows the URL passed in the launching intent. Key presses are
 * offered to that fragment first, so the back key steps through the page history before it falls
 * through to the activity's default handling.
 */
package com.valletor.watermarkcamera.core.webview;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valletor.watermarkcamera.R;
import com.valletor.watermarkcamera.databinding.ActivityAgentWebBinding;

/**
 * 网页页面：打开 intent 中 KEY_URL 给出的网址（Utils.openWebPage），返回键先在网页内后退。
 */
public class AgentWebActivity extends AppCompatActivity {

    /** Utils.openWebPage 放入网址所用的 key */
    public static final String KEY_URL = "com.xuexiang.xuidemo.base.webview.key_url";

    private AgentWebFragment webFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityAgentWebBinding.inflate(getLayoutInflater(), null, false).getRoot());
        // On a first launch the fragment is built from the intent URL and added. After recreation
        // the fragment manager has already restored it, so it is only looked up again. This
        // prevents a second copy from being stacked in the container.
        if (savedInstanceState == null) {
            webFragment = AgentWebFragment.getInstance(getIntent().getStringExtra(KEY_URL));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_frame_layout, webFragment)
                    .commit();
        } else {
            webFragment = (AgentWebFragment) getSupportFragmentManager().findFragmentById(R.id.container_frame_layout);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When webFragment is null, or the page cannot go back, the default key handling runs. For
        // the back key, that default closes the activity.
        if (webFragment != null && webFragment.onFragmentKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
