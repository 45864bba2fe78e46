/*
 * Shows a team's name, slogan, target, leader and member count, and a paged, searchable list of
 * its members. loadData builds the list adapter and then fetches the team through
 * ApiClient.getMyTeam, and the members that reply carries are appended to the shared members list.
 * Swipe refresh and the search box fetch further pages with getMyTeamByPage, and pageIndex counts
 * which page comes next. The adapter holds the same members list object, so clearing or appending
 * to it changes what the rows show once the adapter is notified. Row clicks open member details or
 * a call dialog built in onResume, and header clicks open the edit, target and ranking screens.
 */
package com.torderel.platform;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.ApiClient;
import com.torderel.platform.base.BaseFragment2;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.device.DeviceInfoManager;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.model.MyTeamByPageModel;
import com.torderel.platform.model.MyTeamModel;
import com.torderel.platform.model.TeamMemberModel;
import com.torderel.platform.model.event.TagEvent;
import com.torderel.platform.network.ErrorMessages;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.ui.CircleImageView;
import com.torderel.platform.ui.MarqueeText;
import com.torderel.platform.ui.SearchMatchLinearView;
import com.torderel.platform.ui.WrapTextView;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.platform.util.AppUtil;
import com.torderel.platform.util.DialogHelper;
import com.torderel.platform.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队管理主页面
 */
public class ManagerTeamFragment extends BaseFragment2 implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * 团队名称
     */
    @Bind(R.id.tv_team_info_name)
    TextView mTvTeamInfoName;
    /**
     * 点击进入编辑团队名称的按钮
     */
    @Bind(R.id.iv_change_team_info)
    LinearLayout mIvChangeTeamInfo;
    /**
     * 团队口号
     */
    @Bind(R.id.iv_change_team_slogan)
    TextView mIvChangeTeamSlogan;
    /**
     * 团队队长名字
     */
    @Bind(R.id.tv_team_leader_name)
    WrapTextView mTvTeamLeaderName;
    /**
     * 团队成员数量提示
     */
    @Bind(R.id.tv_team_account)
    WrapTextView mTvTeamAccount;
    /**
     * 团队排行榜
     */
    @Bind(R.id.tv_team_ranking_list)
    TextView mTvTeamRankingList;
    /**
     * 团队目标进度提示
     */
    @Bind(R.id.tv_team_progress)
    MarqueeText mTvTeamProgress;
    /**
     * 团队成员列表
     */
    @Bind(R.id.rv_team_memebers)
    RecyclerView mRvTeamMemebers;
    /**
     * 刷新控件
     */
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 请为团队取个名字
     */
    @Bind(R.id.tv_no_setting_loadname_tips)
    TextView mTvNoSettingLoadnameTips;
    /**
     * 未设置名称时，点击进入设置页面的入口
     */
    @Bind(R.id.iv_go_team_info)
    ImageView mIvGoTeamInfo;
    /**
     * 团队目标
     */
    @Bind(R.id.rl_team_anm_nosetting)
    RelativeLayout mRlTeamAnmNosetting;
    /**
     * 团队目标
     */
    @Bind(R.id.rl_team_anm_issetting)
    RelativeLayout mRlTeamAnmIssetting;
    /**
     * 搜索框
     */
    @Bind(R.id.search_view)
    SearchMatchLinearView mSearchView;
    /**
     * 拨打电话的dialog
     */
    private Dialog dialog;
    /**
     * Created in initRecyclerView. While it is still null, appendMembers keeps collecting into
     * members without refreshing any rows.
     */
    private TeamMemberAdapter adapter;
    /**
     * Next page to request from getMyTeamByPage. It is reset to 0 by resetAndReload and
     * onActivityCreated, and raised by one after each page that arrives while the views are still
     * bound.
     */
    private int pageIndex = 0;//页码基数
    /**
     * Built once, on first row creation, by initImageOptions and reused for every avatar.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Owned by the fragment and handed to the adapter by reference, so it is the adapter's data
     * too. It is cleared by loadTeamInfo and by resetAndReload.
     */
    List<TeamMemberModel> members = new ArrayList<TeamMemberModel>();
    //电话弹框
    private DialogHelper dialogHelper;


    // Called when a TagEvent is posted
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getTagEvent(TagEvent tagEvent) {
        Log.d(TAG, "getTagEvent: ");
    }

    @Override
    public View createContentView() {
        View rv = View.inflate(getActivity(), R.layout.fl_my_manager_team, null);
        return rv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because the fields are looked up in the view it
        // returns. onDestroyView undoes both this binding and the EventBus registration.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 搜索框不随页面打开就抢夺焦点
        pageIndex = 0;//页码恢复
        requestNameFocus();
        hideKeyboard();
    }


    /**
     * 弹框内容点击监听
     */
    private void setDialogListeners() {
        // Confirm reads the number from the dialog's input view at click time, where the call
        // button put the tapped member's mobile. It then dismisses whichever dialog the field
        // holds at that moment.
        dialogHelper.setConfirmListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialPhone(dialogHelper.getInputView().getText().toString());
                dialog.dismiss();
            }
        });
        dialogHelper.setCancelListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void loadData() {
        // The adapter must exist before the team reply arrives; otherwise appendMembers stores the
        // first members but never hands them to the list.
        initRecyclerView();
        loadTeamInfo();
    }

    @Override
    protected void reloadTeamInfo() {
        loadTeamInfo();
    }

    private void initRecyclerView() {
        mRvTeamMemebers.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRvTeamMemebers.setLayoutManager(mLayoutManager);
        // A new adapter starts with no items, so getItemCount reports 0 until the first
        // appendMembers call gives it the members list.
        adapter = new TeamMemberAdapter();
        mRvTeamMemebers.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        mIvChangeTeamInfo.setOnClickListener(this);
        mTvNoSettingLoadnameTips.setOnClickListener(this);
        mTvTeamProgress.setOnClickListener(this);
        mRlTeamAnmNosetting.setOnClickListener(this);
        mIvGoTeamInfo.setOnClickListener(this);
        // This listener only moves focus and hides the keyboard. It does not reload, so the list
        // keeps the results of the last search.
        mSearchView.setOnCancleClickListener(new SearchMatchLinearView.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                requestNameFocus();
                hideKeyboard();
            }
        });
        mSearchView.setonEditorActionSlefListener(new SearchMatchLinearView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean success = false;
                // Only the keyboard's search action restarts paging from page 0 with the current
                // search text. Any other action returns false, reporting it as not handled here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    resetAndReload();//重新加载
                    requestNameFocus();
                    hideKeyboard();
                    success = true;
                }
                return success;
            }
        });
        mSearchView.setOnFocusChangeSlefListener(new SearchMatchLinearView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // The same listener serves both pull directions, and onRefresh tells top from bottom.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mTvTeamRankingList.setOnClickListener(this);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        AppUtil.hideSoftInput(mSearchView);
    }

    /**
     * 一直不能让输入框取得焦点(和软键盘有关)
     */
    private void requestNameFocus() {
        // A TextView is not focusable by default, so both flags are set before requestFocus;
        // otherwise focus could stay in the search box.
        mTvTeamInfoName.setFocusable(true);
        mTvTeamInfoName.setFocusableInTouchMode(true);
        mTvTeamInfoName.requestFocus();
    }

    /**
     * 请求团队信息
     */
    private void loadTeamInfo() {
        // members is emptied before the request, so the team's members replace the list rather
        // than add to it. The adapter is only told once the reply is appended.
        showLoading();
        members.clear();
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                MyTeamModel resultVO = (MyTeamModel) data;
                handleTeamInfo(resultVO);
            }

            public void handleTeamInfo(MyTeamModel team) {
                hideLoading();
                showTeamInfo(team);
            }

            @Override
            public void onNetError(VolleyError error) {
                // Failures only report the error and end the progress indicator. members stays
                // empty until a later load succeeds.
                showMessage(ErrorMessages.getErrorMessage(error, getActivity()));
                dismissProgress();
            }

            @Override
            public void onOtherStatus(String code, String message) {
                showMessage(message + "[" + code + "]");
                dismissProgress();
            }
        };
        ApiClient.getInstance().getMyTeam(apiCallback);
    }

    /**
     * 展示团队的基本信息并且展示成员列表
     */
    private void showTeamInfo(MyTeamModel team) {
        // Returns early if the fragment is detached or the reply is null; in that case nothing is
        // shown and no members are appended.
        if (isDetached || team == null) return;
        //展示团队名称、团队口号
        showTeamName(team);
        //展示团队目标或者设置目标提示
        showTeamTarget(team);
        //展示团队队长
        mTvTeamLeaderName.setHeadAndContent(getActivity().getString(R.string.team_leader), team.getTeamLeaderName());
        mTvTeamAccount.setHeadAndContent(getActivity().getString(R.string.team_member), team.getTeamMemebersCount() + getActivity().getString(R.string.unit_memeber));
        //添加一页成员
        appendMembers(team.getTeamMemebers());
    }

    /**
     * 展示团队名称、团队口号
     */
    private void showTeamName(MyTeamModel team) {
        // A null name counts as unset: the naming tip replaces the edit entry, and the name and
        // slogan views keep whatever text they had.
        if (team.getTeamName() != null) {
            mIvChangeTeamInfo.setVisibility(View.VISIBLE);
            mTvNoSettingLoadnameTips.setVisibility(View.GONE);
            mTvTeamInfoName.setText(team.getTeamName());
            mIvChangeTeamSlogan.setText(team.getTeamTitle());
        } else {
            mTvNoSettingLoadnameTips.setVisibility(View.VISIBLE);
            mIvChangeTeamInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 展示团队目标或者设置目标提示
     */
    private void showTeamTarget(MyTeamModel team) {
        // Only the exact string 1 means a target is set; null or any other value shows the
        // set-target entry. Calling equals on the literal keeps a null value from throwing.
        if ("1".equals(team.getIsSettingTarget())) {
            mTvTeamProgress.setVisibility(View.VISIBLE);
            mRlTeamAnmNosetting.setVisibility(View.GONE);
            //展示动画目标
            mTvTeamProgress.setText(getActivity().getString(R.string.anm_schedule_complete) + team.getTeamTarget());
        } else {
            mTvTeamProgress.setVisibility(View.GONE);
            mRlTeamAnmNosetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加一页数据
     */
    private void appendMembers(List<TeamMemberModel> mNewMembers) {
        // The incoming list must be non-null, since addAll throws NullPointerException on a null
        // argument.
        if (members == null) return;
        members.addAll(mNewMembers);
        if (adapter != null) {
            // Passing the same list each time keeps adapter and fragment in step, and setMembers
            // also triggers the row refresh.
            adapter.setMembers(members);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is what the page callbacks check before
        // touching the refresh layout.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.fl_mask:
                requestNameFocus();
                hideKeyboard();
                break;
            case R.id.iv_change_team_info:
            case R.id.tv_no_setting_loadname_tips:
            case R.id.iv_go_team_info:
                //修改或者设置团队资料
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChangeTeamInfoActivity.class);
                // The current header texts go to the edit screen as its starting values. When no
                // name is set, these are whatever the views last showed.
                intent.putExtra("team_name", mTvTeamInfoName.getText());
                intent.putExtra("team_slogan", mIvChangeTeamSlogan.getText());
                // Both screens are started through the host activity, with request code 1001 for
                // editing and 1002 for the target screen.
                getActivity().startActivityForResult(intent, 1001);
                break;
            case R.id.tv_team_progress:
            case R.id.rl_team_anm_nosetting:
                getActivity().startActivityForResult(new Intent(getActivity(), TeamProgressActivity.class), 1002);
                break;
            //跳转到排行榜页面
            case R.id.tv_team_ranking_list:
                // The ranking page address carries the user's access token, the app version, OS
                // name, OS version and device model as query parameters, filled in that order by
                // format.
                String token = IApplication.getApplication().getUserInfo().getAccessToken();
                DeviceInfoModel deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo();
                String url = String.format(
                        "https://portal.example/static/ranklist/index.html?access_token=%s&version=%s&clentOs=%s&osVersion=%s&modelNumber=%s",
                        token, deviceInfo.getAppVersion(), deviceInfo.getOs(), deviceInfo.getOsVersion(), deviceInfo.getModel());

                InnerBrowserActivity.show(getActivity(), url, true, true);
                break;
            default:
                break;
        }
    }

    /**
     * 下拉刷新第一页，上拉加载下一页
     */
    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // Worked case: after onActivityCreated, pageIndex is 0 and loadTeamInfo has filled the
        // list, so a first bottom pull raises it to 1 and requests page 1. Its success makes it 2,
        // and the next pull asks for page 2. A top pull resets to 0 and requests page 0, and
        // success then leaves 1, so later bottom pulls skip the raise.
        switch (direction) {
            case TOP:
                resetAndReload();
                break;
            case BOTTOM:
                if (pageIndex == 0) pageIndex++;
                loadMembersByPage(pageIndex + "");
                break;
        }
    }

    /**
     * 重置pageIndex并且加载第一页
     */
    private void resetAndReload() {
        // Clearing members and notifying at once empties the visible list before the request,
        // since the adapter holds the same list object.
        pageIndex = 0;
        members.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadMembersByPage(pageIndex + "");
    }

    /**
     * 根据页码加载该页成员
     */
    private void loadMembersByPage(String page) {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                MyTeamByPageModel resultVO = (MyTeamByPageModel) data;
                handlePage(resultVO);
            }

            public void handlePage(MyTeamByPageModel teamPage) {
                List<TeamMemberModel> newMembers = teamPage.getTeamMemebers();
                appendMembers(newMembers);
                // pageIndex only advances while the views are still bound. A reply after
                // onDestroyView appends to members but leaves the page count unchanged.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    pageIndex++;
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                // On failure pageIndex is not advanced, so the next bottom pull asks for the same
                // page again.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    ToastUtils.showToast(getActivity(), ErrorMessages.getErrorMessage(error, getActivity()));
                }
            }

            @Override
            public void onOtherStatus(String code, String message) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    ToastUtils.showToast(getActivity(), message + "[" + code + "]");
                }
            }
        };
        // Every page request, bottom pulls included, is filtered by the search box's current text.
        // Editing the text without searching therefore changes what later pages return.
        String mobileOrName = mSearchView.getSearchText();
        ApiClient.getInstance().getMyTeamByPage(mobileOrName, page, apiCallback);
    }

    /**
     * Holds one member row's avatar, name, call button and two tag views, bound from the row view
     * when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_memeber_image)
        CircleImageView ivImage;
        @Bind(R.id.tv_memeber_name)
        TextView tvName;
        @Bind(R.id.tv_memeber_call)
        ImageView ivCall;
        @Bind(R.id.tv_memeber_tip1)
        TextView tvTip1;
        @Bind(R.id.tv_memeber_tip2)
        TextView tvTip2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }

    /**
     * Builds the avatar options only once. The same placeholder is shown while loading, for an
     * empty URI and on failure.
     */
    private void initImageOptions() {
        if (imageOptions == null)
            imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_team_head).showImageForEmptyUri(R.drawable.ic_team_head).showImageOnFail(R.drawable.ic_team_head).a(true).b(true).build();
    }

    /**
     * Adapts the shared members list to rows. It keeps a reference, not a copy, so callers must
     * notify it after changing that list.
     */
    public class TeamMemberAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<TeamMemberModel> items;

        public void setMembers(List<TeamMemberModel> members) {
            this.items = members;
            notifyDataSetChanged();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_team_memeber, viewGroup, false);
            // Runs for each created holder, but the options are only built on the first call,
            // before any row is bound.
            initImageOptions();
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            if (items != null) {
                final TeamMemberModel model = items.get(position);
                viewHolder.tvName.setText(model.getName());
                //显示该成员的标签
                List<String> sign = model.getSign();
                // A null or empty tag list hides both tip views; a single tag hides the second one.
                if (sign != null && !sign.isEmpty()) {
                    if (sign.size() == 1) {
                        viewHolder.tvTip1.setText(sign.get(0));
                        viewHolder.tvTip1.setVisibility(View.VISIBLE);
                        viewHolder.tvTip2.setVisibility(View.GONE);
                    }
                    // With two or more tags, only the first two are shown and later ones are
                    // ignored.
                    if (sign.size() >= 2) {
                        viewHolder.tvTip1.setText(sign.get(0));
                        viewHolder.tvTip2.setText(sign.get(1));
                        viewHolder.tvTip1.setVisibility(View.VISIBLE);
                        viewHolder.tvTip2.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.tvTip1.setVisibility(View.GONE);
                    viewHolder.tvTip2.setVisibility(View.GONE);
                }

                //显示该成员的头像
                ImageLoader.getInstance().displayImage(model.getHeadImage(), viewHolder.ivImage, imageOptions);

                //点击进入成员详情页面
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(getActivity(), TeamMemberInfoActivity.class);
                        // The tapped row's model object itself goes into the intent under
                        // teammemberinfo_extra for the detail screen.
                        intent.putExtra("teammemberinfo_extra", model);
                        startActivity(intent);
                    }
                });


                //显示打电话的弹框
                viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The dialog created in onResume is reused: its input view gets this
                        // member's mobile before it is shown. Only if the field is still null is a
                        // new dialog created the same way.
                        if (dialog != null) {
                            dialogHelper.getInputView().setText(model.getMobile());
                            if (!(dialog instanceof Dialog)) {
                                dialog.show();
                            } else {
                                VdsAgent.showDialog(dialog);
                            }
                        } else {
                            dialog = dialogHelper.createDialog(getActivity(), 231);
                            dialogHelper.getInputView().setText(model.getMobile());
                            if (!(dialog instanceof Dialog)) {
                                dialog.show();
                            } else {
                                VdsAgent.showDialog(dialog);
                            }
                        }
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

    }

    /**
     * 拨打电话
     */
    private void dialPhone(String phone) {
        // Nothing happens unless AppUtil.isPhoneNumber accepts the text. ACTION_DIAL opens the
        // dialer with the number filled in and does not place the call itself.
        if (AppUtil.isPhoneNumber(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 triggers a reload of the header and first members; other results
        // leave the page as it is.
        if (resultCode == 1001) {
            loadTeamInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //创建拨号弹框
        dialogHelper = new DialogHelper();
        setDialogListeners();
        dialog = dialogHelper.createDialog(getActivity(), 231);
    }
}
