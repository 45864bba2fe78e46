/*
 * Shows the audit state of a submitted business licence, taken from the model passed as an
 * argument. It sets the title, tip text, status icon and the action of a single button to match.
 * Status 1 and 2 show the passed and under-audit views, whose button closes the activity. Every
 * other value, including the 3 used when no model was passed, shows the failure view with the
 * rejection reason and a button that adds a fresh entry form to the host container.
 */
package com.torderel.platform;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.model.UserBusinessLicenseModel;

public class UserBusinessLicenseInfoAuditFragment extends BaseFragment {
    @BindView(R.id.iv_audit_status)
    ImageView mAuditStatusIv;
    @BindView(R.id.tv_audit_tip)
    TextView mAuditTipTv;
    @BindView(R.id.tv_audit_no_passed_reason)
    TextView mAuditNoPassedReasonTv;

    @BindView(R.id.btn_ok)
    Button mOkBtn;

    private Unbinder unbinder;

    /**
     * Stores the model under the activity's extra key, the same key bindAuditStatus reads. A null
     * model is allowed and leads to the failure view.
     */
    public static UserBusinessLicenseInfoAuditFragment newInstance(UserBusinessLicenseModel model) {
        Bundle args = new Bundle();
        args.putParcelable(UserBusinessLicenseInfoAddActivity.EXTRA_USER_BUSINESS_LICENSE_MODEL, model);

        UserBusinessLicenseInfoAuditFragment fragment = new UserBusinessLicenseInfoAuditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_business_license_info_audit, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        bindAuditStatus();
        return rootView;
    }

    private void bindAuditStatus() {
        Bundle args = getArguments();
        UserBusinessLicenseModel model = null;
        if (args != null) {
            model = args.getParcelable(UserBusinessLicenseInfoAddActivity.EXTRA_USER_BUSINESS_LICENSE_MODEL);
        }

        // No case matches 3, so it falls through to the default failure branch. For example, a
        // missing argument bundle shows the failure title with an empty reason.
        int auditStatus = 3;
        String auditDesc = null;
        if (model != null) {
            auditStatus = model.getLicNoAuditingStatus();
            auditDesc = model.getAuditDesc();
        }

        switch (auditStatus) {
            // The default branch is written first but runs only when neither case 1 nor case 2
            // matches. It is the only branch that shows the reason view and relabels the button.
            default:
                applyStatusView(R.string.title_user_business_license_info_audited, R.string.tip_user_business_license_audit_failure, R.drawable.ic_failure, modifyListener);
                mOkBtn.setText(R.string.modify);

                mAuditNoPassedReasonTv.setText(auditDesc);
                mAuditNoPassedReasonTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                applyStatusView(R.string.title_user_business_license_info_auditing, R.string.tip_user_business_license_info_auditing, R.drawable.ic_success, finishListener);
                // Centering is applied only in the non-failure states.
                mAuditTipTv.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 1:
                applyStatusView(R.string.title_user_business_license_info_audited, R.string.tip_user_business_license_audit_passed, R.drawable.ic_success, finishListener);
                mAuditTipTv.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
    }

    private View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            getActivity().finish();
        }
    };

    /**
     * Adds a new entry form on top of this fragment in the same container and leaves this one
     * underneath.
     */
    private View.OnClickListener modifyListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            FragmentManager fm = getActivity().getSupportFragmentManager();

            UserBusinessLicenseInfoAddFragment fragment = new UserBusinessLicenseInfoAddFragment();
            fm.beginTransaction().add(R.id.fl_fragment_container, fragment).commit();
        }
    };

    /**
     * Shared setup for all three states. The title is set on the host activity, so it changes the
     * title of the whole screen.
     */
    private void applyStatusView(int titleRes, int tipsRes, int statusIconRes, View.OnClickListener listener) {
        getActivity().setTitle(titleRes);
        mAuditTipTv.setText(tipsRes);
        mAuditStatusIv.setBackgroundResource(statusIconRes);
        mOkBtn.setOnClickListener(listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
