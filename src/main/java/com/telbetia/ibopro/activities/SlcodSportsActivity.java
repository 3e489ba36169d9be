/*
 * An activity that shows a sports page in the WebView from its layout, with JavaScript on and
 * wide-viewport overview mode so the page fits the screen width.
 */
package com.telbetia.ibopro.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbetia.iboproazul.R;

public class SlcodSportsActivity extends Activity {
    public WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sport);
        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        this.webView = webView;
        webView.loadUrl("https://api.example/ibo2/api/sports.php");
    }
}
