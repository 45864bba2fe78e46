/*
 * Lets the user search group merchants by text and pick one from a list. A submitted query goes to
 * JoinGroupPresenter, which reports back through the GroupMerchantView callbacks: clearList,
 * refreshList and refreshAdapter update the merchants list that was passed to MerchantAdapter2.
 * Tapping an entry opens GroupMerchantBusinissInfoActivity for it, and any RESULT_OK coming back
 * is passed unchanged to this screen's caller before it closes.
 */
package com.torderel.platform.mvpview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.MerchantAdapter2;
import com.torderel.platform.contract.GroupMerchantContract;
import com.torderel.platform.k.JoinGroupPresenter;
import com.torderel.platform.model.GroupMerchantModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupMerchantBusinissSlectActivity extends BaseActivity implements GroupMerchantContract.GroupMerchantView {

    @BindView(R.id.searchview)
    SearchView mSearchView;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.listview)
    ListView mListView;

    private MerchantAdapter2 adapter;
    /**
     * The list given to the adapter; item clicks index into it by position, so it must match what
     * the ListView shows.
     */
    private ArrayList<GroupMerchantModel> merchants;
    private JoinGroupPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_croup_merchant_businiss_slect);
        ButterKnife.bind(this);
        initSearchView();
        call();
        initListeners();
        // Built after the listeners are set; a query reaches it only through user input, once
        // onCreate has returned.
        presenter = new JoinGroupPresenter(this, this);
    }

    private void call() {
        merchants = new ArrayList<GroupMerchantModel>();
        adapter = new MerchantAdapter2(getApplicationContext(), merchants);
        mListView.setAdapter(adapter);
    }

    private void initListeners() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Dropping focus hides the keyboard; returning false leaves the SearchView's
                // default submit handling in place.
                mSearchView.clearFocus();
                presenter.queryGroupMerchants(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing starts no search; only a submitted query does.
                return false;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // position indexes straight into merchants, which relies on the list and adapter
                // being in step.
                GroupMerchantModel model = merchants.get(position);
                Intent intent = new Intent(GroupMerchantBusinissSlectActivity.this, GroupMerchantBusinissInfoActivity.class);
                intent.putExtra("group_merchant",model);
                // Uses request code 10001; onActivityResult checks only the result code.
                startActivityForResult(intent,10001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is forwarded, with the child's data intent as it came; other results keep
        // this screen open.
        switch (resultCode){
            case RESULT_OK:
                setResult(RESULT_OK, data);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initSearchView() {
        // Expands the search field at start and keeps it from collapsing back to an icon.
        mSearchView.onActionViewExpanded();
        mSearchView.setIconifiedByDefault(false);
    }

    @Override
    public void showTitle(String title) {
        ActionBar bar = getSupportActionBar();
        bar.setTitle(title);
        bar.setDisplayShowTitleEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
    }

    public void showTipInfo() {
        mTvInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTipInfo() {
        mTvInfo.setVisibility(View.GONE);
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshList(List<GroupMerchantModel> data) {
        // Results are appended to what is already listed; emptying is left to clearList, and the
        // adapter is not notified here but by refreshAdapter.
        if (null != data && data.size() != 0) {
            merchants.addAll(data);
        } else {
            MessageUtil.showToast(this, "未找到集团商户信息", 0);
            // The tip stays visible until the presenter calls hideTipInfo.
            showTipInfo();
        }
    }

    @Override
    public void clearList() {
        merchants.clear();
    }

    @Override
    public void showProgress() {
        progressDialogBoxShow("数据加载中...", true);
    }

    @Override
    public void showProgress(boolean touch) {
        progressDialogBoxShow("数据加载中...", touch);
    }

    @Override
    public void hideProgress() {
        progressDialogBoxDismiss();
    }


    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void showNetError(VolleyError error) {
        MessageUtil.showShortToast(this, NetworkErrorHelper.getErrorMessage(error, this));
        progressDialogBoxDismiss();
    }

    @Override
    public void showOtherStatus(String errorNo, String errorInfo) {
        // For example errorInfo "failed" with errorNo "401" gives the toast text "failed[401]".
        MessageUtil.showShortToast(this, errorInfo + "[" + errorNo + "]");
        progressDialogBoxDismiss();
    }
}
