/*
 * Shows one rent assessment's details. The data either arrives ready-made as a detail model in the
 * arguments, or is fetched by serial code and month behind a loading dialog. `showDetail` fills
 * each item view, translates status codes through three mapping helpers into a drawable and
 * strings, and fills the history list from the model's check list. The loading dialog is dismissed
 * when the request finishes and again when the fragment is destroyed.
 */
package com.torderel.platform;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.adapter.RentAssessmentPartAdapter;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.AssessmentSimpleModel;
import com.torderel.platform.model.RentAssessmentDetailModel;
import com.torderel.platform.model.RentAssessmentPartModel;
import com.torderel.platform.network.callback.ModelCallback;
import com.torderel.platform.ui.CommonItemView;
import com.torderel.platform.util.MessageUtil;

import java.util.List;

public class RentAssessmentDetailFragment extends BaseFragment {
    @BindView(R.id.sv_scrollView)
    ScrollView mSvScrollView;
    @BindView(R.id.assessment_status)
    ImageView mAssessmentStatus;
    @BindView(R.id.civ_mchtName)
    CommonItemView mCivMchtName;
    @BindView(R.id.lv_rent_assessment_history)
    ListView mLvRentHistory;
    @BindView(R.id.civ_username)
    CommonItemView mCivUsername;
    @BindView(R.id.rent_sn)
    CommonItemView mRentSn;
    @BindView(R.id.assessment_method)
    CommonItemView mAssessmentMethod;
    @BindView(R.id.terminal_status)
    CommonItemView mTermStatus;
    @BindView(R.id.rent_cycle)
    CommonItemView mRentCycle;
    @BindView(R.id.accumulative_assessment_month)
    CommonItemView mAccumulativeAssessmentMonth;
    @BindView(R.id.accumulative_unbind_num)
    CommonItemView mAccumulativeUnbindNum;
    @BindView(R.id.accumulative_debit_amount)
    CommonItemView mAccumulativeDebitAmount;
    @BindView(R.id.accumulative_transaction_amount)
    CommonItemView mAccumulativeTransactionAmount;
    @BindView(R.id.delivery_time)
    CommonItemView mDeliveryTime;
    @BindView(R.id.civ_isCheckSelf)
    CommonItemView mCivIsCheckSelf;

    /**
     * Set in `onCreateView` and released in `onDestroyView`.
     */
    private Unbinder unbinder;
    /**
     * Built only on the fetch path, so it stays null when a ready-made detail model is shown.
     */
    private MaterialDialog loadingDialog;

    private AssessmentSimpleModel assessmentModel;
    private String assessmentMonth;

    public static RentAssessmentDetailFragment newInstance(Bundle extras) {
        RentAssessmentDetailFragment f = new RentAssessmentDetailFragment();
        f.setArguments(extras);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.rent_assessment_detail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rent_assessment_details, container, false);
        unbinder = ButterKnife.bind(this, v);
        // `readAssessmentModel` reads the serializable "bundle" argument. `loadDetail` then
        // replaces `assessmentModel` whenever it reaches the fetch path.
        readAssessmentModel();
        loadDetail();
        return v;
    }

    private void readAssessmentModel() {
        assessmentModel = (AssessmentSimpleModel) getArguments().getSerializable("bundle");
    }

    private void loadDetail() {
        Bundle args = getArguments();
        if (args != null) {
            RentAssessmentDetailModel detailModel = (RentAssessmentDetailModel) args.getParcelable("extras_rent_assessment_detail_model");
            // A ready-made detail is shown at once, with no dialog and no request.
            if (detailModel != null) {
                showDetail(detailModel);
                return;
            }
        }

        // The dialog is built before the required arguments are checked, so an early return below
        // leaves it built but never shown.
        loadingDialog = MessageUtil.buildDialog(getActivity(), R.string.loading_wait, true);

        if (args != null) {
            assessmentModel = (AssessmentSimpleModel) args.getParcelable("extras_rent_assessment_model_item");
            if (assessmentModel == null) {
                return;
            }
            assessmentMonth = args.getString("extras_rent_assessment_model_month");
            // A missing month stops here, so no request is made and the views stay empty.
            if (assessmentMonth == null) {
                return;
            }
            fetchDetail(assessmentModel);
        }
    }

    /**
     * The serial code comes from the parameter, but the month comes from the `assessmentMonth`
     * field. `loadDetail` therefore has to set that field before calling this method.
     */
    private void fetchDetail(AssessmentSimpleModel assessmentModel) {
        MaterialDialog dialog = loadingDialog;
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }

        ModelCallback<RentAssessmentDetailModel> modelCallback = new ModelCallback<RentAssessmentDetailModel>() {
            @Override
            public void onLoginTimeout() {
            }

            @Override
            public void onFinish() {
                // Dismissal happens in `onFinish` so that the dialog closes whatever the outcome.
                MessageUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onSuccess(RentAssessmentDetailModel data) {
                // A response that arrives after the view has been destroyed is dropped, because
                // the bound views are null by then.
                if (getView() == null) {
                    return;
                }
                showDetail(data);
            }

            @Override
            public void onNetError(VolleyError error) {
            }

            @Override
            public void onOtherStatus(String code, String message) {
                // The server's message is followed by its code in brackets, for example
                // "message[code]".
                MessageUtil.showShortToast(getActivity(), message + "[" + code + "]");
            }
        };

        MerchantApiManager.getInstance().queryRentAssessmentByMonth(assessmentModel.getSnCode(), assessmentMonth, modelCallback);
    }

    private void showDetail(RentAssessmentDetailModel detailModel) {
        // The status code is turned into a drawable through `getStatusDrawableRes`, which falls
        // back to the error image.
        mAssessmentStatus.setImageDrawable(getActivity().getResources().getDrawable(getStatusDrawableRes(detailModel.getShowStatus())));
        mRentSn.setMiddleText(detailModel.getSnCode());
        mAssessmentMethod.setMiddleText(getAccessModeText(detailModel.getAssessmentMethod()));
        mTermStatus.setMiddleText(getTerminalStatusRes(detailModel.getTermStatus()));
        mRentCycle.setMiddleText(detailModel.getCheckDate());
        mAccumulativeAssessmentMonth.setMiddleText(getString(R.string.month_whit_args, detailModel.getSumCheckMonth()));
        mAccumulativeUnbindNum.setMiddleText(getString(R.string.count_whit_args, detailModel.getUnbindNum()));
        mAccumulativeDebitAmount.setMiddleText(getString(R.string.money_whit_args, detailModel.getDebitSum()));
        mAccumulativeTransactionAmount.setMiddleText(getString(R.string.money_whit_args, detailModel.getCheckDateAmt()));
        mDeliveryTime.setMiddleText(detailModel.getSendOutTime());
        mCivUsername.setMiddleText(detailModel.getUsername());
        mCivMchtName.setMiddleText(detailModel.getMchtName());
        // "1" shows the myself text and any other non-null value shows the others text. A null
        // value leaves the item as laid out.
        if (detailModel.getIsCheckSelf() != null) {
            mCivIsCheckSelf.setMiddleText("1".equals(detailModel.getIsCheckSelf()) ? getActivity().getString(R.string.rent_assessment_myself) : getActivity().getString(R.string.rent_assessment_others));
        }
        showHistory(detailModel);
    }

    private void showHistory(RentAssessmentDetailModel detailModel) {
        List<RentAssessmentPartModel> history = detailModel.getCheckList();
        RentAssessmentPartAdapter adapter = new RentAssessmentPartAdapter(history, getActivity());
        mLvRentHistory.setAdapter(adapter);
        // After the history list is filled, the page scrolls back to the top.
        mSvScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Dismissing here also covers leaving the screen while a request is still in flight.
        MessageUtil.dismissDialog(loadingDialog);
        super.onDestroy();
    }

    /**
     * Codes "0" to "5" each pick one drawable. Null or any other code, for example "7", keeps the
     * error drawable.
     */
    private int getStatusDrawableRes(String showStatus) {
        int resId = R.drawable.show_status_error;
        if (showStatus != null) {
            switch (showStatus) {
                case "0":
                    resId = R.drawable.show_status_nostart;
                    break;
                case "1":
                    resId = R.drawable.show_status_nochange;
                    break;
                case "2":
                    resId = R.drawable.show_status_stopping;
                    break;
                case "3":
                    resId = R.drawable.show_status_recordend;
                    break;
                case "4":
                    resId = R.drawable.show_status_noachieved;
                    break;
                case "5":
                    resId = R.drawable.show_status_achieved;
                    break;
            }
        }
        return resId;
    }

    /**
     * Only "1" (monthly) and "2" (quarterly) have their own text. Null, empty and every other
     * value give the none text.
     */
    private String getAccessModeText(String accessMode) {
        String accessModeText;

        if (TextUtils.isEmpty(accessMode)) {
            accessModeText = getString(R.string.access_mode_none);
        } else {
            switch (accessMode) {
                case "1":
                    accessModeText = getString(R.string.access_mode_monthly);
                    break;
                case "2":
                    accessModeText = getString(R.string.access_mode_quarter);
                    break;
                default:
                    accessModeText = getString(R.string.access_mode_none);
            }
        }

        return accessModeText;
    }

    /**
     * "1", "2" and "3" pick the examining, pause and examined strings. "0", null, empty and
     * unknown codes all keep the never-bound string.
     */
    private int getTerminalStatusRes(String termStatus) {
        int terminalStatusRes = R.string.terminal_status_never_bind;
        if (!TextUtils.isEmpty(termStatus)) {
            switch (termStatus) {
                case "0":
                    break;
                case "1":
                    terminalStatusRes = R.string.terminal_status_examining;
                    break;
                case "2":
                    terminalStatusRes = R.string.terminal_status_pause;
                    break;
                case "3":
                    terminalStatusRes = R.string.terminal_status_examined;
                    break;
            }
        }
        return terminalStatusRes;
    }
}
