/*
 * Screen for naming a new group or renaming an existing one, where a group_id of -1 means create.
 * Debounced text changes set nameUnchanged, which enables or disables the action menu item. The
 * menu item saves and continues, while back or home either leaves directly or asks whether to
 * save. Saving sends the trimmed name through the request chosen by group_type. A create then
 * opens a member editor for the new id, and a rename returns the new name to the caller.
 */
package com.torderel.platform.group;

import android.app.Dialog;
import android.content.Context;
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
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ConfirmDialog;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.MessageUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

import org.feezu.liuli.timeselector.utils.TextUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatGroupNameActivity extends BaseActivity {

    @BindView(R.id.title)
    TipsEditText mTitle;

    /**
     * Takes the values 1 or 2 in the paths shown and selects both the request sent and the member
     * editor opened after a create; any other value sends no request.
     */
    private int groupType;
    /**
     * -1 means create: the menu item and action bar switch to their create texts, and the request
     * gets a null id.
     */
    private int groupId;
    /**
     * Only passed through to the member editor as group_source.
     */
    private boolean groupSource;
    private String originalName;
    /**
     * True while the edit text is empty or equal to originalName, and then the first menu item is
     * disabled. It starts false, so the item stays enabled until the first debounced text event
     * arrives.
     */
    private boolean nameUnchanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_group_name);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        groupType = intent.getIntExtra("group_type", 0);
        groupSource = intent.getBooleanExtra("group_source", false);
        groupId = intent.getIntExtra("group_id", -1);
        originalName = intent.getStringExtra("group_name");

        if (!TextUtil.isEmpty(originalName)) {
            mTitle.setText(originalName);
        }

        updateActionBarTitle();

        // RxBinding emits the current text on subscribe, so the menu state is first computed about
        // 400 ms after creation. Later events fire 400 ms after typing pauses and are handled on
        // the main thread, where invalidateOptionsMenu runs.
        RxTextView.textChangeEvents(mTitle.getEditText())
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(createTextObserver());
    }

    private void updateActionBarTitle() {
        if (groupId == -1) {
            showActionBarWithTitle("创建分组");
            return;
        }

        showActionBarWithTitle("修改组名");
    }


    private Observer<? super com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent> createTextObserver() {
        return new Observer<com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent value) {
                handleTextChange(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            public void handleTextChange(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent s) {
                String groupName = s.text().toString();
                // Compares the untrimmed text, unlike the save and back paths: with originalName
                // "Team", typing "Team " enables the menu, yet back then treats the trimmed "Team"
                // as unchanged.
                nameUnchanged = TextUtils.isEmpty(groupName) || TextUtils.equals(groupName, originalName);
                invalidateOptionsMenu();
            }

        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        final MenuItem item = menu.findItem(R.id.menu_next);

        if (groupId == -1) {
            item.setTitle("下一步");
        } else {
            item.setTitle("保存");
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.getItem(0);
        item.setEnabled(!nameUnchanged);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each return path below reports its result to VdsAgent.handleClickResult before
        // returning.
        VdsAgent.onOptionsItemSelected(this, item);

        int id = item.getItemId();
        final String groupName = VdsAgent.trackEditTextSilent(mTitle).toString().trim();

        // The next/save item always asks to continue to the member editor after a create (nextStep
        // true).
        if (id == R.id.menu_next) {
            saveGroupName(true);
        } else if (id == android.R.id.home) {

            //原样
            if (TextUtils.equals(groupName, originalName)) {
                boolean var = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(var));
                return var;
            }

            // An empty name leaves without prompting, even when an original name existed.
            if (TextUtils.isEmpty(groupName)) {
                finish();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }

            showUnsavedDialog();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }

        boolean var = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(var));
        return var;
    }

    /**
     * nextStep decides what a successful create does next: true opens the member editor, false
     * just closes this screen. A rename ignores it.
     */
    private void saveGroupName(final boolean nextStep) {

        final String title = VdsAgent.trackEditTextSilent(mTitle).toString().trim();

        progressDialogBoxShow("数据请求中...", true);

        // A negative groupId becomes a null id, which marks a create; for example 7 becomes "7".
        submitGroupName(title, groupId < 0 ? null : String.valueOf(groupId), nextStep);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the home-button handling in onOptionsItemSelected.
        final String groupName = VdsAgent.trackEditTextSilent(mTitle).toString().trim();

        if (TextUtils.equals(groupName, originalName)) {
            super.onBackPressed();
            return;
        }

        if (TextUtils.isEmpty(groupName)) {
            finish();
            return;
        }

        showUnsavedDialog();
    }

    private void showUnsavedDialog() {
        // Confirm saves with nextStep false, so a new group is created without opening the member
        // editor; cancel discards the edit by finishing.
        ConfirmDialog dialog = new ConfirmDialog(mContext, "是否保存本次编辑?", "不保存", "保存");
        dialog.setOnConfirmListener(() -> saveGroupName(false));
        dialog.setOnCancelClickListener(this::finish);
        if(!(dialog instanceof Dialog)) {
            dialog.show();
        }else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    private void submitGroupName(final String groupName, final String groupId, final boolean nextStep) {

        // Every outcome dismisses the progress dialog shown by saveGroupName; errors show a toast
        // and keep the screen open.
        ResponseCallback<String> callback = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                handleSuccess(result);
            }

            @Override
            public void onNetError(VolleyError error) {
                MessageUtil.showShortToast(CreatGroupNameActivity.this, NetworkErrorHelper.getErrorMessage(error, CreatGroupNameActivity.this));

                progressDialogBoxDismiss();
            }

            @Override
            public void onOtherStatus(String statusCode, String message) {
                MessageUtil.showShortToast(CreatGroupNameActivity.this, message + "[" + statusCode + "]");

                progressDialogBoxDismiss();
            }

            public void handleSuccess(String result) {

                progressDialogBoxDismiss();

                //新增
                if (TextUtil.isEmpty(groupId)) {
                    // Reads the new id from the groupId field of the response, or -1 when it is
                    // absent; a response that is not a JSON object leaves the screen open with
                    // nothing else done.
                    try {
                        JSONObject object = new JSONObject(result);
                        int responseGroupId = object.optInt("groupId", -1);
                        if (!nextStep) {
                            finish();
                            return;
                        }
                        openMemberEdit(responseGroupId, groupName);

                    } catch (JSONException e) {

                    }
                    return;
                }

                //修改
                Intent intent = new Intent();
                // Returns the trimmed name under group_name with RESULT_OK.
                intent.putExtra("group_name", groupName);
                setResult(RESULT_OK, intent);
                finish();

            }
        };

        // Type 1 goes to updateGroupName and type 2 to renameGroup.
        if (groupType == 1) {
            requestCreateGroup(groupName, groupId, callback);
        } else if (groupType == 2) {
            requestUpdateGroup(groupName, groupId, callback);
        }
    }

    private void requestCreateGroup(String groupName, String groupId, ResponseCallback<String> callback) {
        MerchantApiManager.getInstance().updateGroupName(groupName, groupId, callback);
    }

    private void requestUpdateGroup(String groupName, String groupId, ResponseCallback<String> callback) {
        MerchantApiManager.getInstance().renameGroup(groupName, groupId, callback);
    }

    /**
     * Reached only after a request was sent, so groupType is 1 or 2 and an intent is always
     * chosen. This screen finishes after the start, so back from the editor skips the naming step.
     */
    private void openMemberEdit(int groupId, String groupName) {
        Intent nextStepIntent = null;

        if (groupType == 1) {
            nextStepIntent = new Intent(CreatGroupNameActivity.this, CustMemberEditActivity.class);
        } else if (groupType == 2) {
            nextStepIntent = new Intent(CreatGroupNameActivity.this, PartnerMemberEditActivity.class);
        }

        nextStepIntent.putExtra("group_id", groupId);
        nextStepIntent.putExtra("group_name", groupName);
        nextStepIntent.putExtra("group_edit", 1);
        nextStepIntent.putExtra("group_source", groupSource);
        if (!(this instanceof Context)) {
            startActivity(nextStepIntent);
        } else {
            VdsAgent.startActivity((Context) this, nextStepIntent);
        }
        finish();
    }
}
