// Stand-in for the zhengtong SDK's TipDialog: a dialog with a title, a message and one confirm button
// (the caller sets what the button does).
package com.zhengtong.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipDialog extends Dialog {

    private final TextView messageView;
    private final Button confirmButton;

    public TipDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        content.addView(messageView);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        content.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
    }

    public void setMessageText(CharSequence message) {
        messageView.setText(message);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }
}
