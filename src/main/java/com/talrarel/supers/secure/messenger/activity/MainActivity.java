package com.talrarel.supers.secure.messenger.activity;

import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;

import com.talrarel.supers.secure.messenger.R;
import com.talrarel.supers.secure.messenger.fragment.FreeAppsFragment;
import com.talrarel.supers.secure.messenger.fragment.SettingsFragment;
import com.talrarel.supers.secure.messenger.fragment.StatisticsFragment;
import com.talrarel.supers.secure.messenger.sectormenu.ButtonEventListener;
import com.talrarel.supers.secure.messenger.sectormenu.MenuButtonData;
import com.talrarel.supers.secure.messenger.sectormenu.SectorMenuButton;

import text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private FragmentManager fragmentManager = getFragmentManager();
    private StatisticsFragment mainFragment = new StatisticsFragment();
    private FreeAppsFragment freeAppFragment = new FreeAppsFragment();
    private SettingsFragment settingsFragment = new SettingsFragment();
    public static final String TAG = StringDecoder.decode("");
    public static final String notificationKey = "notification_enabled";

    public static void showNotification(final Context context) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setWhen(0L);
        notificationBuilder.setContentTitle(context.getString(R.string.sm_notifi_start_messenger_title));
        notificationBuilder.setContentText(context.getString(R.string.sm_notifi_start_messengers_content));
        PendingIntent main = PendingIntent.getActivity(context, 1003, new Intent(context, StartPageActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(main);
        notificationBuilder.setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap());
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = notificationBuilder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        NotificationManager m = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        m.notify(1002, notification);
    }

    private void setupMenu(final SectorMenuButton sectorMenuButton) {

        sectorMenuButton.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onExpand() {

            }

            @Override
            public void onCollapse() {

            }

            @Override
            public void onButtonClicked(final int index) {
                switch (index) {
                    case 1:
                        showSettingsFragment();
                        break;
                    case 2:
                        showFreeAppFragment();
                        break;
                    case 3:
                        showMainFragment();
                        break;
                }
            }

        });
    }

    public static void cancelNotification(final Context context) {
        NotificationManager m = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        m.cancel(1002);
    }

    private void initSectorMenu() {
        SectorMenuButton mainMenuButton = (SectorMenuButton) findViewById(R.id.bottom_sector_menu);
        List<MenuButtonData> buttonList = new ArrayList<>();
        int[] imageResource = new int[]{
                R.mipmap.main_menu,
                R.mipmap.settings,
                R.mipmap.freeapp,
                R.mipmap.statusticals
        };
        for (int i = 0; i < 4; i++) {
            MenuButtonData button = MenuButtonData.create(this, imageResource[i], 0f);
            button.setColorResource(this, R.color.white);
            buttonList.add(button);
        }
        mainMenuButton.setButtons(buttonList);
        setupMenu(mainMenuButton);
    }

    private void showMainFragment() {
        fragmentManager.beginTransaction().replace(R.id.main_relative, mainFragment).commit();
    }

    private void showFreeAppFragment() {
        fragmentManager.beginTransaction().replace(R.id.main_relative, freeAppFragment).commit();
    }

    private void showSettingsFragment() {
        fragmentManager.beginTransaction().replace(R.id.main_relative, settingsFragment).commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragmentManager.beginTransaction().replace(R.id.main_relative, mainFragment).commit();
        initSectorMenu();
    }
}
