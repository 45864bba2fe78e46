/*
 * Hosts IdentityAuthFragment, which receives the launching intent's extras unchanged. Three static
 * starters fill those extras: two start for a result with the living identity model and optionally
 * a material model, and one starts plainly with an account control type and an input flag. When
 * the intent's input flag is "input_flag_xd", leaving through the back key or any options menu
 * item first posts SetXDpasswordEvent(false) on the default EventBus.
 */
package com.torderel.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.SingleFragmentActivity;
import com.torderel.platform.model.LivingIdentityModel;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.event.SetXDpasswordEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 身份认证容器
 */

public class IdentityAuthActivity extends SingleFragmentActivity {
    /**
     * Extra keys under which the starters put the models; the whole bundle is passed to the
     * fragment.
     */
    public static final String EXTRA_LIVING_IDENTITY_MODEL = "extra_living_identity_params_model";
    public static final String EXTRA_MATERIAL_MODEL = "extra_material_model";

    /**
     * Static, so the value outlives the instance. postXdPasswordEvent does not read it.
     */
    private static String inputFlag;

    public static void showForResult(Activity activity, LivingIdentityModel livingIdentityModel, int requestCode) {
        Intent intent = new Intent(activity, IdentityAuthActivity.class);
        intent.putExtra(EXTRA_LIVING_IDENTITY_MODEL, livingIdentityModel);
        // The caller receives requestCode back in its onActivityResult.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showForResult(Activity activity, LivingIdentityModel livingIdentityModel, MaterialModel materialModel, int requestCode) {
        Intent intent = new Intent(activity, IdentityAuthActivity.class);
        intent.putExtra(EXTRA_LIVING_IDENTITY_MODEL, livingIdentityModel);
        intent.putExtra(EXTRA_MATERIAL_MODEL, materialModel);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showActivity(Activity activity, LivingIdentityModel livingIdentityModel, String accountControlType, String inputFlag) {
        Intent intent = new Intent(activity, IdentityAuthActivity.class);
        intent.putExtra(EXTRA_LIVING_IDENTITY_MODEL, livingIdentityModel);
        intent.putExtra("account_control_type", accountControlType);
        // Stored statically as well as in the extra; postXdPasswordEvent reads the extra of its
        // own intent.
        IdentityAuthActivity.inputFlag = inputFlag;
        intent.putExtra("input_flag", inputFlag);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) activity, intent);
        }
    }

    @Override
    protected Fragment createFragment() {
        return IdentityAuthFragment.newInstance(getIntent().getExtras());
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Posted for every menu item, not only the up arrow.
        postXdPasswordEvent();
        // Returning false lets normal menu handling go on, so the item still reaches other
        // handlers such as the fragment's.
        VdsAgent.handleClickResult(new Boolean(false));
        return false;
    }

    @Override
    public void onBackPressed() {
        // Posted before the fragment runs, so the event goes out whatever the fragment then does.
        postXdPasswordEvent();
        // 保证Fragment重写的onBackPressed()方法可被执行
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fl_fragment_container);
        // super.onBackPressed is not called; with no fragment in the container, back does nothing
        // more.
        if (fragment != null) {
            fragment.onBackPressed();
        }
    }

    private void postXdPasswordEvent() {
        // isSuccess为false —— 用户选择退出提升xd付密码界面
        if ("input_flag_xd".equals(getIntent().getStringExtra("input_flag"))) {
            EventBus.getDefault().post(new SetXDpasswordEvent(false));
        }
    }
}
