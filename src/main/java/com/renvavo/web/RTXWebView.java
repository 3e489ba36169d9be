/*
 * A WebView that loads a combo page from the API base address and slowly auto-scrolls it down
 * after each page load. scrollToBottom posts a Runnable that reposts itself, moving one pixel
 * every 100 ms until the bottom of the visible area reaches the scaled content height. The
 * isScrolling flag stops a second loop from starting while one is running. stopScrolling cancels
 * pending posts and clears the flag so scrolling can start again.
 */
package com.renvavo.web;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvavo.Config.mConfig;

public class RTXWebView extends WebView {
    private static final String DEFAULT_URL = mConfig.mApiUrl+"combo.php";
    private static final int SCROLL_DELAY = 100;
    private Handler handler;
    private boolean isScrolling;

    public RTXWebView(final Context context) {
        super(context);
        this.isScrolling = false;
        this.init();
    }
    
    public RTXWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.isScrolling = false;
        this.init();
    }
    
    public RTXWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.isScrolling = false;
        this.init();
    }
    
    private void init() {
        // The client is set before loadUrl, so the first page's finish already triggers scrolling.
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView webView, final String url) {
                RTXWebView.this.scrollToBottom();
            }
        });
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.getSettings().setJavaScriptEnabled(true);
        this.loadUrl(RTXWebView.DEFAULT_URL);
    }
    
    public void scrollToBottom() {
        if (!this.isScrolling) {
            // A Handler made without a Looper binds to the calling thread's looper, so this must
            // be called on a looper thread such as the main thread.
            this.handler = new Handler();
            this.isScrolling = true;
            // Scroll one pixel at a time until the bottom of the content is reached
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final int scrollY = RTXWebView.this.getScrollY();
                    final int height = RTXWebView.this.getHeight();
                    // getContentHeight is in CSS pixels, and multiplying by getScale gives view
                    // pixels. For example, content 2000 at scale 1.5 gives 3000; with a height of
                    // 1000, scrolling stops at scrollY 2000, about 200 seconds later.
                    final int contentHeight = (int)(RTXWebView.this.getContentHeight() * RTXWebView.this.getScale());
                    if (scrollY + height < contentHeight) {
                        RTXWebView.this.scrollBy(0, 1);
                        RTXWebView.this.handler.postDelayed(this, SCROLL_DELAY);
                    }
                    else {
                        // Clearing the flag at the bottom lets a later page load start a new
                        // scroll.
                        RTXWebView.this.isScrolling = false;
                    }
                }
            }, SCROLL_DELAY);
        }
    }
    
    public void stopScrolling() {
        if (this.isScrolling) {
            if (this.handler != null) {
                // Passing null removes every pending post on this handler, which ends the loop.
                this.handler.removeCallbacksAndMessages(null);
            }
            this.isScrolling = false;
        }
    }
}
