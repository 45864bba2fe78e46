/*
 * Shows the merchant's customer groups or service-provider groups in a list and lets the user open
 * a group or start creating one. onCreate reads group_type from the intent, and that value picks
 * the title, the empty-state tip, the request made on every onResume and the detail screen opened
 * on a tap. The response callback refills the shared groups list that the adapter was built on and
 * then notifies the adapter. hasMember, taken from the latest response, decides whether
 * createGroup opens the create screen or shows a toast.
 */
package com.torderel.platform.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.GroupItemModel;
import com.torderel.platform.model.GroupModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.CustomToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分组管理列表
 */
public class GroupListActivity extends BaseActivity implements GroupAdapter.OnItemClickListener<GroupModel> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;//recyclerview
    @BindView(R.id.rl_no_mumber)
    RelativeLayout mRlNoMumber;
    @BindView(R.id.add_group)
    Button mAddGroup;
    @BindView(R.id.group_tips)
    TextView mGroupTips;
    private GroupAdapter adapter;
    /**
     * The backing list handed to GroupAdapter. It is changed in place and never replaced, so the
     * adapter keeps reading the same instance.
     */
    private ArrayList<GroupModel> groups = new ArrayList<>();
    // 0：默认，1：客户分组，2：服务商分组
    private int groupType;
    /**
     * This starts false, so until a response arrives createGroup refuses to open the create
     * screen.
     */
    private boolean hasMember = false;//是否有客户或者服务商

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The value defaults to 0 when the extra is missing. Type 0 gets the generic title and no
        // tip text, and call makes no request for it.
        groupType = intent.getIntExtra("group_type", 0);
        String title = null;
        switch (groupType) {
            case 0:
                title = "分组";
                break;
            case 1:
                title = "客户分组";
                mGroupTips.setText("暂无分组，通过分组可轻松管理客户");
                break;
            case 2:
                title = "服务商分组";
                mGroupTips.setText("暂无分组，通过分组可轻松管理服务商");
                break;
        }
        // For a group_type outside 0 to 2, no case matches and the title passed here stays null.
        showActionBarWithTitle(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new GroupAdapter(groups);
        mRecyclerView.setAdapter(adapter);
        // The adapter reports taps through onItemClickListener, passing the position and the list
        // it holds.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means groups created or renamed in screens started from here
        // appear when the user comes back.
        call();
    }

    /**
     * 请求网络
     */
    private void call() {
        // One callback serves both load paths. Success replaces the list, while a network error or
        // any other status clears it and shows the empty layout.
        ResponseCallback<GroupItemModel> callBack = new ResponseCallback<GroupItemModel>() {
            @Override
            public void onSuccess(GroupItemModel groupItemModel) {
                showGroups(groupItemModel);
            }

            public void showGroups(GroupItemModel groupItemModel) {
                hasMember = groupItemModel.isHasMember();

                // This first pass shows the empty layout when there are no members. When there are
                // members, the visibility is set again below from the group count; for example,
                // members with 0 groups still show the empty layout.
                mRlNoMumber.setVisibility(hasMember ? View.GONE : View.VISIBLE);
                if (hasMember) {
                    List<GroupModel> groupList = groupItemModel.getList();
                    int size = groupList.size();
                    // Clearing and then calling addAll replaces the contents of the shared list
                    // without swapping the instance the adapter holds.
                    groups.clear();
                    groups.addAll(groupList);
                    adapter.notifyDataSetChanged();
                    mRlNoMumber.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onNetError(VolleyError volleyError) {
                groups.clear();
                adapter.notifyDataSetChanged();
                mRlNoMumber.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOtherStatus(String code, String msg) {
                groups.clear();
                adapter.notifyDataSetChanged();
                mRlNoMumber.setVisibility(View.VISIBLE);
            }
        };

        // Type 0 and unknown types make no request, so the list keeps whatever it already shows.
        switch (groupType) {
            case 1:
                loadCustomerGroups(callBack);
                break;
            case 2:
                loadPartnerGroups(callBack);
                break;
            default:
                break;
        }
    }

    private void loadCustomerGroups(ResponseCallback<GroupItemModel> callBack) {
        // Customer groups come from the member-based query, and service-provider groups come from
        // queryGroupItem.
        MerchantApiManager.getInstance().queryGroupItemByMembers(1, callBack);
    }

    private void loadPartnerGroups(ResponseCallback<GroupItemModel> callBack) {
        MerchantApiManager.getInstance().queryGroupItem(1, callBack);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_next);
        // The shared action menu's next item is reused as an add button: its icon is replaced and
        // its title emptied.
        menuItem.setIcon(R.drawable.icn_add);
        menuItem.setTitle("");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both the add_group button and the toolbar add item lead to createGroup.
     */
    @OnClick(R.id.add_group)
    public void submit(View view) {
        createGroup();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.menu_next) {
            createGroup();
        }
        boolean result = super.onOptionsItemSelected(item);
        // The boxed result goes only to the VdsAgent reporting call; the value returned is the
        // superclass result, unchanged.
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }


    /**
     * 新建分组
     */
    private void createGroup() {
        if (hasMember) {//是否有客户或者服务商
            // With members present, this opens the group-name screen and passes the group type
            // plus group_source set to true.
            Intent intent = new Intent(this, CreatGroupNameActivity.class);
            intent.putExtra("group_type", groupType);
            intent.putExtra("group_source", true);
            VdsAgent.startActivity(this, intent);
        } else {
            String errMsg = null;
            switch (groupType) {
                case 0:
                    // Type 0 neither opens a screen nor shows a toast.
                    return;
                case 1:
                    errMsg = "暂无客户，不可新建分组";
                    break;
                case 2:
                    errMsg = "暂无服务商，不可新建分组";
                    break;
            }
            CustomToast.showToast(this, errMsg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onItemClickListener(int position, List<GroupModel> list) {
        Intent intent = null;
        // The group type picks the detail screen. For type 0 the intent stays null, so a tap does
        // nothing.
        switch (groupType) {
            case 1:
                intent = new Intent(this, CustGroupInfoActivity.class);
                break;
            case 2:
                intent = new Intent(this, PartnerGroupInfoActivity.class);
                break;
            default:
                break;
        }

        if (intent != null) {
            // The detail screen gets the tapped group's name and id as extras.
            GroupModel groupModel = list.get(position);
            String itemName = groupModel.getGroupName();
            int groupId = groupModel.getId();
            intent.putExtra("group_name", itemName);
            intent.putExtra("group_id", groupId);
            VdsAgent.startActivity(this, intent);
        }
    }
}
