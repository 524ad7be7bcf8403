/*
 * Builds and shows two pickers from the pickerview library: a single-column options list and a
 * year-month-day date picker. Each method configures a builder, builds the picker and shows it at
 * once, and the caller's listener receives the choice. Nothing is kept between calls.
 */
package com.velvitor.gongchengfuwu.helper

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.view.ViewGroup

import com.bigkoo.pickerview.R
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener

import java.text.SimpleDateFormat
import java.util.Calendar

object PickerHelper {

    fun singlePicker(context: Context, title: String, data: List<*>, listener: OnOptionsSelectListener) {
        val pvOptions = OptionsPickerBuilder(context, listener).run {
            setTitleText(title)
            setContentTextSize(20)//设置滚轮文字大小
            setDividerColor(Color.LTGRAY)//设置分割线的颜色
            setSelectOptions(0)//默认选中项
            setBgColor(Color.WHITE)
            setTitleBgColor(Color.parseColor("#F9F9F8"))
            setTitleColor(Color.parseColor("#000000"))
            setCancelColor(Color.parseColor("#007AFF"))
            setSubmitColor(Color.parseColor("#007AFF"))
            setSubmitText("完成")
            setTextColorCenter(Color.parseColor("#000000"))
            isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
            isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            setOutSideColor(0x00000000) //设置外部遮罩颜色
            // The change listener does nothing, so choices reach the caller only through the
            // listener given to the builder.
            setOptionsSelectChangeListener { options1, option2, options3 -> }
            build<Any?>()
        }
        // data is set as the only level of options, so only the first index in the listener's
        // callback is meaningful.
        pvOptions.setPicker(data)
        pvOptions.show()
    }


    fun timePicker(time: String, title: String,
                   context: Context, listener: OnTimeSelectListener) {
        val selectedDate = Calendar.getInstance()

        // An empty time keeps today as the preselected date; otherwise time is parsed with the
        // yyyy-MM-dd pattern into selectedDate.
        if (time.isNotEmpty()) {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = dateFormat.parse(time)
            selectedDate.time = date
        }

        //设置起始日期
        val startDate = Calendar.getInstance()
        // The earliest pickable day is today minus 100 years plus one day, and endDate is today.
        // The range therefore covers just under a century ending now, and no future date can be
        // picked.
        startDate.add(Calendar.YEAR, -100)
        startDate.add(Calendar.DAY_OF_MONTH, 1)

        //设置结束日期
        val endDate = Calendar.getInstance()

        //设置滚动范围
        val pvTime = TimePickerBuilder(context, listener)
                .setTimeSelectChangeListener {
                    Log.i("pvTime", "onTimeSelectChanged")
                }
                .setType(booleanArrayOf(true, true, true, false, false, false))// 只显示年月日
                .isDialog(true)
                .addOnCancelClickListener {
                    Log.i("pvTime", "onCancelClickListener")
                }
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setTitleText(title)
                .setSubmitText("完成")
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build()

        // With isDialog(true), the picker lives in a Dialog. Its content container is made full
        // width with no side margins and anchored to the bottom.
        val mDialog: Dialog = pvTime.dialog
        val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
        params.leftMargin = 0
        params.rightMargin = 0
        pvTime.dialogContainerLayout.layoutParams = params
        val dialogWindow = mDialog.window
        // The window may be null, hence the safe call. When present, it gets the library's slide
        // animation, bottom gravity and a 0.3 dim behind it.
        dialogWindow?.run {
            setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
            setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            setDimAmount(0.3f)
        }
        pvTime.show()

    }


}
