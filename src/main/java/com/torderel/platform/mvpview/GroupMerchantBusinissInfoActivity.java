/*
 * Shows a group merchant's details and drives one action-bar item whose label and effect follow
 * the presenter's step. GroupMerchantDetailPresenter fills the text views through the
 * MerchantManageView setters and can call refreshMenu so onPrepareOptionsMenu relabels the item.
 * Step 0 opens the name-set screen, step 1 hands the presenter's merchant back to the caller, and
 * step 2 asks for confirmation before handing back an empty merchant. Any RESULT_OK from a child
 * screen is passed to the caller under the key group_merchant_data and this screen closes.
 */
package com.torderel.platform.mvpview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.contract.MerchantManageContract;
import com.torderel.platform.k.GroupMerchantDetailPresenter;
import com.torderel.platform.model.GroupMerchantModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.util.MessageUtil;

public class GroupMerchantBusinissInfoActivity extends MvpBaseActivity implements View.OnClickListener, MerchantManageContract.MerchantManageView {

    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_merchant_address)
    TextView tvMerchantAddress;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_pay_clear_info)
    TextView tvPayClearInfo;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R.id.bt_change)
    Button btChange;

    /**
     * Created in onCreate, before the menu callbacks that read getStep can run.
     */
    private GroupMerchantDetailPresenter presenter;
    /**
     * Built once in onCreate and reused for every delete confirmation; showDialog rebuilds it only
     * if still null.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groip_merchant_busniss_info);
        ButterKnife.bind(this);
        presenter = new GroupMerchantDetailPresenter(this, this);
        presenter.loadFromIntent();
        presenter.loadGroupMerchant();
        creatDialog();
        // Runs after ButterKnife.bind, because btChange is null until bound.
        initViewEvent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the first item of action_menu changes: steps 0, 1 and 2 show it as next, confirm
        // and delete, and any other value, such as 3 or -1, hides it.
        MenuItem item = menu.getItem(0);
        switch (presenter.getStep()) {
            case 0:
                item.setVisible(true);
                item.setTitle("下一步");
                break;
            case 1:
                item.setVisible(true);
                item.setTitle("确认");
                break;
            case 2:
                item.setVisible(true);
                item.setTitle("删除");
                break;
            default:
                item.setVisible(false);
                break;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The VdsAgent calls report the selection to the GrowingIO SDK, and handleClickResult
        // receives the same boolean this method returns.
        VdsAgent.onOptionsItemSelected(this, item);
        // Up navigation is handled before the step switch, so the home button never triggers a
        // step action.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        switch (presenter.getStep()) {
            case 0:
                // Request code 10001 is also used by call(); onActivityResult ignores it, so both
                // child screens report back the same way.
                startActivityForResult(new Intent(this, GroupMerchantNameSetActivity.class), 10001);
                break;
            case 1:
                // Confirming returns the presenter's current merchant to the caller and closes
                // this screen.
                GroupMerchantModel model = presenter.getMerchant();
                Intent intent = new Intent();
                intent.putExtra("group_merchant_data", model);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 2:
                // Deleting sets no result here; only the dialog's confirm button does.
                showDialog();
                break;
            default:

        }
        // Runs for every non-home item, even after finish in step 1, so the returned value is the
        // superclass's answer.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on; any other result leaves this screen open.
        switch (resultCode) {
            case RESULT_OK:
                Intent intent = new Intent();
                GroupMerchantModel model = (GroupMerchantModel) data.getSerializableExtra("group_merchant_data");
                // When the child sent no merchant, the presenter's current one is used, so the
                // caller still gets a model under group_merchant_data.
                if (model == null) {
                    model = presenter.getMerchant();
                }
                intent.putExtra("group_merchant_data", model);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Intent getExtraIntent() {
        return getIntent();
    }

    @Override
    public void setMerchantPersonName(String name) {
        tvPersonalName.setText(name);
    }

    @Override
    public void setMerchantPhone(String phone) {
        tvMobile.setText(phone);
    }

    @Override
    public void setMerchantName(String name) {
        tvMerchantName.setText(name);
    }

    @Override
    public void setMerchantManageAddr(String addr) {
        tvMerchantAddress.setText(addr);
    }

    @Override
    public void setMerchantManageRange(String range) {
        tvServiceType.setText(range);
    }

    @Override
    public void setMerchantManageType(String type) {
        tvPayClearInfo.setText(type);
    }

    @Override
    public void setMerchantSN(String sn) {
        tvSn.setText(sn);
    }

    @Override
    public void setMerchantSntime(String time) {
        tvLastTime.setText(time);
    }

    @Override
    public void refreshMenu() {
        // Makes the system call onPrepareOptionsMenu again, which relabels the item from the
        // current step.
        invalidateOptionsMenu();
    }

    @Override
    public void showOrhideButton(boolean flag) {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        btChange.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void showDialog() {
        // creatDialog already ran in onCreate; this check only covers a dialog that was never
        // built.
        if (dialog == null) {
            creatDialog();
        }
        VdsAgent.showDialog(dialog);
    }

    public void creatDialog() {
        dialog = new Dialog(this, R.style.MyAlertDialogStyle);
        // Color 0 is fully transparent ARGB, so only the inflated layout's own background is
        // visible.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        View view = View.inflate(this, R.layout.layout_call_dialog, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_dialoge_mobile);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_dialog_cancle);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_dialog_sure);
        // Asks whether to cancel joining the group merchant, with buttons reading "let me think
        // again" and "confirm".
        tvContent.setText("取消加入集团商户?");
        tvCancel.setText("我再想想");
        tvSure.setText("确定");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancelling only dismisses; no result is set and the screen stays open.
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                Intent intent = new Intent();
                // A freshly constructed GroupMerchantModel is returned, so the caller receives a
                // model holding none of the loaded merchant's data.
                intent.putExtra("group_merchant_data", new GroupMerchantModel());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        dialog.setContentView(view);
    }

    @Override
    public void showTitle(String title) {
        ActionBar bar = getSupportActionBar();
        bar.setTitle(title);
        bar.setDisplayShowTitleEnabled(true);
        bar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void showProgress() {
        progressDialogBoxShow("数据加载中...", true);
    }

    @Override
    public void hideProgress() {
        progressDialogBoxDismiss();
    }

    @Override
    public void showNetError(VolleyError error) {
        // Both error paths toast and then dismiss the progress dialog, so a failed load does not
        // leave it on screen.
        MessageUtil.showShortToast(this, NetworkErrorHelper.getErrorMessage(error, this));
        progressDialogBoxDismiss();
    }

    @Override
    public void showOtherStatus(String errorNo, String errorInfo) {
        // For example errorInfo "failed" with errorNo "401" gives the toast text "failed[401]".
        MessageUtil.showShortToast(this, errorInfo + "[" + errorNo + "]");
        progressDialogBoxDismiss();
    }

    @Override
    public void initViewEvent() {
        btChange.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only btChange is registered with this listener, through initViewEvent.
        switch (v.getId()) {
            case R.id.bt_change:
                call();
                break;
        }
    }

    private void call() {
        // Opens the merchant selection screen with group_merchant_type set to true; its RESULT_OK
        // reply arrives in onActivityResult and is passed on to this screen's caller.
        Intent intent = new Intent();
        intent.setClass(this, GroupMerchantBusinissSlectActivity.class);
        intent.putExtra("group_merchant_type", true);
        startActivityForResult(intent, 10001);
    }
}
