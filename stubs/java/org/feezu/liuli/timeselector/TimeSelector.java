// Stand-in for TimeSelector, a date/time picker dialog: shows the platform's date picker (and, in
// YMDHM mode with hours/minutes not disabled, its time picker) limited to startDate..endDate
// ("yyyy-MM-dd HH:mm"), starting at the given date, and hands the choice to the ResultHandler as
// "yyyy-MM-dd HH:mm" text.
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public class TimeSelector {

    public enum SCROLLTYPE {
        HOUR, MINUTE
    }

    public enum MODE {
        YMD, YMDHM
    }

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Date start;
    private final Date end;
    private MODE mode = MODE.YMDHM;
    private final Set<SCROLLTYPE> disabled = EnumSet.noneOf(SCROLLTYPE.class);

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void disableScrollUnits(SCROLLTYPE... types) {
        disabled.clear();
        disabled.addAll(Arrays.asList(types));
    }

    /** Opens the picker at selected (kept within the range). */
    public void show(Date selected) {
        Calendar at = Calendar.getInstance();
        at.setTime(selected != null ? selected : new Date());
        if (start != null && at.getTime().before(start)) {
            at.setTime(start);
        }
        if (end != null && at.getTime().after(end)) {
            at.setTime(end);
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH), null);
        if (start != null) {
            datePicker.setMinDate(start.getTime());
        }
        if (end != null) {
            datePicker.setMaxDate(end.getTime());
        }
        content.addView(datePicker);
        final int hour = at.get(Calendar.HOUR_OF_DAY);
        final int minute = at.get(Calendar.MINUTE);
        final TimePicker timePicker;
        if (mode == MODE.YMDHM && !disabled.containsAll(EnumSet.allOf(SCROLLTYPE.class))) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
            content.addView(timePicker);
        } else {
            timePicker = null;
        }
        new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        int h = hour;
                        int m = minute;
                        if (timePicker != null) {
                            h = disabled.contains(SCROLLTYPE.HOUR) ? hour : timePicker.getCurrentHour();
                            m = disabled.contains(SCROLLTYPE.MINUTE) ? minute : timePicker.getCurrentMinute();
                        }
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), h, m, 0);
                        handler.handle(new SimpleDateFormat(FORMAT, Locale.getDefault()).format(chosen.getTime()));
                    }
                })
                .show();
    }

    private static Date parse(String text) {
        try {
            return text == null ? null : new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
