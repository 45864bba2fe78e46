package com.torderel.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两个按钮的确认框：左边取消、右边确认。点任一按钮先关闭对话框，再回调对应的监听。
 * 各页面对两个按钮的叫法不同（confirm/right/positive，cancel/left/negative），都落到这两个监听上。
 */
public class ConfirmDialog extends Dialog {

    /** 点了确认（右边）按钮 */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /** 点了取消（左边）按钮 */
    public interface OnCancelListener {
        void onCancel();
    }

    private final String message;
    private final String cancelText;
    private final String confirmText;
    private String title;
    private TextView titleView;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;

    public ConfirmDialog(Context context, String message, String cancelText, String confirmText) {
        super(context);
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View buildContent() {
        Context context = getContext();
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(0xff333333);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setText(message);
        root.addView(messageView);

        View divider = new View(context);
        divider.setBackgroundColor(0xffe5e5e5);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = buildButton(cancelText, 0xff666666);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        TextView confirm = buildButton(confirmText, 0xff1a8cff);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        View line = new View(context);
        line.setBackgroundColor(0xffe5e5e5);
        buttons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);
        return root;
    }

    private TextView buildButton(String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnRightClickListener(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnPositiveListener(OnConfirmListener listener) {
        setOnConfirmListener(listener);
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public void setOnCancelClickListener(OnCancelListener listener) {
        setOnCancelListener(listener);
    }

    public void setOnLeftClickListener(OnCancelListener listener) {
        setOnCancelListener(listener);
    }

    public void setOnNegativeListener(OnCancelListener listener) {
        setOnCancelListener(listener);
    }
}
