/*
 * Lets the user choose which account to open, a public account or an individual business account,
 * and opens the info screen with a type code for that choice. The caller's name comes from the
 * fromActivity extra and is passed on to the info screen. When that caller is
 * Regist2InfoListActivity, both the up button and the back press also launch MainActivity before
 * finishing. Clicks and menu selections are reported to VdsAgent before they are handled.
 */
package com.torderel.platform.individualtopublic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.main.MainActivity;

public class ChooseAccountTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_apply_public_account)
    FrameLayout mFlApplyPublicAccount;
    @BindView(R.id.fl_apply_indiv_business_account)
    FrameLayout mFlApplyIndivBusinessAccount;
    /**
     * Null when the Intent has no fromActivity extra. It is passed on unchanged to the info screen
     * and compared with TextUtils, which accepts null.
     */
    private String sourceActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_account_type);
        // Binding must come after setContentView, because the FrameLayouts are looked up in the
        // inflated layout. It must also come before bindClickListeners, which would otherwise find
        // null fields.
        ButterKnife.bind(this);
        setTitle(getString(R.string.change_account_type));
        call();
        bindClickListeners();
    }

    private void call() {
        Intent intent = getIntent();
        if (intent != null) {
            sourceActivity = intent.getStringExtra("fromActivity");

            if (!TextUtils.isEmpty(sourceActivity)) {
                switch (sourceActivity) {
                    case "IndividualToPublicPreviewActivity":
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void bindClickListeners() {
        mFlApplyPublicAccount.setOnClickListener(this);
        mFlApplyIndivBusinessAccount.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.fl_apply_public_account://对公账户开户
                // Type code "0" selects the public account flow and "2" selects the individual
                // business flow. The last argument is true in both cases.
                IndividualToPublicInfoActivity.show(this, "0", sourceActivity, true);
                break;
            case R.id.fl_apply_indiv_business_account://个体工商户开户
                IndividualToPublicInfoActivity.show(this, "2", sourceActivity, true);
                break;
            default:
                break;
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only a caller from registration makes up navigation open MainActivity and close
                // this screen. Any other caller gets the default handling alone.
                if (!TextUtils.isEmpty(sourceActivity) && TextUtils.equals(sourceActivity, "Regist2InfoListActivity")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    if (!(this instanceof Context)) {
                        startActivity(intent);
                    } else {
                        VdsAgent.startActivity((Context) this, intent);
                    }
                    finish();
                }
                super.onOptionsItemSelected(item);
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the default back behaviour happens first and
        // MainActivity is then started in its place.
        if (!TextUtils.isEmpty(sourceActivity) && TextUtils.equals(sourceActivity, "Regist2InfoListActivity")) {
            Intent intent = new Intent(this, MainActivity.class);
            if (!(this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) this, intent);
            }
            finish();
        }
    }
}
