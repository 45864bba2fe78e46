package com.torderel.platform.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.adapter.BindingRecyclerAdapter;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.model.TitleContentModle;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页里"标题：内容"一行行的资料列表（item_perf_base_info），子类决定从哪里取数据
 */
public abstract class TitleContentListFragment extends BaseFragment {

    protected final ArrayList<TitleContentModle> rows = new ArrayList<>();
    protected BindingRecyclerAdapter<TitleContentModle> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new BindingRecyclerAdapter<>(rows, R.layout.item_perf_base_info, 10);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        load();
    }

    protected abstract void load();

    protected String argument(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    protected void showRows(List<TitleContentModle> list) {
        rows.clear();
        if (list != null) {
            rows.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    protected static TitleContentModle row(String title, String content) {
        TitleContentModle model = new TitleContentModle();
        model.setTitle(title);
        model.setContent(content);
        return model;
    }

    /**
     * 失败只提示，列表保持原样
     */
    protected abstract class RowsCallback<T> implements ResponseCallback<T> {
        @Override
        public void onNetError(VolleyError error) {
            if (getActivity() != null) {
                MessageUtil.showShortToast(getActivity(), NetworkErrorHelper.getErrorMessage(error, getActivity()));
            }
        }

        @Override
        public void onOtherStatus(String code, String message) {
            if (getActivity() != null) {
                MessageUtil.showShortToast(getActivity(), message + "[" + code + "]");
            }
        }
    }
}
