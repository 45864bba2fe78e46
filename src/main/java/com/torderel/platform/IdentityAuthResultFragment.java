/*
 * Shows the outcome of a live identity check. When the view is created, it reads the identity
 * model and the captured image path from the arguments. If the network is up, it uploads the image
 * and sends the returned value, with the model's user fields, to the server for verification. The
 * reply sets the shared scores and resultCode fields, which drive the result image, the texts and
 * the button, and are later written into the result intent. The UserSession login flag picks one
 * of two exits: when it is set, the button returns OK only if the score is at least 45; when it is
 * not set, both the button and back go through submitResult, which returns OK or CANCELED
 * according to resultCode.
 */
package com.torderel.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.LivingIdentityModel;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityAuthResultFragment extends BaseFragment {

    @BindView(R.id.iv_result)
    ImageView mResultIv;
    @BindView(R.id.tv_scores)
    TextView mScoresTv;
    @BindView(R.id.tv_result)
    TextView mResultTv;
    @BindView(R.id.btn_next)
    Button mNextBtn;

    private Unbinder unbinder;
    private LivingIdentityModel identityModel;
    /*活体身份认证成功后的图片*/
    private File imageFile = null;
    /**
     * Holds 0 until a reply arrives and is reset to 0 on any failed reply. buildResultIntent
     * copies it into the model, and the logged-in button path compares it with 45.
     */
    private double scores;
    /**
     * "1" means success. It stays null until a verification reply is parsed, so a submitResult
     * before then returns RESULT_CANCELED.
     */
    private String resultCode;
    /**
     * Kept in a field so the retry listener can dismiss it. It is replaced each time a failure
     * dialog is built.
     */
    private CustomAlertDialog checkDialog;

    /**
     * The bundle is read by parseArguments under extra_living_identity_params_model for the
     * parcelable model and extra_image_file for the image path.
     */
    public static IdentityAuthResultFragment newInstance(Bundle param) {
        IdentityAuthResultFragment fragment = new IdentityAuthResultFragment();
        fragment.setArguments(param);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onOptionsItemSelected to receive the home item.
        setHasOptionsMenu(true);
        setDefaultDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_identity_auth_result, container, false);
        // Released in onDestroyView. After that the bound view fields are null, which
        // isViewReleased checks before late callbacks touch the UI.
        unbinder = ButterKnife.bind(this, view);

        // Runs before checkNetwork so that imageFile and identityModel are set when the upload
        // starts.
        parseArguments();

        // set title
        getActivity().setTitle(R.string.authenticating);
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When logged in, a score of 60 sets RESULT_OK with the model, while a score of 30
                // finishes with no result set here. When not logged in, the choice rests on
                // resultCode instead of the score.
                if (UserSession.getInstance().getLoginFlag()) {
                    if (scores >= 45) {
                        Intent resultIntent = buildResultIntent();
                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                    }
                    getActivity().finish();
                } else {
                    submitResult();
                }
            }
        });
        checkNetwork();
        return view;
    }

    /**
     * Builds imageFile only from a non-empty path. It pops the back stack when the model is
     * missing or the file does not exist on disk. With no arguments at all, nothing is set and
     * nothing is popped.
     */
    private void parseArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            identityModel = arguments.getParcelable("extra_living_identity_params_model");
            String imagePath = arguments.getString("extra_image_file");
            if (!TextUtils.isEmpty(imagePath)) {
                imageFile = new File(imagePath);
            }

            if (identityModel == null || imageFile == null || !imageFile.exists()) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding throws IllegalStateException if unbind runs a second time.
        unbinder.unbind();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button follows the same login-flag rule as the back key.
                onBackPressed();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    public void submitResult() {
        // The model receives the image path only when a file was built from the arguments.
        if (imageFile != null) {
            identityModel.setImagePath(imageFile.getPath());
        }
        Intent i = null;
        //1:成功，其他：失败
        if ("1".equals(resultCode)) {
            i = buildResultIntent();
            getActivity().setResult(Activity.RESULT_OK, i);
        } else {
            i = buildResultIntent();
            getActivity().setResult(Activity.RESULT_CANCELED, i);
        }
        getActivity().finish();
    }

    private Intent buildResultIntent() {
        // The score is written into the model object itself before it is attached under the same
        // key used for the arguments.
        identityModel.setScores(scores);

        Intent i = new Intent();
        i.putExtra("extra_living_identity_params_model", identityModel);
        return i;
    }

    @Override
    public void onBackPressed() {
        // When logged in, back finishes without setting any result here, even if the check
        // succeeded, unlike the button.
        if (UserSession.getInstance().getLoginFlag()) {
            getActivity().finish();
        } else {
            submitResult();
        }
    }

    private void checkNetwork() {
        // When offline, the upload is skipped entirely and the failure state with the
        // network-error text is shown. The now-visible button then follows the login-flag rule; it
        // does not retry.
        if (!StringUtils.isNetworkAvailable(getActivity())) {
            updateResultView(R.drawable.ic_failure, R.string.authentication_failure,
                    getString(R.string.auth_neterror), R.string.identity_reauth);
            mNextBtn.setVisibility(View.VISIBLE);
        } else {
            uploadImage(0);
        }
    }

    /**
     * Builds a non-cancelable dialog whose only action retries the upload with the given type and
     * then dismisses itself.
     */
    private void showUploadFailureDialog(final int type) {
        checkDialog = new CustomAlertDialog(getActivity(), R.style.MyAlertDialogStyle);
        checkDialog.setCancelable(false);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        checkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View contentView = View.inflate(getActivity(), R.layout.dialog_check_message, null);
        checkDialog.setView(contentView);
        TextView mCheckMessageTv = (TextView) contentView.findViewById(R.id.tv_check_result);
        TextView mOperationTv = (TextView) contentView.findViewById(R.id.tv_operatation);
        mCheckMessageTv.setText(R.string.up_image_fail);
        mOperationTv.setText(R.string.submit_again);
        mOperationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                uploadImage(type);
                checkDialog.dismiss();
            }
        });
        CustomAlertDialog dialog = checkDialog;
        // Routes the show through VdsAgent when the dialog is an android Dialog, and otherwise
        // shows it directly.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    /**
     * On success, the returned string goes straight to verifyIdentity. A network error only shows
     * a toast and offers no retry. Any other status opens the retry dialog with type 0.
     */
    private void uploadImage(int type) {
        UploadCallback<String> callback = new UploadCallback<String>() {
            @Override
            public void onSuccess(String recfle) {
                verifyIdentity(recfle);
            }

            @Override
            public void publishProgress(int progress) {
            }

            @Override
            public void onNetError(VolleyError error) {
                if (isViewReleased()) {
                    return;
                }
                MessageUtil.showShortToast(getActivity(), NetworkErrorHelper.getErrorMessage(error, getActivity()));
            }

            @Override
            public void onOtherStatus(String code, String reason) {
                if (isViewReleased()) {
                    return;
                }
                showUploadFailureDialog(0);
            }
        };
        MerchantApiManager.getInstance().uploadImage(imageFile, callback);
    }

    // 通过接口判定认证结果
    private void verifyIdentity(String recfle) {
        // The username and cert sequence come from the model, and the third argument is the value
        // returned by the upload.
        MerchantApiManager.getInstance().submitIdPhoto(identityModel.getUsernm(), identityModel.getCertseq(), recfle,
                new ResponseCallback<JSONObject>() {

                    @Override
                    public void onSuccess(JSONObject response) {
                        Log.d(TAG, "onSuccess: " + response);
                        // Cleared first so a result from an earlier reply cannot carry over.
                        resultCode = null;
                        try {
                            // A missing returnCode defaults to -88 and falls into the failure
                            // branch. For example, {returnCode:0, result:{score:"78.5",
                            // resultCode:"1"}} gives scores 78.5 and resultCode "1", while
                            // returnCode 3 gives 0 and "0".
                            switch (response.optInt("returnCode", -88)) {
                                case 0:
                                    JSONObject resultJson = response.getJSONObject("result");
                                    String scoresStr = resultJson.getString("score");
                                    resultCode = resultJson.getString("resultCode");
                                    scores = Double.parseDouble(scoresStr);
                                    break;
                                default:
                                    scores = 0;
                                    resultCode = "0";
                                    break;
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "onSuccess: ", e);
                            scores = 0;
                            resultCode = "0";
                        }
                        // The fields are already updated at this point, so they hold the reply
                        // even when the view is gone.
                        if (isViewReleased()) {
                            return;
                        }

                        // showScoreResult also makes the button visible and shows the score on
                        // failure as well; showResultByCode does neither.
                        if (UserSession.getInstance().getLoginFlag()) {
                            showScoreResult(scores, resultCode);
                        } else {
                            showResultByCode(scores, resultCode);
                        }
                    }

                    @Override
                    public void onNetError(VolleyError error) {
                        if (isViewReleased()) {
                            return;
                        }
                        MessageUtil.showShortToast(getActivity(), NetworkErrorHelper.getErrorMessage(error, getActivity()));
                        // A network failure during verification counts as a failed check with
                        // score 0, which also resets the score field.
                        showScoreResult(0, "0");
                    }

                    @Override
                    public void onOtherStatus(String code, String reason) {
                        if (isViewReleased()) {
                            return;
                        }
                        MessageUtil.showShortToast(getActivity(), reason + "[" + code + "]");
                        showScoreResult(0, "0");
                    }
                });
    }

    // 根据结果码显示认证结果
    private void showResultByCode(double scores, String resultCode) {
        // Only "1" counts as success; "0" and any other code show the failure state.
        switch (resultCode) {
            case "1":
                showSuccessResult(scores);
                break;
            case "0":
            default:
                showFailureResult();
                break;
        }
    }

    // 认证成功
    private void showSuccessResult(double scores) {
        // The score is turned into text by concatenation, so a score of 80 appears as "80.0". The
        // button reads next when logged in and complete otherwise.
        if (UserSession.getInstance().getLoginFlag()) {
            updateResultView(R.drawable.ic_success, R.string.authentication_success, getString(R.string.identity_scores, scores + ""), R.string.next);
        } else {
            updateResultView(R.drawable.ic_success, R.string.authentication_success, getString(R.string.identity_scores, scores + ""), R.string.complete);
        }

    }

    // 认证失败
    private void showFailureResult() {
        // Only the image, the result text and the button label change; the score text and the
        // activity title keep their earlier values.
        mResultIv.setBackgroundResource(R.drawable.ic_failure);
        mResultTv.setText(R.string.authentication_failure);
        mNextBtn.setText(R.string.identity_reauth);
    }

    private void showScoreResult(double score, String resultCode) {
        mNextBtn.setVisibility(View.VISIBLE);
        // Stores the passed score in the field, so buildResultIntent and the 45 comparison use it,
        // including the 0 passed on errors.
        scores = score;
        switch (resultCode) {
            case "1":
                if (UserSession.getInstance().getLoginFlag()) {
                    updateResultView(R.drawable.ic_success, R.string.authentication_success, getString(R.string.identity_scores, scores + ""), R.string.next);
                } else {
                    updateResultView(R.drawable.ic_success, R.string.authentication_success, getString(R.string.identity_scores, scores + ""), R.string.complete);
                }
                break;
            case "0":
            default:
                // The failure state still shows the score, for example "0.0" after an error.
                updateResultView(R.drawable.ic_failure, R.string.authentication_failure, getString(R.string.identity_scores, scores + ""), R.string.identity_reauth);
                break;
        }
    }

    /**
     * True when the fragment is detached or onDestroyView has cleared the bound views. Callbacks
     * use it to avoid touching a dead UI.
     */
    private boolean isViewReleased() {
        return getActivity() == null || mNextBtn == null;
    }

    /**
     * Also sets the activity title to the result text, replacing the authenticating title set in
     * onCreateView.
     */
    private void updateResultView(int resultImageRes, int resultTxtRes, String scoresTxt,
                                  int buttonTxtRes) {
        mResultIv.setBackgroundResource(resultImageRes);
        mResultTv.setText(resultTxtRes);
        mScoresTv.setText(scoresTxt);
        mNextBtn.setText(buttonTxtRes);
        // set title
        getActivity().setTitle(resultTxtRes);
    }
}
