package com.talrarel.supers.secure.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.talrarel.supers.secure.messenger.activity.FreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FreeActivityTest {

    @Test
    public void loadsStartUrlAndClosesOnUp() throws Exception {
        Field urlKey = FreeActivity.class.getDeclaredField("EXTRA_URL");
        urlKey.setAccessible(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeActivity.class)
                .putExtra((String) urlKey.get(null), "http://localhost/app");
        FreeActivity activity = Robolectric.buildActivity(FreeActivity.class, intent).setup().get();

        WebView webView = (WebView) activity.findViewById(R.id.web_app);
        assertEquals("http://localhost/app", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

}
