/*
 * Drives the auto-scrolling web view on a simulated main looper and advances its clock by hand to
 * read the scroll offset. A finished page starts a one-pixel-per-100 ms scroll that stops at the
 * content's bottom. A call made while scrolling adds no second chain. Stopping ends the chain, so
 * a later call starts afresh.
 */
package com.renvavo.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RTXWebViewTest.ShadowPageWebView.class)
public class RTXWebViewTest {
    /** Robolectric's WebView has no page: this one reports 200 content pixels at scale 1.5. */
    @Implements(WebView.class)
    public static class ShadowPageWebView extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            // 200 content pixels at scale 1.5 give the 300 px bottom the tests expect.
            return 200;
        }

        @Implementation
        protected float getScale() {
            return 1.5f;
        }
    }

    private final RTXWebView view = new RTXWebView(RuntimeEnvironment.getApplication());

    /** On a screen, as in the app; frames take no clock time, so the steps keep their 100 ms. */
    @Before
    public void attachToAScreen() {
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
    }

    private int scrolledAfter(long millis) {
        // Runs every callback falling due within the span, so the offset read back shows how many
        // 100 ms steps fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return view.getScrollY();
    }

    @Test
    public void finishedPageScrollsToTheBottomAndStopsThere() {
        String url = "https://api.example/ibo2/api/combo.php";
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertEquals(10, scrolledAfter(1000));
        // At 1 px per step, 300 px takes 30 s, so a minute surely reaches the end; the next minute
        // shows it stays there.
        assertEquals(300, scrolledAfter(60_000));
        assertEquals(300, scrolledAfter(60_000));
    }

    @Test
    public void callWhileScrollingDoesNothing() {
        view.scrollToBottom();
        assertEquals(10, scrolledAfter(1000));
        view.scrollToBottom();
        // 20 rather than 30: the second call did not start a second, faster chain.
        assertEquals(20, scrolledAfter(1000));
    }

    @Test
    public void stopScrollingEndsTheChainAndALaterCallStartsAnew() {
        view.scrollToBottom();
        view.stopScrolling();
        assertEquals(0, scrolledAfter(5000));
        view.scrollToBottom();
        // Five steps in 500 ms, counted from 0 because the earlier chain was stopped before its
        // first step.
        assertEquals(5, scrolledAfter(500));
        view.stopScrolling();
        assertEquals(5, scrolledAfter(5000));
    }
}
