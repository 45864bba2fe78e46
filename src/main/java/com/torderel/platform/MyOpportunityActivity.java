/*
 * Shows the signed-in user's opportunity list in a ListFragment hosted by this activity, fetched
 * from ApiClient with the user's access token. The activity owns the options menu, whose item
 * starts MyOppInfoActivity with request code 1006; tapping a row opens MyOppFollowActivity with
 * 1007. Results come back to the activity and are passed to the fragment, which reloads the list
 * when the result is RESULT_OK. A first load shows a blocking progress dialog, while
 * pull-to-refresh uses the list's own refresh header instead.
 */
package com.torderel.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.adapter.MyOpportunityAdapter;
import com.torderel.platform.base.ApiClient;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.OpportunityModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.RequestCallback;
import com.torderel.platform.ui.XListView;

import java.util.Collections;
import java.util.List;

/**
 * 潜在商户列表界面
 */
@Deprecated
public class MyOpportunityActivity extends BaseActivity {

    /**
     * Set only on a fresh start; after recreation from saved state it stays null, so results then
     * take the default handling rather than reaching the fragment.
     */
    private OpportunityListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_opportunity);
        setTitle(R.string.my_opportunity);
        // The fragment is added only when there is no saved state, because the fragment manager
        // restores the earlier one itself and adding again would stack a second copy.
        if (savedInstanceState == null) {
            fragment = OpportunityListFragment.getInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).b();
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean flag;
        switch (item.getItemId()) {
            case R.id.menu_next:
                // 1006 is matched in OpportunityListFragment.onActivityResult, which reloads the
                // list after a successful add.
                startActivityForResult(new Intent(this, MyOppInfoActivity.class), 1006);
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Reuses the shared action_menu item with the add label, so the menu_next id drives the
        // add flow above.
        menu.findItem(R.id.menu_next).setTitle(R.string.add);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for requests started through this activity arrive here, so they are forwarded to
        // the fragment by hand.
        if(fragment!=null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Instrumented
    public static class OpportunityListFragment extends ListFragment {
        /**
         * Static, so getInstance hands back the same fragment object for the life of the process.
         */
        private static OpportunityListFragment instance;

        private XListView listView;
        private MyOpportunityActivity activity;

        private MyOpportunityAdapter adapter;
        private List<OpportunityModel> opportunities;
        private TextView emptyView;

        /**
         * Creates the shared instance on the first call; later calls, including from a recreated
         * activity, get that same object.
         */
        public static OpportunityListFragment getInstance() {
            if (instance == null) {
                instance = new OpportunityListFragment();
            }
            return instance;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_my_merchant_list, container, false);
            emptyView = (TextView) view.findViewById(R.id.tv_data_null);

            // The adapter starts empty; rows appear only after loadOpportunities succeeds and
            // calls setData.
            adapter = new MyOpportunityAdapter(getActivity());
            setListAdapter(adapter);
            return view;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Cached for loadOpportunities and the click handler, which call activity methods;
            // loading before this point would use a null activity.
            activity = (MyOpportunityActivity) getActivity();
            listView = (XListView) getListView();
            // Pull-to-refresh is on and load-more is off, because the whole list comes back in one
            // request; onLoadMore is left empty to match.
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(false);
            listView.setXListViewListener(refreshListener);
            loadOpportunities(false);
        }

        private XListView.OnXListViewListener refreshListener = new XListView.OnXListViewListener() {
            @Override
            public void onRefresh() {
                // Hides any earlier empty message while the refresh runs; updateEmptyView shows it
                // again if the new list is still empty.
                emptyView.setVisibility(View.GONE);
                loadOpportunities(true);
            }

            @Override
            public void onLoadMore() {
            }
        };

        private BaseActivity.LoginRetryCallback loginTimeoutCallback = new BaseActivity.LoginRetryCallback() {
            @Override
            public void onRetry() {
            }
        };

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {

            // Cancelled or failed results go to the default handling and leave the list as it is.
            if (Activity.RESULT_OK != resultCode) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }

            switch (requestCode) {
                case 1006:
                case 1007:
                    // After an add (1006) or a follow-up screen (1007) the data may have changed,
                    // so the whole list is fetched again with the progress dialog.
                    loadOpportunities(false);
                    break;
                default:
                    break;
            }
        }

        /**
         * The refresh flag picks the loading indicator: false shows the activity's progress
         * dialog, true relies on the XListView pull header, and onFinish undoes whichever one was
         * used.
         */
        private void loadOpportunities(final boolean refresh) {

            if (!refresh) {
                activity.progressDialogBoxShow(getString(R.string.loading_wait), true);
            }

            RequestCallback<List<OpportunityModel>> callback = new RequestCallback<List<OpportunityModel>>() {
                @Override
                public void onSuccess(List<OpportunityModel> opportunityModels) {
                    super.onSuccess(opportunityModels);
                    // A null reply and an empty list are handled alike as no data; the old rows
                    // stay in the adapter, but updateEmptyView(false) detaches it.
                    if (opportunityModels != null && opportunityModels.size() > 0) {
                        opportunities = opportunityModels;
                        // Sorts in place by the model's natural ordering before the list reaches
                        // the adapter.
                        Collections.sort(opportunities);
                        adapter.setData(opportunities);
                        updateEmptyView(true);
                    } else {
                        updateEmptyView(false);
                    }
                }

                @Override
                public void onFinish() {
                    if (!refresh) {
                        activity.progressDialogBoxDismiss();
                    } else {
                        listView.stopRefresh();
                    }
                }

                @Override
                public void onLoginTimeout() {
                    activity.loginTimeout(loginTimeoutCallback);
                }
            };
            // The current user is read at call time, so each reload sends the latest access token.
            UserModel userModel = IApplication.getApplication().getUserInfo();
            ApiClient.getInstance().getOpportunityList(userModel.getAccessToken(), callback);
        }

        /**
         * 当列表数据为空的时候,显示为空的提示
         *
         * @param isHasData
         */
        public void updateEmptyView(boolean isHasData) {
            if (isHasData) {
                emptyView.setVisibility(View.GONE);
                // Reattaches the adapter only when an earlier empty result detached it, so a list
                // that is already showing is not reset.
                if (getListAdapter() != adapter) {
                    setListAdapter(adapter);
                }
                return;
            }
            emptyView.setText(getString(R.string.enter_latent_merchant_null));
            emptyView.setVisibility(View.VISIBLE);
            // Detaching the adapter clears the rows, so stale items never show behind the empty
            // message.
            setListAdapter(null);
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);
            // Reads the item through the list's own adapter, which is the one set by
            // setListAdapter.
            OpportunityModel opportunity = (OpportunityModel) l.getAdapter().getItem(position);
            // The numeric id becomes a string by concatenation, e.g. 42 becomes "42"; request code
            // 1007 brings the result back here for a reload.
            MyOppFollowActivity.show(activity, opportunity.getId() + "", 1007);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Pause, resume and visibility changes are also reported to VdsAgent after the
            // framework call.
            VdsAgent.onFragmentPause(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            VdsAgent.onFragmentResume(this);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        }
    }

}
