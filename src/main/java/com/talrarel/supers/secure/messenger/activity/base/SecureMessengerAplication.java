/*
 * Application subclass that publishes its application context and itself in static fields during
 * onCreate, so other code can reach them without a Context.
 */
package com.talrarel.supers.secure.messenger.activity.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import text.codec.StringDecoder;

public class SecureMessengerAplication extends Application {

    public static Context appContext;
    public static SecureMessengerAplication instance;


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Log.e(StringDecoder.decode(""), "" + appContext);


        instance = this;

    }



}
