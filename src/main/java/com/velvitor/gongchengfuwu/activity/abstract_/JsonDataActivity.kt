package com.velvitor.gongchengfuwu.activity.abstract_

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.gongchengfuwu.util.GetJsonDataUtil
import org.json.JSONArray

/**
 * Base of the forms that pick a province / city / district. Subclasses send message 1 to mHandler
 * to load the data from assets/province.json, open the picker with showPickerView and get the
 * choice in onCitySelected.
 */
abstract class JsonDataActivity : PortraitActivity() {
    companion object {
        const val MSG_LOAD_DATA = 1
        private const val MSG_LOAD_FAILED = 3
    }

    private val options1Items = ArrayList<String>()
    private val options2Items = ArrayList<List<String>>()
    private val options3Items = ArrayList<List<List<String>>>()
    private var thread: Thread? = null

    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // The file is parsed off the main thread, and only once.
                MSG_LOAD_DATA -> if (thread == null) {
                    thread = Thread { initJsonData() }
                    thread!!.start()
                }
                MSG_LOAD_FAILED -> toastMessageShort("城市数据解析失败")
            }
        }
    }

    /**
     * File shape: [{"name":"省","city":[{"name":"市","area":["区", …]}, …]}, …]
     */
    private fun initJsonData() {
        try {
            val json = GetJsonDataUtil().getJson(this, "province.json")
            val provinces = JSONArray(json)
            val names1 = ArrayList<String>()
            val names2 = ArrayList<ArrayList<String>>()
            val names3 = ArrayList<ArrayList<ArrayList<String>>>()
            for (i in 0 until provinces.length()) {
                val province = provinces.getJSONObject(i)
                val cities = province.getJSONArray("city")
                val cityNames = ArrayList<String>()
                val areaNames = ArrayList<ArrayList<String>>()
                for (j in 0 until cities.length()) {
                    val city = cities.getJSONObject(j)
                    cityNames.add(city.getString("name"))
                    val areas = city.optJSONArray("area")
                    val list = ArrayList<String>()
                    if (areas != null) {
                        for (k in 0 until areas.length()) list.add(areas.getString(k))
                    }
                    // The third column must never be empty, or the picker has nothing to show.
                    if (list.isEmpty()) list.add("")
                    areaNames.add(list)
                }
                names1.add(province.getString("name"))
                names2.add(cityNames)
                names3.add(areaNames)
            }
            runOnUiThread {
                options1Items.addAll(names1)
                options2Items.addAll(names2)
                options3Items.addAll(names3)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED)
        }
    }

    /**
     * 弹出省市区选择器
     */
    fun showPickerView() {
        if (options1Items.isEmpty()) {
            toastMessageShort("城市数据加载中，请稍后再试")
            return
        }
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, _ ->
            val province = options1Items.getOrNull(options1) ?: ""
            val city = options2Items.getOrNull(options1)?.getOrNull(options2) ?: ""
            val area = options3Items.getOrNull(options1)?.getOrNull(options2)?.getOrNull(options3) ?: ""
            // Parts are joined with spaces, e.g. "广东省 广州市 天河区"; empty parts are left out.
            onCitySelected(listOf(province, city, area).filter { it.isNotEmpty() }.joinToString(" "))
        }).run {
            setTitleText("城市选择")
            setDividerColor(Color.BLACK)
            setTextColorCenter(Color.BLACK)
            setContentTextSize(20)
            build<String>()
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }

    /**
     * @param city 省 市 区, separated by spaces
     */
    abstract fun onCitySelected(city: String)
}
