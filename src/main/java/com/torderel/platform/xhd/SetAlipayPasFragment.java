/*
 * Collects a new six-digit payment password and hands it to its PasswordListener, with no server
 * call. A text watcher fires as soon as the field holds six characters; it passes the text on and
 * clears the field, so the fragment can take a fresh entry if the user comes back to it. Views are
 * bound with ButterKnife in onCreateView and released in onDestroyView.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.R;
import com.torderel.platform.base.BaseFragment;

public class SetAlipayPasFragment extends BaseFragment {
    private Unbinder unbinder;
    private PasswordListener listener;

    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_error_des)
    TextView mTvErrorDes;

    /**
     * Must be set before six characters are typed; the activity sets it right after creating the
     * fragment.
     */
    public void setOnPasswordInputListener(PasswordListener listener) {
        this.listener = listener;
    }

    public static SetAlipayPasFragment newInstance() {


        return new SetAlipayPasFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_set_pay_password, container, false);
        this.unbinder = ButterKnife.bind(this, view);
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
                // Clearing the field runs this watcher again with length zero, which does nothing,
                // so each six-character entry is delivered once.
                if (VdsAgent.trackEditTextSilent(mEtPassword).length() == 6) {
                    if (listener != null) {
                        // The text is read before setText clears it. With no listener set, the
                        // entry is simply dropped.
                        listener.onPasswordInput(VdsAgent.trackEditTextSilent(mEtPassword).toString());
                    }
                    mEtPassword.setText("");
                }
            }
        });
    }

    private void initViews() {
        mTvDesc.setText(R.string.please_set_psw);
        mTvErrorDes.setVisibility(View.GONE);
        mEtPassword.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface PasswordListener {
        void onPasswordInput(String pwd);
    }
}
