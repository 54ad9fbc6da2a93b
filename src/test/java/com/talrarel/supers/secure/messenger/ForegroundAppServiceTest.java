package com.talrarel.supers.secure.messenger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.talrarel.supers.secure.messenger.service.ForegroundAppService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForegroundAppServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetWatchedApps() {
        ForegroundAppService.defaultApps.clear();
    }

    private void setUsageAppOp(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void usageAppOpAllowedOnlyWhenGranted() {
        setUsageAppOp(AppOpsManager.MODE_DEFAULT);
        assertFalse(ForegroundAppService.isUsageAppOpAllowed(app));
        setUsageAppOp(AppOpsManager.MODE_ALLOWED);
        assertTrue(ForegroundAppService.isUsageAppOpAllowed(app));
    }

    @Test
    public void usageAccessAvailableOnlyWithItsSettingsScreen() {
        assertFalse(ForegroundAppService.isUsageAccessAvailable(app));
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccessSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        assertTrue(ForegroundAppService.isUsageAccessAvailable(app));
    }

    @Test
    public void recordsNothingWithoutUsageAccess() throws InterruptedException {
        setUsageAppOp(AppOpsManager.MODE_IGNORED);
        ForegroundAppService.defaultApps.add("com.example.watched");
        Robolectric.buildService(ForegroundAppService.class).create().startCommand(0, 1);
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.watched", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        Thread.sleep(10); // usage events are on the wall clock: the service's next look ends after this launch
        // recording would reach the database, whose hidden name the stand-in decoder leaves empty, and throw
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

}
