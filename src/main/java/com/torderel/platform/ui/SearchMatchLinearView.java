package com.torderel.platform.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;

/**
 * Search row with a full-width input (search action on the keyboard) and a "取消" button that
 * clears the input. The editor action, focus change and cancel are passed to their listeners.
 */
public class SearchMatchLinearView extends LinearLayout {

    private EditText editText;
    private TextView cancelText;
    private OnCancelClickListener onCancelClickListener;
    private OnEditorActionListener onEditorActionListener;
    private OnFocusChangeListener onFocusChangeListener;

    public SearchMatchLinearView(Context context) {
        this(context, null);
    }

    public SearchMatchLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setId(R.id.et_search);
        editText.setSingleLine(true);
        editText.setHint("请输入姓名或手机号");
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        cancelText = new TextView(context);
        cancelText.setText("取消");
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        cancelText.setPadding(pad, 0, pad, 0);
        addView(cancelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClick();
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return onEditorActionListener != null && onEditorActionListener.onEditorAction(v, actionId, event);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public String getSearchText() {
        CharSequence text = editText.getText();
        return TextUtils.isEmpty(text) ? "" : text.toString().trim();
    }

    public void setOnCancleClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
    }

    public void setonEditorActionSlefListener(OnEditorActionListener listener) {
        this.onEditorActionListener = listener;
    }

    public void setOnFocusChangeSlefListener(OnFocusChangeListener listener) {
        this.onFocusChangeListener = listener;
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnEditorActionListener {
        boolean onEditorAction(TextView v, int actionId, KeyEvent event);
    }

    public interface OnFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }
}
