/*
 * Shows an activity-rules text, passed in by the caller, as HTML in a WebView under a titled
 * toolbar, with a progress bar while the page loads. startActivity puts the text into the intent
 * under "intent_other". initView reads it back, installs a WebViewClient that toggles the progress
 * bar, and loads the text only when it is non-empty. The other two lifecycle hooks only defer to
 * the base class.
 */
package com.raldazo.icartoon.ui.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldazo.icartoon.R;
import com.raldazo.icartoon.base.SwipeBackActivity;
import com.raldazo.icartoon.utils.Utils;
import com.raldazo.icartoon.view.toolbar.MyToolBar;

public class LimitedExtensionRulesActivity extends SwipeBackActivity {

    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * HTML read from the intent; stays null when the launch carried no extra.
     */
    private String rules;

    public static void startActivity(Context context, String rules) {
        Intent intent = new Intent(context, LimitedExtensionRulesActivity.class);
        intent.putExtra("intent_other", rules);
        Utils.startActivity(null, context, intent);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_limited_extension_rules);
        // Must follow setContentView, because binding looks the ids up in the layout just set.
        ButterKnife.bind(this);
        myToolBar.setTextCenter(getResources().getString(R.string.string_activity_rules));
        // Guards against launches that did not go through startActivity and so carry no rules
        // extra.
        if (getIntent() != null && getIntent().hasExtra("intent_other")) {
            rules = getIntent().getStringExtra("intent_other");
        }

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar stays visible from page start until the page finishes or an
                // error is reported.
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);
            }

            // Both error overloads hide the progress bar, because the request-based one is called
            // on newer platform levels and the code-based one on older ones, so a failed load does
            // not leave the spinner running.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loading.setVisibility(View.GONE);
            }
        };
        mWebView.setWebViewClient(webViewClient);
        // With JavaScript on, scripts inside the passed HTML run.
        mWebView.getSettings().setJavaScriptEnabled(true);

        if (!TextUtils.isEmpty(rules)) {
            // No base URL is given, so relative links in the HTML have nothing to resolve against;
            // for a null or empty rules string nothing is loaded and the view stays blank.
            mWebView.loadDataWithBaseURL(null, rules, "text/html", "utf-8", null);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
    }
}
