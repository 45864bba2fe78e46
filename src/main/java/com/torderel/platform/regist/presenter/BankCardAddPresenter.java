/*
 * Drives a bank-card entry screen around a RegisetV2Model received under "register_v2_model". A
 * text watcher matches the typed number against BIN prefixes to fill in the bank name. The picker
 * screens for bank, area and branch, the photo screen and the card scanner all answer through
 * onActivityResult by request code, writing into the shared model field. Submit validates the
 * form, sends it with the SMS code, and on success returns the model under
 * "register_v2_model_back" with RESULT_OK. Cancel and back return the model without submitting.
 */
package com.torderel.platform.regist.presenter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torderel.platform.BankBranchActivity;
import com.torderel.platform.BankListActivity;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.R;
import com.torderel.platform.material.BankHelper;
import com.torderel.platform.material.CardBinHelper2;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.identity.BankInfoContract.BankCardPresenterContract;
import com.torderel.platform.identity.BankInfoContract.BankCardView;
import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.account.UserSession;
import com.torderel.platform.model.BankModel;
import com.torderel.platform.model.CardBinModel;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.RealNameAuthModel;
import com.torderel.platform.model.RegisetV2Model;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.UserBankModel;
import com.torderel.platform.mvpview.regist.Regist2TakephotoActivity;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.MediaScanHelper;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.sensetime.bankcard.BankCard;
import com.sensetime.bankcard.BankCardActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class BankCardAddPresenter implements BankCardPresenterContract {
    protected BaseActivity activity;
    protected BankCardView view;
    protected RegisetV2Model model;
    /**
     * BIN prefix lists per bank, read once in the constructor and used by matchBank; a null or
     * empty list disables matching.
     */
    private List<CardBinModel> cardBinList;
    /**
     * Created by launchBankCardScan and written later by the scan result handlers; it stays null
     * until a scan has been launched.
     */
    private File photoFile;

    public BankCardAddPresenter(BaseActivity activity, BankCardView view) {
        this.activity = activity;
        this.view = view;
        view.showTitle(activity.getString(R.string.r2_add_bank_info));
        // The model must be read before the watcher is attached and before fillFromModel, because
        // both of them use it.
        model = (RegisetV2Model) this.view.getExtraIntent().getSerializableExtra("register_v2_model");
        loadCardBinList();

        // bankNumWatcher is a field initializer, so it is already built by the time the
        // constructor body runs.
        this.view.setBankNumberWatcher(bankNumWatcher);
        this.view.setBankNumFormatWatcher(0);

        fillFromModel(model);
    }

    private void loadCardBinList() {
        CardBinHelper2 cardBinHelper = CardBinHelper2.getInstance();
        // The cached card_18.json is used when the helper reports it as current; otherwise the
        // list from BankHelper is used.
        if (cardBinHelper.isCachedUpToDate("card_18.json", "card_18.json")) {
            cardBinList = cardBinHelper.readCardBinList("card_18.json");
        } else {
            cardBinList = BankHelper.loadRegCardBins();
        }
    }

    private void matchBank(String bankCard) {
        // The number is stored even when no BIN list is available, so submit still sees the typed
        // card.
        model.setBankCardId(bankCard);
        if (cardBinList == null || cardBinList.size() == 0) return;

        boolean matchBank = false;
        // Bins are scanned in list order, and the first bin with any matching prefix wins and ends
        // the method. Each non-matching bin shows the unsupported tip and clears the bank name and
        // branch, so the tip remains only when no bin matches. For example, if only the second bin
        // lists "622848" and the card starts with it, the tip is shown for the first bin and then
        // hidden.
        for (CardBinModel cardBin : cardBinList) {
            for (String number : cardBin.getBinNums()) {
                if (bankCard.startsWith(number)) {
                    matchBank = true;
                    break;
                }
            }

            if (matchBank) {
                view.setBankNumTipsShowState(false, "");
                String bankName = cardBin.getBankName();
                String bankId = cardBin.getBankCode();
                model.setBankName(bankName);
                model.setBankId(bankId);
                view.setBankName(bankName);
                return;
            } else {
                view.setBankNumTipsShowState(true, activity.getString(R.string.r2_unsupper_bank));
                view.setBankName("");
                view.setBankBranch("");
            }
        }
    }

    /**
     * Takes the base RegistModel type; a null model leaves the screen untouched.
     */
    public void fillFromModel(RegistModel model) {
        if (model == null) return;

        view.setName(model.getUserName());
        view.setIdCard(model.getCardId());
        view.setBankNum(StringUtils.formatNumber(model.getBankCardId(), 0));
        view.setBankName(model.getBankName());
        view.setPhoneNum(StringUtils.formatNumber(model.getPhone(), 1100));

        // The address is the province, city and district names joined with no separator, and it is
        // set only when an area has been chosen.
        DetailAreaModel detailArea = model.getUserBankModel().getDetailAreaModel();
        if (detailArea != null) {
            String address = detailArea.getProvName()
                    + detailArea.getCityName()
                    + detailArea.getDistrictName();
            view.setBankAddr(address);
        }

        view.setBankBranch(model.getBranchName());

        refreshPhotoTip();
    }

    //拍摄银行卡照片
    public void openTakePhoto() {
        // Tag 3 is echoed back by the photo screen, and onActivityResult refreshes the photo tip
        // only for that tag under request 1000.
        Intent intent = new Intent();
        intent.putExtra("register_v2_model", model);
        intent.putExtra("register_v2_takephoto", 3);
        intent.setClass(activity, Regist2TakephotoActivity.class);

        activity.startActivityForResult(intent, 1000);
    }

    public void refresh() {
        fillFromModel(model);
    }

    public void onScanClick() {
        launchBankCardScan();
    }

    // 扫描银行卡
    private void launchBankCardScan() {
        try {
            // The target file is created empty before the scanner starts, so the scan result
            // handlers have a file to write into.
            File photoDir = getPhotoDir();
            if (!photoDir.exists()) {
                photoDir.mkdir();
            }
            String photoFileName = createPhotoFileName();
            photoFile = new File(photoDir, photoFileName);
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();  

            Intent intent = new Intent(activity, BankCardActivity.class);
            // 自定义返回按钮背景
            intent.putExtra("com.sensetime.card.backDrawable", R.drawable.btn_scan_back); 
            // 竖向扫描
            intent.putExtra("com.sensetime.card.orientation", Configuration.ORIENTATION_PORTRAIT); 
            // 返回截取后图像的数据
            intent.putExtra("com.sensetime.card.image", true); 
            // 扫描提示文字
            intent.putExtra("com.sensetime.card.scanTips", activity.getString(R.string.ocr_bankcard_scan_tips));
            // On SDK levels above M the path is passed as a content URI from the app's
            // FileProvider; otherwise it is passed as a plain file URI.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                Uri uri = FileProvider.getUriForFile(activity, "com.torderel.platform.fileprovider", photoFile);

                intent.putExtra("extra_photo_path", uri);
            } else {
                intent.putExtra("extra_photo_path",
                        Uri.fromFile(photoFile));
            }
            // The scanner's answer arrives in onActivityResult under 1223.
            activity.startActivityForResult(intent, 1223);
        } catch (IOException e) {
            Log.e("Exception", "error", e);
        }
    }

    public File getPhotoDir() {
        if (FileUtil2.isExternalStorageMounted()) {
            // With under 5 MB free, or with no external storage, a toast is shown and finish is
            // requested. Execution still continues, and the directory is created and returned.
            if (FileUtil2.getAvailableStorageMb() < 5) { // need 5M
                MessageUtil.showShortToast(activity, "SD卡不存在或者内存空间不足");
                activity.finish();
            }
        } else {
            MessageUtil.showShortToast(activity, "SD卡不存在或者内存空间不足");
            activity.finish();
        }
        File tempdir = Environment.getExternalStorageDirectory();
        File photoDir = new File(tempdir, "torderelPicture");
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        return photoDir;
    }

    private String createPhotoFileName() {
        // The name joins the card id, "bank", a random int that may be negative, and ".jpg", for
        // example "123bank-42.jpg".
        int random = new Random().nextInt();
        String fileName = model.getCardId() + "bank" + random + ".jpg";
        return fileName;
    }

    //搜索银行
    public void openBankList() {
        Intent intent = new Intent(activity, BankListActivity.class);
        // The chosen bank comes back under 1089.
        activity.startActivityForResult(intent, 1089);
    }

    //选择开户地址
    public void openProvince() {
        // The chosen area comes back under 1098, and its district code becomes the bank pcc used
        // for the branch lookup.
        ProvinceActivity.showForResult(activity, 1098);
    }

    //选择开户支行
    public void openBankBranch() {
        // The branch list is queried with the district code from the area pick and the bank id
        // from the bank pick or the BIN match, taking whatever values the model holds at that
        // moment.
        activity.startActivityForResult(new Intent(activity, BankBranchActivity.class)
                .putExtra("extraBankPcc", model.getBankPcc())
                .putExtra("extraBankCode",
                        model.getBankId()), 1092);
    }

    public void onSubmit() {
        // Nothing is sent unless every validation step passes.
        if (validateInput(model)) {
            submitBankInfo();
        }
    }

    protected void submitBankInfo() {
        // The item flag is cleared before the request and set again only on success.
        this.model.setBankItemFlag(false);
        view.showProgress();


        // The phone is read from the view at submit time with its formatting removed, and stored
        // as the bank-reserved mobile.
        String phone = StringUtils.toPlainPhone(view.getPhoneNum());
        model.setLeaveBankMobile(phone);
        // The values are copied into finals so that the callback builds the session's bank record
        // from the state at submit time.
        final String bankCardId = model.getBankCardId();
        final String bankName = model.getBankName();
        final String unionid = model.getBankId();
        final String branchId = model.getBranchId();
        final String branchName = model.getBranchName();
        final String smsCode = view.getSmsCode();

        MerchantApiManager.getInstance().registerV2WithSms(model, phone, smsCode, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // If the session holds a real-name record, it gets a new bank record with the
                // submitted bank, branch and card.
                RealNameAuthModel realNameAuth = UserSession.getInstance().getRealNameAuth();

                if (realNameAuth != null) {
                    UserBankModel userBankModel = new UserBankModel();
                    userBankModel.setBankId(unionid);
                    userBankModel.setBranchId(branchId);
                    userBankModel.setBranchName(branchName);
                    userBankModel.setBankCardId(bankCardId);
                    userBankModel.setBankName(bankName);

                    realNameAuth.setSystemUserBank(userBankModel);
                }
                view.hideProgress();
                // On success the model is returned with both flags set and RESULT_OK, and the
                // screen closes.
                model.setBankFlag(true);
                Intent intent = new Intent();
                model.setBankItemFlag(true);
                intent.putExtra("register_v2_model_back", model);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }

            @Override
            public void onNetError(VolleyError error) {
                // A network error keeps the screen open and leaves bankFlag as it was.
                view.hideProgress();
                view.showNetError(error);
            }

            @Override
            public void onOtherStatus(String s, String errorMessage) {
                view.hideProgress();
                // Any other status sets bankFlag to false and shows the server message in a
                // dialog.
                model.setBankFlag(false);
                view.showDialog(errorMessage);
            }
        });
    }

    private boolean validateInput(RegisetV2Model model) {
        // The checks run in this order and stop at the first failure, which shows its own tip:
        // card number, area, branch, phone, SMS code length, then photo. A null model fails
        // without any tip.
        if (model != null) {
            if (!StringUtils.isBankCardValid(model.getBankCardId())) {
                view.showErrorTips(activity.getString(R.string.r2_bank_info_error));
                return false;
            }

            UserBankModel ubm = model.getUserBankModel();
            if (ubm == null || ubm.getDetailAreaModel() == null) {
                view.showErrorTips(activity.getString(R.string.r2_bank_addr_error));
                return false;
            }

            String branchId = model.getBranchId();
            // The branch needs both the id in the model and a non-empty name on screen.
            String branchName = view.getBankBranch();
            if (TextUtils.isEmpty(branchId) || TextUtils.isEmpty(branchName)) {
                view.showErrorTips(activity.getString(R.string.r2_bank_branch_error));
                return false;
            }

            // This checks the model's phone, which in this class only savePhoneFromIntent updates,
            // while submit sends the phone currently shown in the view.
            if (!StringUtils.isPhoneValid(model.getPhone())) {
                view.showErrorTips(activity.getString(R.string.r2_phone_error));
                return false;
            }

            String smsCode = view.getSmsCode();
            // Any code of six or more characters passes; there is no upper length limit.
            if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6) {
                view.showErrorTips(activity.getString(R.string.r2_smscode_error));
                return false;
            }

            if (checkBankPhotoMissing(model)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when the photo is missing, after showing the tip.
     */
    protected boolean checkBankPhotoMissing(RegisetV2Model model) {
        String bankCardImg = model.getPictures().get("bankCardImg");
        if (!FileUtil2.fileExists(bankCardImg)) {
            view.showErrorTips(activity.getString(R.string.r2_add_bank_photo));
            return true;
        }
        return false;
    }

    public void savePhoneFromIntent(Intent data) {
        // The intent argument is not read; the phone comes from the view with spaces removed.
        String phoneNum = view.getPhoneNum();
        model.setPhone(StringUtils.removeSpaces(phoneNum));
    }

    @Override
    public void detach() {
        // After detach the presenter holds no screen, so methods that use view or activity can no
        // longer be called.
        this.activity = null;
        this.view = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1000 is handled for any result code as long as data came back. The returned
        // model replaces the current one, and a null model ends processing.
        if (requestCode == 1000) {
            if (data == null) {
                return;
            }

            model = (RegisetV2Model) data.getSerializableExtra("register_v2_model_back");
            int tag = data.getIntExtra("register_v2_takephoto", 0);
            if (model == null) {
                return;
            }

            switch (tag) {
                case 3:
                    refreshPhotoTip();
                    break;
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1089:
                    // Only the model and the bank name on screen change; the branch is left as it
                    // is.
                    BankModel bankModel = (BankModel) data.getSerializableExtra("extraBankModel");
                    String bankName = bankModel.getBankName();
                    String bankCode = bankModel.getBankCode();
                    view.setBankName(bankName);
                    model.setBankName(bankName);
                    model.setBankId(bankCode);
                    break;
                case 1098:
                    DetailAreaModel areaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    String provName = areaModel.getProvName();
                    String cityName = areaModel.getCityName();
                    String districtName = areaModel.getDistrictName();
                    String districtCode = areaModel.getDistrictCode();
                    String address = provName + cityName + districtName;
                    view.setBankAddr(address);
                    // The district code is kept as the bank pcc for the branch query, and the
                    // whole area object is stored for the address check in validateInput.
                    model.setBankPcc(districtCode);
                    model.getUserBankModel().setDetailAreaModel(areaModel);
                    break;
                case 1092:
                    BankModel branchModel = (BankModel) data.getSerializableExtra("extraBankModel");
                    String branchName = branchModel.getUnionName();
                    String branchId = branchModel.getUnionNo();
                    // The branch is stored both on the model and inside its bank record.
                    model.setBranchId(branchId);
                    model.setBranchName(branchName);
                    model.getUserBankModel().setBranchName(branchName);
                    model.getUserBankModel().setBranchId(branchId);
                    view.setBankBranch(branchName);
                    break;
            }
        }

        // 扫描银行卡返回
        if (resultCode == 1) {
            switch (requestCode) {
                case 1223:
                    handleScanResult(resultCode, data);
                    break;
            }
        }
    }

    /**
     * Maps the scanner's result code either to a toast or to saving the scanned card.
     */
    private void handleScanResult(int resultCode, Intent data) {
        switch (resultCode) {
            case 0:
                MessageUtil.showShortToast(activity, R.string.ocr_scan_cancle);
                break;
            case 1:
                // A successful scan writes the number to the view and clears the area and branch
                // chosen for the previous card. It then stores the returned image bytes in
                // photoFile and records that file's path.
                BankCard bankCardResult = data.getParcelableExtra("com.sensetime.card.scanResult");
                String bankNum = bankCardResult.getNumber();
                view.setBankNum(StringUtils.formatNumber(bankNum, 0));
                clearBankInfo();
                byte[] bankCardImage = data.getByteArrayExtra("com.sensetime.card.image");
                saveScanBytes(bankCardImage);
                applyScanPhoto();
                break;
            case 2:
                MessageUtil.showShortToast(activity, R.string.ocr_camare_not_use);
                break;
            case 3:
                MessageUtil.showShortToast(activity, R.string.ocr_not_init);
                break;
            default:
                // For other codes, a bitmap thumbnail is written only on device models that
                // isSpecialModel accepts, and then the file path is recorded if a file exists.
                saveThumbnail(data);
                applyScanPhoto();
                if (photoFile == null) {
                    Toast.makeText(activity, R.string.ocr_bankcard_error, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void applyScanPhoto() {
        // The path is stored under "bankCardImg", the key that checkBankPhotoMissing and
        // refreshPhotoTip read; with no file nothing changes.
        if (photoFile != null) {
            model.getPictures().put("bankCardImg", photoFile.getAbsolutePath());
            showPhoto(photoFile);
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private void showPhoto(File f) {
        // Asks the media scanner to index the saved file.
        MediaScanHelper.getInstance().scanFile(activity, f);
    }

    private void saveScanBytes(byte[] bankCardImage) {
        // Null bytes leave photoFile as the empty file created at launch, and write errors are
        // only logged.
        if (bankCardImage != null) {
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(photoFile);
                fos.write(bankCardImage);
                fos.flush();
                fos.close();
            } catch (java.io.IOException e) {
                Log.e("Exception", "error", e);
            }
        }
    }

    private void saveThumbnail(Intent data) {
        // The bitmap under "data" is saved as WEBP at quality 100 into photoFile, despite the
        // file's .jpg name.
        if (data != null && isSpecialModel()) {
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(photoFile);
                imageBitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                Log.e("Exception", "error", e);
            } catch (java.io.IOException e) {
                Log.e("Exception", "error", e);
            }
        }
    }

    // 系统版本高于 API 22 的小米/红米机型
    private boolean isSpecialModel() {
        String model = DeviceInfoManager.getInstance().getDeviceInfo().getModel();
        // Both tests need an SDK level above 22. The first matches "MI" anywhere in the model
        // string, case-sensitively, so "MI 8" passes and "mi 8" fails; the second needs the exact
        // name, ignoring case.
        return (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1 && model.contains("MI")) ||
                (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1 && "Redmi Pro".equalsIgnoreCase(model));
    }

    public void refreshPhotoTip() {
        HashMap<String, String> pictures = model.getPictures();
        String photoPath = pictures.get("bankCardImg");
        // Shows one string when the recorded photo file exists, and another when the path is
        // missing or points to no file.
        view.setBankPrephotoTip(FileUtil2.fileExists(photoPath) ? activity.getString(R.string.user_account_status_normal) : activity.getString(R.string.r2_please_update));
    }

    private void clearBankInfo() {
        // 清除银行卡信息
        model.setUserBankModel(new UserBankModel());
        model.setBankPcc(null);
        model.setBranchId(null);
        model.setBranchName(null);
        view.setBankAddr(null);
        view.setBankBranch(null);

        // Both flags are reset because the card has changed.
        model.setBankFlag(false);
        model.setBankItemFlag(false);
    }

    public void onCancel() {
        returnResult();
    }

    public void returnResult() {
        // Cancel and back both return the current model under the same key as a successful submit,
        // but through the view rather than with RESULT_OK here.
        Intent intent = new Intent();
        intent.putExtra("register_v2_model_back", model);
        view.viewSetResult(intent);
    }

    public void onBack() {
        returnResult();
    }

    private TextWatcher bankNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces added by formatting are stripped before the length is checked.
            String bankNum = StringUtils.removeSpaces(s.toString());
            int length = bankNum.length();
            // Matching starts at three digits; lengths one and two change nothing, so the previous
            // tip and bank name stay. Empty input shows the add-or-scan prompt.
            if (length >= 3) {
                matchBank(bankNum);
            }
            if (length == 0) {
                view.setBankNumTipsShowState(true, activity.getString(R.string.r2_please_add_or_scan_bankinfo));
            }
        }
    };
}
