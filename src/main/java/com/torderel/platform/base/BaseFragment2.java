package com.torderel.platform.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;

/**
 * 带加载、内容、错误三种状态的Fragment（布局同CommontBaseActivity）
 */
public abstract class BaseFragment2 extends BaseFragment {

    LinearLayout errorLayout;
    FrameLayout contentLayout;
    ProgressBar loadingBar;
    TextView reloadingView;
    TextView errorMessageView;

    /**
     * 与Activity解除关联后为true，此后不再刷新界面
     */
    protected boolean isDetached;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fl_common_base_fragment, container, false);
        contentLayout = (FrameLayout) view.findViewById(R.id.fl_content);
        loadingBar = (ProgressBar) view.findViewById(R.id.pb_team);
        errorLayout = (LinearLayout) view.findViewById(R.id.ll_error);
        reloadingView = (TextView) view.findViewById(R.id.tv_reloading);
        errorMessageView = (TextView) view.findViewById(R.id.tv_error_msg);
        contentLayout.addView(createContentView());
        reloadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                reloadTeamInfo();
            }
        });
        isDetached = false;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListeners();
        loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isDetached = true;
    }

    /**
     * 页面内容，onCreateView时调用一次
     */
    public abstract View createContentView();

    protected void loadData() {
    }

    /**
     * 点击重新加载
     */
    protected void reloadTeamInfo() {
    }

    protected void setListeners() {
    }

    protected void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    protected void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 加载失败：显示错误信息和重新加载
     */
    protected void showMessage(String message) {
        if (isDetached || getActivity() == null) {
            return;
        }
        loadingBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorMessageView.setText(message);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void dismissProgress() {
        loadingBar.setVisibility(View.GONE);
    }
}
