/*
 * Wraps one private SharedPreferences file, chosen by name. Short-named overloads are picked by
 * argument type: twxjNVS reads booleans and longs, BrTPDEK reads ints and strings, and MMqIfDd
 * writes all four types. The readable names (getInt, put, putBoolean and so on) only delegate to
 * those overloads, so both sets read and write the same entries.
 */
package com.amazon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences: one SharedPreferences file read and written by key. */
public class ksekXzH {

    /**
     * SharedPreferences throws ClassCastException when a key holds a different type than the one
     * asked for, so each key must always be written and read with the same type.
     */
    private final SharedPreferences prefs;

    public ksekXzH(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean twxjNVS(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public long twxjNVS(String key, long def) {
        return prefs.getLong(key, def);
    }

    public int BrTPDEK(String key, int def) {
        return prefs.getInt(key, def);
    }

    public String BrTPDEK(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after this sees the new value.
     */
    public void MMqIfDd(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void MMqIfDd(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void MMqIfDd(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void MMqIfDd(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return twxjNVS(key, def);
    }

    public int getInt(String key, int def) {
        return BrTPDEK(key, def);
    }

    public String getString(String key, String def) {
        return BrTPDEK(key, def);
    }

    public void put(String key, String value) {
        MMqIfDd(key, value);
    }

    /**
     * put(key, 5) resolves to this int overload. There is no put for long, so longs must use
     * MMqIfDd.
     */
    public void put(String key, int value) {
        MMqIfDd(key, value);
    }

    public void put(String key, boolean value) {
        MMqIfDd(key, value);
    }

    public void putBoolean(String key, boolean value) {
        MMqIfDd(key, value);
    }

    public long getLong(String key, long def) {
        return twxjNVS(key, def);
    }

    public void putInt(String key, int value) {
        MMqIfDd(key, value);
    }

    /**
     * Deletes the key, so later reads return the caller's default.
     */
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
