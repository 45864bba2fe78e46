package com.torderel.platform.ui.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.torderel.platform.ui.pickerview.TimePickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择器里的几个转轮（年、月、日、时、分），按 Type 显示其中几个。
 * getTime 总是返回 dateFormat 格式的文字，不显示的部分取 setPicker 给的值。
 */
public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    public WheelTime(View view, TimePickerView.Type type) {
        ViewGroup container = (ViewGroup) view;
        yearPicker = addPicker(container, START_YEAR, END_YEAR);
        monthPicker = addPicker(container, 1, 12);
        dayPicker = addPicker(container, 1, 31);
        hourPicker = addPicker(container, 0, 23);
        minutePicker = addPicker(container, 0, 59);
        NumberPicker.OnValueChangeListener dayFixer = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(dayFixer);
        monthPicker.setOnValueChangedListener(dayFixer);
        switch (type) {
            case YEAR_MONTH_DAY:
                hourPicker.setVisibility(View.GONE);
                minutePicker.setVisibility(View.GONE);
                break;
            case HOURS_MINS:
                yearPicker.setVisibility(View.GONE);
                monthPicker.setVisibility(View.GONE);
                dayPicker.setVisibility(View.GONE);
                break;
            case MONTH_DAY_HOUR_MIN:
                yearPicker.setVisibility(View.GONE);
                break;
            case YEAR_MONTH:
                dayPicker.setVisibility(View.GONE);
                hourPicker.setVisibility(View.GONE);
                minutePicker.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private static NumberPicker addPicker(ViewGroup container, int min, int max) {
        NumberPicker picker = new NumberPicker(container.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        container.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** month 从 0 开始（与 Calendar 相同） */
    public void setPicker(int year, int month, int day, int hour, int minute) {
        yearPicker.setValue(Math.max(START_YEAR, Math.min(END_YEAR, year)));
        monthPicker.setValue(month + 1);
        updateDayRange();
        dayPicker.setValue(Math.min(day, dayPicker.getMaxValue()));
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
    }

    public void setCyclic(boolean cyclic) {
        yearPicker.setWrapSelectorWheel(cyclic);
        monthPicker.setWrapSelectorWheel(cyclic);
        dayPicker.setWrapSelectorWheel(cyclic);
        hourPicker.setWrapSelectorWheel(cyclic);
        minutePicker.setWrapSelectorWheel(cyclic);
    }

    /** 当前选中的时间，格式同 dateFormat */
    public String getTime() {
        return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", yearPicker.getValue(), monthPicker.getValue(),
                dayPicker.getValue(), hourPicker.getValue(), minutePicker.getValue());
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
