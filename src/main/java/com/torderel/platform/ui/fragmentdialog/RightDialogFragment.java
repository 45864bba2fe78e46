/*
 * Shows the share dialog as a 200 dp wide, full-height panel on the right edge of the screen, with
 * the HhrRightDialog theme.
 */
package com.torderel.platform.ui.fragmentdialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.torderel.platform.R;
import com.torderel.platform.util.StringUtils;

/**分享在屏幕右边
 */

public class RightDialogFragment extends ShareDialogFragment {
    @Override
    public int getStyleId() {
        return R.style.HhrRightDialog;
    }

    @Override
    protected void configureWindow(Dialog dialog) {
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.RIGHT;
        lp.width = StringUtils.dpToPx(getContext(),200);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        // configureWindow runs after setContentView in BaseDialogFragment, and these params only
        // apply once written back.
        window.setAttributes(lp);
    }
}
