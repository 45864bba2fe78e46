package com.torderel.platform.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.platform.PartnerInfoActivity;
import com.torderel.platform.R;
import com.torderel.platform.SetTeamAimActivity;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.binding.FragmentPerformanceMonthBinding;
import com.torderel.platform.viewmodel.TeamViewModel;

/**
 * 合伙人详情 - 月目标：新增商户与交易额两项目标的完成进度，点任一项设定该合伙人的目标
 */
public class PerformancePresenter extends BaseFragment implements TeamViewModel.ProgressListener {

    private FragmentPerformanceMonthBinding binding;
    private TeamViewModel viewModel;
    private String partnerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_performance_month, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        partnerId = getArguments() == null ? null : getArguments().getString(PartnerInfoActivity.EXT_ID);
        viewModel = new TeamViewModel(2, partnerId);
        viewModel.setListener(this);
        binding.setViewModel(viewModel);
        binding.setPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadTeam();
    }

    public void onFirstClick(View view) {
        SetTeamAimActivity.show(getContext(), viewModel.epDone.get(), "新增商户目标", "新增商户目标", "新增商户数量", partnerId, 2, 2);
    }

    public void onSecondClick(View view) {
        SetTeamAimActivity.show(getContext(), viewModel.turPercent.get(), "交易额目标", "交易额目标", "交易额", partnerId, 2, 1);
    }

    @Override
    public void onEpProgress(boolean flag, int progress) {
        binding.percentView1.setSetting(flag);
        binding.percentView1.setPrograss(progress);
    }

    @Override
    public void onTurProgress(boolean flag, int progress) {
        binding.percentView2.setSetting(flag);
        binding.percentView2.setPrograss(progress);
    }
}
