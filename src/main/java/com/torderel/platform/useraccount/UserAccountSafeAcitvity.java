/*
 * Offers two password actions for the user's account and launches
 * UserAccountCheckMsmAndIdCardActivity with an account_control_type extra naming the chosen one.
 * The labels and the enabled state of the recovery entry come from the account status in
 * UserSession, read once in onCreate: status 0 offers setting a password and disables recovery,
 * and status 1 offers changing it. Each click also sets the session login flag before launching.
 * The screen registers on the default EventBus so that a FinishSettingActivitysEvent whose
 * isFinish() is true closes it, and it unregisters in onDestroy.
 */
package com.torderel.platform.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.model.event.FinishSettingActivitysEvent;
import com.torderel.platform.useraccount.listener.OnViewClickListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserAccountSafeAcitvity extends BaseActivity {
    private FrameLayout changeContainer, comebackContainer;
    private TextView changeText, comebackText;

    private Intent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_information_safe);

        initViews();
        registerEventBus();
        // call() attaches the listener to the containers found by initViews, so it must come after
        // it.
        call();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivityEvent(FinishSettingActivitysEvent event) {
        // Events whose isFinish() is false are ignored, leaving the screen open.
        if (event.isFinish()) {
            finish();
        }
    }

    OnViewClickListener clickListener = new OnViewClickListener() {

        @Override
        public void onViewClick(View view) {
            // A fresh intent is built on each click; only the two containers use this listener, so
            // the default branch is not reached from here.
            pendingIntent = new Intent(getApplicationContext(), UserAccountCheckMsmAndIdCardActivity.class);
            switch (view.getId()) {
                case R.id.fl_acctivity_user_account_change:
                    // Status 0 asks the next screen to set a first password and any other status
                    // asks it to change the password; the login flag is cleared on this path and
                    // set on the recovery path.
                    if (UserSession.getInstance().getAccountInfo().getAccountStatus() == 0) {
                        pendingIntent.putExtra("account_control_type", "setting_password");
                    } else {
                        pendingIntent.putExtra("account_control_type", "change_password");
                    }
                    UserSession.getInstance().setLoginFlag(false);

                    break;
                case R.id.fl_acctivity_user_account_comeback:
                    pendingIntent.putExtra("account_control_type", "comeback_password");
                    UserSession.getInstance().setLoginFlag(true);

                    break;
                default:
                    break;
            }
            VdsAgent.startActivity(UserAccountSafeAcitvity.this, pendingIntent);

        }
    };

    protected void call() {
        changeContainer.setOnClickListener(clickListener);
        comebackContainer.setOnClickListener(clickListener);
    }

    protected void initViews() {
        changeContainer = (FrameLayout) findViewById(R.id.fl_acctivity_user_account_change);
        comebackContainer = (FrameLayout) findViewById(R.id.fl_acctivity_user_account_comeback);
        changeText = (TextView) findViewById(R.id.tv_acctivity_user_account_change);
        comebackText = (TextView) findViewById(R.id.tv_acctivity_user_account_comeback);
        //set the titlebar
        initActionBar();
        updateButtons();
    }

    private void updateButtons() {
        switch (UserSession.getInstance().getAccountInfo().getAccountStatus()) {
            case 0:
                changeText.setText(R.string.user_account_safe_setting_password);
                comebackText.setText(R.string.user_account_safe_comeback_password);
                comebackContainer.setEnabled(false);
                break;
            case 1:
                changeText.setText(R.string.user_account_safe_change_password);
                comebackText.setText(R.string.user_account_safe_comeback_password);
                comebackContainer.setEnabled(true);
                break;
            // Statuses other than 0 and 1 leave the layout's texts and enabled state as they are.
            default:
                break;
        }
    }

    private void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.user_account_title_safe);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the default EventBus keeps this
        // activity as a subscriber after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
