/*
 * Collects a real name and an ID card number, checks them locally, and submits them for a
 * server-side real-name check. After that check it either returns the model to the caller or
 * starts liveness detection. Both text watchers re-run silent validation on every edit to enable
 * or disable the next button. A click validates again with messages, copies the trimmed text into
 * registModel and submits it. A successful liveness run (request 1, RESULT_OK) opens
 * LivenessResultActivity with the model, while EventBus events can close this screen or restart
 * liveness until onDestroy unregisters.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.liveneess.ui.LivenessResultActivity;
import com.torderel.platform.liveneess.util.LivenessFiles;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.event.FinishLivenessEvent;
import com.torderel.platform.model.event.PostDoLivenessAgainEvent;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ValidateCardIdAcitvity extends BaseStuffActivity implements View.OnClickListener {

    @BindView(R.id.et_name)
    ClearTextEditView mNameEt;
    @BindView(R.id.et_id_card)
    ClearTextEditView mIdCardEt;
    @BindView(R.id.btn_next)
    NextButton mBtnNext;
    /**
     * Public static, so every instance shares it; onCreate sets it, and openLivenessActivity
     * creates, empties and hands over this folder as the result path.
     */
    public static String storageFolder;
    //为1时校验通过后直接返回结果，否则进入活体检测
    private int registType;
    /**
     * Never null once readIntent has run; it is updated on a valid click, then returned to the
     * caller or passed on to LivenessResultActivity.
     */
    private RegistModel registModel;

    /**
     * The watchers read these flags: typed text turns red only when it equals the stored value and
     * the matching flag is true.
     */
    private boolean nameVerified = false;
    private boolean cardIdVerified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vakudate_cardid_reginfo);
        ButterKnife.bind(this);

        // readIntent must run first because setupViews and initButtonState read registModel;
        // watchers are added only in bindListeners, so the earlier setText calls do not trigger
        // them.
        readIntent();
        setupViews();
        call();
        initButtonState();
        bindListeners();
        storageFolder = LivenessFiles.liveDir;
    }

    private void call() {
        // Needed for the two @Subscribe handlers below; onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLivenessEvent(FinishLivenessEvent event){
        // A false flag leaves the screen open.
        if (event.isFinish()){
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLivenessAgainEvent(PostDoLivenessAgainEvent event){
        if (event.isDo()){
            // Restarts liveness, which empties storageFolder again before launching.
            openLivenessActivity();
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, so the liveness path is taken unless the caller
        // passes 1.
        registType = intent.getIntExtra("regist_type", 0);
        registModel = (RegistModel) intent.getSerializableExtra("regist_model");
        Logger.e("-------当前身份证信息界面---mOperateType----------" + registType);
        // An empty model replaces a missing one, so later getter calls are not made on null.
        if (registModel == null) {
            registModel = new RegistModel();
        }

    }

    private void setupViews() {
        ActionBar supActionBar = getSupportActionBar();
        if (null != supActionBar) {
            supActionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.set_status_info));
        // Only non-empty stored values prefill the fields.
        if (!TextUtils.isEmpty(registModel.getUserName())) {
            mNameEt.setText(registModel.getUserName());
        }
        if (!TextUtils.isEmpty(registModel.getCardId())) {
            mIdCardEt.setText(registModel.getCardId());
        }
    }

    private void bindListeners() {
        // Both fields share one checker, which picks its rule by view id; the tip ids name where
        // messages are shown.
        mNameEt.setChecker(R.id.tips_name, fieldChecker);
        mIdCardEt.setChecker(R.id.tips_idcard, fieldChecker);
        //监听
        mNameEt.addTextChangedListener(nameWatcher);
        mIdCardEt.addTextChangedListener(cardIdWatcher);
        mBtnNext.setOnClickListener(this);
    }

    // 初始化按钮的状态
    private void initButtonState() {
        mNameEt.setText(registModel.getUserName());//name
        mIdCardEt.setText(registModel.getCardId());//身份证
        //按钮
        mBtnNext.setViewEnable(!TextUtils.isEmpty(VdsAgent.trackEditTextSilent(mNameEt)) &&
                !TextUtils.isEmpty(VdsAgent.trackEditTextSilent(mIdCardEt)));
        // For type 0 with a stored name, the silent check replaces the non-empty test; for
        // example, with a name and an invalid card number both filled, the button ends up
        // disabled.
        if (registType == 0 && !TextUtils.isEmpty(registModel.getUserName())) {
            mBtnNext.setViewEnable(
                    !(mNameEt.validate(false) && mIdCardEt.validate(false)) ? false : true);
        }

    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Black unless the text equals the stored name and nameVerified is true.
            mNameEt.setTextColor((s.toString().equals(registModel.getUserName())) && nameVerified ? Color.RED : Color.BLACK);
            // Editing the name re-checks the card field too, so the button is enabled only when
            // both pass without showing messages.
            mBtnNext.setViewEnable(
                    mNameEt.validate(false) && mIdCardEt.validate(false));
        }
    };

    private TextWatcher cardIdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same color rule for the card field, using cardIdVerified and the stored card id.
            mIdCardEt.setTextColor((s.toString().equals(registModel.getCardId()))
                    && cardIdVerified ? Color.RED : Color.BLACK);
            mBtnNext.setViewEnable(
                    mNameEt.validate(false) && mIdCardEt.validate(false));
        }
    };

    /**
     * The name is trimmed before isValidRealName, but the card text is passed to isValidIdCard
     * untrimmed; any other view id passes.
     */
    private ClearTextEditView.InputChecker fieldChecker = new ClearTextEditView.InputChecker() {
        @Override
        public boolean check(ClearTextEditView et, boolean needDisplayMsg) {
            String text;
            switch (et.getId()) {
                case R.id.et_name:
                    text = VdsAgent.trackEditTextSilent(et).toString().trim();
                    if (!StringUtils.isValidRealName(text)) {
                        // Messages appear only when a caller asks for them, which in this class
                        // happens only on the button click.
                        if (needDisplayMsg) {
                            et.showTipMessage(R.string.input_realName);
                        }
                        return false;
                    }
                    break;
                case R.id.et_id_card:
                    text = VdsAgent.trackEditTextSilent(et).toString();
                    if (!StringUtils.isValidIdCard(text)) {
                        if (needDisplayMsg) {
                            et.showTipMessage(R.string.input_idcard_number);
                        }
                        return false;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_next:
                // The && short-circuits, so the card tip appears only after the name passes.
                if (mNameEt.validate(true) && mIdCardEt.validate(true)) {
                    // Values are stored trimmed, although the card was validated without trimming.
                    registModel.setCardId(VdsAgent.trackEditTextSilent(mIdCardEt).toString().trim());
                    registModel.setUserName(VdsAgent.trackEditTextSilent(mNameEt).toString().trim());
                    submitIdentity();
                }
                break;
        }
    }

    private void submitIdentity() {
        // Sends the name and card id just saved into registModel; the callback runs on the
        // response.
        MerchantApiManager.getInstance().submitRealNameCheck(registModel.getUserName(), registModel.getCardId(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                handleVerified(response);
            }

            private void handleVerified(final String response) {
                // Type 1 returns result code 1002 with the model and closes; any other type moves
                // on to liveness detection.
                if (registType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("regist_model", registModel);
                    setResult(1002, intent);
                    finish();
                } else {
                    openLivenessActivity();
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                // Failures only show a toast and keep the screen open, so the user can try again.
                MessageUtil.showShortToast(ValidateCardIdAcitvity.this, NetworkErrorHelper.getErrorMessage(error, ValidateCardIdAcitvity.this));
            }

            @Override
            public void onOtherStatus(String state, String message) {
                // Shows the message followed by the state in brackets; message "X" and state "Y"
                // give "X[Y]".
                MessageUtil.showShortToast(ValidateCardIdAcitvity.this, message + "[" + state + "]");
            }
        });

    }

    /**
     * Reads the detection settings with fallbacks: output type "multiImg", complexity "normal",
     * sound on, and the motion sequence "BLINK MOUTH" from the separate "detectList" preferences.
     */
    private void openLivenessActivity() {
        // 读取保存的检测设置
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // setting 数据
        String outputType = sharedPreferences.getString("outputtype",
                "multiImg");
        // complexity
        String iqualityType = sharedPreferences.getString("comlexity", "normal");
        boolean sound = sharedPreferences.getBoolean("notice", true);

        // seq 读出存好的动作序列
        SharedPreferences Preferences = getApplicationContext().getSharedPreferences("detectList",
                MODE_PRIVATE);
        String motionSeq = Preferences.getString("detectList",
                "BLINK MOUTH");

        // 以下为activity 跳转，
        Intent recogIntent = new Intent();
        recogIntent.setClass(ValidateCardIdAcitvity.this, LivenessActivity.class);
        recogIntent.putExtra("com.sensetime.liveness.motionSequence", motionSeq);

        recogIntent.putExtra("soundNotice", sound);
        recogIntent.putExtra(LivenessActivity.OUTPUT_TYPE, outputType);
        recogIntent.putExtra(LivenessActivity.COMPLEXITY, iqualityType);

        // The folder is created if missing and then emptied, so only images from this run remain
        // in the path passed as EXTRA_RESULT_PATH.
        File file = new File(storageFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        ValidateCardIdAcitvity.deleteFiles(storageFolder);

        // 回传结果路径
        recogIntent.putExtra(LivenessActivity.EXTRA_RESULT_PATH, storageFolder);
        // Request code 1 is the only one onActivityResult acts on.
        startActivityForResult(recogIntent, 1);

    }

    /**
     * 删除文件夹内部的文件，保证只保留当前得到的图片
     */
    public static void deleteFiles(String storageFolder) {
        // Only plain files are deleted; subfolders and their contents stay, and a missing path or
        // a non-folder is ignored.
        File file = new File(storageFolder);
        if (file != null && file.exists() && file.isDirectory()
                && file.listFiles() != null) {
            for (File file1 : file.listFiles()) {
                if (file1.isFile()) {
                    file1.delete();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 1 with RESULT_OK continues; a cancelled or failed liveness run leaves this
        // screen as it is.
        switch (requestCode) {
            case 1: {
                switch (resultCode) {
                    case RESULT_OK:
                        openLivenessResult();
                        break;
                    default:
                        break;
                }
            }
            break;
            default:
                return;
        }

    }

    private void openLivenessResult() {
        Intent intent = new Intent(this, LivenessResultActivity.class);
        // Carries the model with the name and card id that were submitted earlier.
        intent.putExtra("regist_model", registModel);
        if (this instanceof Context) {
            VdsAgent.startActivity((Context) this, intent);
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);

    }
}
