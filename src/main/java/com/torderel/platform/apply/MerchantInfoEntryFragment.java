/*
 * Shows the merchant application entry screen, where four sections (photos, personal, business and
 * account) each get a tick once the host activity's MaterialModel passes that section's checks.
 * Every check reads and may change the one model from activity.getModel(), and four completion
 * flags remember the last results. The host must be attached before the views are bound, and the
 * checks rerun on every onResume. The preview button runs the same checks again plus the agreement
 * checkbox, then submits the model through MerchantApiManager. Duplicate warnings, redirects and
 * an optional priority query are handled before MerchantPreviewActivity opens.
 */
package com.torderel.platform.apply;

import com.torderel.platform.base.AppConfig;
import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.R;
import com.torderel.platform.base.BaseFragment;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.model.PhotoModel;
import com.torderel.platform.network.TagHolder;
import com.torderel.platform.network.callback.ApiCallback;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.photo.BusinessPhotoManager;
import com.torderel.platform.photo.PersonPhotoManager;
import com.torderel.platform.photo.PhotoManager2;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Only MerchantInfoEntryActivity can host this fragment, and it must also implement
 * ItemSelectedListener; onAttach makes both casts.
 */
public class MerchantInfoEntryFragment extends BaseFragment implements View.OnClickListener {


    /**
     * ButterKnife fills these views in onCreateView, and the unbinder sets them back to null in
     * onDestroyView, which is why TickHandler null-checks the tick views before animating them.
     */
    @BindView(R.id.rl_item_photo)
    RelativeLayout mItemPhotoRl;
    @BindView(R.id.rl_item_personal_info)
    RelativeLayout mItemPersonalInfoRl;
    @BindView(R.id.rl_item_business_info)
    RelativeLayout mItemBusinessInfoRl;
    @BindView(R.id.rl_item_account_info)
    RelativeLayout mItemAccountInfoRl;
    /**
     * The four ticks belong in order to the photo, personal, business and account sections, and
     * TickHandler picks them by message what values 0 to 3.
     */
    @BindView(R.id.iv_tick1)
    ImageView mTick1Iv;
    @BindView(R.id.iv_tick2)
    ImageView mTick2Iv;
    @BindView(R.id.iv_tick3)
    ImageView mTick3Iv;
    @BindView(R.id.iv_tick4)
    ImageView mTick4Iv;
    @BindView(R.id.ibtn_special_instructions)
    ImageButton mSpecialInstructionsIBtn;
    @BindView(R.id.btn_preview)
    NextButton mPreviewBtn;
    @BindView(R.id.tv_mobile)
    TextView mMobileTv;
    @BindView(R.id.tv_ins)
    TextView mInsTv;
    @BindView(R.id.cb_qianhe_agreement)
    CheckBox mQianheAgreementCb;
    @BindView(R.id.tv_ins_qianhe)
    TextView mInsQianheTv;
    @BindView(R.id.tv_ins_yisheng)
    TextView mInsYishengTv;
    /**
     * Set in onAttach. Its getModel() is the shared MaterialModel that every check reads, that the
     * remark dialog writes and that handleMaterialResult replaces.
     */
    private MerchantInfoEntryActivity activity;
    private ItemSelectedListener itemSelectedListener;


    /**
     * Created in initViews only when the model has a mobile number; otherwise it stays null.
     */
    private TickHandler tickHandler;
    private Unbinder unbinder;
    /**
     * Counts the tick animations scheduled so far. Each schedule raises it, so later ticks wait
     * longer, and nothing in this class resets it.
     */
    private int tickCount;
    /**
     * These flags keep the previous result of each section check. A tick is scheduled only when a
     * flag goes from false to true, so an onResume with nothing new does not replay the animation.
     */
    private boolean photosComplete = false;
    private boolean personalInfoComplete = false;
    private boolean businessInfoComplete = false;
    private boolean accountInfoComplete = false;
    /**
     * Photo keys required when the model level is "2"; that level also needs a RENTAL or
     * BUSINESSLICENSE photo, which hasLicenseOrRentalPhoto checks separately.
     */
    private String[] level2RequiredPhotos = {"IDCARDPRE", "IDCARDBAK",
            "BUSINESSBANKCARD", "GOODSPHOTO", "ATDOORPHOTO",
            "STOREPHOTO", "PHOTOCASHER"};
    /**
     * Photo keys required for any level other than "2".
     */
    private String[] level1RequiredPhotos = {"IDCARDPRE", "IDCARDBAK", "IDCARDHAND",
            "BUSINESSBANKCARD"};
    /**
     * Passed to queryBizCode by submitPreview. Only a result whose TagHolder key is "get_priority"
     * opens the preview, with the value read as a long count and priority flag 1.
     */
    final ResponseCallback priorityCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            super.onSuccess(data);
            if ("get_priority".equals(((TagHolder) data).getKey())) {
                long authCount = (long) ((TagHolder) data).getValue();
                // Negative counts are clamped, so a value of -3 opens the preview with a count of
                // 0, and 5 stays 5.
                authCount = authCount <= 0 ? 0 : authCount;
                openPreview(authCount, 1);
            }
        }

        @Override
        public void onLoginTimeout() {
            activity.loginTimeout();
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // A host of any other type throws a plain ClassCastException here, before the listener
        // cast below is tried.
        activity = (MerchantInfoEntryActivity) context;
        try {
            // The ClassCastException is caught and thrown again with a message naming the listener
            // interface the host is missing.
            itemSelectedListener = (ItemSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnMerchantInfoItemSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_merchant_info_entry, null);
        // The unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews may finish the activity when the model or its mobile number is missing, but
        // the next steps still run; initData guards against a null model on its own.
        initViews();
        initData();
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rerunning every check here picks up changes made in the section screens. Android
        // delivers onActivityResult before onResume, so a changed merchant type is also reflected.
        refreshTickStates();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so any work that arrives late must not use
        // them.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 266 is the same request code that onClick passes to MerchantTypeActivity.showForResult;
        // every other code goes to the superclass.
        switch (requestCode) {
            case 266:
                handleMaterialResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    private void handleMaterialResult(int resultCode, Intent data) {
        // A cancelled result, or one without the model extra, leaves the model unchanged. A
        // returned model replaces the host's model, and updateMerchantType then recomputes the
        // type label and the photo paths.
        if (resultCode == Activity.RESULT_OK && data != null) {
            MaterialModel materialModel = (MaterialModel) data.getSerializableExtra("bundle_material_model");
            if (materialModel != null) {
                activity.setModel(materialModel);
                updateMerchantType();
            }
        }
    }

    /**
     * init the views
     */
    private void initViews() {
        activity.setTitle(R.string.title_enter_info);
        // The agreement box starts checked, and onPreviewClick refuses to submit while it is
        // unchecked.
        mQianheAgreementCb.setChecked(true);
        // The mobile number keys the saved material and the cached photo file names, so without it
        // the screen shows a toast and closes.
        if (null != activity.getModel() && StringUtils.isNotEmpty(activity.getModel().getMobile())) {
            mMobileTv.setText(getString(R.string.title_merchant_info_enter_dir) + activity.getModel().getMobile());
            // The handler is created only on this branch, the one that has a mobile number.
            tickHandler = new TickHandler(this);
            //签约协议
            StringUtils.setAgreementLink(activity, R.string.cashbox_agreement, mInsQianheTv, 2, 10, () -> InnerBrowserActivity.show(activity, AppConfig.WEB_BASE_URL + "3g/other/qh_agreement.html", getString(R.string.title_cashbox_agreement), false, null));
            // The user's proxy number picks which acquiring agreement text and page are linked;
            // the signing agreement link above is set in both cases.
            if (TextUtils.equals(IApplication.getApplication().getUserInfo().getProxyNo(), "015002")) {
                //收单协议
                StringUtils.setAgreementLink(activity, R.string.xunfushoudan_agreement, mInsYishengTv, 1, 9, () -> InnerBrowserActivity.show(activity, AppConfig.WEB_BASE_URL + "assets/generate/1514961798435.html", getString(R.string.title_yisheng_agreement), false, null));
            } else {
                //收单协议
                StringUtils.setAgreementLink(activity, R.string.yishengshoudan_agreement, mInsYishengTv, 1, 9, () -> InnerBrowserActivity.show(activity, AppConfig.WEB_BASE_URL + "3g/other/index.html", getString(R.string.title_yisheng_agreement), false, null));
            }
        } else {
            // The screen is closed, but onViewCreated continues with initData and the click
            // bindings after this returns.
            MessageUtil.showShortToast(activity, getString(R.string.merchant_info_not_exist));
            activity.finish();
        }

    }

    /**
     * init the data
     */
    private void initData() {
        if (activity.getModel() != null) {
            // Requires a non-null model, because both calls read it right away.
            updateMerchantType();
            updateRemarkIcon();
        }
    }

    /**
     * Level "2" uses BusinessPhotoManager and sets the label from the user's flag; any other level
     * uses PersonPhotoManager with the personal label. Either way, the manager's photo list is
     * then matched against files on disk.
     */
    private void updateMerchantType() {
        PhotoManager2 mPhotoManager;
        if ("2".equals(activity.getModel().getLevel())) {
            mPhotoManager = new BusinessPhotoManager(activity);
            String isAccountString = IApplication.getApplication().getUserInfo().getOpenEnterHaoDaMcht();
            // An empty flag shows the account-merchant text. Values other than "1" or "2" leave
            // the text unchanged.
            if (TextUtils.isEmpty(isAccountString)) {
                mInsTv.setText(R.string.account_merchant);
            } else {
                switch (isAccountString) {
                    case "1":
                        mInsTv.setText(R.string.type_merchant);
                        break;
                    case "2":
                        mInsTv.setText(R.string.account_merchant);
                        break;
                }
            }
        } else {
            mPhotoManager = new PersonPhotoManager(activity);
            mInsTv.setText(R.string.type_personal);
        }
        mPhotoManager.initPhotoModels();
        // After this call the model's picture map holds exactly those photos whose cached files
        // exist.
        saveLocalPhotoPaths(mPhotoManager.getPhotoModels());
    }

    /**
     * All seven clickable views go through the single onClick switch.
     */
    private void bindClickListeners() {
        mItemPhotoRl.setOnClickListener(this);
        mItemPersonalInfoRl.setOnClickListener(this);
        mItemBusinessInfoRl.setOnClickListener(this);
        mItemAccountInfoRl.setOnClickListener(this);
        mPreviewBtn.setOnClickListener(this);
        mSpecialInstructionsIBtn.setOnClickListener(this);
        mInsTv.setOnClickListener(this);
    }

    /**
     * Shows the edit icon when a remark exists and the add icon when it is empty. It runs from
     * initData and after the remark dialog saves.
     */
    private void updateRemarkIcon() {
        if (StringUtils.isNotEmpty(activity.getModel().getApplyRemark())) {
            mSpecialInstructionsIBtn.setBackgroundResource(R.drawable.ic_edit_selector);
        } else {
            mSpecialInstructionsIBtn.setBackgroundResource(R.drawable.ic_add_selector);
        }
    }

    /**
     * The sections update in a fixed order (photo, personal, business, account), so ticks
     * completed in the same pass animate in that order. The preview button is enabled only when
     * all four flags are true.
     */
    public void refreshTickStates() {
        updatePhotoTick();
        updatePersonalTick();
        updateBusinessTick();
        updateAccountTick();
        mPreviewBtn.setViewEnable(photosComplete && personalInfoComplete && businessInfoComplete && accountInfoComplete);
    }

    private void updatePhotoTick() {
        if (checkPhotosComplete()) {
            if (!photosComplete) {
                // The delay is 200 + tickCount * 180 ms, so the first four scheduled ticks wait
                // 200, 380, 560 and 740 ms.
                tickHandler.sendMessageDelayed(Message.obtain(null, 0), 200 + tickCount * 180);
                tickCount++;
            }
            photosComplete = true;
        } else {
            // Hiding happens at once and without animation, unlike showing.
            mTick1Iv.setVisibility(View.INVISIBLE);
            photosComplete = false;
        }
    }

    /**
     * An empty or null picture map fails at once with a log. For level "2", stale entries are
     * pruned, the seven required keys are checked and then a license or rental photo is checked;
     * other levels check the four required keys.
     */
    private boolean checkPhotosComplete() {
        boolean hasAllPhotos = false;
        if (isMaterialEmpty(activity.getModel())) {
            Logger.e("mMaterialModel.mPicHash = null");
        } else if ("2".equals(activity.getModel().getLevel())) {
            // Pruning runs before the key check, so a key whose file has been deleted no longer
            // counts as taken.
            if (removeMissingPhotosAndCheck(level2RequiredPhotos)) {
                if (hasLicenseOrRentalPhoto()) {
                    hasAllPhotos = true;
                }
            }
        } else {
            hasAllPhotos = removeMissingPhotosAndCheck(level1RequiredPhotos);
        }
        return hasAllPhotos;
    }

    //check营业执照 or 租赁协议
    private boolean hasLicenseOrRentalPhoto() {
        // Either photo is enough; both are not required.
        if (activity.getModel().mPicHash.containsKey("RENTAL")
                || activity.getModel().mPicHash.containsKey("BUSINESSLICENSE")) {
            return true;
        }
        return false;
    }

    private boolean isMaterialEmpty(MaterialModel model) {
        // A null map and an empty map are treated the same way.
        return model.mPicHash == null || model.mPicHash.isEmpty();
    }

    /**
     * Removes every entry whose path is empty or whose file no longer exists, saves the model if
     * anything was removed, then checks the required keys on the pruned map.
     */
    private boolean removeMissingPhotosAndCheck(String[] photos) {
        Iterator<Map.Entry<String, String>> iterator = activity.getModel().mPicHash.entrySet().iterator();
        boolean hasRemovePhoto = false;
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            String key = next.getKey();
            String value = next.getValue();
            // A non-empty path is kept only while its file exists. If the existence check throws,
            // the exception is logged and the entry is kept.
            if (StringUtils.isNotEmpty(value)) {
                try {
                    if (!new File(value).exists()) {
                        hasRemovePhoto = true;
                        Logger.e("remove photoName=" + key);
                        // Removing through the iterator is the supported way to delete map entries
                        // in the middle of an iteration.
                        iterator.remove();
                        hasRemovePhoto = true;
                    }
                } catch (Exception e) {
                    Logger.e(e, "");
                }
            } else {
                Logger.e("remove photoName=" + key);
                // An entry with an empty path is always removed.
                iterator.remove();
                hasRemovePhoto = true;
            }
        }
        Logger.e("hasRemovePhoto--------" + hasRemovePhoto);
        if (hasRemovePhoto) {
            // The model is stored under its mobile number only when entries were removed, so an
            // unchanged map is not written again.
            MaterialHelper.saveMaterial(activity, activity.getModel().getMobile(), activity.getModel());
        }
        return hasAllPhotos(photos);
    }

    /**
     * For each required name it scans the map keys. It logs and returns false at the first name
     * not found, and it returns true for an empty array.
     */
    private boolean hasAllPhotos(String[] photos) {
        for (String needPhotoName : photos) {
            boolean hasPhoto = false;
            Iterator<Map.Entry<String, String>> iterator = activity.getModel().mPicHash.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key = next.getKey();
                if (needPhotoName.equals(key)) {
                    hasPhoto = true;
                    break;
                }
            }
            if (!hasPhoto) {
                Logger.e("照片没拍完：" + needPhotoName);
                return false;
            }
        }
        return true;
    }


    private void updatePersonalTick() {
        // The && operators bind tighter than ||, so the last clause passes when snApplication is
        // not "1", or when the terminal price is non-empty and the asses explain is not null. For
        // example, snApplication "0" passes with no price at all.
        if (StringUtils.isValidContact(activity.getModel().getMerchantContact())
                && StringUtils.isValidCardId(activity.getModel().getCardId())
                && StringUtils.isNotEmpty(activity.getModel().getSN())
                && (!"1".equals(activity.getModel().getSnApplication())
                || !TextUtils.isEmpty(activity.getModel().getTerminalPrice()) && activity.getModel().getAssesExplain() != null)) {
            if (!personalInfoComplete) {
                // Schedules tick 2 with the same staggered delay as the photo tick.
                tickHandler.sendMessageDelayed(Message.obtain(null, 1), 200 + tickCount * 180);
                tickCount++;
            }
            personalInfoComplete = true;
        } else {
            mTick2Iv.setVisibility(View.INVISIBLE);
            personalInfoComplete = false;
        }
    }

    /**
     * Follows the same tick and flag pattern as the photo section, using message 2 for the third
     * tick.
     */
    private void updateBusinessTick() {
        if (isBusinessInfoValid()) {
            if (!businessInfoComplete) {
                tickHandler.sendMessageDelayed(Message.obtain(null, 2), 200 + tickCount * 180);
                tickCount++;
            }
            businessInfoComplete = true;
        } else {
            mTick3Iv.setVisibility(View.INVISIBLE);
            businessInfoComplete = false;
        }
    }

    /**
     * Every level needs the PCC name, address, MCC sort code, MCC description and a valid short
     * name. Level "2" also needs a merchant name and a valid license number, and then passes
     * outright when isOneCertificateCode is 1; otherwise it must also pass the org code and tax
     * code checks.
     */
    private boolean isBusinessInfoValid() {
        boolean valid = false;
        if (StringUtils.isNotEmpty(activity.getModel().getMerchantPccName())
                && StringUtils.isNotEmpty(activity.getModel().getMerchantAddress())
                && StringUtils.isNotEmpty(activity.getModel().getMccSortCode())
                && StringUtils.isNotEmpty(activity.getModel().getMccInfoDescr())
                && isMchtNameValid()) {
            if ("2".equals(activity.getModel().getLevel())) {
                if (StringUtils.isNotEmpty(activity.getModel().getMerchantName())
                        && isBusinessLicenseValid()) {
                    if (1 == activity.getModel().getIsOneCertificateCode()) {
                        valid = true;
                    } else if (isOrgCodeValid() && isTaxCodeValid()) {
                        valid = true;
                    }
                }
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private boolean isMchtNameValid() {
        String mchtName = activity.getModel().getMchtSimpleName();
        // The checks short-circuit, so a name longer than 15 characters fails before isValidName
        // is called.
        return !TextUtils.isEmpty(mchtName) && 15 >= mchtName.length() && StringUtils.isValidName(mchtName);
    }

    /**
     * When isOneCertificate is not 1 and no tax certificate photo exists, the number is optional:
     * empty passes and non-empty must match the format. Otherwise the number must match the
     * format, so an empty number then depends on isValidTaxRegisterNum.
     */
    private boolean isTaxCodeValid() {
        boolean valid = true;
        if (1 != activity.getModel().getIsOneCertificate() && !hasPhoto(activity.getModel(), "TAXREGISTRATIONCERTIFICATE")) {
            if (!TextUtils.isEmpty(activity.getModel().getTaxRegisterNum())) {
                valid = StringUtils.isValidTaxRegisterNum(activity.getModel().getTaxRegisterNum());
            }
        } else {
            valid = StringUtils.isValidTaxRegisterNum(activity.getModel().getTaxRegisterNum());
        }
        return valid;
    }

    /**
     * Uses the same rule as isTaxCodeValid, applied to the organization code photo and number.
     */
    private boolean isOrgCodeValid() {
        boolean valid = true;
        if (1 != activity.getModel().getIsOneCertificate()
                && !hasPhoto(activity.getModel(), "ORGANIZATIONSTRUCTCODE")) {
            if (!TextUtils.isEmpty(activity.getModel().getOrganizationStructCode())) {
                valid = StringUtils.isValidOrgStructCode(activity.getModel().getOrganizationStructCode());
            }
        } else {
            valid = StringUtils.isValidOrgStructCode(activity.getModel().getOrganizationStructCode());
        }
        return valid;
    }

    /**
     * With a license photo, the number must pass the format check. Without one, an empty number
     * passes and a non-empty number must still be valid.
     */
    private boolean isBusinessLicenseValid() {
        boolean valid;
        if (hasPhoto(activity.getModel(), "BUSINESSLICENSE")) {
            valid = StringUtils.isValidBusinessLicenseNum(activity.getModel().getBusinessLicenseNum());
        } else {
            if (!TextUtils.isEmpty(activity.getModel().getBusinessLicenseNum())) {
                valid = StringUtils.isValidBusinessLicenseNum(activity.getModel().getBusinessLicenseNum());
            } else {
                valid = true;
            }
        }
        return valid;
    }


    private boolean hasPhoto(MaterialModel model, String photoName) {
        // Checking for an empty map first protects against a null mPicHash before containsKey is
        // called.
        return !isMaterialEmpty(model) && model.mPicHash.containsKey(photoName);
    }

    /**
     * Follows the same tick and flag pattern, using message 3 for the fourth tick.
     */
    private void updateAccountTick() {
        if (isAccountInfoComplete()) {
            if (!accountInfoComplete) {
                tickHandler.sendMessageDelayed(Message.obtain(null, 3), 200 + tickCount * 180);
                tickCount++;
            }
            accountInfoComplete = true;
        } else {
            mTick4Iv.setVisibility(View.INVISIBLE);
            accountInfoComplete = false;
        }
    }

    /**
     * Requires only that all seven bank and settlement fields are non-empty; no format checks run
     * here.
     */
    private boolean isAccountInfoComplete() {
        return StringUtils.isNotEmpty(activity.getModel().getBankPccName())
                && StringUtils.isNotEmpty(activity.getModel().getBankCardNum())
                && StringUtils.isNotEmpty(activity.getModel().getBankName())
                && StringUtils.isNotEmpty(activity.getModel().getUnionName())
                && StringUtils.isNotEmpty(activity.getModel().getAccoutType())
                && StringUtils.isNotEmpty(activity.getModel().getSettleRateDisplay())
                && StringUtils.isNotEmpty(activity.getModel().getBankAccName());
    }

    /**
     * For each photo model it builds "/<mobile>_<photoName>.jpg" under the "pictureCache/" storage
     * directory. With mobile "123" and photo IDCARDPRE the name is "/123_IDCARDPRE.jpg". An
     * existing file sets the photo's path and adds it to the model; a missing file clears the path
     * and removes the picture.
     */
    private void saveLocalPhotoPaths(ArrayList<PhotoModel> photoModels) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < photoModels.size(); ++i) {
            stringBuilder.append(File.separator).append(activity.getModel().getMobile()).append('_')
                    .append(photoModels.get(i).getPhotoName()).append(".jpg");
            File mCurrentPhotoFilePath;
            try {
                // If getStorageDir throws IOException, this photo is logged and left unchanged,
                // and the loop moves on.
                mCurrentPhotoFilePath = new File(FileUtil2.getStorageDir(activity, "pictureCache/").getPath(), stringBuilder.toString());
                if (mCurrentPhotoFilePath.exists()) {
                    photoModels.get(i).setBmpPath(mCurrentPhotoFilePath.getPath());
                    activity.getModel().addPicPath(photoModels.get(i).getPhotoName(), mCurrentPhotoFilePath.getPath());
                } else {
                    photoModels.get(i).setBmpPath("");
                    activity.getModel().removePic(photoModels.get(i).getPhotoName());
                }
            } catch (IOException e) {
                Log.e("Exception", "error", e);
            }
            // The builder is reused, so it must be cleared; otherwise the next name would be
            // appended to the previous one.
            stringBuilder.setLength(0);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_ins://修改商户类型
                // The result comes back to onActivityResult under request code 266.
                MerchantTypeActivity.showForResult(activity, 34979, activity.getModel(), 266);
                break;
            case R.id.ibtn_special_instructions://备注
                showRemarkDialog();
                break;
            case R.id.rl_item_photo://照片录入
                // The four section rows pass action codes 529 to 532 to the host, which decides
                // what to open.
                itemSelectedListener.onItemSelected(529);
                break;
            case R.id.rl_item_personal_info://个人信息
                itemSelectedListener.onItemSelected(530);
                break;
            case R.id.rl_item_business_info://商户信息
                itemSelectedListener.onItemSelected(531);
                break;
            case R.id.rl_item_account_info://银行卡信息
                itemSelectedListener.onItemSelected(532);
                break;
            case R.id.btn_preview:
                onPreviewClick();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a bottom dialog filled with the current remark. Cancel discards the edits, and save
     * stores the trimmed text even when it is empty, which switches the icon back to add.
     */
    public void showRemarkDialog() {
        final Dialog dialog = new Dialog(activity, R.style.cusdom_dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_specialinstructions, null);

        dialog.setContentView(view);

        final ImageButton leftImageBtn = view.findViewById(R.id.btn_spe_left);
        final ImageButton rightImageBtn = view.findViewById(R.id.btn_spe_right);
        final EditText editText = view.findViewById(R.id.edt_spe_contents);

        editText.setText(activity.getModel().getApplyRemark());
        // Puts the cursor after the existing remark text.
        editText.setSelection(editText.length());
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        leftImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                StringUtils.hideKeyboard(editText);
                dialog.cancel();
            }
        });
        rightImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String strRemark = VdsAgent.trackEditTextSilent(editText).toString().trim();
                if (strRemark.length() < 1) {
                    MessageUtil.showShortToast(activity, R.string.please_fill_in_description);
                } else {
                    MessageUtil.showShortToast(activity, R.string.save_successfully);
                }
                // The remark is stored whichever toast was shown, so saving blank text clears it.
                activity.getModel().setApplyRemark(strRemark);
                updateRemarkIcon();
                StringUtils.hideKeyboard(editText);
                dialog.dismiss();
            }
        });

        final Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is anchored at the bottom left, and its width is set to the display width so
        // it spans the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        lp.width = d.getWidth(); // 宽度
        dialogWindow.setAttributes(lp);

        // Outside touches do not close the dialog, so the two buttons are the way to leave it.
        dialog.setCanceledOnTouchOutside(false);
        VdsAgent.showDialog(dialog);

        // The keyboard is requested 100 ms after the dialog is shown, posted on the application
        // handler; SHOW_FORCED asks the input method to show it even without an explicit user
        // request.
        IApplication.getApplicationHandler().postDelayed(new Runnable() {
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    /**
     * The flags are checked in a fixed order, and the first failure shows its own toast and
     * returns, so only one message appears. Success shows the progress dialog and submits the
     * model.
     */
    private void onPreviewClick() {
        if (!photosComplete) {
            MessageUtil.showShortToast(activity, R.string.notice_photos_not_complete);
            return;
        }
        if (!personalInfoComplete) {
            MessageUtil.showShortToast(activity, R.string.notice_personal_info_not_complete);
            return;
        }
        if (!businessInfoComplete) {
            MessageUtil.showShortToast(activity, R.string.notice_business_info_not_complete);
            return;
        }
        if (!accountInfoComplete) {
            MessageUtil.showShortToast(activity, R.string.notice_account_info_not_complete);
            return;
        }
        if (!mQianheAgreementCb.isChecked()) {
            MessageUtil.showShortToast(activity, R.string.notice_read_qianhe_aggreement_first);
            return;
        }

        // The submit callback dismisses this dialog in onFinish and in onOtherStatus.
        activity.progressDialogBoxShow(getString(R.string.load_waiting), true);
        MaterialModel model = activity.getModel();
        MerchantApiManager.getInstance().submitMerchantApplication(model, createSubmitCallback());
    }

    /**
     * On success, an empty status or any status other than "1", "2" or "3" goes straight to
     * submitPreview. Those three show a duplicate warning for the card ID, the merchant name, or
     * both, and the user can still continue.
     */
    private ResponseCallback<String> createSubmitCallback() {
        return new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSubmitResult((String) data);
            }

            public void handleSubmitResult(String checkStatus) {
                // The superclass success handling runs here with the status string, before the
                // branch.
                super.onSuccess(checkStatus);
                if (!StringUtils.isNotEmpty(checkStatus)) {
                    submitPreview();
                    return;
                }
                switch (checkStatus) {
                    case "1":
                        showErrorContinue(getString(R.string.cardid_repeat));
                        break;
                    case "2":
                        showErrorContinue(getString(R.string.merchant_name_repeat));
                        break;
                    case "3":
                        String strError = getString(R.string.cardid_repeat) + "\n" + getString(R.string.merchant_name_repeat);
                        showErrorContinue(strError);
                        break;
                    default:
                        submitPreview();
                        break;
                }
            }

            @Override
            public void onOtherStatus(String status, String data) {
                activity.progressDialogBoxDismiss();
                // Error text is built as data + "[" + status + "]", so data "x" with status "5004"
                // shows "x[5004]". Status "5004" leads to the business info screen, "5005" and
                // "KTB-10121" to the personal info screen, and anything else shows only a toast.
                if ("5004".equals(status)) {
                    showErrorRedirect(data + "[" + status + "]", MerchantBusinessInfoActivity.class);
                } else if ("5005".equals(status)) {
                    showErrorRedirect(data + "[" + status + "]", MerchantPersonalInfoActivity.class);
                }
                else if ("KTB-10121".equals(status)) {
                    showErrorRedirect(data + "[" + status + "]", MerchantPersonalInfoActivity.class);
                } else {
                    MessageUtil.showShortToast(activity, data + "[" + status + "]");
                }
            }

            @Override
            public void onLoginTimeout() {
                activity.loginTimeout();
            }

            @Override
            public void onFinish() {
                // Runs after every outcome, so the progress dialog opened in onPreviewClick is
                // closed.
                activity.progressDialogBoxDismiss();
            }
        };
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. The positive button,
     * labelled cancel, only closes it; the negative button, labelled change, opens the given
     * screen with the merchant's mobile number under "extra_merchant_info_key".
     */
    private void showErrorRedirect(String msg, final Class<?> cls) {

        new MaterialDialog.Builder(activity)
                .content(msg)
                .positiveText(R.string.alert_dialog_cancel)
                .negativeText(R.string.change)
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        Intent intent = new Intent(activity, cls);
                        intent.putExtra("extra_merchant_info_key", activity.getModel().getMobile());
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Continuing re-enters the submit flow through submitPreview, and cancel simply closes the
     * dialog.
     */
    private void showErrorContinue(String str) {
        new MaterialDialog.Builder(activity)
                .content(str)
                .positiveText(R.string.continued_submit)
                .negativeText(R.string.alert_dialog_cancel)
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        submitPreview();
                    }
                })
                .show();
    }

    private void submitPreview() {
        //是否开启优先权
        if (1 == IApplication.getApplication().getUserInfo().getPriorityOpen()) {
            MerchantApiManager.getInstance().queryBizCode(IApplication.getApplication().getUserInfo().getAccessToken(), "get_priority", priorityCallback);
        } else {
            openPreview(0, 2);
        }
    }

    /**
     * 进入预览
     *
     * @param authCount    priority auth count
     * @param priorityOpen 1 when priority is open, otherwise 2
     */
    private void openPreview(long authCount, int priorityOpen) {
        // The preview reads the merchant by mobile number, along with the count and flag under the
        // extra keys spelled exactly as here.
        startActivity(new Intent(activity, MerchantPreviewActivity.class)
                .putExtra("extra_merchant_info_key", activity.getModel().getMobile())
                .putExtra("priroty_auth_count", authCount)
                .putExtra("priority_open", priorityOpen)
        );
    }

    private void showTickView(View view) {

        // The scale_out animation is started and the view is made visible in the same call.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_out);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * A static handler holding only a weak reference keeps pending delayed messages from keeping
     * the fragment alive. A message can arrive after the fragment is gone or its views are
     * unbound, which is why both cases are checked.
     */
    private static class TickHandler extends Handler {
        private WeakReference<MerchantInfoEntryFragment> fragmentRef;

        public TickHandler(MerchantInfoEntryFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (fragmentRef != null && fragmentRef.get() != null) {
                MerchantInfoEntryFragment fragment = fragmentRef.get();
                // what values 0 to 3 show ticks 1 to 4; any other value is ignored.
                switch (msg.what) {
                    case 0:
                        if (null != fragment.mTick1Iv) {
                            fragment.showTickView(fragment.mTick1Iv);
                        }
                        break;
                    case 1:
                        if (null != fragment.mTick2Iv) {
                            fragment.showTickView(fragment.mTick2Iv);
                        }
                        break;
                    case 2:
                        if (null != fragment.mTick3Iv) {
                            fragment.showTickView(fragment.mTick3Iv);
                        }
                        break;
                    case 3:
                        if (null != fragment.mTick4Iv) {
                            fragment.showTickView(fragment.mTick4Iv);
                        }
                        break;
                }
            }
        }
    }

    /**
     * The host activity implements this to receive the section action codes that onClick sends.
     */
    public interface ItemSelectedListener {
        void onItemSelected(int action);
    }
}
