package com.talrarel.supers.secure.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.os.Looper;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.talrarel.supers.secure.messenger.activity.MainActivity;
import com.talrarel.supers.secure.messenger.activity.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashTest.RevealCentre.class)
public class SplashTest {

    // Notes the circular reveal's centre and hands on to the platform
    @Implements(ViewAnimationUtils.class)
    public static class RevealCentre {
        static int x, y;

        @Implementation
        protected static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
            x = centerX;
            y = centerY;
            return Shadow.directlyOn(ViewAnimationUtils.class, "createCircularReveal", ClassParameter.from(View.class, view),
                    ClassParameter.from(int.class, centerX), ClassParameter.from(int.class, centerY),
                    ClassParameter.from(float.class, startRadius), ClassParameter.from(float.class, endRadius));
        }
    }

    @Test
    public void revealLogoAndTitleThenOpensMainScreen() {
        ActivityController<StartPageActivity> controller = Robolectric.buildActivity(StartPageActivity.class).setup();
        StartPageActivity splash = controller.get();
        controller.windowFocusChanged(true);
        // reveal 2 s, logo 2 s, title 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        // the reveal starts at 1/2 of the shorter side across (layout type 2) and 1/4 down (4 rings)
        View root = splash.findViewById(com.daldavel.reveal.lib.R.id.rlColor);
        int side = Math.min(root.getWidth(), root.getHeight());
        assertEquals(side / 2, RevealCentre.x);
        assertEquals(side / 4, RevealCentre.y);

        assertEquals(View.VISIBLE, splash.findViewById(com.daldavel.reveal.lib.R.id.imgLogo).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(com.daldavel.reveal.lib.R.id.txtTitle).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

}
