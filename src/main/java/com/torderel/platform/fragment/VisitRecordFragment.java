package com.torderel.platform.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.platform.CustomerInfoActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.binding.FragmentCustomerVisitBinding;
import com.torderel.platform.model.VisitModle;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.viewmodel.VisitViewModel;

/**
 * 客户详情 - 回访记录：下拉刷新、上拉加载下一页；点一条修改，长按删除
 */
public class VisitRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private FragmentCustomerVisitBinding binding;
    private VisitViewModel viewModel;
    private int pageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_customer_visit, container, false);
        binding.swipeRefresh.setOnRefreshListener(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String merchantId = getArguments() == null ? null : getArguments().getString(CustomerInfoActivity.MERCHANT_ID);
        viewModel = new VisitViewModel(this, merchantId);
        viewModel.clickListener = new VisitViewModel.ItemClickListener() {
            @Override
            public void onItemClick(int position, VisitModle visit) {
                if (getActivity() instanceof CustomerInfoActivity) {
                    ((CustomerInfoActivity) getActivity()).addVisit(visit);
                }
            }
        };
        viewModel.longClickListener = new VisitViewModel.ItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, VisitModle visit) {
                viewModel.confirmDelete(position);
            }
        };
        binding.setVisitData(viewModel);
        binding.setLayoutManager(viewModel.layoutManager);
        refresh();
    }

    /**
     * 从第一页重新加载
     */
    public void refresh() {
        if (viewModel != null) {
            pageIndex = 0;
            viewModel.loadVisits(pageIndex);
        }
    }

    /**
     * 顶栏收起时才允许下拉刷新，避免与顶栏展开手势冲突
     */
    public void setAppBarCollapsed(boolean collapsed) {
        if (binding != null) {
            binding.swipeRefresh.setEnabled(!collapsed);
        }
    }

    public void onLoadFinished() {
        if (binding != null) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            refresh();
        } else {
            pageIndex++;
            viewModel.loadVisits(pageIndex);
        }
    }
}
