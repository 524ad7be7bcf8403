// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view): up to three linked wheels.
package com.bigkoo.pickerview.view;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Unlike the library's OptionsPickerView, which draws its columns with the com.contrarywind
 * WheelView on any Android version, this stub uses three platform NumberPicker wheels. As a
 * result, the content text size and centre text colour from PickerOptions reach the wheels only on
 * Android 10 and later, and older versions keep NumberPicker's defaults.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                        context.getResources().getDisplayMetrics()));
                wheel.setTextColor(options.textColorCenter);
            }
            int column = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(column));
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        wheelArea.addView(row);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(0, options.option1);
        fill(1, 0);
        fill(2, 0);
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(index(0), index(1), index(2), v);
        }
    }

    private void onWheelChanged(int column) {
        for (int i = column + 1; i < 3; i++) {
            fill(i, options.restoreItem ? 0 : wheels[i].getValue());
        }
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(index(0), index(1), index(2));
        }
    }

    private int index(int column) {
        return wheels[column].getVisibility() == View.VISIBLE ? wheels[column].getValue() : 0;
    }

    private List<?> column(int i) {
        if (i == 0) return items1;
        int a = index(0);
        if (i == 1) return items2 == null || a >= items2.size() ? null : items2.get(a);
        List<List<T>> third = items3 == null || a >= items3.size() ? null : items3.get(a);
        int b = index(1);
        return third == null || b >= third.size() ? null : third.get(b);
    }

    private void fill(int i, int select) {
        List<?> data = column(i);
        NumberPicker wheel = wheels[i];
        int size = data == null ? 0 : data.size();
        String[] names = new String[Math.max(size, 1)];
        names[0] = "";
        for (int k = 0; k < size; k++) {
            Object item = data.get(k);
            names[k] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(Math.max(select, 0), names.length - 1));
        wheel.setVisibility(size > 0 ? View.VISIBLE : i == 0 ? View.INVISIBLE : View.GONE);
    }
}
