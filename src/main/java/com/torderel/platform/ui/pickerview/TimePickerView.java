/*
 * Date-and-time picker popup on BasePickerView: the constructor inflates the picker layout into
 * the content container, wires the submit and cancel buttons to this class and starts a WheelTime
 * on the current moment. setDate and setCyclic adjust the wheels afterwards. On submit the wheel
 * text is parsed with WheelTime.dateFormat and handed to the OnTimeSelectListener if one is set;
 * both buttons then close the picker.
 */
package com.torderel.platform.ui.pickerview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.ui.pickerview.view.BasePickerView;
import com.torderel.platform.ui.pickerview.view.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private OnTimeSelectListener timeSelectListener;
    private View btnSubmit, btnCancel;
    /**
     * Package-visible wheel set; it holds the chosen values, and its text form from getTime is
     * what onClick parses.
     */
    WheelTime wheelTime;
    private TextView tvTitle;

    /**
     * This class only passes the chosen Type through to WheelTime.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, Type, YEAR_MONTH
    }

    public TimePickerView(Context context, Type type) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
        btnSubmit = findView(R.id.btnSubmit);
        // The tags, not the view ids, are what onClick uses to tell the two buttons apart.
        btnSubmit.setTag("submit");
        btnCancel = findView(R.id.btnCancel);
        btnCancel.setTag("cancel");
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle = (TextView) findView(R.id.tvTitle);
        // 时间转轮
        View timepickerview = findView(R.id.timepicker);
        wheelTime = new WheelTime(timepickerview, type);
        // The wheels start at the device's current date and time in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH); // 0 Based
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        //设置默认天数时间
        wheelTime.setPicker(year, month, day, currentHour, currentMinute);
    }

    /**
     * 设置显示的时间
     *
     * @param date 需要设置或显示的时间，为空时使用当前时间
     */
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }
        // Hour is read as HOUR_OF_DAY, so 3 pm reaches the wheels as 15.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH); // 0 Based
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        //设置默认天数时间
        wheelTime.setPicker(year, month, day, currentHour, currentMinute);
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Any clicked view whose tag is not "cancel" counts as submit.
        String tag = (String) v.getTag();
        if (tag.equals("cancel")) {
            dismiss();
        } else {
            // With no listener set, submit just closes the picker.
            if (timeSelectListener != null) {
                // If parsing fails the listener is not called, the error is only logged, and the
                // picker still closes.
                try {
                    Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
                    timeSelectListener.onTimeSelect(date);
                } catch (ParseException e) {
                    Log.e("Exception", "error", e);
                }
            }
            dismiss();
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public interface OnTimeSelectListener {
        /**
         * 时间确认按钮回调
         */
        public void onTimeSelect(Date date);
    }

}
