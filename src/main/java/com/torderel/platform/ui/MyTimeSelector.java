package com.torderel.platform.ui;

import android.content.Context;

import org.feezu.liuli.timeselector.TimeSelector;

import java.util.Date;

/**
 * 日期时间选择框，选好后以 "yyyy-MM-dd HH:mm" 文字回调。可选范围为 startDate 到 endDate。
 */
public class MyTimeSelector extends TimeSelector {

    /** 选好时间的回调 */
    public interface OnTimeSelectListener extends TimeSelector.ResultHandler {
    }

    /** 与 OnTimeSelectListener 相同，部分页面用这个名字 */
    public interface OnTimeSelectedCallback extends TimeSelector.ResultHandler {
    }

    /** 与 OnTimeSelectListener 相同，部分页面用这个名字 */
    public interface OnTimeSelectedListener extends TimeSelector.ResultHandler {
    }

    public MyTimeSelector(Context context, TimeSelector.ResultHandler handler, String startDate, String endDate) {
        super(context, handler, startDate, endDate);
    }

    /** 以 date 为初始值打开选择框 */
    public void setSelectedDate(Date date) {
        show(date);
    }
}
