package com.torderel.platform.util;

import android.view.View;
import android.widget.TextView;

/**
 * 拨号确认框，与 CallDialog 相同；确认/输入框在这里叫 confirm/input
 */
public class DialogHelper extends CallDialog {

    public void setConfirmListener(View.OnClickListener listener) {
        setSureListener(listener);
    }

    /** 显示号码的文本框，createDialog 之后才有 */
    public TextView getInputView() {
        return getMobileText();
    }
}
