package com.torderel.platform.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.platform.CustomerInfoActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.binding.FragmentCustomerOrderBinding;
import com.torderel.platform.viewmodel.MachineInfoViewModel;

/**
 * 客户详情 - 机具：该商户名下的设备
 */
public class MachineView extends BaseFragment {

    private FragmentCustomerOrderBinding binding;
    private MachineInfoViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_customer_order, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String merchantId = getArguments() == null ? null : getArguments().getString(CustomerInfoActivity.MERCHANT_ID);
        viewModel = new MachineInfoViewModel(this, merchantId);
        binding.setCustomerOrder(viewModel);
        viewModel.loadMachines();
    }
}
