/*
 * Converts between Date and text with SimpleDateFormat patterns, and between the "yyyy-MM-dd
 * HH:mm" and compact "yyyyMMddHHmm" forms. Failures are swallowed: formatDate returns an empty
 * string and the other methods return null. Each call builds a new formatter in the default locale
 * and time zone.
 */
package com.torderel.platform.util;

import android.util.Log;


import org.feezu.liuli.timeselector.utils.TextUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil
{

    public static Date cachedDate = null;
    /**
     * formatDate overwrites this shared static on every call, so it holds the formatter for the
     * last pattern used.
     */
    public static DateFormat dateFormat = null;
    public static Calendar calendar = null;

    public static String formatDate(Date date, String format)
    {
        // A null date, or an invalid pattern that throws, yields the empty string.
        String result = "";
        try
        {
            if (date != null)
            {
                dateFormat = new SimpleDateFormat(format);
                result = dateFormat.format(date);
            }
        }
        catch (Exception ex)
        {
        }
        return result;
    }


    /**
     * Null, empty or unparseable input gives null; parse errors are logged. Parsing reads from the
     * start of the string, so text after a matching prefix is ignored.
     */
    public static String toCompactDateTime(String date)
    {
        String dateStr = null;

        if (!TextUtil.isEmpty(date))
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat compactDf = new SimpleDateFormat("yyyyMMddHHmm");

            try
            {
                dateStr = compactDf.format(df.parse(date));
            }
            catch (ParseException ex)
            {
                Log.e("Exception", "error", ex);
            }
        }
        return dateStr;
    }


    /**
     * The inverse of toCompactDateTime, with the same null results for empty or unparseable input.
     */
    public static String toStandardDateTime(String compactDateTime)
    {
        String dateStr = null;

        if (!TextUtil.isEmpty(compactDateTime))
        {

            SimpleDateFormat compactDf = new SimpleDateFormat("yyyyMMddHHmm");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            try
            {
                dateStr = df.format(compactDf.parse(compactDateTime));
            }
            catch (ParseException ex)
            {
                Log.e("Exception", "error", ex);
            }
        }
        return dateStr;
    }

    /**
     * Any exception, including one from an invalid pattern, is printed and yields null, as does
     * empty input.
     */
    public static Date parseDate(String dateStr, String format)
    {
        Date result = null;

        if (!TextUtil.isEmpty(dateStr))
        {
            try
            {
                result = new SimpleDateFormat(format).parse(dateStr);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        return result;
    }


    /**
     * Formatting and then parsing drops whatever the pattern cannot show: with "yyyy-MM-dd" the
     * result is midnight of the current day.
     */
    private static Date getCurrentDate(String format)
    {
        Date date = new Date(System.currentTimeMillis());
        String dateStr = new SimpleDateFormat(format).format(date);
        return parseDate(dateStr, format);
    }


    public static String formatCurrentDate(String format)
    {
        Date date = getCurrentDate(format);
        return formatDate(date, format);
    }

}
