package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 月份选择条：左右两个箭头切换上一月/下一月，中间显示 "yyyy.MM"。切换后把 "yyyyMM" 交给监听者
 */
public class SimpleDataView extends LinearLayout implements View.OnClickListener {

    public interface OnImageClickListener {
        void onImageClick(String month);
    }

    private final SimpleDateFormat pointFormat = new SimpleDateFormat("yyyy.MM", Locale.CHINA);
    private final SimpleDateFormat noPointFormat = new SimpleDateFormat("yyyyMM", Locale.CHINA);

    private ImageView previousImage;
    private ImageView nextImage;
    private TextView textView;
    private OnImageClickListener listener;

    public SimpleDataView(Context context) {
        this(context, null);
    }

    public SimpleDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        previousImage = new ImageView(context);
        previousImage.setImageResource(android.R.drawable.ic_media_previous);
        previousImage.setOnClickListener(this);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(pointFormat.format(new Date()));
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        nextImage = new ImageView(context);
        nextImage.setImageResource(android.R.drawable.ic_media_next);
        nextImage.setOnClickListener(this);
        addView(previousImage);
        addView(textView);
        addView(nextImage);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * 当前显示的月份，去掉点号：2018.05 -> 201805
     */
    public String getCurentTimeStringNoPoint() {
        return textView.getText().toString().replace(".", "");
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(pointFormat.parse(textView.getText().toString()));
        } catch (ParseException e) {
            calendar.setTime(new Date());
        }
        calendar.add(Calendar.MONTH, v == previousImage ? -1 : 1);
        textView.setText(pointFormat.format(calendar.getTime()));
        if (listener != null) {
            listener.onImageClick(noPointFormat.format(calendar.getTime()));
        }
    }
}
