/*
 * Second entry step for a six-digit pay password, hosted by SetAlipayPasActivity. newInstance
 * packs the flow's values into arguments, and onCreateView restores them and attaches a watcher.
 * When the field reaches six characters, the entry goes through the supplied PasswordEncryptor; if
 * the check passes, accountControlType picks one of three MerchantApiManager calls. The setting
 * path reports back to the host through setInfo, setErrorNo and result flags and navigates by
 * inputFlag. The change and reset paths toast and finish on success and only toast on errors, and
 * all three stop the session's validate timer on success.
 */
package com.torderel.platform.xhd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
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
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.UserAccountInfoModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.useraccount.UserAccountInfoActivity;
import com.torderel.platform.util.MessageUtil;

import org.json.JSONObject;

public class SureAlipayPasFragment extends BaseFragment {

    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_error_des)
    TextView mTvErrorDes;
    private Unbinder unbinder;
    /**
     * Set on the instance rather than kept in the arguments bundle; while it is null the watcher
     * never submits.
     */
    private PasswordEncryptor encryptor;
    /**
     * Result for the last six-character entry, sent as the confirmation argument to whichever API
     * call runs.
     */
    private String encryptedPassword;

    private String oldPassword;
    private String newPassword;

    /**
     * Used only by the reset call; 0 when absent from the arguments.
     */
    private double mpssim;

    /**
     * Recognised values are setting_password, change_password and comeback_password.
     */
    private String accountControlType;//参数类型

    private String mobile;
    private String smsCode;
    /**
     * Chooses the navigation after the setting call; the change and reset paths ignore it.
     */
    private String inputFlag;
    /**
     * Host cast once in onCreateView; the setting callbacks call setInfo and the result setters on
     * this reference.
     */
    private SetAlipayPasActivity activity;

    public static SureAlipayPasFragment newInstance(PasswordEncryptor encryptor,
                                                    String accountControlType,
                                                    String smsCode,
                                                    String oldPassword,
                                                    String newPassword,
                                                    String mobile,
                                                    String input_flag,
                                                    double Mpssim) {
        SureAlipayPasFragment fragment = new SureAlipayPasFragment();
        fragment.setEncryptor(encryptor);

        Bundle args = new Bundle();
        // Keys here must match those read back in loadArguments.
        args.putString("account_control_type", accountControlType);
        args.putString("sms_code", smsCode);
        args.putString("oldPassword", oldPassword);
        args.putString("newPassword", newPassword);
        args.putString("mobile", mobile);
        args.putString("input_flag", input_flag);
        args.putDouble("Mpssim", Mpssim);
        fragment.setArguments(args);
        return fragment;
    }

    public void setEncryptor(PasswordEncryptor encryptor) {
        this.encryptor = encryptor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_set_pay_password, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The host must be a SetAlipayPasActivity or this cast throws.
        activity = (SetAlipayPasActivity) getActivity();
        // Views are bound first, because initViews and the watcher use them.
        loadArguments();
        initViews();
        bindPasswordWatcher();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view references; calling it twice would throw.
        unbinder.unbind();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        accountControlType = args.getString("account_control_type", null);
        smsCode = args.getString("sms_code", null);
        oldPassword = args.getString("oldPassword", null);
        newPassword = args.getString("newPassword", null);
        mpssim = args.getDouble("Mpssim", 0);
        mobile = args.getString("mobile", null);
        inputFlag = args.getString("input_flag", null);
    }

    private void bindPasswordWatcher() {
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit but acts only at exactly six characters, so lengths 5 or 7 do
                // nothing.
                if (VdsAgent.trackEditTextSilent(mEtPassword).length() == 6 && encryptor != null) {
                    encryptedPassword = encryptor.encrypt(VdsAgent.trackEditTextSilent(mEtPassword).toString());
                    // submit only when the result matches the text just entered
                    if (TextUtils.equals(encryptedPassword, VdsAgent.trackEditTextSilent(mEtPassword).toString())) {
                        submitByAccountType();
                    } else {
                        // A failed check shows the error label and submits nothing.
                        mTvErrorDes.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void submitByAccountType() {

        // When isAllowed returns true only the timeout toast is shown; submission happens only
        // when it returns false.
        if (UserSession.getInstance().isAllowed()) {
            MessageUtil.showShortToast(getActivity(), "操作超时,返回重试");
        } else {
            // A value outside these three cases falls through and submits nothing.
            switch (accountControlType) {
                case "setting_password":
                    submitSettingPassword();
                    break;
                case "change_password":
                    submitChangePassword();
                    break;
                case "comeback_password":
                    submitComebackPassword();
                    break;
            }

        }

    }


    private void submitSettingPassword() {
        UserModel user = IApplication.getApplication().getUserInfo();
        // Every failure routes through navigateOnFailure. Success marks the account status 1 and
        // stops the validate timer. A reply after the fragment left its activity changes no screen.
        MerchantApiManager.getInstance().changePasswordByMobile(user.getAccessToken(), mobile, newPassword, encryptedPassword, smsCode, new ResponseCallback() {
            @Override
            public void onNetError(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }
                // The toast and setInfo carry the same text built from the error, with navigation
                // in between.
                MessageUtil.showShortToast(getActivity(),
                        NetworkErrorHelper.getErrorMessage(error,getActivity()));
                navigateOnFailure(inputFlag);
                activity.setInfo(NetworkErrorHelper.getErrorMessage(error,getActivity()));
            }

            @Override
            public void onOtherStatus(String status, String message) {
                if (getActivity() == null) {
                    return;
                }
                // Example: message "bad code" and status "E01" show as "bad code[E01]"; the status
                // also reaches the host through setErrorNo.
                MessageUtil.showShortToast(getActivity(), message + "[" + status + "]");
                navigateOnFailure(inputFlag);
                activity.setInfo(message);
                activity.setErrorNo(status);

            }

            @Override
            public void onSuccess(Object data) {
                // The reply is cast to JSONObject, but its content is not read.
                handleSuccess((JSONObject) data);
            }


            public void handleSuccess(JSONObject result) {
                UserAccountInfoModel userAccountInfoModel = new UserAccountInfoModel();
                userAccountInfoModel.setAccountStatus(1);
                UserSession.getInstance().setAccountInfo(userAccountInfoModel);
                UserSession.getInstance().stopValidateTimer();
                if (getActivity() == null) {
                    return;
                }
                navigateOnSuccess(inputFlag);
                // The success text is handed to the host after navigation has started.
                activity.setInfo(getActivity().getResources().getString(R.string.user_account_password_init_success));

            }

        });
    }

    /**
     * Every branch finishes the host. input_flag_account first opens the account info screen
     * marked init_password_flag_success with the session's real-name model, and input_flag_xd
     * records a successful result on the host.
     */
    private void navigateOnSuccess(String inputFlag) {
        if (inputFlag == null) {
            getActivity().finish();
            return;
        }
        switch (inputFlag) {
            case "input_flag_account":
                Intent accountIntent = new Intent(getActivity(), UserAccountInfoActivity.class);
                RealNameAuthModel realNameAuthModel = UserSession.getInstance().getRealNameAuth();
                accountIntent.putExtra("init_password_flag", "init_password_flag_success");
                accountIntent.putExtra("mRealNameAuthModel", realNameAuthModel);
                FragmentActivity hostActivity = getActivity();
                // Callers reach this only after getActivity returned non-null, so the instanceof
                // test holds and VdsAgent.startActivity runs.
                if (!(hostActivity instanceof Context)) {
                    hostActivity.startActivity(accountIntent);
                } else {
                    VdsAgent.startActivity((Context) hostActivity, accountIntent);
                }
                activity.finish();
                break;
            case "input_flag_xd":
                activity.setmResultFlag(true);
                activity.setSetResult(true);
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }

    }

    /**
     * Differs from navigateOnSuccess in two branches: input_flag_account opens the account screen
     * marked init_password_flag_fail and leaves the host open, and input_flag_xd records
     * setSetResult(false).
     */
    private void navigateOnFailure(String inputFlag) {
        if (inputFlag == null) {
            getActivity().finish();
            return;
        }
        switch (inputFlag) {
            case "input_flag_account":
                Intent accountIntent = new Intent(getActivity(), UserAccountInfoActivity.class);
                accountIntent.putExtra("mRealNameAuthModel", UserSession.getInstance().getRealNameAuth());
                accountIntent.putExtra("init_password_flag", "init_password_flag_fail");
                FragmentActivity hostActivity = getActivity();
                if (!(hostActivity instanceof Context)) {
                    hostActivity.startActivity(accountIntent);
                    break;
                }
                VdsAgent.startActivity((Context) hostActivity, accountIntent);
                break;

            case "input_flag_xd":
                activity.setmResultFlag(true);
                activity.setSetResult(false);
                getActivity().finish();
                break;
            default:
                getActivity().finish();
                break;
        }
    }

    /**
     * Unlike the setting path, success leaves the stored account info untouched, and errors only
     * toast, with no navigation or host update.
     */
    private void submitChangePassword() {
        UserModel user = IApplication.getApplication().getUserInfo();

        MerchantApiManager.getInstance().changePasswordByMobileWithOld(user.getAccessToken(), mobile, oldPassword,
                newPassword,
                encryptedPassword,
                smsCode,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSuccess((JSONObject) data);
                    }

                    public void handleSuccess(JSONObject result) {
                        UserSession.getInstance().stopValidateTimer();
                        if (getActivity() == null) {
                            return;
                        }
                        MessageUtil.showShortToast(getActivity(), R.string.user_account_password_change_init_success);
                        getActivity().finish();
                    }

                    @Override
                    public void onNetError(VolleyError error) {
                        MessageUtil.showShortToast(getActivity(),
                                NetworkErrorHelper.getErrorMessage(error,getActivity()));
                    }

                    @Override
                    public void onOtherStatus(String status, String message) {
                        MessageUtil.showShortToast(getActivity(), message + "[" + status + "]");
                    }
                });
    }

    /**
     * Shows the progress dialog first; each of the three callbacks dismisses it before anything
     * else on screen, and does nothing there once the fragment has left its activity.
     */
    private void submitComebackPassword() {
        ((SetAlipayPasActivity) getActivity()).progressDialogBoxShow(getString(R.string.loading_wait), false);
        UserModel user = IApplication.getApplication().getUserInfo();

        MerchantApiManager.getInstance().resetPasswordWithScoreMobile(user.getAccessToken(), mobile,
                newPassword,
                encryptedPassword,
                mpssim,
                smsCode,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSuccess((JSONObject) data);
                    }

                    public void handleSuccess(JSONObject result) {
                        // The timer stops even when the fragment has already left its activity.
                        UserSession.getInstance().stopValidateTimer();
                        if (getActivity() == null) {
                            return;
                        }
                        ((SetAlipayPasActivity) getActivity()).progressDialogBoxDismiss();
                        MessageUtil.showShortToast(getActivity(), R.string.user_account_safe_comeback_password_succ);
                        getActivity().finish();
                    }

                    @Override
                    public void onNetError(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((SetAlipayPasActivity) getActivity()).progressDialogBoxDismiss();
                        MessageUtil.showShortToast(getActivity(),
                                NetworkErrorHelper.getErrorMessage(error,getActivity()));
                    }

                    @Override
                    public void onOtherStatus(String status, String message) {
                        if (getActivity() == null) {
                            return;
                        }
                        ((SetAlipayPasActivity) getActivity()).progressDialogBoxDismiss();
                        MessageUtil.showShortToast(getActivity(), message + "[" + status + "]");
                    }
                });
    }

    private void initViews() {
        // The error label starts hidden; only the watcher shows it.
        mTvDesc.setText(R.string.please_input_again);
        mTvErrorDes.setVisibility(View.GONE);
        mEtPassword.requestFocus();
    }

    /**
     * Supplied through newInstance. Its output for the six-character entry must equal that entry
     * for submission to happen, and it is what the API calls receive.
     */
    public interface PasswordEncryptor {
        String encrypt(String password);
    }
}
