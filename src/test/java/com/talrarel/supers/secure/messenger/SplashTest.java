package com.talrarel.supers.secure.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.talrarel.supers.secure.messenger.activity.MainActivity;
import com.talrarel.supers.secure.messenger.activity.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void revealLogoAndTitleThenOpensMainScreen() {
        ActivityController<StartPageActivity> controller = Robolectric.buildActivity(StartPageActivity.class).setup();
        StartPageActivity splash = controller.get();
        controller.windowFocusChanged(true);
        // reveal 2 s, logo 2 s, title 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        assertEquals(View.VISIBLE, splash.findViewById(com.daldavel.reveal.lib.R.id.imgLogo).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(com.daldavel.reveal.lib.R.id.txtTitle).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

}
