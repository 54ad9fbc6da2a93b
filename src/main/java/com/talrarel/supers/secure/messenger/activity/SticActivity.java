/*
 * Shows how often a set of watched apps were launched. The list is sorted by launch count and
 * gives each app's share of the total, and the user can add apps to the set or clear all data. The
 * watched package set lives in default SharedPreferences under
 * ForegroundAppService.watchedAppsKey, falling back to ForegroundAppService.defaultApps, and
 * per-app records come from DatabaseHelper. refreshUsage rebuilds usageRecords and totalCount on
 * every resume and after each add or clear, and UsageAdapter reads those fields when rows are
 * drawn. Static helpers drive the bottom tab bar, switch between tab activities and manage a
 * notification with a fixed id that opens StartPageActivity.
 */
package com.talrarel.supers.secure.messenger.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrarel.supers.secure.messenger.R;
import com.talrarel.supers.secure.messenger.activity.base.BaseActivity;
import com.talrarel.supers.secure.messenger.activity.base.DatabaseHelper;
import com.talrarel.supers.secure.messenger.model.AppRecord;
import com.talrarel.supers.secure.messenger.service.ForegroundAppService;
import text.codec.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SticActivity extends BaseActivity {

    private static final String label = StringDecoder.decode("");
    public static final String key = StringDecoder.decode("");

    /**
     * Cached by updateTabs from whichever activity it was last given, so these refer to that
     * activity's views.
     */
    private static TextView statisticTab, settingsTab, appsTab;

    /**
     * Highlights the tab of the calling activity: the statistic tab for a SticActivity, the
     * settings tab for any other activity. It then wires the tab clicks, and only the statistic
     * tab does anything when tapped.
     */
    public static void bindTabs(final Activity activity) {
        if (activity instanceof SticActivity) {
            ((TextView) activity.findViewById(R.id.statistic)).setTextColor(0xff1296db);
        } else {
            ((TextView) activity.findViewById(R.id.settings)).setTextColor(0xff1296db);
        }

        activity.findViewById(R.id.statistic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // switchActivity ignores this tap when the activity is already a SticActivity, so
                // tapping the current tab does not restart it.
                switchActivity(activity, SticActivity.class);
                Log.e(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            }
        });
        activity.findViewById(R.id.free_app).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        activity.findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * The selection test compares views by identity, so current must be one of the three tab views
     * found in the same activity. Any other view leaves all three tabs drawn as unselected.
     */
    public static void updateTabs(Activity activity, View current) {
        if (activity == null)
            return;
        if (current == null)
            return;

        // Looked up again on each call rather than reused, because the cached views may belong to
        // an earlier activity.
        statisticTab = (TextView) activity.findViewById(R.id.statistic);
        settingsTab = (TextView) activity.findViewById(R.id.settings);
        appsTab = (TextView) activity.findViewById(R.id.free_app);

        Log.e(StringDecoder.decode("")
                ,  StringDecoder.decode(""));
        int color_unselected = Color.parseColor(StringDecoder.decode(""));
        int color_selected = Color.parseColor(StringDecoder.decode(""));


        statisticTab.setTextColor(statisticTab == current ? color_selected : color_unselected);
        // Each tab gets both a text color and a matching top icon, the "click" variant when it is
        // the selected tab.
        setTopDrawable(statisticTab,  statisticTab == current ? R.mipmap.ic_btm_statistic_click_sm:R.mipmap.ic_btm_statistic_sm);

        settingsTab.setTextColor(settingsTab == current ? color_selected : color_unselected);
        setTopDrawable(settingsTab, settingsTab == current ? R.mipmap.ic_btn_setting_click_sm:R.mipmap.ic_btn_setting_sm);

        appsTab.setTextColor(appsTab == current ? color_selected : color_unselected);
        setTopDrawable(appsTab, appsTab == current ? R.mipmap.ic_btn_apps_click_sm:R.mipmap.ic_btn_apps_sm);
        Log.e(StringDecoder.decode("")
                ,  StringDecoder.decode(""));

    }

    /**
     * Posts notification id 1002, which cancelNotification removes by the same id. Tapping it
     * opens StartPageActivity through a PendingIntent with request code 1003, and
     * FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent instead of
     * creating a second one.
     */
    public static void showNotification(Context context) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setWhen(0L);
        builder.setContentTitle(context.getString(R.string.sm_notifi_start_messenger_title));
        builder.setContentText(context.getString(R.string.sm_notifi_start_messengers_content));
        PendingIntent flagUpdateCurrentIntent = PendingIntent.getActivity(context, 1003, new Intent(context, StartPageActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(flagUpdateCurrentIntent);

        // The cast requires ic_launcher to resolve to a bitmap resource; a vector or other
        // drawable type would throw ClassCastException here.
        Bitmap b = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        builder.setLargeIcon(b);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = builder.build();
        // Plain assignment replaces every flag the builder set, leaving FLAG_ONGOING_EVENT as the
        // only one, so the notification is shown as ongoing.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(1002, notification);

        Log.e(StringDecoder.decode(""), builder +"");
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size before it is placed above the text.
     */
    private static void setTopDrawable(TextView textView, int icon) {
        Drawable top = textView.getResources().getDrawable(icon);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        textView.setCompoundDrawables(null, top, null, null);
    }





    /**
     * Starts the launcher activity of an installed package. If the package is not installed, the
     * NameNotFoundException is printed and nothing is launched.
     */
    private void launchApp(String packageName) {
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (pi != null) {
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(pi.packageName);
            Log.e(StringDecoder.decode(""),
                    packageManager + "");
            // Asks for MAIN/LAUNCHER activities restricted to this package. For a package without
            // a launcher entry the list is empty, next() throws NoSuchElementException, and the
            // catch below swallows it, so the tap does nothing.
            List<ResolveInfo> apps = getPackageManager().queryIntentActivities(resolveIntent, 0);
            try {
                // Only the first matching activity is used when a package exposes several launcher
                // entries.
                ResolveInfo resolveInfo = apps.iterator().next();
                if (resolveInfo != null) {
                    String packageName2 = resolveInfo.activityInfo.packageName;
                    String className = resolveInfo.activityInfo.name;
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = new ComponentName(packageName2, className);
                    intent.setComponent(cn);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Replaces the current activity with a fresh instance of activityClass, fading between them.
     * The comparison is on the exact runtime class, so calling it with the activity's own class is
     * a no-op.
     */
    private static void switchActivity(Activity activity, Class activityClass) {
        if (!activity.getClass().equals(activityClass)) {
            activity.startActivity(new Intent(activity,
                    activityClass));
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        }
    }

    /**
     * Removes the notification posted by showNotification, which uses the same id 1002.
     */
    public static void cancelNotification(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancel(1002);
    }








    /**
     * Assigned in onCreate before any list or dialog code runs; setupUsageList, refreshUsage, the
     * add-app dialog and UsageViewHolder.bind all depend on it being set.
     */
    PackageManager packageManager;

    /**
     * Holds the confirmation dialog created for the clear menu action.
     */
    private android.support.v7.app.AlertDialog dialog;
    private ListView usageList;
    private UsageAdapter usageAdapter;
    /**
     * Replaced with a new list by each refreshUsage call; UsageAdapter reads this field on every
     * call, so it always sees the latest list.
     */
    ArrayList<AppRecord> usageRecords = new ArrayList<>();
    SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
    /**
     * Latest text typed into the add-app filter field, read by the dialog's refilter runnable when
     * it runs.
     */
    private String filterText;
    /**
     * Opens a grid of installed apps, filtered by name as the user types, where apps can be ticked
     * and added to the watched set. installedApplications is fetched once per dialog. apps is the
     * filtered subset shown in the grid, and selected holds positions into apps, not package
     * names.
     */
    private void showAddAppDialog() {
        final List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        final List<ApplicationInfo> apps = new ArrayList<>();
        final List<Integer> selected = new ArrayList<>();
        final Dialog dialog = new Dialog(SticActivity.this);
        final View conentView = LayoutInflater.from(this).inflate(R.layout.pop_add_app, null, false);
        dialog.setContentView(conentView);
        final EditText filterField = (EditText) conentView.findViewById(R.id.app_name);
        final GridView appGrid = (GridView) conentView.findViewById(R.id.app_grid);
        conentView.findViewById(R.id.cancel_action).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Log.e(StringDecoder.decode(""),
                                String.valueOf(dialog));
                    }
                });
        conentView
                .findViewById(R.id.add_action)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPreferences prefs = PreferenceManager
                                        .getDefaultSharedPreferences(v.getContext());
                                // The saved set is copied into a new HashSet before being changed,
                                // because a set returned by getStringSet must not be modified.
                                // When nothing is saved yet, the defaults are the starting set, so
                                // adding apps keeps the default ones.
                                Set<String> watchedApps = new HashSet<>(prefs.getStringSet(ForegroundAppService.watchedAppsKey, ForegroundAppService.defaultApps));
                                for (Integer s : selected) {
                                    // Positions are checked against the current filtered list
                                    // before use, so a position at or past its size adds nothing.
                                    if (!apps.isEmpty() && apps.size() > s) {
                                        watchedApps.add(apps
                                                .get(s % apps.size()).packageName);
                                        Log.e(StringDecoder.decode(""),
                                                s + "");
                                    }
                                }
                                // Written back as a whole set, and refreshUsage runs right after
                                // so the new apps show up in the statistics list at once.
                                prefs.edit().putStringSet(ForegroundAppService.watchedAppsKey, watchedApps).apply();
                                dialog.dismiss();
                                refreshUsage();
                            }
                        });

        final BaseAdapter baseAdapter = new BaseAdapter() {
            private ImageView logo;
            private TextView appName;

            // Showing and hiding the grid here means it disappears whenever the filter matches no
            // app and returns when matches come back.
            @Override
            public int getCount() {
                if (apps.size() == 0) {
                    appGrid.setVisibility(View.GONE);
                } else {
                    appGrid.setVisibility(View.VISIBLE);
                }
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_app, parent, false);
                }
                logo = (ImageView) convertView.findViewById(R.id.logo);
                appName = (TextView) convertView.findViewById(R.id.app_name);
                final ImageView check = (ImageView) convertView.findViewById(R.id.check);
                logo.setImageDrawable(packageManager.getApplicationIcon(apps.get(position)));
                appName.setText(packageManager.getApplicationLabel(apps.get(position)));
                // Rows are recycled, so the check mark is set again from selected on every bind
                // rather than kept on the view.
                check.setVisibility(selected.indexOf(position) != -1 ? View.VISIBLE : View.GONE);
                Log.e(StringDecoder.decode(""), appName + "");
                // Toggle the check mark and keep the selected positions in sync
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check.setVisibility(check.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        if (check.getVisibility() == View.VISIBLE) {
                            selected.add(position);
                        } else {
                            // indexOf finds where this position sits in selected, and remove then
                            // takes out that entry by index. This works because the position was
                            // added when the check mark was turned on.
                            selected.remove(selected.indexOf(position));
                        }
                    }
                });
                return convertView;
            }
        };

        // Rebuilds apps as the installed apps whose label contains filterText, ignoring case.
        // selected is cleared first because its positions refer to the previous filtered list and
        // would point at other apps afterwards.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                selected.clear();
                apps.clear();
                for (ApplicationInfo info : installedApplications) {
                    if (packageManager
                            .getApplicationLabel(info).toString()
                            .toLowerCase().contains(filterText.toLowerCase())) {
                        apps.add(info);
                    }
                }
                baseAdapter.notifyDataSetChanged();
            }
        };


        filterField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Empty.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty.
            }

            // Debounces typing: each edit cancels the pending refilter and schedules it again 382
            // ms later, so the list is filtered only after typing pauses.
            @Override
            public void afterTextChanged(Editable s) {
                filterText = s.toString();
                filterField.removeCallbacks(runnable);
                filterField.postDelayed(runnable, 382);
            }
        });

        appGrid.setAdapter(baseAdapter);
        appGrid.setNumColumns(3);
        // An empty filter is contained in every label, so this first synchronous run lists all
        // installed apps before the dialog opens.
        filterText = "";
        runnable.run();
        dialog.show();
    }




    /**
     * Tapping a row launches that app. The launch is recorded here only when the usage app-op is
     * not allowed; any exception from the lookup, launch or recording is printed and the tap is
     * otherwise ignored.
     */
    private void setupUsageList() {
        usageList = (ListView) findViewById(R.id.app_usage_list);
        usageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    AppRecord record = (AppRecord) parent.getItemAtPosition(position);
                    launchApp(record.getPackageName());
                    if (!ForegroundAppService.isUsageAppOpAllowed(view.getContext())) {
                        ForegroundAppService.recordUsage(view.getContext(), record);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        usageAdapter = new UsageAdapter();
        usageList.setAdapter(usageAdapter);

        // Needs the content view to be set already, because bindTabs looks up the tab views in
        // this activity.
        bindTabs(this);
    }



    /**
     * Rebuilds usageRecords and totalCount from the watched packages. A package with no stored
     * record gets a new AppRecord(s, 0L) so it is still listed. Packages no longer installed are
     * skipped and do not count toward the total. For example, with launch counts 5 and 3 for two
     * installed apps, totalCount is 8 and the rows show 62% and 37% after integer division.
     */
    private void refreshUsage() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        Set<String> applicationIDSet = prefs.getStringSet(ForegroundAppService.watchedAppsKey, null);

        DatabaseHelper helper = new DatabaseHelper(this);
        PackageInfo packageInfo = null;
        Set<String> strings = applicationIDSet;
        if (strings == null) {
            strings = ForegroundAppService.defaultApps;
        }
        usageRecords = new ArrayList<>();
        // Reset before the loop because bind divides by this field; it must be up to date before
        // notifyDataSetChanged redraws the rows.
        totalCount = 0;
        for (String s : strings) {
            AppRecord record = helper.loadRecord(s);
            if (record == null) {
                record = new AppRecord(s, 0L);
            }
            try {
                packageInfo = packageManager.getPackageInfo(s, PackageManager.GET_META_DATA);
                if (packageInfo != null) {
                    usageRecords.add(record);
                    totalCount += record.getLaunchCount();
                }
            } catch (PackageManager.NameNotFoundException e) {
                //ignore
            }
        }
        // Sorts by launch count, highest first: with a at 2 and b at 5, compare returns 3, so b is
        // placed before a.
        Collections.sort(usageRecords, new Comparator<AppRecord>() {
                    public int compare(AppRecord a, AppRecord b) {
                        return b.getLaunchCount() - a.getLaunchCount();
                    }
                }
        );
        usageAdapter.notifyDataSetChanged();
    }

    private int totalCount;

    /**
     * On Android 5.0 and later, when usage access can be granted but has not been, asks the user
     * to open the system usage-access settings. The negative button only closes the dialog.
     */
    private void checkUsageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ForegroundAppService.isUsageAccessAvailable(this) && !ForegroundAppService.isUsageAppOpAllowed(this)) {
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle(StringDecoder.decode(""))
                        .setMessage(StringDecoder.decode(""))
                        .setNegativeButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Empty.
                            }
                        })
                        .setPositiveButton(StringDecoder.decode(""), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The system settings action is given as a literal string; the
                                // extra added below carries this app's package name.
                                Intent intent = new Intent(
                                        "android.settings.USAGE_ACCESS_SETTINGS");
                                intent.putExtra(StringDecoder.decode(""),
                                        getPackageName());
                                startActivity(intent);
                            }
                        })
                        .create().show();
            }
        }
    }

    /**
     * Starts ForegroundAppService, then builds the list and tab bar, and marks the statistic tab
     * selected. The list is filled by onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setupUsageList and any refresh, since those use packageManager.
        packageManager = getPackageManager();
        Intent monitorService = new Intent(SticActivity.this, ForegroundAppService.class);
        startService(monitorService);
        setContentView(R.layout.fragment_statistical);
        setupUsageList();
        checkUsageAccess();
        Log.e(StringDecoder.decode(""), usageRecords + "");
        updateTabs(this, findViewById(R.id.statistic));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.statistic_activity, menu);
        Log.e(StringDecoder.decode(""), usageRecords + "");
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(StringDecoder.decode(""), packageManager + "");
    }

    /**
     * add opens the app picker. clear asks for confirmation first. The result of super is returned
     * for every item, including the two handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add:
                showAddAppDialog();
                break;
            case R.id.clear:
                dialog = new android.support.v7.app.AlertDialog.Builder(SticActivity.this)
                        .setPositiveButton(StringDecoder.decode(""),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        DatabaseHelper databaseHelper = new DatabaseHelper(SticActivity.this);
                                        // Clearing drops all stored records and the saved watched
                                        // set, so refreshUsage falls back to the default apps,
                                        // each shown with zero launches.
                                        databaseHelper.recreateTable();
                                        SharedPreferences prefs = PreferenceManager
                                                .getDefaultSharedPreferences(SticActivity.this);
                                        prefs.edit().remove(ForegroundAppService.watchedAppsKey).apply();
                                        SticActivity.this.refreshUsage();
                                        Log.e(StringDecoder.decode(""),
                                                String.valueOf(SticActivity.this.dialog));
                                    }
                                })
                        .setNegativeButton(StringDecoder.decode(""),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setTitle(StringDecoder.decode(""))
                        .setMessage("All data removed cannot be recovery. \nStill clear ?").create();
                dialog.show();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refreshes on every return to the foreground, so counts update after the user comes back from
     * an app launched from this list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUsage();
        Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Caches one row's views so a recycled row is rebound without looking its views up again;
     * UsageAdapter keeps it in the row's tag.
     */
    private class UsageViewHolder {
        View itemView;
        ImageView logo;
        TextView appName;
        TextView launchTime;
        TextView launchPercent;
        TextView launchCount;

        UsageViewHolder(View itemView) {
            this.itemView = itemView;
            logo = (ImageView) this.itemView.findViewById(R.id.logo);
            appName = (TextView) this.itemView.findViewById(R.id.app_name);
            launchPercent = (TextView) this.itemView.findViewById(R.id.launch_percent);
            launchTime = (TextView) this.itemView.findViewById(R.id.launch_time);
            launchCount = (TextView) this.itemView.findViewById(R.id.launch_count);
            Log.e(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }

        /**
         * Fills a row from a record. If the package is not found, the name and icon are not set
         * and the rest of the row is still filled.
         */
        void bind(AppRecord record) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(record.getPackageName(), PackageManager.GET_META_DATA);
                appName.setText(packageManager.getApplicationLabel(info));
                Drawable icon = packageManager.getApplicationIcon(info);
                logo.setImageDrawable(icon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A last time of 0 means no launch time is known, so the field is left blank instead
            // of formatting the epoch.
            if (record.getLastTime() == 0) {
                launchTime.setText("");
            } else {
                launchTime.setText(dateFormat.format(new Date(record.getLastTime())));
            }
            // The share is computed with integer math and truncates: 3 launches out of 8 gives 300
            // / 8 = 37. The zero check avoids a division by zero when no listed app has any
            // launches.
            if (totalCount != 0) {
                launchPercent.setText((record.getLaunchCount() * 100 / totalCount) + StringDecoder.decode(""));
            } else {
                launchPercent.setText(StringDecoder.decode(""));
                Log.e(StringDecoder.decode(""),
                        launchPercent + "");
            }
            launchCount.setText(record.getLaunchCount() + "");
        }
    }

    /**
     * Backed directly by the activity's usageRecords and totalCount, so it shows new data only
     * after refreshUsage calls notifyDataSetChanged.
     */
    private class UsageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return usageRecords.size();
        }

        @Override
        public Object getItem(int position) {
            return usageRecords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UsageViewHolder holder;
            // A new row gets its holder stored as the view's tag, and a recycled row reuses it, so
            // only fresh rows run findViewById.
            if (convertView == null) {
                holder = new UsageViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_app_usage, parent, false));
                convertView = holder.itemView;
                convertView.setTag(holder);
            } else {
                holder = (UsageViewHolder) convertView.getTag();
            }
            holder.bind(usageRecords.get(position));
            Log.e(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return convertView;
        }
    }

}
