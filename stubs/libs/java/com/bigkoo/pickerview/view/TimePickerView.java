// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): a year-month-day DatePicker.
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * Ignores the options' type flags, which the library uses to choose its wheels, so hours to
 * seconds never show and every returned Date falls at midnight.
 */
public class TimePickerView extends BasePickerView {

    private final DatePicker picker;

    public TimePickerView(PickerOptions options) {
        super(options);
        picker = (DatePicker) LayoutInflater.from(context).inflate(R.layout.pickerview_date, wheelArea, false);
        wheelArea.addView(picker);
        if (options.startDate != null) picker.setMinDate(options.startDate.getTimeInMillis());
        if (options.endDate != null) picker.setMaxDate(options.endDate.getTimeInMillis());
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        picker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), (view, y, m, d) -> {
            if (options.timeSelectChangeListener != null) options.timeSelectChangeListener.onTimeSelectChanged(selected());
        });
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected(), v);
        }
    }

    private Date selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return c.getTime();
    }
}
