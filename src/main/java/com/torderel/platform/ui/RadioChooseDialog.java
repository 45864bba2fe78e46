/*
 * Builds a bottom-sheet dialog that lists the given strings as tappable rows above a cancel row,
 * and reports the index of the tapped row. All view building happens in the constructor, so the
 * item list is read only once, at that point. Each row gets a RadioItemClickListener that holds
 * its position; a tap calls onItemClicked, which notifies the listener set through
 * setOnItemSelectListener and then dismisses. The cancel row dismisses without notifying.
 */
package com.torderel.platform.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.R;

import java.util.List;

public class RadioChooseDialog {
    private List<String> items;
    private OnItemSelectListener listener;
    private Context context;
    private Dialog dialog;
    private Display display;

    public RadioChooseDialog(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        initDisplay();
    }

    private void initDisplay() {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null)
            display = windowManager.getDefaultDisplay();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_radio_choose_cancel, null);
        // Setting the minimum width to the display width makes the sheet span the whole screen.
        view.setMinimumWidth(display.getWidth());

        LinearLayout llContainer = (LinearLayout) view.findViewById(R.id.ll_choose_container);

        if (items != null) {
            // The loop index is the value reported; for items ["A", "B"], tapping "B" reports 1. A
            // null or empty list leaves only the cancel row.
            for (int i = 0; i < items.size(); i++) {
                View subView = LayoutInflater.from(context).inflate(R.layout.item_radio_choose, null);
                TextView tvContent = (TextView) subView.findViewById(R.id.tv_content);
                tvContent.setText(items.get(i));
                tvContent.setOnClickListener(new RadioItemClickListener(this, i));
                llContainer.addView(subView);
            }
        }

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Anchoring to the bottom left with zero offsets places the sheet flush against the
            // screen's bottom edge.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }

        // The back key and touches outside the sheet also dismiss it, without calling the
        // listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        view.findViewById(R.id.tv_cancle).setOnClickListener(new CancelClickListener(this));
    }

    /**
     * The listener is read at tap time, so setting it after construction or after show still takes
     * effect. Dismissal follows notification.
     */
    final void onItemClicked(int index, View v) {
        if (listener != null) {
            listener.onItemSelected(index);
        }
        dialog.dismiss();
    }

    final void onCancelClicked(View v) {
        dialog.dismiss();
    }

    /**
     * If the dialog is already showing, it is dismissed first and then shown again.
     */
    public void show() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            VdsAgent.showDialog(dialog);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }
}
