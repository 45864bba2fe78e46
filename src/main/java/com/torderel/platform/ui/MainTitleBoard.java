/*
 * Builds a title header by inflating a layout that holds a main title and a subtitle into this
 * RelativeLayout, then fills both from XML attributes. Each constructor stores its arguments in
 * fields before calling initView, because initView reads those fields. The subtitle is made
 * visible only when text is given. Later the setters can replace either text, and the subtitle
 * setters hide it again for empty input.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.R;

public class MainTitleBoard extends RelativeLayout {

    Context context;
    /**
     * Stays null for the one-argument constructor, so no XML values are supplied in that case.
     */
    AttributeSet attrs;
    int defStyle;
    TextView titleView;
    TextView subTitleView;

    public MainTitleBoard(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public MainTitleBoard(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public MainTitleBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        this.attrs = attrs;
        this.defStyle = defStyle;
        initView();
    }

    private void initView() {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainTitleBoard);
        String title = ta.getString(R.styleable.MainTitleBoard_mtbA0Title);
        String subTitle = ta.getString(R.styleable.MainTitleBoard_mtbA1SubTitle);

        LayoutInflater inflate = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as root attaches the inflated children here and returns this view itself,
        // so the lookups below search this board's own children.
        View view = inflate.inflate(R.layout.board_main_title, this);

        titleView = (TextView) view.findViewById(R.id.main_title_tv);
        titleView.setText(title);

        subTitleView = (TextView) view.findViewById(R.id.sub_title_tv);

        // Without a subtitle attribute, the visibility set in the layout is left unchanged.
        if (subTitle != null) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        }

        // Recycled only after both strings are read; the TypedArray must not be used after this.
        ta.recycle();
    }

    public void setMainText(int textId) {
        titleView.setText(textId);
    }

    public void setMainText(String text) {
        titleView.setText(text);
    }

    public void setSubText(String text) {
        // Null or empty text clears the subtitle and sets it to GONE, so it takes no space in the
        // layout.
        if (TextUtils.isEmpty(text)) {
            subTitleView.setText("");
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setText(text);
            subTitleView.setVisibility(View.VISIBLE);
        }
    }

    public void setSubText(int textId) {
        // 0 is never a valid resource id, so here it serves as the "no subtitle" value.
        if (textId == 0) {
            subTitleView.setText("");
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setText(textId);
            subTitleView.setVisibility(View.VISIBLE);
        }
    }

}
