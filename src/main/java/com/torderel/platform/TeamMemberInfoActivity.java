/*
 * Shows one team member's profile and monthly achievements. onCreate reads the member from the
 * intent extra, then sets up the month picker, the two adapters and the call dialog helper. It
 * wires the clicks, loads achievements for the current month and requests the member's details.
 * Picking a month relabels mTvMonth and reloads achievements. Tapping the call icon shows a dialog
 * holding the displayed number, and confirming opens the dialer with it.
 */
package com.torderel.platform;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.adapter.AchievementAdapter;
import com.torderel.platform.adapter.LabelAdapter;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AchievementInfoModel;
import com.torderel.platform.model.TeamMemberModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.pickerview.TimePickerView;
import com.torderel.platform.util.CallDialog;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TeamMemberInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The extra must hold a serializable TeamMemberModel, because both requests call
     * getMarkerterId on it.
     */
    public static final String TEAMMEMBERINFO_EXTRA = "teammemberinfo_extra";
    @BindView(R.id.iv_search)
    SimpleDraweeView mIvSearch;
    @BindView(R.id.tv_tag_new)
    TextView mTvTagNew;
    @BindView(R.id.tv_tag_no_active)
    TextView mTvTagNoActive;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_memeber_phonenumber)
    TextView mTvPhonenumber;
    @BindView(R.id.iv_memeber_call)
    ImageView mIvCall;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.lv_memeber_list)
    ListView mLvMemeberList;
    @BindView(R.id.gv_skill_tag)
    GridView gvSkillTag;

    private AchievementAdapter mAchievementAdapter;

    /**
     * Shared with mAchievementAdapter, so it is refilled in place instead of replaced.
     */
    private List<AchievementInfoModel> mAchievementList = new ArrayList<>();
    /**
     * Given to mSkillAdapter at construction, and again through setLabels when the member arrives.
     */
    private List<String> mSkillList = new ArrayList<>();
    private LabelAdapter mSkillAdapter;
    private TeamMemberModel mMemberModel;
    /**
     * Created on the first call-icon click and reused afterwards. The cancel and confirm handlers
     * dismiss it.
     */
    private Dialog mCallDialog;
    private TimePickerView mTimePicker;
    private CallDialog mPhoneDialogHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_message);
        ButterKnife.bind(this);
        // Order matters: the member must be read before any request. initViews creates
        // mPhoneDialogHelper and mTimePicker before initClickListeners and the month loading use
        // them.
        call();
        initViews();
        initClickListeners();
        initCurrentMonth();
        loadMemberDetail();
    }

    private void call() {
        readMemberFromIntent();
    }

    private void readMemberFromIntent() {
        mMemberModel = (TeamMemberModel) getIntent().getSerializableExtra(TEAMMEMBERINFO_EXTRA);
    }

    private void initViews() {
        setMemberTitle();
        initTimePicker();
        initAchievementAdapter();
        initSkillAdapter();

        mPhoneDialogHelper = new CallDialog();
    }

    private void setMemberTitle() {
        setTitle(getString(R.string.member_info));
    }

    private void initTimePicker() {
        mTimePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        mTimePicker.setDate(new Date());
        mTimePicker.setCyclic(false);
        mTimePicker.setCancelable(true);
        // Both formats use the default locale and time zone. The label gets year-dash-month, and
        // the server string gets the same digits without the dash.
        mTimePicker.setOnTimeSelectListener(date -> {
            mTvMonth.setText(getTimeToShow(date));
            loadAchievements(getTimeToServer(date));
        });

        mTvMonth.setOnClickListener(new TeamMemberOneClickListener(this));
    }

    final void showTimePicker(View view) {
        // The cast through Object checks at run time whether the picker is a Dialog. If it is, it
        // is shown through VdsAgent; otherwise it is shown with its own show method.
        if(!((Object) mTimePicker instanceof Dialog)) {
            mTimePicker.show();
        } else {
            VdsAgent.showDialog((Dialog) (Object) mTimePicker);
        }
    }

    private void initAchievementAdapter() {
        mAchievementAdapter = new AchievementAdapter(this, mAchievementList);
        mLvMemeberList.setAdapter(mAchievementAdapter);
        // Disabled so the rows only display achievements and do not react to touch.
        mLvMemeberList.setEnabled(false);
    }

    private void initSkillAdapter(){
        mSkillAdapter = new LabelAdapter(this,mSkillList,null,false);
        gvSkillTag.setAdapter(mSkillAdapter);
    }

    private void loadMemberDetail(){
        MerchantApiManager.getInstance().queryTeamMember(mMemberModel.getMarkerterId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                onMemberLoaded((TeamMemberModel) object);
            }

            private void onMemberLoaded(TeamMemberModel model) {
                bindMemberInfo(model);
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(TeamMemberInfoActivity.this,
                        NetworkErrorHelper.getErrorMessage(error, TeamMemberInfoActivity.this));
            }

            @Override
            public void onOtherStatus(String returnCode, String errorMessage) {
                MessageUtil.showShortToast(TeamMemberInfoActivity.this, errorMessage + "[" + returnCode + "]");
            }
        });
    }

    private void bindMemberInfo(TeamMemberModel model) {
        // A null model leaves every view as it was.
        if(model != null) {
            showHeadImage(model);
            mTvName.setText(model.getName());
            mTvPhonenumber.setText(model.getMobile());

            List<String> states = model.getSign();
            // Each tag appears only when the sign list holds the matching localized string. With
            // no sign list, both tags keep their layout visibility.
            if(states != null) {
                mTvTagNew.setVisibility(states.contains(getString(R.string.new_member)) ? View.VISIBLE : View.GONE);
                mTvTagNoActive.setVisibility(states.contains(getString(R.string.no_actived)) ? View.VISIBLE : View.GONE);
            }

            // Abilities are appended to mSkillList, and the same list is passed to setLabels.
            mSkillList.addAll(model.getAbility());
            mSkillAdapter.setLabels(mSkillList);
        }
    }

    //显示员工头像
    private void showHeadImage(TeamMemberModel model) {
        mIvSearch.setImageURI(model.getHeadImage());
    }

    public static String getTimeToServer(Date date) {
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
        return format.format(date);
    }

    public static String getTimeToShow(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    private void initClickListeners() {
        mIvCall.setOnClickListener(this);
        mPhoneDialogHelper.setCancelListener(new TeamMemberTwoClickListener(this));
        mPhoneDialogHelper.setSureListener(new TeamMemberThreeClickListener(this));
    }

    final void onCallCancel(View view) {
        // Relies on mCallDialog, which exists only after the call icon has been tapped once.
        mCallDialog.dismiss();
    }

    final void onCallConfirm(View view) {
        // Dials the text as it stands in the dialog at confirm time, which onClick filled from
        // mTvPhonenumber.
        dialPhone(mPhoneDialogHelper.getMobileText().getText().toString());
        mCallDialog.dismiss();
    }

    private void initCurrentMonth() {
        Date now = new Date();
        mTvMonth.setText(getTimeToShow(now));
        loadAchievements(getTimeToServer(now));
    }

    private void loadAchievements(String time) {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                onAchievementsLoaded((List<AchievementInfoModel>) object);
            }

            private void onAchievementsLoaded(List<AchievementInfoModel> object) {
                // Replaces the shown rows with the chosen month's rows, so switching months never
                // mixes entries.
                mAchievementList.clear();
                mAchievementList.addAll(object);
                mAchievementAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(TeamMemberInfoActivity.this,
                        NetworkErrorHelper.getErrorMessage(error, TeamMemberInfoActivity.this));
            }

            @Override
            public void onOtherStatus(String returnCode, String errorMessage) {
                MessageUtil.showShortToast(TeamMemberInfoActivity.this, errorMessage + "[" + returnCode + "]");
            }
        };
        // The month string is the yyyyMM form from getTimeToServer.
        MerchantApiManager.getInstance().queryAchievements(time, mMemberModel.getMarkerterId(), callback);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        // Taken from the view, so before the member details arrive it is whatever the layout
        // shows.
        CharSequence phoneText = mTvPhonenumber.getText();
        switch (id){
            case R.id.iv_memeber_call:
                // The dialog is built on the first tap only. Each tap writes the current number
                // into it before showing it.
                if (mCallDialog == null) {
                    mCallDialog = mPhoneDialogHelper.createDialog(this, 231);
                    mPhoneDialogHelper.getMobileText().setText(phoneText);
                        // mCallDialog is declared as a Dialog, so this test holds whenever it is
                        // non-null, and VdsAgent.showDialog does the showing.
                        if(!(mCallDialog instanceof Dialog)) {
                            mCallDialog.show();
                        } else {
                            VdsAgent.showDialog((Dialog) mCallDialog);
                        }
                } else {
                    mPhoneDialogHelper.getMobileText().setText(phoneText);
                    if(!(mCallDialog instanceof Dialog)) {
                        mCallDialog.show();
                    } else {
                        VdsAgent.showDialog((Dialog) mCallDialog);
                    }
                }
                break;
        }
    }

    private void dialPhone(String number) {
        // A number that fails the check is dropped without any message.
        if (StringUtils.isValidPhone(number)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            intent.setData(Uri.parse("tel:" + number));
        // The activity is always a Context, so the VdsAgent path runs.
        if(!(TeamMemberInfoActivity.this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) TeamMemberInfoActivity.this, intent);
        }
        }
    }
}
