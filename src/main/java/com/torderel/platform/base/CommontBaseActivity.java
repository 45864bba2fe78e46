/*
 * Activity shell that wraps a subclass-supplied view in a common layout holding a loading bar, an
 * error panel and a content frame. onCreate inflates the layout and then calls, in order, preInit,
 * the view lookups, call() to build the content, initData, initListeners and finally the reload
 * click wiring. Subclasses switch the visible state with showLoading and showContent, set error
 * text with showErrorMessage, and react to the reload link by overriding onReloadClick.
 */
package com.torderel.platform.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;

/**
 * 公共的
 */

public abstract class CommontBaseActivity extends BaseActivity {

    LinearLayout errorLayout;
    FrameLayout contentLayout;
    ProgressBar loadingBar;
    TextView reloadingView;
    ImageView networkErrorImage;
    TextView errorMessageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViews, because every findViewById there depends on
        // it.
        setContentView(R.layout.fl_common_base_fragment);
        findViews();
        initData();
        initListeners();
        setReloadClickListener();
    }

    private void findViews(){
        // Runs before any view field is set and before call(), so an override must not touch these
        // views.
        preInit();
        contentLayout = (FrameLayout) findViewById(R.id.fl_content);
        loadingBar = (ProgressBar) findViewById(R.id.pb_team);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        reloadingView = (TextView) findViewById(R.id.tv_reloading);
        networkErrorImage = (ImageView) findViewById(R.id.iv_network_error);
        errorMessageView = (TextView) findViewById(R.id.tv_error_msg);
        // The subclass's view becomes the only content of the frame, and call() runs only once,
        // during onCreate.
        contentLayout.addView(call());
    }



    protected void preInit(){

    }




    /**
     * Supplies the body view; the name call is used as it stands.
     */
    protected abstract View call();

    protected void initListeners() {
    }

    protected void initData() {

    }

    private void setReloadClickListener() {
        // The reload view must exist in the layout, or this dereference fails during onCreate.
        reloadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onReloadClick();
            }
        });
    }

    // 点击重新载入
    protected void onReloadClick() {

    }


    /**
     * Shows exactly one of the three areas: here only the loading bar, with the error panel and
     * content gone.
     */
    protected void showLoading(){
        loadingBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    protected void showContent() {
        loadingBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    protected void showErrorMessage(String errorMessage) {

        // Empty or null text hides the message with INVISIBLE, so it keeps its space in the error
        // panel instead of collapsing it.
        if (TextUtils.isEmpty(errorMessage)) {
            if (errorMessageView != null) {
                errorMessageView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (errorMessageView != null) {
                errorMessageView.setVisibility(View.VISIBLE);
                errorMessageView.setText(errorMessage);

            }
        }


    }




}
