package com.dorrelia.jyqzb.wap.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.ui.binding.WapActivityBinding;
import app.viewmodel.LoadingViewModel;

/**
 * Shows the web page whose address comes in the String extra "wapUrl" (privacy and agreement
 * pages). The progress bar follows the page's loading progress, and the title bar shows the
 * page's own title.
 */
public class WapActivity extends BaseActivity<WapActivityBinding, LoadingViewModel> {

    @Override
    public WapActivityBinding getViewBinding(LayoutInflater inflater) {
        return WapActivityBinding.inflate(inflater);
    }

    @Override
    public LoadingViewModel getViewModel() {
        return new ViewModelProvider(this).get(LoadingViewModel.class);
    }

    @Override
    public String getPageTitle() {
        // The page's title replaces it once the page reports one.
        return "";
    }

    @Override
    public void initView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Links inside the page open here, not in an outside browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.commonTitle.titleText.setText(title);
            }
        });
        binding.webView.loadUrl(getStringJumpParams("wapUrl"));
    }
}
