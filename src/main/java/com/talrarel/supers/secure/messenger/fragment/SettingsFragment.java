/*
 * Builds the settings screen from a layout and wires up two action rows, the version label and a
 * notification switch. The two rows use this fragment as their click listener. The switch has its
 * own listener, which keeps the notification, the switch image and the boolean stored under
 * MainActivity.notificationKey in default shared preferences matching each other. The stored flag
 * is read again on every tap rather than kept in a field, so the preference is the only copy of
 * the switch state.
 */
package com.talrarel.supers.secure.messenger.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrarel.supers.secure.messenger.R;
import com.talrarel.supers.secure.messenger.activity.MainActivity;
import com.talrarel.supers.secure.messenger.util.AppInfo;

import text.codec.StringDecoder;

/**
 * Handles clicks for the feedback and privacy rows by switching on the view id; the notification
 * switch does not come here.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    private String sessionTag;

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(final View view) {
        Intent intent = null;
        // Only the two row ids are handled; a click from any other view matches no case and starts
        // nothing.
        switch (view.getId()) {
            case R.id.rl_feedback:
                intent = new Intent(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), "");
                intent.putExtra(StringDecoder.decode(""), "");
                intent.putExtra(StringDecoder.decode(""), "");
                intent.putExtra(StringDecoder.decode(""), new String[]{""});
                Log.e(StringDecoder.decode(""), "");
                intent.putExtra(StringDecoder.decode(""), "");
                intent.setType(StringDecoder.decode(""));
                // The chooser lets the user pick which app receives the email intent, with
                // sm_send_email as its title.
                startActivity(Intent.createChooser(intent, getString(R.string.sm_send_email)));
                break;
            case R.id.rl_privacy:
                // Any exception from starting the activity, such as ActivityNotFoundException when
                // no app handles it, is printed and swallowed, so the tap does nothing instead of
                // crashing.
                try {
                    intent = new Intent(StringDecoder.decode(""), AppInfo.getUri(getActivity()));
                    startActivity(intent);
                    Log.e(StringDecoder.decode(""), sessionTag + "");
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // With a null parent, the layout params on the layout's root element are not applied by
        // the inflater.
        final View inflate = layoutInflater.inflate(R.layout.activity_settings, null);
        Log.e(StringDecoder.decode(""), inflate + "");
        inflate.findViewById(R.id.rl_feedback).setOnClickListener(this);
        inflate.findViewById(R.id.rl_privacy).setOnClickListener(this);
        ((TextView) inflate.findViewById(R.id.tv_verson_number)).setText(AppInfo.getVersionName());
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.notification_switch);
        // The default of true means the switch shows as on until the user first turns it off.
        final boolean notificationEnabled = PreferenceManager.getDefaultSharedPreferences(viewGroup.getContext()).getBoolean(MainActivity.notificationKey, true);
        imageView.setImageResource(notificationEnabled ? R.mipmap.swich_on : R.mipmap.swich_off);
        Log.e(StringDecoder.decode(""), notificationEnabled + "");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //切换通知开关并保存状态
                final boolean notificationEnabled = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getBoolean(MainActivity.notificationKey, true);
                // The branch uses the old stored value: an off flag shows the notification, an on
                // flag cancels it.
                if (!notificationEnabled) {
                    MainActivity.showNotification(view.getContext());
                } else {
                    MainActivity.cancelNotification(view.getContext());
                }
                // The image shows the new state, the opposite of the value just read; for example,
                // stored true cancels the notification, shows swich_off and saves false.
                imageView.setImageResource(notificationEnabled ? R.mipmap.swich_off : R.mipmap.swich_on);
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the next tap already reads the flipped value.
                PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putBoolean(MainActivity.notificationKey, !notificationEnabled).apply();
            }
        });
        return inflate;
    }
}
