/*
 * Screen for creating or editing a visit record. It fills the content, state and time fields from
 * the launching Intent, lets the user pick a state in VisitStateActivity and a time in a time
 * selector, and counts typed characters. On save it checks the content and status code, converts
 * the time to compact form and submits through MerchantApiManager by one of three calls chosen by
 * sourceFrom, returning RESULT_OK to the caller on success. originalVisit, a clone of the loaded
 * model, is the baseline that hasUnsavedChanges compares against before back or up navigation
 * closes the screen. loadVisitFromIntent must run before initActionBar, because the title reads
 * originalVisit.
 */
package com.torderel.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.TitleContentModle;
import com.torderel.platform.model.VisitModle;
import com.torderel.platform.model.VisitRecordSimpleModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.ui.MyTimeSelector;
import com.torderel.platform.util.DateUtil;
import com.torderel.platform.util.MessageUtil;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 文件说明：新增回访
 */
public class AddVisitActivity extends BaseActivity {
    //回传数据的key
    public static final String REQUEST_KEY = "request_key";
    //跳转原
    private int sourceFrom = -1;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_length)
    TextView mTvLength;
    @BindView(R.id.tv_visit_state)
    TextView mTvVisitState;
    @BindView(R.id.fl_state)
    FrameLayout mFlState;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.fl_time)
    FrameLayout mFlTime;

    /**
     * Built in onCreate and rebuilt by selectTime if it is null; its listener writes the picked
     * time string straight into mTvTime.
     */
    private MyTimeSelector timeSelector;

    //商户回访状态
    private TitleContentModle visitState;
    //商户ID
    private String merchantId;
    //回访ID
    private String visitId;
    //回访状态code
    private String statusCode;

    /**
     * Clone of the model loaded at start, used as the baseline for hasUnsavedChanges and for
     * choosing the ActionBar title; it stays null if cloning throws.
     */
    private VisitModle originalVisit;
    /**
     * Set only when sourceFrom is not -1; saveVisit writes the edited values back into it before
     * the partner or name submit calls.
     */
    private VisitRecordSimpleModel recordModel;

    /**
     * Starts this screen for result with request code 1003, passing the source and a
     * VisitRecordSimpleModel under the same keys loadVisitFromIntent reads.
     */
    public static void navigate(int source, Activity host, VisitRecordSimpleModel model) {
        Intent intent = new Intent(host, AddVisitActivity.class);
        intent.putExtra("source_from", source);
        intent.putExtra("ext_model", model);
        host.startActivityForResult(intent, 1003);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visit);
        // Binding must come before the text-change subscription and loadVisitFromIntent, because
        // both use the bound views.
        ButterKnife.bind(this);
        //统计输入框字数
        com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(mEtContent)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(call());
        //初始化时间选择器
        initTimeSelector();
        //加载回访数据
        loadVisitFromIntent();
        //设置ActionBar
        initActionBar();
    }

    /**
     * 选择日期
     */
    @OnClick(R.id.tv_time)
    public void selectTime() {
        // Covers the case where the selector field is null when the time text is tapped.
        if (timeSelector == null) {
            initTimeSelector();
        }
        try {
            //根据回访日期默认显示时间
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Parses the displayed text with the yyyy-MM-dd HH:mm pattern so the picker opens on
            // the current value; if parsing fails, the picker is not shown and only a log line is
            // written.
            Date date = fmt.parse(mTvTime.getText().toString());
            timeSelector.show(date);
        } catch (ParseException e) {
            Log.e(TAG, "date format exception");
        }
    }

    /**
     * 选择回访状态
     */
    @OnClick(R.id.fl_state)
    public void selectState() {
        // Passes the current state so VisitStateActivity can show it; the pick comes back in
        // onActivityResult under REQUEST_KEY.
        Intent intent = new Intent(this, VisitStateActivity.class);
        intent.putExtra("ext_model", visitState);
        intent.putExtra("source_from", sourceFrom);
        this.startActivityForResult(intent, 1001);
    }

    /**
     * 选择回访状态返回
     *
     * @param requestCode 码
     * @param resultCode  结果
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted, though only request 1001 is started in this class; a
        // cancelled or data-less result leaves the current state unchanged.
        if (resultCode == RESULT_OK && null != data) {
            visitState = (TitleContentModle) data.getSerializableExtra(REQUEST_KEY);
            // The state's content is the code later sent to the server; its title is only
            // displayed.
            statusCode = visitState.getContent();
            mTvVisitState.setText(visitState.getTitle());
        }
    }

    /**
     * 输入框字数计算
     *
     * @return 观察者
     */
    private io.reactivex.Observer<TextViewTextChangeEvent> call() {
        return new io.reactivex.observers.DisposableObserver<TextViewTextChangeEvent>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(TextViewTextChangeEvent o) {
                handleTextChange(o);
            }

            public void handleTextChange(TextViewTextChangeEvent textViewTextChangeEvent) {
                // Runs after typing pauses for 400 ms and counts characters of the whole text; for
                // example, 12 characters shows 12/50.
                int length = textViewTextChangeEvent.text().toString().length();
                mTvLength.setText(length + "/50");
            }
        };
    }

    /**
     * 从Intent加载回访内容
     */
    private void loadVisitFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to -1 when the extra is missing, which selects the VisitModle branch
            // below.
            sourceFrom = intent.getIntExtra("source_from", -1);
            // For any source other than -1, record fields are copied into a VisitModle so the rest
            // of the method handles both sources the same way; the access name becomes the
            // displayed status value and the access value the status code.
            VisitModle modle = new VisitModle();
            if (sourceFrom != -1) {
                recordModel = (VisitRecordSimpleModel) intent.getSerializableExtra("ext_model");
                modle.setContent(recordModel.getAccessContent());
                modle.setVisitTime(recordModel.getAccessDate());
                modle.setVisitTimeFmt(recordModel.getAccessDateFmt());
                modle.setName(recordModel.getName());
                modle.setId(recordModel.getId());
                modle.setStatusVal(recordModel.getAccessName());
                modle.setStatus(recordModel.getAccessValue());
            } else {
                modle = (VisitModle) intent.getSerializableExtra("ext_model");
            }
            try {
                // Cloned before any field is edited, so hasUnsavedChanges compares against the
                // loaded values.
                originalVisit = modle.clone();
            } catch (CloneNotSupportedException e) {
                Log.e(TAG, e.getMessage());
            }
            if (modle != null) {
                mTvName.setText(modle.getName());
                merchantId = modle.getMerchantId();
                mEtContent.setText(modle.getContent());
                statusCode = modle.getStatus();
                mTvVisitState.setText(modle.getStatusVal());

                String visitTime = modle.getVisitTime();
                // A visit with no time defaults to the current minute; a stored time is converted
                // to the display form that selectTime and saveVisit parse back.
                if (TextUtils.isEmpty(visitTime)) {
                    String now = DateUtil.formatCurrentDate("yyyy-MM-dd HH:mm");
                    mTvTime.setText(now);
                } else {
                    String standard = DateUtil.toStandardDateTime(visitTime);
                    mTvTime.setText(standard);
                }
                visitId = modle.getId();
            }
            // Rebuilt from the model so VisitStateActivity receives the loaded state even if the
            // user never picks one.
            visitState = new TitleContentModle();
            visitState.setTitle(modle.getStatusVal());
            visitState.setContent(modle.getStatus());
        }
    }

    /**
     * 设置Actionbar
     */
    private void initActionBar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Empty original content marks a new record and selects the add title; otherwise the
            // update title is shown.
            ab.setTitle(TextUtils.isEmpty(originalVisit.getContent()) ? "新增回访" : "更新回访");
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initTimeSelector() {
        // The two strings bound the range the selector offers.
        timeSelector = new MyTimeSelector(this, new MyTimeSelector.OnTimeSelectListener() {
            @Override
            public void handle(String time) {
                mTvTime.setText(time);
            }
        }, "1980-01-01 00:00", "2150-12-31 23:59");
    }

    /**
     * 绘制Actionbar上的menu
     *
     * @param menu 菜单
     * @return true，false
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // Reuses a shared menu and relabels its next item as save.
        menu.findItem(R.id.menu_next).setTitle("保存");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * ActionBarmenu的点击事件
     *
     * @param item item
     * @return true, false
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation with edits asks for confirmation and consumes the event; VdsAgent
                // is told the click was handled.
                if (hasUnsavedChanges()) {
                    confirmExit();
                    VdsAgent.handleClickResult(new Boolean(true));
                    return true;
                }
                super.onOptionsItemSelected(item);
                break;
            case R.id.menu_next:
                saveVisit();
                break;
        }
        // For every item, including after save starts, the base handler's result is reported to
        // VdsAgent and returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * 检查是否有未保存内容
     *
     * @return true, false
     */
    private boolean hasUnsavedChanges() {
        boolean has = false;
        // The text is not trimmed here, unlike in saveVisit, so added trailing spaces count as a
        // change.
        String content = VdsAgent.trackEditTextSilent(mEtContent).toString();
        String statusVal = mTvVisitState.getText().toString();
        // Converted to compact form so it can be compared with the model's stored visit time
        // rather than the displayed form.
        String visitTime = DateUtil.toCompactDateTime(mTvTime.getText().toString());
        // Without a baseline, any content or state text counts as unsaved.
        if (originalVisit == null) {
            if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(statusVal)) {
                has = true;
            }
        } else {
            String contentOriginal = originalVisit.getContent();
            String statusOriginal = originalVisit.getStatusVal();
            String visitTimeOriginal = originalVisit.getVisitTime();
            // When content and state are empty on both sides, the screen counts as unchanged even
            // if the time was moved.
            if (TextUtils.isEmpty(content) && TextUtils.isEmpty(statusVal)
                    && TextUtils.isEmpty(contentOriginal) && TextUtils.isEmpty(statusOriginal)) {
            } else if (!TextUtils.equals(content, contentOriginal) || !TextUtils.equals(statusVal, statusOriginal)
                    || !TextUtils.equals(visitTime, visitTimeOriginal)) {
                has = true;
            }
        }
        return has;
    }

    /**
     * 退出对话框
     */
    @Override
    public void onBackPressed() {
        // The back key follows the same check as up navigation.
        if (hasUnsavedChanges()) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 退出确认
     */
    private void confirmExit() {
        ConfirmDialog dialog = new ConfirmDialog(mContext, "您编辑的内容尚未保存，确定退出吗", "取消",
                "确定");
        // Confirming closes the screen without saving or setting a result; cancelling keeps the
        // user editing.
        dialog.setOnConfirmListener(this::finish);
        // ConfirmDialog goes through VdsAgent.showDialog when it is a Dialog subclass, and is
        // shown directly otherwise.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    /**
     * 保存
     */
    private void saveVisit() {
        String content = VdsAgent.trackEditTextSilent(mEtContent).toString().trim();
        // Content is trimmed first, so whitespace-only text is rejected; the status code comes
        // from the loaded model or the last state pick.
        if (TextUtils.isEmpty(statusCode) || TextUtils.isEmpty(content)) {
            CustomToast.showToast(this, "回访内容、回访状态不能为空", 0);
        } else {
            String visitTime = mTvTime.getText().toString().trim();
            // Turns the displayed time into the compact form that is sent and that
            // hasUnsavedChanges compares.
            visitTime = DateUtil.toCompactDateTime(visitTime);
            // Closed by the callbacks on success and on error.
            final com.afollestad.materialdialogs.MaterialDialog progressDialog = progressDialogBoxShow("保存中...", true);

            // At most one branch runs per sourceFrom value: -1 submits a VisitModle for the
            // merchant, while 1 and 0 update the record through the partner or name call.
            if (sourceFrom == -1) {
                final VisitModle visit = new VisitModle();
                visit.setVisitTime(visitTime);
                visit.setStatus(statusCode);
                visit.setContent(content);
                visit.setId(visitId);
                MerchantApiManager.getInstance().submitVisitRecord(visit, merchantId, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        handleSuccess(s);
                    }

                    public void handleSuccess(String s) {
                        AddVisitActivity.this.progressDialogBoxDismiss();
                        //保存成功，结束界面并且返回数据
                        Intent intent = new Intent();
                        // The caller receives the submitted VisitModle under ext_model_key,
                        // holding time, status, content and id but not name or status value.
                        intent.putExtra("ext_model_key", visit);
                        setResult(RESULT_OK, intent);
                        progressDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNetError(VolleyError volleyError) {
                        progressDialog.dismiss();
                        MessageUtil.showShortToast(AddVisitActivity.this, NetworkErrorHelper.getErrorMessage(volleyError, AddVisitActivity.this));
                    }

                    @Override
                    public void onOtherStatus(String errorCode, String description) {
                        progressDialog.dismiss();
                        MessageUtil.showShortToast(AddVisitActivity.this, description + "[" + errorCode + "]");
                    }
                });

            }
            if (sourceFrom == 1) {
                // The record is updated in place before submitting; the caller gets only RESULT_OK
                // back, with no data.
                recordModel.setAccessDate(visitTime);
                recordModel.setAccessValue(statusCode);
                recordModel.setAccessContent(content);
                recordModel.setId(visitId);
                MerchantApiManager.getInstance().submitVisitRecordWithPartner(visitId, recordModel.getName(), content, statusCode, visitTime, recordModel.getCustomId(), this.updateCallback);
            }
            if (sourceFrom == 0) {
                recordModel.setAccessDate(visitTime);
                recordModel.setAccessValue(statusCode);
                recordModel.setAccessContent(content);
                recordModel.setId(visitId);
                MerchantApiManager.getInstance().submitVisitRecordWithName(visitId, recordModel.getName(), content, statusCode, visitTime, recordModel.getCustomId(), this.updateCallback);
            }
        }
    }

    /**
     * Shared by both update paths: success returns RESULT_OK without data, and a failure keeps the
     * screen open with a toast.
     */
    private ResponseCallback<String> updateCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String s) {
            handleSuccess(s);
        }

        public void handleSuccess(String s) {
            AddVisitActivity.this.progressDialogBoxDismiss();
            AddVisitActivity.this.setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onNetError(VolleyError volleyError) {
            AddVisitActivity.this.progressDialogBoxDismiss();
            AddVisitActivity.this.displayToast(R.string.error_network_connection);
        }

        @Override
        public void onOtherStatus(String errorCode, String description) {
            AddVisitActivity.this.progressDialogBoxDismiss();
            MessageUtil.showShortToast(AddVisitActivity.this, description + "[" + errorCode + "]");
        }
    };
}
