package com.talrarel.supers.secure.messenger.activity.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.talrarel.supers.secure.messenger.R;

import text.codec.StringDecoder;

/**
 * @see AppCompatActivity
 */
public class BaseActivity extends AppCompatActivity {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Incremented in onStart, decremented in onStop
     */
    protected static int startedCount = 0;


    private void applyStatusBarColor(int color) {
        if (color == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }


    public int getStatusBarColorRes() {
        return R.color.colorPrimaryDark;
    }

    /**
     * Locks the orientation to portrait before {@code super.onCreate()} and tints the status bar
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        applyStatusBarColor(getResources().getColor(getStatusBarColorRes()));

        Log.e(TAG, "" + TAG);
    }

    /**
     * As {@code super.onPause()} is called, will log
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "" + TAG);
    }

    /**
     * As {@code super.onResume()} is called, will log
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "" + TAG);
    }

    /**
     * As {@code super.onStart()} is called, will log, increase startedCount
     */
    @Override
    protected void onStart() {
        super.onStart();
        startedCount += 1;
        Log.e(TAG, "" + TAG);
    }

    /**
     * As {@code super.onStop()} is called, will log, decrease startedCount
     */
    @Override
    protected void onStop() {
        super.onStop();
        startedCount -= 1;
        Log.e(TAG, "" + TAG);
    }



}
