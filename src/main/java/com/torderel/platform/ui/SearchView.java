package com.torderel.platform.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;

/**
 * Search bar of the search screens: a search icon, the input, a clear button shown while there is
 * text, and "取消" that closes the screen. Each text change is passed to the OnTextChangeListener.
 */
public class SearchView extends LinearLayout {

    private EditText etSearch;
    private ImageView ivClear;
    private TextView tvCancel;
    private OnTextChangeListener onTextChangeListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);

        ImageView ivSearch = new ImageView(context);
        ivSearch.setImageResource(R.drawable.ic_service_search);
        addView(ivSearch, new LayoutParams(dp(20), dp(20)));

        etSearch = new EditText(context);
        etSearch.setId(R.id.et_search);
        etSearch.setSingleLine(true);
        etSearch.setBackgroundDrawable(null);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etSearch.setPadding(dp(6), 0, dp(6), 0);
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ivClear = new ImageView(context);
        ivClear.setImageResource(R.drawable.icn_et_close);
        ivClear.setContentDescription("清除");
        ivClear.setVisibility(GONE);
        addView(ivClear, new LayoutParams(dp(20), dp(20)));

        tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setPadding(dp(10), 0, 0, 0);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(tvCancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChanged(s);
                }
            }
        });
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChanged(Editable editable);
    }
}
