/*
 * Lets the user edit the merchant's name and slogan, then saves them to the server. onCreate binds
 * the two input fields, reads the current values from the launching intent and pre-fills the
 * fields with them. The save item in the menu runs saveTeamInfo. It closes the screen if nothing
 * changed, rejects an empty or malformed name with a toast, and otherwise calls updateTeam behind
 * a progress dialog. On success the screen sets result 1001 and finishes; every failure path
 * dismisses the dialog, shows a toast and keeps the screen open.
 */
package com.torderel.platform;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.MessageUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 修改商户名片信息名称和口号
 */

public class ChangeTeamInfoActivity extends BaseActivity {

    /**
     * 商户名称
     */
    @BindView(R.id.et_team_name)
    TipsEditText mEtTeamName;
    /**
     * 商户口号
     */
    @BindView(R.id.et_team_slogan)
    TipsEditText mEtTeamSlogan;
    /**
     * 修改后的商户名称
     */
    private String newTeamName;
    /**
     * 修改后的口号
     */
    private String newSlogan;
    /**
     * 原商户名称
     */
    private String originalTeamName;
    /**
     * 原口号
     */
    private String originalSlogan;

    public static final String MSG_TEAM_NAME = "MSG_TEAM_NAME";
    public static final String MSG_TEAM_SLOGAN = "MSG_TEAM_SLOGAN";
    public static final int MSG_RESULTCODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_team_info);
        // Binding must come before fillInputs, which writes into the bound fields.
        ButterKnife.bind(this);
        initTitle();
        // Must run before fillInputs, because it sets the originals that fillInputs copies into
        // the fields.
        loadIntentExtras();
        fillInputs();
    }

    private void initTitle() {
        setTitle(getString(R.string.change_team_info));
    }

    /**
     * 商户名称和口号填充
     */
    private void fillInputs() {
        // A missing or empty extra leaves the field as the layout defines it instead of writing
        // null into it.
        if (!TextUtils.isEmpty(originalTeamName)) {
            mEtTeamName.setText(originalTeamName);
        }
        if (!TextUtils.isEmpty(originalSlogan)) {
            mEtTeamSlogan.setText(originalSlogan);
        }
    }

    /**
     * 加载传递信息
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so both originals may be null.
        originalTeamName = intent.getStringExtra("team_name");
        originalSlogan = intent.getStringExtra("team_slogan");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // The shared action_menu's next item is retitled as save; onOptionsItemSelected sends that
        // same id to saveTeamInfo.
        MenuItem menuItem = menu.findItem(R.id.menu_next);
        if (menuItem != null) {
            menuItem.setTitle(R.string.save);
        }
        return true;
    }

    /**
     * 保存商户名称和口号
     */
    private void saveTeamInfo() {
        // Input is trimmed before comparing, so "  Shop " counts as unchanged against an original
        // of "Shop".
        newTeamName = VdsAgent.trackEditTextSilent(mEtTeamName).toString().trim();
        newSlogan = VdsAgent.trackEditTextSilent(mEtTeamSlogan).toString().trim();
        // TextUtils.equals treats null and "" as different. If the slogan extra was absent (null)
        // and the field is left empty (""), the info counts as changed and is validated and
        // uploaded.
        if (TextUtils.equals(newTeamName, originalTeamName) && TextUtils.equals(newSlogan, originalSlogan)) {
            finish();
        } else if (TextUtils.isEmpty(newTeamName)) {
            MessageUtil.showShortToast(this, getString(R.string.team_name_not_null));
        } else if (isValidTeamName(newTeamName)) {
            // Each of the three callback paths below dismisses this dialog.
            progressDialogBoxShow(getString(R.string.uploading), true);
            MerchantApiManager.getInstance().updateTeam(newTeamName, newSlogan, new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleResult((JSONObject) response);
                }

                public void handleResult(JSONObject response) {
                    progressDialogBoxDismiss();
                    // 1001 tells the caller the update succeeded; the unchanged path finishes
                    // without setting any result.
                    setResult(1001);
                    finish();
                }

                @Override
                public void onNetError(VolleyError error) {
                    progressDialogBoxDismiss();
                    String msg = NetworkErrorHelper.getErrorMessage(error, ChangeTeamInfoActivity.this);
                    MessageUtil.showShortToast(ChangeTeamInfoActivity.this, msg);
                }

                @Override
                public void onOtherStatus(String status, String message) {
                    progressDialogBoxDismiss();
                    // Shows the server message with its status appended, as in "message[status]".
                    MessageUtil.showShortToast(mContext, message + "[" + status + "]");
                }
            });
        } else {
            MessageUtil.showShortToast(this, getString(R.string.name_is_no_right));
        }
    }

    /**
     * 判断商户名称是否符合规范
     * @param teamName String
     * @return boolean
     */
   private boolean isValidTeamName(String teamName) {
       // The whole string must be ASCII letters, digits or characters in U+4E00 to U+9FA5; inner
       // spaces fail, so "My Shop" is rejected.
       Pattern pattern = Pattern.compile("[a-zA-Z0-9\u4e00-\u9fa5]*");
       Matcher matcher = pattern.matcher(teamName);
       return matcher.matches();
   }

    @Instrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The analytics agent is told about the selection before the app handles it.
        VdsAgent.onOptionsItemSelected(this, item);
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_next:
                saveTeamInfo();
                VdsAgent.handleClickResult(new Boolean(true));
                // Returns true once the save starts; the upload result arrives later through the
                // callback.
                return true;
            default:
                // Other items go to the base class, and the analytics agent records whether they
                // were handled.
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
        }
    }
}
