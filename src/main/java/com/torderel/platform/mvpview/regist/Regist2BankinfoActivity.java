/*
 * Shows the bank card number, bank name and card photo status from a RegisetV2Model passed in the
 * launching intent, and returns that model to the caller once a photo file exists. onCreate reads
 * the extras first, because showBankInfo and the menu depend on the model and on the two flags
 * that reading sets. Tapping the photo row opens Regist2TakephotoActivity for a result;
 * onActivityResult takes the model sent back and refreshes the photo row and the confirm button.
 * The menu item hands the model on to Regist2AdBankInfoActivity with the result forwarded, and
 * this screen then closes.
 */
package com.torderel.platform.mvpview.regist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.mvpview.MvpBaseActivity;
import com.torderel.platform.ui.CommonItemView;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.StringUtils;

import java.util.HashMap;

public class Regist2BankinfoActivity extends MvpBaseActivity implements View.OnClickListener {

    @BindView(R.id.ci_bank_num)
    CommonItemView ciBankNum;
    @BindView(R.id.ci_bank_name)
    CommonItemView ciBankName;
    @BindView(R.id.ci_bank_image)
    CommonItemView ciBankImage;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Replaced by the model returned from the photo screen, so changes made there are what the
     * confirm button sends back.
     */
    private RegisetV2Model registerModel;
    /**
     * Chooses between the check texts (check_fail and check_pass) and the upload prompt
     * (r2_please_update) for the photo row, and whether isbBankFlag can disable confirm.
     */
    private boolean isImageType;
    private boolean isRegisterV2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_bank_info);
        ButterKnife.bind(this);
        readIntentExtras();
        showTitle(getString(R.string.r2_see_bank_info));
        showBankInfo();
        call();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes action_menu has at least one item; the first one is retitled and hidden in the
        // register_v2_type flow.
        MenuItem item = menu.getItem(0);
        item.setTitle(R.string.r2_change_bank);
        item.setVisible(!isRegisterV2);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_next:
                Intent intent = new Intent();
                intent.setClass(Regist2BankinfoActivity.this, Regist2AdBankInfoActivity.class);
                intent.putExtra("register_v2_model", registerModel);
                // FLAG_ACTIVITY_FORWARD_RESULT sends the new activity's result to whoever started
                // this one, which is why this activity can finish right after starting it.
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
                finish();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            default:
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void call() {
        ciBankImage.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    /**
     * 显示银行卡信息
     */
    private void showBankInfo() {
        // Without a model the rows keep their layout values and the confirm button stays in its
        // default state.
        if (registerModel != null) {
            ciBankNum.setMiddleText(StringUtils.formatCardNumber(registerModel.getBankCardId(), 0));
            ciBankName.setMiddleText(registerModel.getBankName());
            updateBankImageStatus();
        }
    }

    /**
     * 更新银行卡照片状态
     */
    private void updateBankImageStatus() {
        // Example: with isImageType true, no bankCardImg file and isbBankFlag true, the row reads
        // check_fail and confirm is disabled; with the flag false it reads check_pass and confirm
        // is enabled. Outside image mode, whether the file exists decides both.
        HashMap<String, String> stringStringHashMap = registerModel.getPictures();
        if (isImageType) {
            if (!FileUtil2.fileExists(stringStringHashMap.get("bankCardImg"))) {
                ciBankImage.setRightText(registerModel.isbBankFlag() ? getString(R.string.check_fail) : getString(R.string.check_pass));
                btnSure.setEnabled(!registerModel.isbBankFlag());
            } else {
                ciBankImage.setRightText(getString(R.string.user_account_status_normal));
                btnSure.setEnabled(true);
            }
        } else {
            ciBankImage.setRightText(FileUtil2.fileExists(stringStringHashMap.get("bankCardImg")) ? getString(R.string.user_account_status_normal) : getString(R.string.r2_please_update));
            btnSure.setEnabled(FileUtil2.fileExists(stringStringHashMap.get("bankCardImg")));
        }
    }

    /**
     * 读取intent信息
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        registerModel = (RegisetV2Model) intent.getSerializableExtra("register_v2_model");
        isImageType = intent.getBooleanExtra("register_v2_imag_type", false);
        isRegisterV2 = intent.getBooleanExtra("register_v2_type", false);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_sure:
                // Without a photo file the screen closes without setting a result here.
                if (hasBankCardImage()) {
                    Intent intent = new Intent();
                    intent.putExtra("register_v2_model_back", registerModel);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.ci_bank_image:
                Intent intent = new Intent(this, Regist2TakephotoActivity.class);
                intent.putExtra("register_v2_model", registerModel);
                // The 3 here must match the case in onActivityResult, and 1000 its request code,
                // or the returned model is ignored.
                intent.putExtra("register_v2_takephoto", 3);
                startActivityForResult(intent, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * 是否有银行卡照片
     */
    private boolean hasBankCardImage() {
        // A null model gives false; otherwise the answer is whether the file stored under
        // bankCardImg exists.
        return registerModel == null ? false : FileUtil2.fileExists(registerModel.getPictures().get("bankCardImg"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1000 || data == null) {
            return;
        }
        // The model is overwritten before the null check, so a result without this extra leaves
        // registerModel null, and hasBankCardImage then returns false.
        registerModel = (RegisetV2Model) data.getSerializableExtra("register_v2_model_back");
        int takePhotoType = data.getIntExtra("register_v2_takephoto", 0);
        if (registerModel == null) {
            return;
        }
        switch (takePhotoType) {
            case 3:
                updatePhotoUI();
                break;
            default:
                break;
        }
    }

    /**
     * 更新UI
     */
    public void updatePhotoUI() {
        // Unlike updateBankImageStatus, this never reads isbBankFlag: with isImageType true, a
        // missing file gives check_fail and a disabled button.
        HashMap<String, String> stringStringHashMap = registerModel.getPictures();
        if (isImageType) {
            // As in updateBankImageStatus, an existing photo file gives the normal text and an
            // enabled button whatever the flag.
            ciBankImage.setRightText(FileUtil2.fileExists(stringStringHashMap.get("bankCardImg")) ? getString(R.string.user_account_status_normal) : getString(R.string.check_fail));
            btnSure.setEnabled(FileUtil2.fileExists(stringStringHashMap.get("bankCardImg")));

            return;
        } else {
            ciBankImage.setRightText(FileUtil2.fileExists(stringStringHashMap.get("bankCardImg")) ? getString(R.string.user_account_status_normal) : getString(R.string.r2_please_update));
            btnSure.setEnabled(FileUtil2.fileExists(stringStringHashMap.get("bankCardImg")));
        }
    }

}
