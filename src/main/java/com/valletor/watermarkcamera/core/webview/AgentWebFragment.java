/*
 * Adds a WebView with JavaScript enabled beneath the layout's existing content and loads the URL
 * stored in the fragment arguments, keeping link navigation inside the view. The WebView follows
 * the fragment lifecycle: it is resumed and paused with the fragment, and destroyed and cleared
 * with the fragment view. The host activity calls onFragmentKeyDown so back can move through the
 * page history first.
 */
package com.valletor.watermarkcamera.core.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valletor.watermarkcamera.databinding.FragmentAgentwebBinding;

/**
 * 网页 Fragment：标题栏下方的 WebView 加载参数中的网址，链接在本页内打开。
 */
public class AgentWebFragment extends Fragment {

    private WebView webView;

    /**
     * The URL is kept in the arguments Bundle rather than in a field, so it survives fragment
     * recreation; onCreateView reads it back with requireArguments.
     */
    public static AgentWebFragment getInstance(String url) {
        Bundle args = new Bundle();
        args.putString(AgentWebActivity.KEY_URL, url);
        AgentWebFragment fragment = new AgentWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAgentwebBinding binding = FragmentAgentwebBinding.inflate(inflater, container, false);
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes clicked links load in this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // A height of 0 with weight 1 makes the WebView take the vertical space that the root's
        // other children leave free.
        binding.getRoot().addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        webView.loadUrl(requireArguments().getString(AgentWebActivity.KEY_URL));
        return binding.getRoot();
    }

    /**
     * 返回键：网页能后退则后退并返回 true，否则交给页面处理
     */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // webView is null once onDestroyView has run, so a key arriving afterwards returns false
        // instead of touching a destroyed view.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroying the WebView releases its resources, and nulling the field makes
        // onFragmentKeyDown skip it from then on.
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }
}
