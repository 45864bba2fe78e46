/*
 * Shows one paged list of merchants of the type given in its arguments, through a
 * MerchantSupportViewModel bound to the layout. The first page, 0, loads once the activity is
 * created. Pulling from the top reloads page 0, and pulling from the bottom asks for the next
 * page.
 */
package com.torderel.platform.merchantsupport;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.platform.R;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.binding.FragmentMerchantSupportBinding;
import com.torderel.platform.viewmodel.MerchantSupportViewModel;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;

public class MerchantListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    private String mMerchantType;
    private FragmentMerchantSupportBinding mBinding;
    private MerchantSupportViewModel mPresenter;
    /**
     * Index of the last page requested; starts at 0 and is reset by a pull from the top.
     */
    private int mPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_merchant_support, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set before the fragment is attached, and must hold
        // "extra_merchant_type", as MerchantSupportActivity does.
        loadArguments();
        initList();
    }

    private void loadArguments() {
        mMerchantType = getArguments().getString("extra_merchant_type");
    }

    private void initList() {
        mPresenter = new MerchantSupportViewModel(mMerchantType, getActivity());
        mBinding.setMerchantSupport(mPresenter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Orientation 1 is LinearLayoutManager's vertical, matching the list direction.
        mBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mBinding.swipeRefresh.setOnRefreshListener(this);
        mPresenter.loadMore(mPage);
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        switch (direction) {

            case TOP:
                // The refresh spinner is stopped at once for both directions, before the load is
                // started.
                mBinding.swipeRefresh.setRefreshing(false);
                mPage = 0;
                mPresenter.loadMore(mPage);
                break;

            case BOTTOM:
                mBinding.swipeRefresh.setRefreshing(false);

                 mPage++;
                // The page is counted up first and rolled back if loadMore refuses; for example,
                // at page 2 a bottom pull asks for 3, and if that returns false mPage goes back to
                // 2.
                if (!mPresenter.loadMore(mPage)) {
                    mPage--;
                }
                break;
        }
    }
}
