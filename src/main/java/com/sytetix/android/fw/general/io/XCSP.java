/*
 * Wraps one named SharedPreferences file. Every typed getter passes its default straight through,
 * and every put builds its own editor and commits it.
 */
package com.sytetix.android.fw.general.io;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper. An absent key reads as null (getString), false (getBoolean) or 0
 * (getLong); every put is committed at once.
 */
public class XCSP {
    private SharedPreferences sp;

    public XCSP(Context context, String name, int mode) {
        // The store is opened once here; name and mode are passed through unchanged.
        sp = context.getSharedPreferences(name, mode);
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public String getString(String key, String default_value) {
        return sp.getString(key, default_value);
    }

    public void putString(String key, String value) {
        // commit writes synchronously on the calling thread. Its boolean result is dropped, so a
        // failed write goes unreported.
        sp.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean default_value) {
        return sp.getBoolean(key, default_value);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).commit();
    }
}
