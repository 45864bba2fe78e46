/*
 * Declares a business scope picker. The presenter handles confirm and cancel and receives activity
 * results, while the view shows the current scope, the allowed range and whether the licence is
 * visible.
 */
package com.torderel.platform.identity;

import com.torderel.platform.contract.BasePresenter;
import com.torderel.platform.contract.BaseView;
import com.torderel.platform.contract.ViewEventInitializer;

public interface ScopeContract {

    interface BusinessScopePresenter extends BasePresenter, ActivityResultListener {
        void onConfirm();//点击确定的操作

        void onCancel();//点击取消的操作
    }

    interface ScopeView extends BaseView, ViewEventInitializer {
        void setCurrentScope(String scopeContent);//设置当前只的方法

        void setBusinessScope(String range);//设置范围

        void showLicence(Boolean show);

    }
}
