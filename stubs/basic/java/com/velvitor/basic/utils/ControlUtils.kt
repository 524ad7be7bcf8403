// Stand-in for the maker's com.velvitor.basic.utils.ControlUtils (control flags, preferences file "velvitor_control").
package com.velvitor.basic.utils

import android.content.Context
import android.content.SharedPreferences

object ControlUtils {
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("velvitor_control", Context.MODE_PRIVATE)
    }

    fun getBooleanSharedPreferences(key: String): Boolean = sp.getBoolean(key, false)

    fun saveBooleanSharedPreferences(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getStringSharedPreferences(key: String): String = sp.getString(key, "") ?: ""

    fun saveStringSharedPreferences(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun getIntSharedPreferences(key: String): Int = sp.getInt(key, 0)

    fun saveIntSharedPreferences(key: String, value: Int) {
        sp.edit().putInt(key, value).apply()
    }
}
