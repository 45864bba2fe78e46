/*
 * Loads one merchant's audit material by merchant id, fills the detail screen with it, and offers
 * follow-up actions that depend on the screen it was opened from. show() puts the id, a from-flag
 * and a haoda switch into the Intent; onCreate reads them, and call() queries the material and
 * hands the result to bindMaterialInfo, which fills the views and decides what the button and menu
 * item show. The from-flag sets the common button (get back or modify) and the menu item (priority
 * audit, add-haoda or audit history). mAuditMaterial and mNextMenuItem are shared by almost every
 * handler, and returning from any started activity reloads the material.
 */
package com.torderel.platform.mymerchant;

import com.torderel.platform.base.AppConfig;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.torderel.platform.BaseStuffActivity;
import com.torderel.platform.R;
import com.torderel.platform.adapter.AuditHistoryAdapter;
import com.torderel.platform.adapter.HaodaAdapter;
import com.torderel.platform.addhaoda.AddHaodaActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.model.AssessmentMethod;
import com.torderel.platform.model.AuditHistoryModel;
import com.torderel.platform.model.AuditMaterialModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.TagHolder;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.CompatibleScollViewListView;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MaterialInfoV2Activity extends BaseStuffActivity implements View.OnClickListener {

    /**
     * Intent extra keys read by loadIntentExtras; show() writes both, plus the literal
     * "bundle_is_haoda" key, which must match the one read back in loadIntentExtras.
     */
    public static final String BUNDLE_MERCHANT_ID = "bundle_merchant_id";
    public static final String BUNDLE_FROM_FLAG = "bundle_from_flag";
    /**
     * Values of mFromFlag; any other value, including the default 0, gives a screen with neither
     * the get-back nor the modify action wired to the common button.
     */
    public static final int FLAG_FROM_SUBMIT = 1;
    public static final int FLAG_FROM_WAIT_MODIFY = 2;

    private String mMerchantId;
    /**
     * Stays null until queryAuditMaterial succeeds; bindMaterialInfo, unbindSn and
     * startAddHaodaActivity dereference it without a check, while sendSms, callMerchant and
     * onCommonHandleModify guard against null.
     */
    private AuditMaterialModel mAuditMaterial;
    private UserModel mUserModel;

    @BindView(R.id.tv_merchant_type)
    TextView mMerchantTypeTv;
    @BindView(R.id.tv_reject_reason)
    TextView mRejectReasonTv;
    /**
     * Captured in onPrepareOptionsMenu; bindMaterialInfo and the dialog handlers call it without a
     * null check, so they rely on the menu having been prepared first.
     */
    private MenuItem mNextMenuItem;
    private TextView mPriorityCardNumTv;

    @BindView(R.id.iv_audit_status)
    ImageView mAuditStatusIv;
    @BindView(R.id.tv_pay_clear_info)
    TextView mPayClearInfoTv;
    @BindView(R.id.tv_mobile)
    TextView mMobileTv;
    @BindView(R.id.tv_personal_name)
    TextView mPersonalNameTv;
    @BindView(R.id.tv_merchant_name)
    TextView mMerchantNameTv;
    @BindView(R.id.tv_merchant_address)
    TextView mMerchantAddressTv;
    @BindView(R.id.tv_service_type)
    TextView mServiceTypeTv;
    @BindView(R.id.tv_last_time)
    TextView mLastTimeTv;
    @BindView(R.id.tv_sn)
    TextView mSnTv;
    @BindView(R.id.btn_common_handle)
    Button mCommonHandleBtn;
    @BindView(R.id.tv_unbind_sn)
    TextView mUnbindSnTv;
    @BindView(R.id.tv_mcht_simpleName)
    TextView mTvMchtSimpleName;
    @BindView(R.id.tv_sn_or_qrcode)
    TextView mTvSnOrQrcode;

    //联系商户的布局元素
    @BindView(R.id.iv_send_sms)
    ImageView mSendSmsIv;
    @BindView(R.id.iv_call)
    ImageView mCallIv;

    //租机信息布局
    @BindView(R.id.tv_terminal_price)
    TextView mTerminalPriceTv;
    @BindView(R.id.tv_rent_sn_status)
    TextView mRentSnStatusTv;
    @BindView(R.id.tv_assessment_method)
    TextView mAssessmentMethodTv;

    private TextView mPriorityCardStatusPromptTv;
    private ImageView mPriorityCardStatusIv;
    private Button mPriorityCardUseBtn;
    private ImageView mPriorityCardCloseIv;
    private ImageView mPriorityCardHelpIv;
    /**
     * Read from BUNDLE_FROM_FLAG with default 0, which matches neither flag constant.
     */
    private int mFromFlag;
    /**
     * Chooses, for FLAG_FROM_SUBMIT, whether the menu item adds a haoda device or requests
     * priority audit.
     */
    private boolean mIsHaoda;
    private HaodaAdapter mBoxSnAdapter;
    @BindView(R.id.lv_new_haoda)
    CompatibleScollViewListView mLvNewHaoda;

        /**
         * 取回审核中的商户用到的回调
         */
    private ResponseCallback mGetBackCallback = new ApiCallback() {
        @Override
        public void onLoginTimeout() {
            loginTimeout();
        }

        @Override
        public void onFinish() {
            progressDialogBoxDismiss();
        }

        @Override
        public void onSuccess(Object result) {
            // On success, returns to MyMerchantActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes
            // this screen, so the retrieved merchant is not left showing here.
            super.onSuccess(result);
            Logger.e("mGetBackMerchantCallBack onSuccess");
            MessageUtil.showLongToast(MaterialInfoV2Activity.this, R.string.get_back_success);
            startActivity(new Intent(MaterialInfoV2Activity.this, MyMerchantActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    };

    /**
     * 审核记录与优先审核卡数量的回调
     */
    final ResponseCallback mAuditCallback = new ApiCallback() {
        @Override
        public void onLoginTimeout() {
            loginTimeout();
        }

        // Left empty, so the menu item that onOptionsItemSelected disabled is re-enabled only by
        // the close button or dismiss listener of the dialog this callback opens.
        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(Object result) {
            handleTagHolder((TagHolder) result);
        }

        /**
         * 按请求标识处理审核记录或优先审核卡数量
         *
         * @param result 带请求标识的返回结果
         */
        public void handleTagHolder(TagHolder result) {
            // Both requests share this callback, so the TagHolder key tells them apart:
            // "audit_records" expects an ArrayList and opens the history dialog, while
            // "get_priority" casts the value to Long and opens the priority-card dialog. A value
            // that is not an ArrayList is ignored; any other key does nothing.
            super.onSuccess(result);
            String jobName = result.getKey();
            if ("audit_records".equals(jobName)) {
                if (result.getValue() instanceof ArrayList) {
                    ArrayList<AuditHistoryModel> auditList = (ArrayList<AuditHistoryModel>) result.getValue();
                    showAuditHistoryDialog(auditList);
                }
            } else if ("get_priority".equals(jobName)) {
                long priority = (Long) result.getValue();
                showPriorityAuditDialog(priority);
            }
        }
    };
    /**
     * Used only when the screen came from submit and mIsHaoda is set; the queryByMchId response
     * body is not read, and any success goes straight to AddHaodaActivity.
     */
    private ResponseCallback<JSONObject> mAddHaodaCallback = new ResponseCallback() {
        @Override
        public void onSuccess(Object result) {
            handleResponse((JSONObject) result);
        }

        public void handleResponse(JSONObject result) {
            progressDialogBoxDismiss();

            startAddHaodaActivity();
        }

        @Override
        public void onNetError(VolleyError error) {
            progressDialogBoxDismiss();
            MessageUtil.showShortToast(MaterialInfoV2Activity.this, NetworkErrorHelper.getErrorMessage(error, MaterialInfoV2Activity.this));
        }

        @Override
        public void onOtherStatus(String result, String msg) {
            progressDialogBoxDismiss();
            // showErrorDialog shows only its second argument, so here the dialog text is msg and
            // result is not displayed.
            showErrorDialog(result, msg);
        }
    };

    /**
     * Single-entry permission arrays checked and requested by sendSmsPermission and callPermission
     * under request codes 123 and 124.
     */
    String[] mSmsPermissions = {Manifest.permission.READ_SMS};
    String[] mCallPermissions = {Manifest.permission.CALL_PHONE};


    /*审核记录查看对话框*/
    ListView mAuditHistoryLv;
    ImageButton mAuditHistoryCloseBtn;

    /**
     * Builds a custom dialog sized to 80 percent of the screen in both directions and lists the
     * records through AuditHistoryAdapter; closing it in any way re-enables the menu item.
     */
    private void showAuditHistoryDialog(List<AuditHistoryModel> list) {
        final Dialog dialog = new Dialog(this, R.style.cusdom_dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_audit_history_list, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        setDialogSize(dialog, 0.8d, 0.8d);
        mAuditHistoryLv = (ListView) view.findViewById(R.id.lv_audit_history_content);
        mAuditHistoryLv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAuditHistoryCloseBtn = (ImageButton) view.findViewById(R.id.ibtn_audit_history_close);
        mAuditHistoryCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                // The dismiss listener below also re-enables the item, so this call and that one
                // both run on the close button.
                mNextMenuItem.setEnabled(true);

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mNextMenuItem.setEnabled(true);
            }
        });
        AuditHistoryAdapter adapter = new AuditHistoryAdapter(this, list);

        mAuditHistoryLv.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Launcher used from a Fragment; fromFlag should be FLAG_FROM_SUBMIT or FLAG_FROM_WAIT_MODIFY,
     * since onPrepareOptionsMenu, onCommonHandle and bindMaterialInfo all switch on it.
     */
    public static void show(Fragment fragment, String merchantID, boolean isHaoda, int fromFlag) {
        Intent intent = new Intent(fragment.getActivity(), MaterialInfoV2Activity.class);
        intent.putExtra(BUNDLE_MERCHANT_ID, merchantID);
        intent.putExtra(BUNDLE_FROM_FLAG, fromFlag);
        intent.putExtra("bundle_is_haoda", isHaoda);
        fragment.startActivity(intent);
    }

    /**
     * The order matters: ButterKnife.bind must precede call(), which sets the common button text,
     * and loadIntentExtras must precede it too, because call() reads mFromFlag and queries by
     * mMerchantId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materialinfo_v2);
        ButterKnife.bind(this);
        loadIntentExtras();
        setTitle(R.string.material_info);
        bindClickListeners();
        call();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            mMerchantId = intent.getStringExtra(BUNDLE_MERCHANT_ID);
            mFromFlag = intent.getIntExtra(BUNDLE_FROM_FLAG, 0);
            mIsHaoda= intent.getBooleanExtra("bundle_is_haoda", false);
        }
    }

    private void bindClickListeners() {
        mSendSmsIv.setOnClickListener(this);
        mCallIv.setOnClickListener(this);
        mUnbindSnTv.setOnClickListener(this);
        mCommonHandleBtn.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    /**
     * Sets the title of the single menu item from the flag: submit without haoda gets the
     * priority-audit title but stays hidden until bindMaterialInfo decides, submit with haoda gets
     * add-haoda, and wait-modify gets audit history. Other flags keep the title from the inflated
     * menu. Returns true whenever the item exists.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result;
        mNextMenuItem = menu.findItem(R.id.menu_next);
        if (null != mNextMenuItem) {
            switch (mFromFlag) {
                case FLAG_FROM_SUBMIT:
                    if (!mIsHaoda) {
                        mNextMenuItem.setTitle(R.string.priority_audit);
                        mNextMenuItem.setVisible(false);
                    } else {
                        mNextMenuItem.setTitle(R.string.add_haoda);
                    }
                    break;
                case FLAG_FROM_WAIT_MODIFY:
                    mNextMenuItem.setTitle(R.string.audit_history);
                    break;
                default:
            }

            result = true;
        } else {
            result = super.onPrepareOptionsMenu(menu);
        }
        return result;
    }

    /**
     * The menu item's meaning follows the flag. Wait-modify requests audit records and submit
     * without haoda requests the priority-card count; both disable the item until their dialog
     * closes, blocking repeated requests. Submit with haoda shows a progress box and queries the
     * merchant before opening AddHaodaActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_next:
                Logger.e("action next clicked...");
                if (FLAG_FROM_WAIT_MODIFY == mFromFlag) {
                    requestAuditRecords();
                    mNextMenuItem.setEnabled(false);
                } else {
                    if (!mIsHaoda) {
                        requestPriority();
                        mNextMenuItem.setEnabled(false);
                    } else {
                        progressDialogBoxShow(getString(R.string.loading), true);
                        MerchantApiManager.getInstance().queryByMchId(mMerchantId, mAddHaodaCallback);
                    }
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * The first parameter is not used; only the second is set as the message, with a single close
     * button.
     */
    private void showErrorDialog(String msg,String icon) {
         AlertDialog dialog = new AlertDialog.Builder(this)
                 .setMessage(icon)
                 .setNegativeButton("关闭",null).create();
        dialog.show();
    }


    /**
     * Passes mMerchantId and the partner number from mAuditMaterial, so it needs the material to
     * have loaded.
     */
    private void startAddHaodaActivity() {
        Intent intent = new Intent(this, AddHaodaActivity.class);
        intent.putExtra("merchantId", mMerchantId);
        intent.putExtra("merchantno", mAuditMaterial.getPartnerNo());
        startActivity(intent);
    }

    /***
     * 审核记录的请求
     */
    private void requestAuditRecords() {
        // Tagged "audit_records" so mAuditCallback can route the result to showAuditHistoryDialog.
        MerchantApiManager.getInstance().queryBizWithCode(IApplication.getApplication().getUserInfo().getAccessToken(), "audit_records", mMerchantId, mAuditCallback);
    }

    private void requestPriority() {
        // Tagged "get_priority"; no merchant id is sent, so the count returned belongs to the
        // logged-in user.
        MerchantApiManager.getInstance().queryBizCode(IApplication.getApplication().getUserInfo().getAccessToken(), "get_priority", mAuditCallback);
    }

    /**
     * Shows the user's priority-audit card count in a dialog at 70 percent width and 45 percent
     * height. The use button calls "use_priority" for this merchant; on success the menu item is
     * hidden and the reject-reason text notes the card was used.
     */
    private void showPriorityAuditDialog(long num) {

        final Dialog dialog = new Dialog(this, R.style.cusdom_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_priority_audit, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        setDialogSize(dialog, 0.7, 0.45);
        mPriorityCardHelpIv = (ImageView) view.findViewById(R.id.iv_priority_card_help);
        mPriorityCardNumTv = (TextView) view.findViewById(R.id.tv_priority_card_num);
        mPriorityCardCloseIv = (ImageView) view.findViewById(R.id.iv_priority_card_close);
        mPriorityCardStatusPromptTv = (TextView) view.findViewById(R.id.tv_priority_card_status_prompt);
        mPriorityCardStatusIv = (ImageView) view.findViewById(R.id.iv_priority_card_status);
        mPriorityCardUseBtn = (Button) view.findViewById(R.id.btn_priority_card_use);
        mPriorityCardHelpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入帮助页
                InnerBrowserActivity.show(MaterialInfoV2Activity.this, AppConfig.WEB_BASE_URL + "other/priority-audit/", getString(R.string.priority_audit_explain), false, null);
            }
        });

        mPriorityCardCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                mNextMenuItem.setEnabled(true);

            }
        });

        // Zero or a negative count leaves the number text untouched and the use button disabled;
        // for example num = 3 instead fills the count text with "3" and shows the tip row.
        if (0 >= num) {//没有优先审卡，则使用按钮设置为不可用
            mPriorityCardStatusPromptTv.setText(getString(R.string.priority_card_inexistence));
            mPriorityCardStatusIv.setImageResource(R.drawable.priority_card_inexistence);
            mPriorityCardUseBtn.setEnabled(false);
        } else {
            mPriorityCardNumTv.setText(String.format(getString(R.string.priority_card_num), "" + num));
            view.findViewById(R.id.tv_priority_card_tip).setVisibility(View.VISIBLE);
            mPriorityCardStatusPromptTv.setText(Html.fromHtml(getString(R.string.priority_card_existence)));
            mPriorityCardStatusIv.setImageResource(R.drawable.priority_card_existence);
        }
        // Declared inside the method so it can close over this dialog and cancel it after the card
        // is used.
        ResponseCallback mUsePriorityCallback = new ApiCallback() {
            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(Object result) {
                handleUsePriority((JSONObject) result);
            }

            // The "result" field is only logged; a JSONException while reading it is logged and
            // the UI updates below still run.
            public void handleUsePriority(JSONObject result) {
                super.onSuccess(result);
                if (result.has("result")) {
                    try {
                        String retVal = (String) result.get("result");
                        Logger.d(retVal);
                    } catch (JSONException e) {
                        Logger.e(e, "");
                    }
                }
                //隐藏优先审核菜单项
                mNextMenuItem.setVisible(false);
                //提示优先审核卡已被使用
                mRejectReasonTv.setText(getString(R.string.priority_card_used));
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        };
        // The click does not show a progress box, although this callback's onFinish dismisses one.
        mPriorityCardUseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用使用优先审卡的接口
                MerchantApiManager.getInstance().queryBizByMerchantSecond(IApplication.getApplication().getUserInfo().getAccessToken(), "use_priority", mMerchantId, mUsePriorityCallback);

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mNextMenuItem.setEnabled(true);
            }
        });

        dialog.show();
    }

    /**
     * Sizes the dialog window as fractions of the default display, e.g. 0.8 on a 1080 by 1920
     * display gives 864 by 1536 pixels, truncated by the int cast, and centres it.
     */
    private void setDialogSize(Dialog dialog, double scaleWidth, double scaleHeight) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        int height = d.getHeight();
        int width = d.getWidth();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参值
        // lp and p are the same object, so setting lp's size and then passing p to setAttributes
        // applies the new size.
        WindowManager.LayoutParams lp = p;

        lp.width = (int) (width * scaleWidth);
        lp.height = (int) (height * scaleHeight);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);

    }

    /**
     * Stores the progress dialog in mBaseProgressDialog so mGetBackCallback's onFinish can dismiss
     * it through progressDialogBoxDismiss.
     */
    private void requestGetBack() {
        mBaseProgressDialog = MessageUtil.buildDialog(this, getString(R.string.load_waiting), true);
        MerchantApiManager.getInstance().queryBizByMerchant(IApplication.getApplication().getUserInfo().getAccessToken(), "get_back_merchant", mMerchantId, mGetBackCallback);
    }

    /**
     * Blocks modification with a toast when the user's auth status forbids it; otherwise does
     * nothing until the material has loaded.
     */
    private void onCommonHandleModify() {
        //用户认证状态不允许时禁止修改
        final boolean isModifyAllowed = isModifyAllowed(mUserModel);
        if (!isModifyAllowed) {
            MessageUtil.showShortToast(this, R.string.audit_status_modify_not_allowed);
            return;
        }

        if (null != mAuditMaterial) {
            // Material with source 1 cannot be changed here: a non-cancelable notice is shown
            // instead of the modify screen.
            if (1 == mAuditMaterial.getSource()) {
                new MaterialDialog.Builder(this).content(R.string.notice_for_shuangguan_merchant_modify).cancelable(false).positiveText(R.string.understood).show();
            } else {
                // Any result from MaterialInfoModifyActivity lands in onActivityResult, which
                // reloads the whole screen regardless of request code 1018.
                MaterialInfoModifyActivity.showForResult(MaterialInfoV2Activity.this, mAuditMaterial, 1018);
            }
        }
    }

    /**
     * Loads and binds the material; also run again from onActivityResult. It recreates the haoda
     * adapter, refreshes mUserModel from the application, and sets the common button label from
     * the flag before the request, so the label is correct even if loading fails.
     */
    protected void call() {
        mBoxSnAdapter = new HaodaAdapter(this);
        mUserModel = IApplication.getApplication().getUserInfo();

        // 默认第一次开始加载等待进度条
        mBaseProgressDialog = MessageUtil.buildDialog(this, getString(R.string.loading), true);
        //修正待修改的commonHandle按钮文字
        if (FLAG_FROM_SUBMIT == mFromFlag) {
            mCommonHandleBtn.setText(R.string.get_back);
        } else {
            mCommonHandleBtn.setText(R.string.modify);
        }
        ModelCallback<AuditMaterialModel> callback = new ModelCallback<AuditMaterialModel>() {
            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(AuditMaterialModel model) {
                mAuditMaterial = model;
                bindMaterialInfo();
                //不论是已提交还是待修改都得打开
                if (mNextMenuItem != null && StringUtils.isNotEmpty(mNextMenuItem.getTitle().toString().trim())) {
                    mNextMenuItem.setEnabled(true);
                }
            }

            @Override
            public void onNetError(VolleyError e) {
                final String msg = NetworkErrorHelper.getErrorMessage(e, MaterialInfoV2Activity.this);
                MessageUtil.showShortToast(MaterialInfoV2Activity.this, msg);
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                // Appends the status in brackets, e.g. message "failed" with status "9" shows
                // "failed[9]".
                MessageUtil.showShortToast(MaterialInfoV2Activity.this, msg + "["+status+"]");
            }
        };
        MerchantApiManager.getInstance().queryAuditMaterial(mMerchantId, callback);
    }

    /**
     * Fills every view from mAuditMaterial and sets visibility of the common button, reject-reason
     * text, status badge and menu item. It runs after each successful load and needs mNextMenuItem
     * to be set already.
     */
    private void bindMaterialInfo() {
        String rejectReason = "";
        // Only status "3" supplies a reject reason; for every other status the text view keeps its
        // layout default unless later code overwrites it.
        if ("3".equals(mAuditMaterial.getStatus())) {
            rejectReason = mAuditMaterial.getRejectReason();
        }
        if (StringUtils.isNotEmpty(rejectReason)) {
            mRejectReasonTv.setText(rejectReason);
            mRejectReasonTv.setVisibility(View.VISIBLE);
        }
        if (FLAG_FROM_SUBMIT == mFromFlag) {
            //已提交界面取回按钮
            bindRentSnInfo();
            //商户认证状态为审核中与已开通审合
            if (!"1".equals(mAuditMaterial.getStatus()) && !"6".equals(mAuditMaterial.getStatus())) {
                mCommonHandleBtn.setVisibility(View.GONE);
                mNextMenuItem.setVisible(false);
            } else {
                mCommonHandleBtn.setVisibility(View.VISIBLE);
                mRejectReasonTv.setVisibility(View.VISIBLE);
                if ("1".equals(mAuditMaterial.getPriorityUsed())) {
                    mRejectReasonTv.setText(getResources().getString(R.string.priority_card_used));
                } else {
                    mRejectReasonTv.setText(getResources().getString(R.string.notice_modify_three_day));
                }
                //能开通且为优先审核状态，且用户可以使用才显示，
                if (1 == mUserModel.getPriorityOpen() && "2".equals(mAuditMaterial.getPriorityUsed())) {
                    mNextMenuItem.setVisible(true);
                } else {
                    mNextMenuItem.setVisible(false);
                }
            }
        } else if (FLAG_FROM_WAIT_MODIFY == mFromFlag) {
            //待修改界面修改按钮并增加审核历史按钮
            mCommonHandleBtn.setVisibility(View.VISIBLE);

        }
        // Status "2" shows the success badge, forces the menu item visible whatever the flag, and
        // fills the haoda box list; status "7" only shows the exception badge.
        if ("2".equals(mAuditMaterial.getStatus())) {
            mAuditStatusIv.setVisibility(View.VISIBLE);
            mAuditStatusIv.setBackgroundResource(R.drawable.logo_merchant_audit_success);
            mNextMenuItem.setVisible(true);
            bindBoxSnList();
        } else if ("7".equals(mAuditMaterial.getStatus())) {
            mAuditStatusIv.setVisibility(View.VISIBLE);
            mAuditStatusIv.setBackgroundResource(R.drawable.logo_merchant_audit_exception);
        }

        String payClearInfo;
        String cycle = mAuditMaterial.getCycleDisplay();
        // Joins cycle and rate with a comma, e.g. cycle "A" and rate "B" give "A,B"; with an empty
        // rate only the cycle is shown.
        if (StringUtils.isNotEmpty(mAuditMaterial.getSettleRateDisplay())) {
            payClearInfo = cycle + "," + mAuditMaterial.getSettleRateDisplay();
        } else {
            payClearInfo = cycle;
        }
        mPayClearInfoTv.setText(payClearInfo);
        mMobileTv.setText(StringUtils.formatMobile(mAuditMaterial.getMobile(), 1100));
        mPersonalNameTv.setText(mAuditMaterial.getMerchantContact());
        // Normalises the stored card id so both '*' and lowercase 'x' become 'X', e.g. "12**34x"
        // becomes "12XX34X"; this rewrites the model itself, which is later passed to
        // MaterialInfoModifyActivity.
        mAuditMaterial.setCardId(mAuditMaterial.getCardId().replace("*", "X").replace("x", "X"));
        //拼接经营类目信息并显示
        String descr = mAuditMaterial.getMccInfoDescr();
        String sortName = mAuditMaterial.getMccSortName();

        // Shows the category path as sort name, then '>', then description, e.g. "Food>Snacks".
        mServiceTypeTv.setText(sortName + ">" + descr);

        bindSimpleName();

        // Both branches fill name, address (province-city text with commas removed, followed by
        // the street address) and modify time; level "2" also sets hasBusinessLicense from whether
        // a license number is present.
        if (mAuditMaterial.getLevel().equals("2")) {
            mMerchantNameTv.setText(mAuditMaterial.getMerchantName());
            if (StringUtils.isNotEmpty(mAuditMaterial.getBusinessLicenseNum())) {
                mAuditMaterial.setHasBusinessLicense(true);
            } else {
                mAuditMaterial.setHasBusinessLicense(false);
            }
            mMerchantAddressTv.setText(mAuditMaterial.getMerchantPccName().replace(",", "") + mAuditMaterial.getMerchantAddress());
            mLastTimeTv.setText(mAuditMaterial.getModifyTime());
        } else {
            //个人特殊处理
            mMerchantNameTv.setText(mAuditMaterial.getMerchantName());
            mMerchantAddressTv.setText(mAuditMaterial.getMerchantPccName().replace(",", "") + mAuditMaterial.getMerchantAddress());
            Logger.e("----个人经营范围----" + mAuditMaterial.getServiceTypeName());
            mLastTimeTv.setText(mAuditMaterial.getModifyTime());

            // For levels other than "2", strips the bottom margin, padding and background of the
            // row holding the pay-clear info.
            TableLayout.LayoutParams lp1 = (TableLayout.LayoutParams) ((View) mPayClearInfoTv.getParent()).getLayoutParams();
            lp1.bottomMargin = 0;

            ((View) mPayClearInfoTv.getParent()).setPadding(0, 0, 0, 0);
            ((View) mPayClearInfoTv.getParent()).setBackgroundResource(0);
            ((View) mPayClearInfoTv.getParent()).setLayoutParams(lp1);
            // In this branch the level is not "2", so the pay-clear row is hidden only when
            // StringUtils reports the level as empty.
            if (!StringUtils.isNotEmpty(mAuditMaterial.getLevel()) || "2".equals(mAuditMaterial.getLevel())) {
                ((View) mPayClearInfoTv.getParent()).setVisibility(View.GONE);
                TableLayout.LayoutParams lp2 = (TableLayout.LayoutParams) ((View) mMerchantTypeTv.getParent()).getLayoutParams();
                lp2.bottomMargin = 0;

                ((View) mMerchantTypeTv.getParent()).setPadding(0, 0, 0, 0);
                ((View) mMerchantTypeTv.getParent()).setBackgroundResource(0);
                ((View) mMerchantTypeTv.getParent()).setLayoutParams(lp2);
            }

        }
        // Maps level to the limit text: "2" and "1" use fixed strings, while any other value shows
        // the formatted saLimitAmt and is rewritten to level "2" in the model.
        if ("2".equals(mAuditMaterial.getLevel())) {
            mMerchantTypeTv.setText(getString(R.string.merchant_everyday_5w));
            mAuditMaterial.setLevel("2");
        } else if ("1".equals(mAuditMaterial.getLevel())) {
            mMerchantTypeTv.setText(getString(R.string.personal_everyday_2w));
            mAuditMaterial.setLevel("1");
        } else {
            mMerchantTypeTv.setText(getString(R.string.personal_everyday_bal, StringUtils.formatAmount(mAuditMaterial.getSaLimitAmt())));
            mAuditMaterial.setLevel("2");
        }
        mSnTv.setText(mAuditMaterial.getSN());
    }

    private void bindSimpleName() {
        mTvMchtSimpleName.setText(mAuditMaterial.getMchtSimpleName());
    }

    /**
     * Shows the haoda list only when the material carries a box SN list; a null list hides the
     * view.
     */
    private void bindBoxSnList() {
        if (null != mAuditMaterial.getBoxSnList()) {
            mLvNewHaoda.setVisibility(View.VISIBLE);
            mBoxSnAdapter.setHaodaList(mAuditMaterial.getBoxSnList());
            mLvNewHaoda.setAdapter(mBoxSnAdapter);
        } else {
            mLvNewHaoda.setVisibility(View.GONE);
        }

    }


    /**
     * Rent-terminal rows are filled and made visible only when snApplication is "1"; otherwise
     * they keep their layout visibility. It is called only for submitted material.
     */
    private void bindRentSnInfo() {
        if ("1".equals(mAuditMaterial.getSnApplication())) {
            mTerminalPriceTv.setText("\uffe5" + mAuditMaterial.getTerminalPrice());
            bindRentSnStatus(mAuditMaterial.getRentSnStatus());
            mAssessmentMethodTv.setText(getAssessMethodText(mAuditMaterial.getAssesExplain()));
            ((View) mTerminalPriceTv.getParent()).setVisibility(View.VISIBLE);
            ((View) mRentSnStatusTv.getParent()).setVisibility(View.VISIBLE);
            ((View) mAssessmentMethodTv.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a string resource id: assessment method "1" maps to monthly, "2" to quarterly, and a
     * null object or any other value to none.
     */
    private int getAssessMethodText(AssessmentMethod assessmentMethod) {
        int textId = R.string.access_mode_none;
        if (null != assessmentMethod) {
            String assessType = assessmentMethod.getAssesMethod();
            if ("1".equals(assessType)) {
                textId = R.string.access_mode_monthly;
            } else if ("2".equals(assessType)) {
                textId = R.string.access_mode_quarter;
            }
        }
        return textId;
    }

    /**
     * An empty status leaves the text unchanged; an unrecognised non-empty status clears it.
     * Statuses "1" and "2" may also reveal the unbind button.
     */
    private void bindRentSnStatus(String status) {
        if (!TextUtils.isEmpty(status)) {
            String text = "";
            switch (status) {
                case "0":
                    text = getString(R.string.rent_sn_never_bind);
                    break;
                case "1":
                    text = getString(R.string.rent_sn_status_examining);
                    showUnbindButton();
                    break;
                case "2":
                    text = getString(R.string.rent_sn_status_pause);
                    showUnbindButton();
                    break;
                case "3":
                    text = getString(R.string.rent_sn_status_examined);
                    break;
                default:
                    break;
            }
            mRentSnStatusTv.setText(text);
        }
    }

    /***
     * 已绑定SN且商户审核状态为"2"时，显示解绑按钮
     */
    private void showUnbindButton() {
        if (!TextUtils.isEmpty(mAuditMaterial.getSN()) && "2".equals(mAuditMaterial.getStatus())) {
            mUnbindSnTv.setVisibility(View.VISIBLE);
        }
    }


    /***
     * 判断当前用户的认证状态是否允许修改资料
     *
     * @param userModel 当前用户的模型
     * @return 是否允许
     */
    protected boolean isModifyAllowed(UserModel userModel) {
        // A null user is allowed to modify; auth statuses "1", "2", "4" and "6" block it, and
        // every other value allows it.
        boolean result = true;
        if (userModel != null) {
            String status = userModel.getAuthStatus();
            if ("2".equals(status) || "1".equals(status) || "4".equals(status) || "6".equals(status)) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Ignores the request code, result code and data and simply reloads the material, so any
     * returning activity refreshes the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        call();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unbind_sn:
                showUnbindConfirm();
                break;
            case R.id.iv_send_sms:
                sendSmsPermission();
                break;
            case R.id.iv_call:
                callPermission();
                break;
            case R.id.btn_common_handle:
                onCommonHandle();
                break;
        }
    }

    /**
     * EasyPermissions calls this method again after request code 123 is granted, so sending
     * continues without another tap.
     */
    @AfterPermissionGranted(123)
    public void sendSmsPermission() {
        if (EasyPermissions.hasPermissions(this, mSmsPermissions)) {
            sendSms();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 123, mSmsPermissions);
        }
    }

    /**
     * Same pattern as sendSmsPermission, with request code 124 and the CALL_PHONE permission that
     * ACTION_CALL needs.
     */
    @AfterPermissionGranted(124)
    private void callPermission() {
        if (EasyPermissions.hasPermissions(this, mCallPermissions)) {
            callMerchant();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission), 124, mCallPermissions);
        }
    }

    /**
     * Non-cancelable confirmation; only the positive button starts the unbind request.
     */
    private void showUnbindConfirm() {
        new MaterialDialog.Builder(this)
                .content(R.string.notice_unbind_sn)
                .positiveText(R.string.unbind)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        unbindSn();
                    }
                }).show();
    }

    /**
     * Shows a progress box that the callback's onFinish dismisses; on success the unbind link is
     * hidden and the SN text cleared, while mAuditMaterial still holds the old SN until the next
     * reload.
     */
    private void unbindSn() {
        progressDialogBoxShow(getString(R.string.loading), false);
        ModelCallback<JSONObject> callback = new ModelCallback<JSONObject>() {
            @Override
            public void onLoginTimeout() {
                loginTimeout();
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onSuccess(JSONObject model) {
                mUnbindSnTv.setVisibility(View.GONE);
                mSnTv.setText("");
            }

            @Override
            public void onNetError(VolleyError e) {
                final String msg = NetworkErrorHelper.getErrorMessage(e, MaterialInfoV2Activity.this);
                MessageUtil.showShortToast(MaterialInfoV2Activity.this, msg);
            }

            @Override
            public void onOtherStatus(String status, String msg) {
                MessageUtil.showShortToast(MaterialInfoV2Activity.this, msg + "["+status+"]");
            }
        };

        // Sends the SN and merchant id taken from the loaded material, not mMerchantId from the
        // Intent.
        MerchantApiManager.getInstance().queryTerminalByMerchant(mAuditMaterial.getSN(), mAuditMaterial.getMerchantId(), callback);
    }

    /**
     * Opens the SMS app addressed to the merchant's mobile; nothing happens if the material is
     * missing or the mobile is empty.
     */
    private void sendSms() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SENDTO);
        if (null != mAuditMaterial) {
            String phoneNumber = mAuditMaterial.getMobile();
            if (!TextUtils.isEmpty(phoneNumber)) {
                sendIntent.setData(Uri.parse("smsto:" + phoneNumber));
                startActivity(sendIntent);
            }
        }
    }

    /**
     * ACTION_CALL dials immediately instead of opening the dialer, which is why it is reached only
     * through callPermission.
     */
    private void callMerchant() {
        Intent callIntent = new Intent();
        callIntent.setAction(Intent.ACTION_CALL);
        if (null != mAuditMaterial) {
            String phoneNumber = mAuditMaterial.getMobile();
            if (!TextUtils.isEmpty(phoneNumber)) {
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
            }
        }
    }

    /**
     * The common button gets the merchant back for submitted material and starts modification for
     * material waiting to be modified; other flags do nothing.
     */
    private void onCommonHandle() {
        switch (mFromFlag) {
            case FLAG_FROM_SUBMIT:
                requestGetBack();
                break;
            case FLAG_FROM_WAIT_MODIFY:
                onCommonHandleModify();
                break;
            default:
                break;
        }
    }
}
