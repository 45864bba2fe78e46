/*
 * Wraps a PrograssView gauge, inflated from order_progress_view, and passes it a progress value
 * meant for a 0–200 scale and a boolean that picks which background bitmap the gauge shows. The
 * values come from the p2oA1Progress and p2oA0Setting XML attributes at construction, or later
 * from setPrograss and setSetting, and each one goes straight to the inner gauge.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderel.platform.R;

/**
 * 收单进度条（0-200%）
 */
public class Percent200OrderView extends RelativeLayout {
    //设置是否设置了 true 为设置了 false 为没设置
    private boolean setting;
    //记录当前进度
    private int progress;

    private PrograssView progressView;


    public Percent200OrderView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    /**
     * initViews must run before readAttributes, because readAttributes pushes the parsed values
     * into progressView, which is null until the layout is inflated.
     */
    public Percent200OrderView(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        initViews();
        readAttributes(context, attr, i);
    }

    private void readAttributes(Context context, AttributeSet attr, int i) {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.Percent200OrderView, i, 0);
        progress = a.getInteger(R.styleable.Percent200OrderView_p2oA1Progress, 0);
        setting = a.getBoolean(R.styleable.Percent200OrderView_p2oA0Setting, false);
        a.recycle();
        progressView.setFlag(setting);
        // The attribute value goes through setPrograss, so it is halved before being stored; an
        // XML progress of 200 ends up as 100.
        setPrograss(progress);
    }

    private void initViews() {
        View convertView = View.inflate(getContext(), R.layout.order_progress_view, this);
        progressView = (PrograssView) convertView.findViewById(R.id.pl);
    }

    public void setSetting(boolean setting) {
        this.setting = setting;
        progressView.setFlag(setting);
    }

    public int getPrograss() {
        return progress;
    }

    /**
     * Halves the input to map 0–200 onto the gauge's 0–100 range; for example 150 becomes 75,
     * which PrograssView draws as a needle at 135 degrees. Integer division drops the odd
     * remainder (151 also gives 75), and getPrograss returns the halved value, not the one passed
     * in.
     */
    public void setPrograss(int prograss) {
        this.progress = prograss / 2;
        progressView.setProgress(progress);
    }
}
