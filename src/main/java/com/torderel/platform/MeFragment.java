package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.udesk.saas.sdk.activity.UdeskRobotActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.iboxpaywebview.WebViewTestActivity;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.base.TabFragment;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.ui.BottomTabView;

/**
 * “我的”tab：头像、姓名、认证标签、邀请码，以及我的账户、消息中心、百科、在线客服、客服电话、
 * 邀请、设置和测试页入口
 */
public class MeFragment extends TabFragment implements View.OnClickListener {

    @BindView(R.id.fl_torderel_service_online)
    FrameLayout mFlTorderelServiceOnline;
    @BindView(R.id.fl_h5_test)
    FrameLayout mFlH5Test;
    @BindView(R.id.fl_my_account_info)
    FrameLayout mFlMyAccountInfo;
    @BindView(R.id.tv_invite_code)
    TextView mInviteCodeTv;
    @BindView(R.id.tv_real_name)
    TextView mRealNameTv;
    @BindView(R.id.tv_message_center_title)
    TextView mMessageCenterTitleTv;
    @BindView(R.id.iv_more_remind)
    ImageView mRemindIv;
    @BindView(R.id.rl_root_user_info)
    RelativeLayout mRootUserInfoRl;
    @BindView(R.id.fl_message_center)
    FrameLayout mMessageFl;
    @BindView(R.id.fl_torderel_encyclopedia)
    FrameLayout mEncyclopaediaFl;
    @BindView(R.id.fl_service_phone)
    FrameLayout mContactFl;
    @BindView(R.id.fl_about)
    FrameLayout mAboutFl;
    @BindView(R.id.fl_invite)
    FrameLayout mFlInvite;
    @BindView(R.id.fl_test)
    FrameLayout mFlTest;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tv_status_tag)
    TextView mTvStatusTag;
    @BindView(R.id.tv_appointment_validity_period)
    TextView mTvAppointmentValidityPeriod;
    @BindView(R.id.tv_appointment_validity_period_date)
    TextView mTvAppointmentValidityPeriodDate;
    @BindView(R.id.rl_appointment)
    RelativeLayout mRlAppointment;

    private static MeFragment instance;
    /** The system type the instance was made for: its tab index (2 for 1.0, 3 for 2.0) follows it. */
    private static int instanceSystemType;

    private View rootView;
    private Unbinder unbinder;
    private BottomTabView tabView;

    public static MeFragment getInstance() {
        // like the other tabs, one instance stays at one tab index: a user of another system type
        // gets a new one (a pager fragment cannot move to another index)
        int systemType = IApplication.getApplication().getUserInfo().getSystemType();
        if (instance == null || instanceSystemType != systemType) {
            synchronized (MeFragment.class) {
                instance = new MeFragment();
                instanceSystemType = systemType;
            }
        }
        return instance;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, View parent) {
        tabView = (BottomTabView) inflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) parent, false);
        tabView.setIconRes(R.drawable.ic_tab_me_selector);
        tabView.setTypeName(R.string.tab_me);
        return tabView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEvents();
        showUserInfo(UserSession.getInstance().getRealNameAuth());
    }

    private void bindEvents() {
        mRootUserInfoRl.setOnClickListener(this);
        mFlMyAccountInfo.setOnClickListener(this);
        mMessageFl.setOnClickListener(this);
        mEncyclopaediaFl.setOnClickListener(this);
        mFlTorderelServiceOnline.setOnClickListener(this);
        mContactFl.setOnClickListener(this);
        mFlInvite.setOnClickListener(this);
        mAboutFl.setOnClickListener(this);
        mFlH5Test.setOnClickListener(this);
        mFlTest.setOnClickListener(this);
    }

    @Override
    protected void onViewReady(View view) {
        view.setSelected(true);
        loadRealNameAuth();
    }

    @Override
    protected void onViewShown(View view) {
        view.setSelected(false);
    }

    /**
     * 刷新实名认证信息并显示
     */
    private void loadRealNameAuth() {
        UserModel user = IApplication.getApplication().getUserInfo();
        if (user == null) {
            return;
        }
        MerchantApiManager.getInstance().queryRealNameAuth(user.getAccessToken(), new ApiCallback<RealNameAuthModel>() {
            @Override
            public void onSuccess(RealNameAuthModel data) {
                super.onSuccess(data);
                if (data != null) {
                    UserSession.getInstance().setRealNameAuth(data);
                    showUserInfo(data);
                }
            }
        });
    }

    /**
     * 头像、姓名、认证标签、邀请码与预约有效期；实名信息未取到时用登录用户的信息
     */
    private void showUserInfo(RealNameAuthModel auth) {
        if (mRealNameTv == null) {
            return;
        }
        UserModel user = IApplication.getApplication().getUserInfo();
        String name = auth != null ? auth.getRealName() : null;
        if (TextUtils.isEmpty(name) && user != null) {
            name = user.getUserName();
        }
        mRealNameTv.setText(name);
        String inviteCode = auth != null ? auth.getOprInviteCode() : (user != null ? user.getOprInviteCode() : null);
        mInviteCodeTv.setText(TextUtils.isEmpty(inviteCode) ? "" : getString(R.string.me_invite_code, inviteCode));
        String headImage = auth != null ? auth.getHeadImage() : (user != null ? user.getHeadImage() : null);
        if (!TextUtils.isEmpty(headImage)) {
            mIvAvatar.setImageURI(headImage);
        }
        if (auth == null) {
            return;
        }
        mTvStatusTag.setVisibility(View.VISIBLE);
        switch (auth.getAccountTag()) {
            case 1:
                mTvStatusTag.setText(R.string.account_tag_unauthorized);
                break;
            case 2:
                mTvStatusTag.setText(R.string.account_tag_sales_rep);
                break;
            case 3:
                mTvStatusTag.setText(R.string.account_tag_service_merchant);
                break;
            default:
                mTvStatusTag.setVisibility(View.GONE);
                break;
        }
        if (auth.getIsReserve() == 1 && !TextUtils.isEmpty(auth.getReservePeriod())) {
            mTvAppointmentValidityPeriod.setText(R.string.me_appointment_validity_period);
            mTvAppointmentValidityPeriodDate.setText(auth.getReservePeriod());
            mRlAppointment.setVisibility(View.VISIBLE);
        } else {
            mRlAppointment.setVisibility(View.GONE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Context context = getActivity();
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_root_user_info:
                intent = new Intent(context, MyInfoActivity.class);
                break;
            case R.id.fl_my_account_info:
                MyAccountActivity.show(context, UserSession.getInstance().getRealNameAuth());
                break;
            case R.id.fl_message_center:
                intent = new Intent(context, MessageCenterActivity.class);
                break;
            case R.id.fl_torderel_encyclopedia:
                intent = new Intent(context, MoreBoxEncyclopediaActivity.class);
                break;
            case R.id.fl_torderel_service_online:
                intent = new Intent(context, UdeskRobotActivity.class).putExtra("transfer", "true");
                break;
            case R.id.fl_service_phone:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.me_service_phone)));
                break;
            case R.id.fl_invite:
                intent = new Intent(context, ProfileActivity.class);
                break;
            case R.id.fl_about:
                intent = new Intent(context, SettingsActivity.class);
                break;
            case R.id.fl_h5_test:
                intent = new Intent(context, H5TestActivity.class);
                break;
            case R.id.fl_test:
                intent = new Intent(context, WebViewTestActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            VdsAgent.startActivity(context, intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
