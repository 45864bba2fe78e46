/*
 * Places the share dialog along the bottom edge of the screen at full width, with the BottomDialog
 * theme; all other behaviour comes from ShareDialogFragment.
 */
package com.torderel.platform.ui.fragmentdialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.torderel.platform.R;
import com.torderel.platform.util.StringUtils;

/**分享在屏幕底部
 */

public class BottomDialogFragment extends ShareDialogFragment {
    @Override
    public int getStyleId() {
        return R.style.BottomDialog;
    }

    @Override
    protected void configureWindow(Dialog dialog) {

        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = StringUtils.dpToPx(getContext(),200);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // The changed params only take effect once they are written back to the window.
        window.setAttributes(lp);
    }
}
