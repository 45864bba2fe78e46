/*
 * Lists the banks for a level given by the caller, lets the user narrow them by typed text or a
 * letter side index, and returns the chosen bank. The list is fetched once from onCreate on the io
 * scheduler and shown on the main thread. Until it arrives the adapter field is null, so typing
 * does nothing. A response with null data shows its return message as a toast instead of a list. A
 * tap sets RESULT_OK with the chosen model under RESULT_KEY_BANK_MODEL and finishes.
 */
package com.torderel.openmerchantsdk.activity.choosebank;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.openmerchantsdk.R;
import com.torderel.openmerchantsdk.activity.choosebank.adapter.ChooseBankAdapter;
import com.torderel.openmerchantsdk.base.OpenMerchantBaseActivity;
import com.torderel.openmerchantsdk.databinding.ActivityChooseBankBinding;
import com.torderel.openmerchantsdk.model.BankModel;
import com.torderel.openmerchantsdk.network.ApiResponse;
import com.torderel.openmerchantsdk.network.MerchantSdkTorderel;
import com.torderel.openmerchantsdk.repository.MerchantSDKRepository;
import com.torderel.openmerchantsdk.util.OpenMerchantAlerUtil;
import com.torderel.openmerchantsdk.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChooseBankActivity extends OpenMerchantBaseActivity {
    /**
     * Index letters handed to the side index view: '#' followed by A to Z, 27 entries.
     */
    private static final char[] LETTER_ARR = new char[]{'#', 'A', 'B', 'C', 'D', 'E',
            'F', 'G', 'H', 'I', 'J', 'K',
            'L', 'M', 'N', 'O', 'P', 'Q', 'R',
            'S', 'T', 'U', 'V', 'W', 'X',
            'Y', 'Z'};

    /**
     * Extra key for the level string, which is passed unchanged to getBankInfoList.
     */
    private static final String KEY_LEVEL = "level";

    /**
     * Extra key for the chosen BankModel in the result Intent, read by the caller in
     * onActivityResult.
     */
    public static final String RESULT_KEY_BANK_MODEL = "bank_model";

    private static final String TAG = "ChooseBankActivity";

    private ChooseBankAdapter mBankAdapter;

    private MerchantSDKRepository mSDKRepository;

    private ActivityChooseBankBinding mBinding;

    private CompositeDisposable mCompositeDisposable;

    /**
     * Starts the screen for a result; the level is the only input and decides which banks are
     * loaded.
     */
    public static void navigateForResult(Activity activity,int requestCode,String level) {
        Intent intent = new Intent(activity,ChooseBankActivity.class);
        intent.putExtra(KEY_LEVEL,level);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_choose_bank);
        // initView links the side index to the list view and letter label before any adapter
        // exists; the adapter is set later from the network response.
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        mBinding.inputEt.addTextChangedListener(new BankTextWatcher());
        mBinding.bankLv.setOnItemClickListener(new OnBankItemClickListener());
    }

    private void initData() {
        mCompositeDisposable = new CompositeDisposable();
        MerchantSdkTorderel merchantSdkTorderel = MerchantSdkTorderel.getInstance();

        Intent intent = getIntent();
        // Null when the caller did not supply the extra; it is still sent with the request.
        String level = intent.getStringExtra(KEY_LEVEL);

        mSDKRepository = new MerchantSDKRepository(merchantSdkTorderel.getMerchantListService());
        //请求数据
        requestBankList(level);
    }

    /**
     * 查询银行信息列表
     */
    private void requestBankList(String level) {
        // The only load of the list on this screen; on failure a network toast appears and the
        // list stays empty with no retry here.
        Disposable disposable = mSDKRepository
                .getBankInfoList(level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<BankModel>>>() {
                    @Override
                    public void accept(ApiResponse<List<BankModel>> bankModelApiResponse) throws Exception {
                        showBankList(bankModelApiResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.toastByNetWork(mContext);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 展示银行信息
     *
     * @param apiResponse 网络返回对象
     */
    private void showBankList(ApiResponse<List<BankModel>> apiResponse) {
        // A null data field shows the server's returnMsg as a toast; mBankAdapter then stays null,
        // so filtering and taps have no list to act on.
        if (apiResponse.data == null) {
            OpenMerchantAlerUtil.showToast(mContext, apiResponse.returnMsg);
        } else {
            showBankList(apiResponse.data);
        }
    }

    /**
     * 展示银行信息
     *
     * @param modelList list集合
     */
    private void showBankList(List<BankModel> modelList) {
        // A new adapter is built for each response and replaces any earlier one on the list view.
        mBankAdapter = new ChooseBankAdapter(mContext, modelList);
        mBinding.bankLv.setAdapter(mBankAdapter);
    }

    private void initView() {
        mBinding.tb.toolbarTitle.setText(R.string.choose_bank);
        setSupportActionBar(mBinding.tb.toolbar);
        dismissActionBarTitle();
        // Starts invisible; the side index view is given this label below and controls it from
        // then on.
        mBinding.letterTv.setVisibility(View.INVISIBLE);
        mBinding.letterSbv.setListView(mBinding.bankLv);
        mBinding.letterSbv.setTextView(mBinding.letterTv);
        mBinding.letterSbv.setmLetter(LETTER_ARR);
    }


    private class BankTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is read through the analytics agent and trimmed, so " abc " and "abc"
            // filter the same.
            String keyword = VdsAgent.trackEditTextSilent(mBinding.inputEt).toString().trim();
            // the bank list may not have been loaded yet
            if (mBankAdapter != null) {
                // Filtering runs through the adapter's Filter with the trimmed keyword; an empty
                // keyword is passed on like any other.
                mBankAdapter.getFilter().filter(keyword);
            }
        }
    }

    private class OnBankItemClickListener implements AdapterView.OnItemClickListener {

        @Instrumented
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            // The tapped row's model comes from the adapter at the clicked position and is
            // returned whole as an extra.
            BankModel model = mBankAdapter.getItem(position);
            Intent data = new Intent();
            data.putExtra(RESULT_KEY_BANK_MODEL, model);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
