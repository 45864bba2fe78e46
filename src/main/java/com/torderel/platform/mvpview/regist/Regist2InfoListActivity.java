/*
 * Shows the summary list of the registration flow: three rows whose icons and enabled state the
 * presenter sets, a submit button, an optional tip banner and a flow label. The boolean extra
 * "register_v2_state" picks the presenter: true selects AuditInfoPresenter, and a missing or false
 * extra selects Regist2InfoPresenter. Only Regist2InfoPresenter gets the options menu. Clicks,
 * menu results and activity results are forwarded to the presenter, while camera and storage
 * permissions are checked here before the presenter's onBack runs. The activity stays registered
 * on EventBus from onCreate to onDestroy, so a LivenessAgainEvent can restart that permission
 * check.
 */
package com.torderel.platform.mvpview.regist;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.AuthTypeSelectActivity;
import com.torderel.platform.R;
import com.torderel.platform.identity.CardPhotoContract;
import com.torderel.platform.regist.presenter.AuditInfoPresenter;
import com.torderel.platform.regist.presenter.Regist2InfoPresenter;
import com.torderel.platform.model.event.LivenessAgainEvent;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.ConfirmDialog2;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 会员注册流程汇总
 */
public class Regist2InfoListActivity extends MvpBaseActivity implements View.OnClickListener, CardPhotoContract.CardPhotoView {
    public final static int REQUEST_CODE1 = 10001;
    public final static int REQUEST_CODE2 = 10002;
    public final static int REQUEST_CODE3 = 10003;
    public final static int REQUEST_CODE4 = 10004;
    /**
     * Request code for the AuthTypeSelectActivity launch from the menu; its result reaches the
     * presenter through onActivityResult like every other result.
     */
    public static final int REQUEST_CODE5 = 10005;

    @BindView(R.id.item_bank_info)
    ItemTrueOrNotIconRelativeLayout itemBankInfo;

    @BindView(R.id.item_idcard_info)
    ItemTrueOrNotIconRelativeLayout itemIdcardInfo;

    @BindView(R.id.item_face_info)
    ItemTrueOrNotIconRelativeLayout itemFaceInfo;

    @BindView(R.id.btn_sure)
    Button btnSure;

    @BindView(R.id.tv_tips_content)
    TextView tvTipsContent;

    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;

    @BindView(R.id.tips)
    TextView mTips;

    /**
     * Set only when the menu is inflated, which happens only with Regist2InfoPresenter; with
     * AuditInfoPresenter it stays null.
     */
    private MenuItem menuNextItem;

    /**
     * Chosen once in onCreate and never replaced, so every callback and forwarded event goes to
     * the same presenter for the whole life of the activity.
     */
    private CardPhotoContract.InfoListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_info_list);
        ButterKnife.bind(this);
        // The extra defaults to false, so a launch without it gets Regist2InfoPresenter.
        if (getIntent().getBooleanExtra("register_v2_state", false)) {
            presenter = new AuditInfoPresenter(this, this);
        } else {
            presenter = new Regist2InfoPresenter(this, this);
        }
        initViewEvent();
        // Pairs with the unregister in onDestroy; a LivenessAgainEvent posted outside that window
        // does not reach this screen.
        call();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from any screen launched for a result, so the
        // presenter's onBankItemClick runs again each time the list comes back into view.
        presenter.onBankItemClick();
    }


    @Override
    public void initViewEvent() {
        itemBankInfo.setOnClickListener(this);
        itemIdcardInfo.setOnClickListener(this);
        itemFaceInfo.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    private void call() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void livenessAgain(LivenessAgainEvent livenessAgainEvent) {
        takePhotoPermission();
    }


    /**
     * 银行账户图标状态
     */
    @Override
    public void upBankItemState(ItemTrueOrNotIconRelativeLayout.IconStatus iconStatus) {
        // If unbind has cleared the bound fields, these null checks turn the update calls into
        // no-ops instead of letting them throw.
        if (itemBankInfo != null) {
            itemBankInfo.setIconStatus(iconStatus);
        }
    }

    /**
     * 身份证等相关信息状态
     */
    @Override
    public void upIdCardItemState(ItemTrueOrNotIconRelativeLayout.IconStatus iconStatus) {
        if (itemIdcardInfo != null) {
            itemIdcardInfo.setIconStatus(iconStatus);
        }
    }

    /**
     * 人脸识别信息状态
     */
    @Override
    public void upFaceItemState(ItemTrueOrNotIconRelativeLayout.IconStatus iconStatus) {
        if (itemFaceInfo != null) {
            itemFaceInfo.setIconStatus(iconStatus);
        }
    }

    @Override
    public ItemTrueOrNotIconRelativeLayout.IconStatus getBankItemState() {
        // Returns null once the row field has been cleared, so the presenter gets null instead of
        // a status.
        return itemBankInfo != null ? itemBankInfo.getEnumStatus() : null;
    }

    @Override
    public ItemTrueOrNotIconRelativeLayout.IconStatus getIdCardItemState() {
        return itemIdcardInfo != null ? itemIdcardInfo.getEnumStatus() : null;
    }

    @Override
    public ItemTrueOrNotIconRelativeLayout.IconStatus getFaceItemState() {
        return itemFaceInfo != null ? itemFaceInfo.getEnumStatus() : null;
    }

    /**
     * 调整银行账户完整性状态
     */
    public void upBankItemEnable(boolean isEnable) {
        if (itemBankInfo != null) {
            itemBankInfo.setEnabled(isEnable);
        }
    }

    /**
     * 调整身份证信息完整性状态
     */
    public void upIdCardItemEnable(boolean isEnable) {
        if (itemIdcardInfo != null) {
            itemIdcardInfo.setEnabled(isEnable);
        }
    }

    /**
     * 调整人脸识别信息完整性状态
     */
    @Override
    public void upFaceItemEnable(boolean isEnable) {
        if (itemFaceInfo != null) {
            itemFaceInfo.setEnabled(isEnable);
        }
    }

    /**
     * 调整button的状态
     */
    @Override
    public void upButtonStatue(boolean isEnable) {
        if (btnSure != null) {
            btnSure.setEnabled(isEnable);
        }
    }

    /**
     * Runs the presenter's onFaceItemClick, the same call the submit confirmation dialog makes.
     */
    public void updata() {
        presenter.onFaceItemClick();
    }

    /**
     * 显示提示
     */
    @Override
    public void upUpBackInfoTips(String tips) {
        // Both the banner and its text view must be present for anything to happen. This class
        // only ever makes the banner visible and never hides it again.
        if (tvTipsContent != null && rlTip != null) {
            rlTip.setVisibility(android.view.View.VISIBLE);
            tvTipsContent.setText(tips);
        }
    }


    /**
     * 文件上传失败
     */
    @Override
    public void upfileErrorDialog(String errorMsg, final String merNo, final String fileStr, final Iterator<Map.Entry<String, String>> filePath) {
        // Only the try-again button gets a listener, and it retries with the same merNo, fileStr
        // and iterator instance that reported the failure.
        ConfirmDialog dialog = new ConfirmDialog(Regist2InfoListActivity.this,
                errorMsg, getString(com.torderel.platform.R.string.cancel), getString(com.torderel.platform.R.string.try_again));
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                uploadFiles(merNo, fileStr, filePath);
            }
        });
        // Progress is hidden before the dialog appears, and uploadFiles shows it again if the user
        // retries.
        hideProgress();
        // An android Dialog is shown through VdsAgent.showDialog; any other object uses its own
        // show().
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    @Override
    public void upTips(int tipType) {
        // A tipType other than 1 or 2 leaves the text unchanged but still makes the label visible.
        if (tipType == 1) {
            mTips.setText("当前为销售代表认证流程");
        } else if (tipType == 2) {
            mTips.setText("当前为服务商认证流程");
        }
        mTips.setVisibility(View.VISIBLE);
    }

    public void showUpdateDialog(int uploadStatus) {
        String content = null;
        // Status 1 and status 2 each pick one of two confirmation texts. Any other status returns
        // before a dialog is built, so the button press has no visible effect.
        if (uploadStatus == 1) {
            content = "个人认证信息提交审核后将不可修改，确定提交吗？";
        } else if (uploadStatus == 2) {
            content = "个人认证信息必须与企业法人信息保持一致，提交审核后将不可修改，确定提交吗？";
        } else {
            return;
        }
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this,
                "提前确认", content, "取消", "确定");
        confirmDialog2.setConfirmDialogListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming hands control to the presenter's onFaceItemClick.
                presenter.onFaceItemClick();
            }
        });
        if (!(confirmDialog2 instanceof Dialog)) {
            confirmDialog2.show();
        } else {
            VdsAgent.showDialog((Dialog) confirmDialog2);
        }
    }

    /**
     * 文件再次上传
     */
    private void uploadFiles(String merNo, String fileStr, Iterator<Map.Entry<String, String>> filePath) {
        // Shows progress before the upload starts; upfileErrorDialog hides it when it reports a
        // failure.
        showProgress();
        presenter.uploadFileInfo(merNo, fileStr, filePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the Regist2InfoPresenter flow gets the menu, and the inflated item's title is
        // replaced by the text set here.
        if (presenter instanceof Regist2InfoPresenter) {
            getMenuInflater().inflate(R.menu.action_menu, menu);
            menuNextItem = menu.findItem(R.id.menu_next);
            menuNextItem.setTitle("重新认证");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_next:
                // Starts the selection screen with activity_source_inner set to true and
                // REQUEST_CODE5; the base handler still runs after this case.
                Intent intent = new Intent(this, AuthTypeSelectActivity.class);
                intent.putExtra("activity_source_inner", true);
                startActivityForResult(intent, REQUEST_CODE5);
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The face row goes through the permission check instead of straight to the presenter. The
        // button first opens a confirmation dialog chosen by the presenter's upload status, and
        // clicks from other ids are ignored.
        switch (view.getId()) {
            case R.id.item_bank_info:
                presenter.onIdCardItemClick();
                break;
            case R.id.item_idcard_info:
                presenter.onSubmit();
                break;
            case R.id.item_face_info:
                takePhotoPermission();
                break;
            case R.id.btn_sure:
                showUpdateDialog(presenter.getUploadStatus());
                break;
            default:
                break;
        }

    }


    /**
     * EasyPermissions calls this method again by itself once every permission requested with code
     * 123 is granted, so the annotation's code must match the one passed to requestPermissions.
     */
    @AfterPermissionGranted(123)
    private void takePhotoPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // If camera and both storage permissions are already held, the presenter's onBack runs
            // at once. Otherwise the system request is shown with the rationale string, and a
            // grant brings execution back here.
            presenter.onBack();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.string_permission_denied), 123, perms);
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first, so no event is delivered while the activity is being torn
        // down; the presenter is detached only after the base onDestroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        presenter.detach();
    }
}
