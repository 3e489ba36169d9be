/*
 * Checks that both ad web views, through each of their three constructors, load their own page at
 * once, draw on a transparent hardware layer with JavaScript on, and start a fresh alpha fade each
 * time a page finishes. The shared check method calls the view's WebViewClient directly, since no
 * real page ever finishes loading under Robolectric.
 */
package com.renvavo.AutoADS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoADSAnimTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();

    @Test
    public void adViewLoadsItsPageAndFadesInOnEachFinishedPage() {
        // All three constructors are built in turn so that each must run the same setup; the third
        // passes a default style attribute of 0.
        for (WebView view : new WebView[] {new AutoADSAnim(context), new AutoADSAnim(context, attrs), new AutoADSAnim(context, attrs, 0)}) {
            check(view, "https://api.example/ibo2/api/newads/adview.php");
        }
    }

    @Test
    public void secondAdViewLoadsItsOwnPage() {
        for (WebView view : new WebView[] {new AutoADSAnim2(context), new AutoADSAnim2(context, attrs), new AutoADSAnim2(context, attrs, 0)}) {
            check(view, "https://api.example/ibo2/api/newads/adview2.php");
        }
    }

    private static void check(WebView view, String url) {
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // Zero is a fully transparent colour, so whatever lies behind the view shows through.
        assertEquals(0, shadowOf(view).getBackgroundColor());
        assertEquals(View.LAYER_TYPE_HARDWARE, view.getLayerType());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertNull(view.getAnimation());
        // Two rounds, each clearing the animation first, prove that every finished page sets a new
        // fade, not only the first.
        for (int page = 0; page < 2; page++) {
            view.clearAnimation();
            shadowOf(view).getWebViewClient().onPageFinished(view, url);
            assertTrue(view.getAnimation() instanceof AlphaAnimation);
        }
    }
}
