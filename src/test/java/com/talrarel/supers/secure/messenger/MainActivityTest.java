package com.talrarel.supers.secure.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talrarel.supers.secure.messenger.activity.FreeActivity;
import com.talrarel.supers.secure.messenger.activity.MainActivity;
import com.talrarel.supers.secure.messenger.activity.StartPageActivity;
import com.talrarel.supers.secure.messenger.fragment.FreeAppsFragment;
import com.talrarel.supers.secure.messenger.fragment.SettingsFragment;
import com.talrarel.supers.secure.messenger.fragment.StatisticsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ViewGroup menu;

    @Before
    public void startMainScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu = (ViewGroup) activity.findViewById(R.id.bottom_sector_menu);
    }

    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object shownFragment() {
        return activity.getFragmentManager().findFragmentById(R.id.main_relative);
    }

    @Test
    public void sectorMenuSwitchesFragments() {
        assertTrue(shownFragment() instanceof StatisticsFragment);
        assertEquals(View.GONE, menu.getChildAt(1).getVisibility());

        Class<?>[] expected = {SettingsFragment.class, FreeAppsFragment.class, StatisticsFragment.class};
        for (int index = 1; index <= 3; index++) {
            tap(menu.getChildAt(0));
            assertEquals(View.VISIBLE, menu.getChildAt(index).getVisibility());
            tap(menu.getChildAt(index));
            assertEquals(expected[index - 1], shownFragment().getClass());
            assertEquals(View.GONE, menu.getChildAt(index).getVisibility());
        }

        tap(menu.getChildAt(0));
        tap(menu.getChildAt(0));
        assertEquals(View.GONE, menu.getChildAt(1).getVisibility());
    }

    @Test
    public void statisticsListIsEmptyWithNoWatchedApps() {
        ListView list = (ListView) activity.findViewById(R.id.app_usage_list);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void settingsSwitchTogglesOngoingNotification() {
        tap(menu.getChildAt(0));
        tap(menu.getChildAt(1));
        ImageView notificationSwitch = (ImageView) activity.findViewById(R.id.notification_switch);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(R.mipmap.swich_on, shadowOf(notificationSwitch.getDrawable()).getCreatedFromResId());

        MainActivity.showNotification(activity);
        tap(notificationSwitch);
        assertNull(notifications.getNotification(1002));
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(MainActivity.notificationKey, true));
        assertEquals(R.mipmap.swich_off, shadowOf(notificationSwitch.getDrawable()).getCreatedFromResId());

        tap(notificationSwitch);
        Notification notification = notifications.getNotification(1002);
        assertEquals(activity.getString(R.string.sm_notifi_start_messenger_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(activity.getString(R.string.sm_notifi_start_messengers_content), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(StartPageActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(MainActivity.notificationKey, false));
        assertEquals(R.mipmap.swich_on, shadowOf(notificationSwitch.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsShowsManifestVersionName() {
        tap(menu.getChildAt(0));
        tap(menu.getChildAt(1));
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_verson_number)).getText().toString());
    }

    @Test
    public void freeAppsGridOpensWebAppPage() {
        tap(menu.getChildAt(0));
        tap(menu.getChildAt(2));
        GridView grid = (GridView) activity.findViewById(R.id.web_app_grid);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(48, adapter.getCount());
        for (int position = 0; position < adapter.getCount(); position++) {
            adapter.getView(position, null, grid);
        }

        adapter.getView(47, null, grid).performClick();
        assertEquals(FreeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

}
