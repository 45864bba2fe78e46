/*
 * Builds every subclass's dialog in a fixed order: a Dialog with the subclass theme, no title, the
 * subclass layout and cancel-on-outside-touch, then window tweaks, view binding, argument reading
 * and view setup through overridable hooks.
 */
package com.torderel.platform.ui.fragmentdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        Dialog dialog = new Dialog(getActivity(), getStyleId());
        // The title feature has to be requested before setContentView, or the framework rejects
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    // 去掉标题栏
        dialog.setContentView(getLayoutId());    //加载Dialog的布局
        dialog.setCanceledOnTouchOutside(true);    //触摸屏幕以外的地方可以取消

        configureWindow(dialog);

        // Binding runs after setContentView so the views exist, and before readArguments and
        // initViews so overrides can use bound fields; onDestroyView releases it.
        unbinder = ButterKnife.bind(this, dialog);
        readArguments();
        initViews();
        return dialog;
    }

    protected void readArguments() {

    }

    protected void initViews() {
    }

    public abstract int getLayoutId();

    public abstract int getStyleId();

    //自定义window的属性
    protected void configureWindow(Dialog dialog) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
