package com.torderel.platform.ui;

import android.content.Context;

/**
 * 带标题的两个按钮确认框：左边取消、右边确认
 */
public class ConfirmDialog2 extends ConfirmDialog {

    /** 点了确认（右边）按钮 */
    public interface ConfirmDialogListener extends OnConfirmListener {
    }

    public ConfirmDialog2(Context context, String title, String message, String cancelText, String confirmText) {
        super(context, message, cancelText, confirmText);
        setTitle(title);
    }

    public void setConfirmDialogListener(ConfirmDialogListener listener) {
        setOnConfirmListener(listener);
    }
}
