package com.talrarel.supers.secure.messenger.service;

import android.app.AppOpsManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.talrarel.supers.secure.messenger.activity.base.DatabaseHelper;
import com.talrarel.supers.secure.messenger.model.AppRecord;

import java.util.HashSet;
import java.util.Set;

/**
 * While started, records each launch of a watched app from the system's usage events, when usage access is allowed.
 */
public class ForegroundAppService extends Service {

    public static final String watchedAppsKey = "watched_apps";
    public static final Set<String> defaultApps = new HashSet<>();

    private static final long checkInterval = 2000;

    private final Handler handler = new Handler();
    private long lastCheck;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            recordForegroundApps();
            handler.postDelayed(this, checkInterval);
        }
    };

    public static boolean isUsageAppOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isUsageAccessAvailable(Context context) {
        return !context.getPackageManager().queryIntentActivities(
                new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * Stores one launch of the record's app, now.
     */
    public static void recordUsage(Context context, AppRecord record) {
        record.setLastTime(System.currentTimeMillis());
        new DatabaseHelper(context).saveRecord(record);
    }

    private void recordForegroundApps() {
        long now = System.currentTimeMillis();
        if (isUsageAppOpAllowed(this)) {
            Set<String> watchedApps = PreferenceManager.getDefaultSharedPreferences(this).getStringSet(watchedAppsKey, defaultApps);
            UsageEvents events = ((UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE)).queryEvents(lastCheck, now);
            UsageEvents.Event event = new UsageEvents.Event();
            while (events.getNextEvent(event)) {
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && watchedApps.contains(event.getPackageName())) {
                    recordUsage(this, new AppRecord(event.getPackageName(), 0L));
                }
            }
        }
        lastCheck = now;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lastCheck = System.currentTimeMillis();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(check);
        handler.postDelayed(check, checkInterval);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
