/*
 * A non-cancelable Dialog holding a title, a positive and a negative text button, and a separator
 * line between the buttons. Callers fill the buttons through the setters. show() first re-checks
 * both button texts: a button whose text is blank is hidden, and the separator is shown only when
 * both buttons have text.
 */
package com.torderel.openmerchantsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderel.openmerchantsdk.R;

public class PositiveNegativeDialog extends Dialog {

    private Context mContext;
    private View mLineView;
    private TextView mNegativeTv;
    private TextView mPositiveTv;
    private TextView mTitleTv;

    public PositiveNegativeDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    public PositiveNegativeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
        // Back press and outside taps are ignored, so closing is left to the button listeners; a
        // tap does not dismiss the dialog by itself.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_ok_cancel, null);
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mPositiveTv = (TextView) view.findViewById(R.id.positive_tv);
        mNegativeTv = (TextView) view.findViewById(R.id.negative_tv);
        mLineView = view.findViewById(R.id.positive_negative_line_view);
        setContentView(view);
    }

    public void setPositiveButton(String content, View.OnClickListener onClickListener) {
        // Empty or null content hides the button but leaves its earlier text and listener in
        // place.
        if (TextUtils.isEmpty(content)) {
            mPositiveTv.setVisibility(View.GONE);
        } else {
            mPositiveTv.setVisibility(View.VISIBLE);
            mPositiveTv.setText(content);
            mPositiveTv.setOnClickListener(onClickListener);
        }
    }

    public void setNegativeButton(String content, View.OnClickListener onClickListener) {
        if (TextUtils.isEmpty(content)) {
            mNegativeTv.setVisibility(View.GONE);
        } else {
            mNegativeTv.setVisibility(View.VISIBLE);
            mNegativeTv.setText(content);
            mNegativeTv.setOnClickListener(onClickListener);
        }
    }

    /**
     * Takes a String, so a call with a String argument lands here and sets the layout's title view
     * rather than the window title.
     */
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    private void updateLineViewVisible() {
        // The text is trimmed before the check, so a label of only spaces counts as absent.
        if (TextUtils.isEmpty(mPositiveTv.getText().toString().trim()) || TextUtils.isEmpty(mNegativeTv.getText().toString().trim())) {
            mLineView.setVisibility(View.GONE);
        } else {
            mLineView.setVisibility(View.VISIBLE);
        }
    }

    private void updatePositiveNegativeView() {
        if (TextUtils.isEmpty(mPositiveTv.getText().toString().trim())) {
            setPositiveButton(null, null);
        }

        if (TextUtils.isEmpty(mNegativeTv.getText().toString().trim())) {
            setNegativeButton(null, null);
        }
        updateLineViewVisible();
    }

    @Override
    public void show() {
        // Runs just before the superclass shows the window, so button and separator visibility
        // match the texts at that moment.
        updatePositiveNegativeView();
        super.show();
    }
}
