package com.talrarel.supers.secure.messenger.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.talrarel.supers.secure.messenger.activity.base.SecureMessengerAplication;

public class AppInfo {

    public static String getVersionName() {
        Context context = SecureMessengerAplication.appContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the app's own details page, where its permissions and data can be reviewed
     */
    public static Uri getUri(Context context) {
        return Uri.fromParts("package", context.getPackageName(), null);
    }

}
