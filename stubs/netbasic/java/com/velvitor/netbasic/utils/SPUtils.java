// Stand-in for com.velvitor.netbasic.utils.SPUtils (the maker's network library).
package com.velvitor.netbasic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Same file as basic's SharedPreferencesUtils, so both see one userToken.
 */
public class SPUtils {

    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    private static SharedPreferences sp() {
        return context.getSharedPreferences("velvitor_sp", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        Object value = sp().getAll().get(key);
        return value != null ? value : defaultValue;
    }

    public static void put(String key, Object value) {
        if (value instanceof Boolean) {
            sp().edit().putBoolean(key, (Boolean) value).apply();
        } else {
            sp().edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
