/*
 * Collects the current six-digit payment password for a password change and checks it with the
 * server before moving on. A text watcher calls submitPassword as soon as the field holds six
 * characters. The request shows the host activity's progress dialog, and only a successful reply
 * hands the entered text to the OldPasswordListener and clears the field. Network errors and other
 * statuses just dismiss the dialog and show a toast. The host must be a SetAlipayPasActivity,
 * because onCreateView casts to it and the callbacks use its progress dialog.
 */
package com.torderel.platform.xhd;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.R;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.util.MessageUtil;

import org.json.JSONObject;

public class SetAlipayOldPasFragment extends BaseFragment {
    private Unbinder unbinder;
    private OldPasswordListener listener;
    private SetAlipayPasActivity activity;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_error_des)
    TextView mTvErrorDes;

    public void setOnPasswordInputListener(OldPasswordListener listener) {
        this.listener = listener;
    }

    public static SetAlipayOldPasFragment newInstance() {


        return new SetAlipayOldPasFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_set_pay_password, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        // Taken again on each view creation; every callback in submitPassword relies on it for the
        // progress dialog.
        activity = (SetAlipayPasActivity) getActivity();
        initViews();
        initPasswordWatcher();
        return view;
    }

    private void initPasswordWatcher() {
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submits at exactly six characters. Clearing the field after success runs this
                // watcher again with length zero, which does not submit.
                if (VdsAgent.trackEditTextSilent(mEtPassword).length() == 6) {
                    submitPassword();
                }
            }
        });
    }

    //校验原交易密码
    private void submitPassword() {

        activity.progressDialogBoxShow(getString(R.string.loading_wait), false);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // The reply body is cast but not read; reaching onSuccess is what counts as an
                // accepted old password.
                handleSuccess((JSONObject)object);
            }

            public void handleSuccess(JSONObject response) {
                activity.progressDialogBoxDismiss();
                if (listener != null) {
                    // The field is read before it is cleared below, so the listener gets the text
                    // as typed and untrimmed. The request itself sent the trimmed form.
                    listener.onPasswordInput(VdsAgent.trackEditTextSilent(mEtPassword).toString());
                }
                mEtPassword.setText("");
            }

            @Override
            public void onNetError(VolleyError error) {
                activity.progressDialogBoxDismiss();
                // On failure the field keeps its six characters, so the watcher submits again only
                // after the user edits the text back to six characters.
                MessageUtil.showShortToast(getActivity(), NetworkErrorHelper.getErrorMessage(error, getActivity()));
            }

            @Override
            public void onOtherStatus(String status, String message) {
                activity.progressDialogBoxDismiss();
                MessageUtil.showShortToast(getActivity(), message + "[" + status + "]");
            }
        };


        // The progress dialog shown above stays up until one of the three callbacks dismisses it.
        MerchantApiManager.getInstance().verifyOldPassword(VdsAgent.trackEditTextSilent(mEtPassword).toString().trim(), callback);
    }

    private void initViews() {
        mTvDesc.setText(R.string.please_input_old_psw);
        mTvErrorDes.setVisibility(View.GONE);
        mEtPassword.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. The binding throws on a second unbind, so this must pair with
        // the single bind in onCreateView.
        unbinder.unbind();
    }

    /**
     * Implemented by the host activity, which uses the verified password to move on to setting the
     * new one.
     */
    public interface OldPasswordListener {
        void onPasswordInput(String pwd);
    }
}
