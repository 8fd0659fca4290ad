/*
 * Follows one row tap from MainActivity's All list to WebViewActivity. It checks that the title
 * and url carried in the intent reach the action bar and the WebView.
 */
package com.belletec.ghananews.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.belletec.ghananews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void aRowTapOpensItsWebsite() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) main.findViewById(R.id.recyclerViewAllWebsiteFragment)).getChildAt(1).performClick();

        // The tap only records the start, and Robolectric does not launch that activity, so the
        // test builds it below from the recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity webViewActivity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("GhanaWeb", webViewActivity.getSupportActionBar().getTitle());
        WebView webView = webViewActivity.findViewById(R.id.webViewWebViewActivity);
        // Row 1 is the second stored website, so its expected title and url are those of the
        // second bundled entry.
        assertEquals("https://www.ghanaweb.com", shadowOf(webView).getLastLoadedUrl());
    }
}
