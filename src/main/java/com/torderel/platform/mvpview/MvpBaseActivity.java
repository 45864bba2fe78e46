package com.torderel.platform.mvpview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.VolleyError;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.contract.BaseView;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.util.MessageUtil;

/**
 * Base of the MVP screens: the view side of the contracts (title, progress, errors, the opening
 * intent and the result) and hiding the soft keyboard on a touch outside the listed input views.
 */
public class MvpBaseActivity extends BaseActivity implements BaseView {

    @Override
    public void showTitle(String title) {
        showActionBarWithTitle(title);
    }

    @Override
    public void showProgress() {
        progressDialogBoxShow("数据加载中...", true);
    }

    @Override
    public void showProgress(boolean loadingEnable) {
        progressDialogBoxShow("数据加载中...", loadingEnable);
    }

    @Override
    public void hideProgress() {
        progressDialogBoxDismiss();
    }

    @Override
    public void showNetError(VolleyError error) {
        progressDialogBoxDismiss();
        MessageUtil.showShortToast(this, NetworkErrorHelper.getErrorMessage(error, this));
    }

    @Override
    public void showOtherStatus(String errorNo, String errorInfo) {
        progressDialogBoxDismiss();
        MessageUtil.showShortToast(this, errorInfo + "[" + errorNo + "]");
    }

    public Intent getExtraIntent() {
        return getIntent();
    }

    public void viewSetResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Views a touch may land on without closing the soft keyboard.
     */
    public View[] filterViewByIds() {
        return null;
    }

    /**
     * Ids of the input views whose soft keyboard a touch elsewhere closes.
     */
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && hideSoftByEditViewIds() != null
                && !isTouchOn(filterViewByIds(), ev)) {
            View focus = getCurrentFocus();
            for (int id : hideSoftByEditViewIds()) {
                View view = findViewById(id);
                if (view != null && (view == focus || view.hasFocus())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    break;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOn(View[] views, MotionEvent ev) {
        if (views == null) {
            return false;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
