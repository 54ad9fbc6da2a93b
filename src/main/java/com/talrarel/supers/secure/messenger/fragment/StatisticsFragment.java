/*
 * Shows how often each watched app has been launched, as a sorted list with per-app percentages.
 * onCreateView takes the PackageManager and builds the ListView with its adapter. Each onResume
 * then calls loadUsageData, which rebuilds usageList and totalUsage from DatabaseHelper records
 * and refreshes the adapter. Rows are bound through AppUsageViewHolder, which reads the shared
 * totalUsage and dateFormat. Tapping a row launches that app and, when the usage app-op check
 * fails, records the launch itself through ForegroundAppService. loadUsageData depends on both
 * packageManager and adapter, so it only works after onCreateView has run.
 */
package com.talrarel.supers.secure.messenger.fragment;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrarel.supers.secure.messenger.R;
import com.talrarel.supers.secure.messenger.model.AppRecord;
import com.talrarel.supers.secure.messenger.activity.base.DatabaseHelper;
import com.talrarel.supers.secure.messenger.service.ForegroundAppService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import text.codec.StringDecoder;

public class StatisticsFragment extends Fragment  {
    /**
     * The list is replaced on each load rather than cleared; the adapter reads this field on every
     * call, so it always sees the current list.
     */
    ArrayList<AppRecord> usageList = new ArrayList<>();//记录数据列表
    PackageManager  packageManager;//包管理类
    SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));//设置数据格式
    /**
     * Sum of launch counts over the listed records only; it is the denominator for row percentages
     * and is zero when the list is empty or every count is zero.
     */
    private int totalUsage;//总数
    private UsageAdapter adapter;//数据适配器
    private ImageView iconView;

    /**
     * Rebuilds the list from the watched package set, skipping packages that are not installed,
     * then sorts by launch count and refreshes the list view.
     */
    private void loadUsageData() {
        //读取偏好设置中保存的应用包名集合
        final Set<String> savedApps = PreferenceManager.getDefaultSharedPreferences(getActivity()).getStringSet(ForegroundAppService.watchedAppsKey, null);
        //初始化数据库
        final DatabaseHelper databaseHelper = new DatabaseHelper( getActivity().getApplicationContext());
        // When no set has been saved, the preference lookup returns null and
        // ForegroundAppService.defaultApps is used instead.
        final Set<String> watchedApps = (savedApps == null) ? ForegroundAppService.defaultApps : savedApps;
        this.usageList = new ArrayList<AppRecord>();//记录数据集合
        this.totalUsage = 0;//初始化数目的个数为0
        //遍历设置的应用包名
        final Iterator<String> iterator = watchedApps.iterator();
        while (iterator.hasNext()) {
            //包名
            final String packageName = iterator.next();
            //获取数据记录
            AppRecord appRecord = databaseHelper.loadRecord(packageName);
            //判断数据的记录是否为空
            if (appRecord == null) {
                //用包名创建新的数据记录
                appRecord = new AppRecord(packageName, 0L);
            }
            // Packages the PackageManager cannot find are skipped, so they are neither listed nor
            // added to totalUsage.
            try {
                //包管理类获取应用信息类
                final PackageInfo packageInfo = this.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                //如果应用信息为空 跳过这个数据
                if (packageInfo == null) {
                    continue;
                }
            }
            catch (PackageManager.NameNotFoundException ex) {
                continue;
            }
            //添加数据的记录
            this.usageList.add(appRecord);
            Log.e(StringDecoder.decode(""),usageList+"");
            //累加应用的使用次数
            this.totalUsage += appRecord.getLaunchCount();
        }
        //按使用次数降序排序
        Collections.sort(this.usageList, new Comparator<AppRecord>() {
            public int compareUsage(final AppRecord appRecord, final AppRecord appRecord2) {
                // Second minus first gives descending order: first 2 and second 5 returns 3, which
                // places the first record after the second.
                return appRecord2.getLaunchCount() - appRecord.getLaunchCount();
            }

            @Override
            public int compare(final AppRecord appRecord, final AppRecord appRecord2) {
                return compareUsage(appRecord, appRecord2);
            }
        });
        //数据更新提示适配器
        this.adapter.notifyDataSetChanged();
    }

    private void logViewState(final View view) {
        Log.e(StringDecoder.decode(""), iconView+"");
    }

    /**
     * Starts the launcher activity of the given package, and returns silently when the package is
     * not installed.
     */
    private void launchApp(final String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.getActivity().getPackageManager().getPackageInfo(packageName, 0);
            Log.e(StringDecoder.decode(""), iconView+"");
        }
        catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        if (packageInfo == null) {
            return;
        }
        final Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setPackage(packageInfo.packageName);
        Log.e(StringDecoder.decode(""), iconView+"");
        final List<ResolveInfo> queryIntentActivities = this.getActivity().getPackageManager().queryIntentActivities(intent, 0);
        try {
            // next() throws when the package has no launcher activity; the catch below absorbs
            // this, so nothing starts.
            final ResolveInfo resolveInfo = queryIntentActivities.iterator().next();
            if (resolveInfo != null) {
                final Intent launchIntent = new Intent("android.intent.action.MAIN");
                launchIntent.addCategory("android.intent.category.LAUNCHER");
                Log.e(StringDecoder.decode(""), iconView+"");
                // An explicit component aims the launch at the first resolved launcher activity,
                // not at whatever the system would choose.
                launchIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                this.startActivity(launchIntent);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupList(final View layout) {
        final ListView listView = (ListView) layout.findViewById(R.id.app_usage_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                try {
                    // The item comes from UsageAdapter.getItem, so it is the usageList entry at
                    // that position.
                    final AppRecord appRecord = (AppRecord)adapterView.getItemAtPosition(position);
                    StatisticsFragment.this.launchApp(appRecord.getPackageName());
                    // The launch is recorded here only when isUsageAppOpAllowed returns false.
                    if (!ForegroundAppService.isUsageAppOpAllowed(view.getContext())) {
                        ForegroundAppService.recordUsage(view.getContext(), appRecord);
                        Log.e(StringDecoder.decode(""), iconView+"");
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // The adapter is created before the first load; until then usageList is empty and the list
        // shows no rows.
        this.adapter = new UsageAdapter();
        listView.setAdapter(this.adapter);
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Log.e(StringDecoder.decode(""), adapter+"");
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.fragment_statistical, null);
        // Taken from the container's context and kept in a field for loadUsageData and the row
        // binding.
        packageManager=viewGroup.getContext().getPackageManager();
        Log.e(StringDecoder.decode(""), packageManager+"");
        logViewState(view);
        setupList(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(StringDecoder.decode(""), iconView+"");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(StringDecoder.decode(""), iconView+"");
        // Reloading on every resume refreshes counts and percentages after returning from an app
        // launched from this list.
        loadUsageData();
    }

    /**
     * Looks up a row's five child views once, when the row is inflated, so recycled rows skip
     * findViewById.
     */
    private class AppUsageViewHolder {
        View itemView;
        ImageView logoView;
        TextView appNameView;
        TextView percentView;
        TextView launchTimeView;
        TextView launchCountView;
        AppUsageViewHolder(final View itemView) {
            this.itemView = itemView;
            logoView = (ImageView)this.itemView.findViewById(R.id.logo);
            appNameView = (TextView)this.itemView.findViewById(R.id.app_name);
            percentView = (TextView)this.itemView.findViewById(R.id.launch_percent);
            launchTimeView = (TextView)this.itemView.findViewById(R.id.launch_time);
            launchCountView = (TextView)this.itemView.findViewById(R.id.launch_count);
        }

        /**
         * Fills one row. If the package lookup fails, the name and icon views keep whatever a
         * recycled row last showed.
         */
        void bind(final AppRecord appRecord) {
            try {
                final ApplicationInfo applicationInfo = StatisticsFragment.this.packageManager.getApplicationInfo(appRecord.getPackageName(), PackageManager.GET_META_DATA);
                final CharSequence applicationLabel = StatisticsFragment.this.packageManager.getApplicationLabel(applicationInfo);
                appNameView.setText(applicationLabel);
                Log.e(StringDecoder.decode(""), appNameView+"");
                final Drawable applicationIcon = StatisticsFragment.this.packageManager.getApplicationIcon(applicationInfo);
                logoView.setImageDrawable(applicationIcon);
            }
            catch (PackageManager.NameNotFoundException ex) {
                ex.printStackTrace();
            }
            // A last time of zero is shown as empty text instead of a formatted epoch date.
            if (appRecord.getLastTime() == 0L) {
                launchTimeView.setText("");
            }
            else {
                launchTimeView.setText(dateFormat.format(new Date(appRecord.getLastTime())));
            }
            if (totalUsage != 0) {
                // Multiplying before dividing keeps integer precision: 7 launches of a total of 30
                // gives 700 / 30 = 23, truncated.
                percentView.setText(appRecord.getLaunchCount() * 100 / totalUsage + StringDecoder.decode(""));
            }
            else {
                percentView.setText(StringDecoder.decode(""));
            }
            launchCountView.setText("" + appRecord.getLaunchCount());
        }
    }

    private class UsageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return usageList.size();
        }

        @Override
        public Object getItem(final int n) {
            return usageList.get(n);
        }

        @Override
        public long getItemId(final int n) {
            // The row position doubles as its id, so ids are not stable across reloads or
            // re-sorting.
            return n;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            AppUsageViewHolder appUsageViewHolder;
            // A new row is inflated against the parent for its layout params but not attached; its
            // holder is stored in the view tag so a recycled row can reuse it.
            if (convertView == null) {
                appUsageViewHolder = new AppUsageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_usage, parent, false));
                convertView = appUsageViewHolder.itemView;
                convertView.setTag(appUsageViewHolder);
                Log.e(StringDecoder.decode(""), iconView+"");
            }
            else {
                appUsageViewHolder = (AppUsageViewHolder)convertView.getTag();
            }
            appUsageViewHolder.bind(usageList.get(position));
            return convertView;
        }
    }
}
