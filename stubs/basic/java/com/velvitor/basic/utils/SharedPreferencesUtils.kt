// Stand-in for the maker's com.velvitor.basic.utils.SharedPreferencesUtils (app-wide preferences, file "velvitor_sp").
package com.velvitor.basic.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesUtils {
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("velvitor_sp", Context.MODE_PRIVATE)
    }

    fun getStringSharedPreferences(key: String): String = sp.getString(key, "") ?: ""

    fun saveStringSharedPreferences(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun getLongSharedPreferences(key: String): Long = sp.getLong(key, 0L)

    fun saveLongSharedPreferences(key: String, value: Long) {
        sp.edit().putLong(key, value).apply()
    }
}
