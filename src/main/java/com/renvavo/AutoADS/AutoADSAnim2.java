/*
 * A WebView that, when built, turns transparent and hardware-layered, enables JavaScript and loads
 * the second ad page from the shared API base address. Each time a page finishes loading it starts
 * an alpha animation from invisible to fully opaque. All three constructors run init, so views
 * created in code and views inflated from a layout behave the same.
 */
package com.renvavo.AutoADS;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvavo.Config.mConfig;

public class AutoADSAnim2 extends WebView
{
    /**
     * Evaluated once when the class is initialised, so later changes to mConfig.mApiUrl do not
     * change this address.
     */
    private static final String DEFAULT_URL = mConfig.mApiUrl+"newads/adview2.php";
    private static final int SCROLL_DELAY = 100;
    private Handler handler;
    private boolean isScrolling;
    
    public AutoADSAnim2(final Context context) {
        super(context);
        this.isScrolling = false;
        this.init();
    }
    
    public AutoADSAnim2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.isScrolling = false;
        this.init();
    }
    
    public AutoADSAnim2(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.isScrolling = false;
        this.init();
    }
    
    private void init() {
        // Transparent, so the parent shows through until the page paints.
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.getSettings().setJavaScriptEnabled(true);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // A zero duration makes the animation jump straight to full opacity instead of fading over
        // time.
        alphaAnimation.setDuration(0L);
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView webView, final String url) {
                webView.startAnimation(alphaAnimation);
            }
        });
        // Loading starts during construction, so the page is fetched as soon as the view exists.
        this.loadUrl(AutoADSAnim2.DEFAULT_URL);
    }
}
