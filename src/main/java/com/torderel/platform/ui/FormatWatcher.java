package com.torderel.platform.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.torderel.platform.util.StringUtils;

/**
 * 给输入框加上分组空格（银行卡每 4 位一组，手机号 3-4-4），并管理它下面的提示文字。
 * 输入框失去焦点时用 FormatChecker 校验一次；getResult 随时重新校验。
 */
public class FormatWatcher implements TextWatcher {

    /** 银行卡号，每 4 位一组 */
    public static final int MODE_BANK_CARD = 0;
    /** 手机号，按 3-4-4 分组 */
    public static final int MODE_MOBILE = 1;

    /** 校验结果 */
    public enum Result {
        OK, EMPTY, WRONGFORMAT
    }

    /** 校验输入，返回 Result 或页面自己的结果枚举 */
    public interface FormatChecker {
        Enum check(View view);
    }

    private final EditText editText;
    private final TextView tipsView;
    private final int mode;
    private FormatChecker checker;
    private Enum result;
    private boolean formatting;

    public FormatWatcher(Activity activity, EditText editText, int tipsViewId) {
        this(activity, editText, tipsViewId, MODE_BANK_CARD);
    }

    public FormatWatcher(Activity activity, EditText editText, int tipsViewId, int mode) {
        this.editText = editText;
        this.tipsView = (TextView) activity.findViewById(tipsViewId);
        this.mode = mode;
        editText.addTextChangedListener(this);
        // 不占用输入框自己的焦点监听
        editText.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (oldFocus == FormatWatcher.this.editText && newFocus != oldFocus && checker != null) {
                    result = checker.check(FormatWatcher.this.editText);
                }
            }
        });
    }

    public void setChecker(FormatChecker checker) {
        this.checker = checker;
    }

    public void setFormatChecker(FormatChecker checker) {
        setChecker(checker);
    }

    /** 去掉分组空格后的输入 */
    public String getText() {
        return StringUtils.removeSpaces(editText.getText().toString());
    }

    /** 重新校验并返回结果；没有设置校验器时非空即 OK */
    public Enum getResult() {
        if (checker != null) {
            result = checker.check(editText);
        } else {
            result = TextUtils.isEmpty(getText()) ? Result.EMPTY : Result.OK;
        }
        return result;
    }

    public TextView getTipsView() {
        return tipsView;
    }

    public TextView getTipView() {
        return tipsView;
    }

    public void setTips(String tips) {
        if (tipsView != null) {
            tipsView.setText(tips);
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    public void setTip(String tip) {
        setTips(tip);
    }

    public void clearTips() {
        if (tipsView != null) {
            tipsView.setText("");
            tipsView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void clearTip() {
        clearTips();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String formatted = StringUtils.formatNumber(s.toString(), mode);
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            editText.setSelection(s.length());
        }
    }
}
