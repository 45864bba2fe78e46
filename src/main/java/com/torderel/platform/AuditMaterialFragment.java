package com.torderel.platform;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ListFragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.model.AuditMaterialModel;
import com.torderel.platform.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 审核材料模块基类
 */
@Instrumented
public class AuditMaterialFragment extends ListFragment {

    protected List<AuditMaterialModel> auditMaterials;

    /**
     * Shows the toast at once and opens LoginActivity 618 ms later, on the Timer's own thread.
     * Each call creates a new Timer. A timeout that reaches a fragment no longer in an activity
     * shows nothing.
     */
    public void showLoginTimeout() {
        if (getActivity() == null) {
            return;
        }
        MessageUtil.showShortToast(getActivity(), R.string.error_login_timeout);
        final Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("fromLauncher", false);
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                // Skips the login screen if the fragment left its activity or the activity started
                // finishing during the delay. Results come back to this fragment with request code 1.
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    AuditMaterialFragment.this.startActivityForResult(intent, 0x01);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        }, 618);
    }

    /**
     * One static list shared by every instance. Replacing it through the setter affects all of
     * them.
     */
    public static List<AuditMaterialModel> sharedAuditMaterials;

    public static List<AuditMaterialModel> getSharedAuditMaterials() {
        // Created lazily. Setting null means the next call returns a new empty list.
        if (sharedAuditMaterials == null) {
            sharedAuditMaterials = new ArrayList<>();
        }
        return sharedAuditMaterials;
    }

    public List<AuditMaterialModel> getAuditMaterials() {
        // Same lazy rule per instance: after setAuditMaterials(null) this returns a fresh empty
        // list, not null.
        if (auditMaterials == null) {
            auditMaterials = new ArrayList<>();
        }
        return auditMaterials;
    }

    public void setAuditMaterials(List<AuditMaterialModel> auditMaterials) {
        this.auditMaterials = auditMaterials;
    }

    public static void setSharedAuditMaterials(List<AuditMaterialModel> sharedAuditMaterials) {
        AuditMaterialFragment.sharedAuditMaterials = sharedAuditMaterials;
    }

    /**
     * These overrides report resume, pause, hide and visibility changes to the GrowingIO agent.
     */
    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
