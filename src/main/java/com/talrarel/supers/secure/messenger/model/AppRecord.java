package com.talrarel.supers.secure.messenger.model;

import android.util.Log;

import text.codec.StringDecoder;

public class AppRecord {

    private String text;
    private long time;
    private int count;

    public AppRecord() {
    }

    public AppRecord(String text, long time) {
        this(text, time, 0);
    }

    public AppRecord(String text, long time, int count) {
        this.text = text;
        this.time = time;
        this.count = count;
        Log.e(StringDecoder.decode(""), time+"");
    }

    public String getPackageName() {
        Log.e(StringDecoder.decode(""), text + "");
        return text;
    }

    public void setCount(int count) {
        Log.e(StringDecoder.decode(""), count + "");
        this.count = count;
    }

    public void setLastTime(long time) {
        Log.e(StringDecoder.decode(""), time + "");
        this.time = time;
    }

    public void setPackageName(String text) {
        Log.e(StringDecoder.decode(""), text + "");
        this.text = text;
    }

    public long getLastTime() {
        Log.e(StringDecoder.decode(""), time + "");
        return time;
    }

    public int getLaunchCount() {
        Log.e(StringDecoder.decode(""), count + "");
        return count;
    }

}
