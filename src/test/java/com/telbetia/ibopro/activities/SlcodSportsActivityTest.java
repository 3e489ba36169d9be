/*
 * Starts the sports activity through its full lifecycle. It checks that the web view the activity
 * holds is the one inflated from its layout, already loading the sports page with JavaScript, a
 * wide viewport and overview mode on.
 */
package com.telbetia.ibopro.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbetia.iboproazul.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlcodSportsActivityTest {
    @Test
    public void loadsTheSportsPageIntoTheLayoutsWebView() {
        SlcodSportsActivity activity = Robolectric.buildActivity(SlcodSportsActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        // An identity check: the activity's field must be the very view inside the layout, not
        // merely an equal one.
        assertSame(webView, activity.webView);
        assertEquals("https://api.example/ibo2/api/sports.php", shadowOf(webView).getLastLoadedUrl());
        // Compares exact classes, so a subclass of WebViewClient would fail this check.
        assertEquals(WebViewClient.class, shadowOf(webView).getWebViewClient().getClass());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getLoadWithOverviewMode());
    }
}
