/*
 * Shows one sales opportunity, loaded from the server by the merchant id passed in the starting
 * Intent, and lets the user act on it. loadOpportunity fetches the record and bindOpportunity
 * fills the name, phone, split address, shop-photo row, remark list and status label. Taps lead to
 * dialing or SMS, a status dialog that sends pendingStatus through submitStatus, child screens for
 * remarks (1001) and edits (1005) that trigger a reload, and a camera or gallery pick (1003/1004)
 * that goes to uploadImage. opportunity stays null until a load succeeds. prepareImageFile must
 * run before a capture so that photoFile and photoFileName are set, and remark rows are lent out
 * by remarkPool and given back through clearRemarks.
 */
package com.torderel.platform;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.base.ApiClient;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.OpRemarkModel;
import com.torderel.platform.model.OpportunityModel;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.ErrorMessages;
import com.torderel.platform.network.callback.RequestCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.ui.NextButton;
import com.torderel.platform.util.AppUtil;
import com.torderel.platform.util.FileUtil;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.commons.pool.impl.SoftReferenceObjectPool;
import org.json.JSONObject;

/**
 * 最新跟踪
 *
 */
@Deprecated
public class MyOppFollowActivity extends BaseStuffActivity implements View.OnClickListener {
    /**
     * Intent extra key that show writes and readMerchantId reads back.
     */
    public static final String LATENT_MERCHANT_ID = "latent_merchant_id";

    /**
     * Stays null until a load succeeds. callMerchant, sendSms, updateShopPhoto and
     * updateStatusText read it without a null check, so they are reached only after onClick's
     * guard or a successful load.
     */
    private OpportunityModel opportunity;

    @Bind(R.id.tv_name)
    TextView mNameTv;

    @Bind(R.id.tv_phone)
    TextView mPhoneTv;

    @Bind(R.id.btn_dial)
    Button mDialBtn;

    @Bind(R.id.btn_send_sms)
    Button mSendSmsBtn;

    @Bind(R.id.tv_shop_name)
    TextView mShopNameTv;

    @Bind(R.id.btn_photo)
    Button mPhotoBtn;

    @Bind(R.id.ll_shop_photo)
    LinearLayout mShopPhotoLl;

    @Bind(R.id.tv_addr)
    TextView mAddrTv;

    @Bind(R.id.tv_addr_con)
    TextView mAddrConTv;

    @Bind(R.id.tv_status)
    TextView mStatusTv;

    @Bind(R.id.ll_modify_status)
    LinearLayout mModifyStatusLl;

    @Bind(R.id.tv_add_remark)
    TextView mAddRemarkTv;

    @Bind(R.id.ll_remarks)
    LinearLayout mRemarksLl;

    /**
     * bindOpportunity enables this button through setViewEnable once a record is present.
     */
    @Bind(R.id.btn_upload_photo)
    NextButton mUploadPhotoBtn;

    /**
     * Server status code waiting to be sent. It is reset to the loaded status in bindOpportunity,
     * set from the dialog through convertStatus, and copied into opportunity only when
     * submitStatus succeeds.
     */
    private int pendingStatus;

    /**
     * Labels from the opportunity_status array, indexed by dialog position rather than by status
     * code. updateStatusText reads indices 0 to 3, so the array needs at least four entries.
     */
    private String[] statusNames;

    /**
     * Upload name chosen in prepareImageFile and passed to ApiClient.uploadImage for both camera
     * and gallery pictures.
     */
    private String photoFileName;

    /**
     * Local file the camera writes into through EXTRA_OUTPUT; it is uploaded when request 1003
     * returns.
     */
    private File photoFile;

    /**
     * Read from the Intent in onCreate. If it is empty, loadOpportunity does nothing and the
     * screen stays unfilled.
     */
    private String merchantId;

    /**
     * Pool of remark row layouts. showRemarks borrows rows, clearRemarks returns them and
     * onDestroy empties the pool. Idle rows are held through soft references, so the garbage
     * collector may drop them under memory pressure, and makeObject then inflates new ones.
     */
    private SoftReferenceObjectPool<RelativeLayout> remarkPool = new SoftReferenceObjectPool<RelativeLayout>(new BasePoolableObjectFactory() {
        @Override
        public Object makeObject() throws Exception {
            // Called by the pool only when it has no idle row to hand out.
            return createRemarkView();
        }

        // Inflates with no parent so the row can later be added to mRemarksLl. The
        // RemarkViewHolder kept in the tag lets reused rows skip findViewById.
        public RelativeLayout createRemarkView() throws Exception {
            RemarkViewHolder viewHolder = new RemarkViewHolder();
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(MyOppFollowActivity.this).inflate(R.layout.item_remark, null);
            viewHolder.remarkTv = (TextView) layout.findViewById(R.id.item_tv_remark);
            viewHolder.dateTv = (TextView) layout.findViewById(R.id.item_tv_date);
            layout.setTag(viewHolder);
            return layout;
        }
    });

    /**
     * Shared retry used after a login timeout during loading; it reruns the whole load.
     */
    private BaseActivity.LoginRetryCallback loginCallback = new BaseActivity.LoginRetryCallback() {
        @Override
        public void retry() {
            loadOpportunity();
        }
    };

    /**
     * 显示该Activity
     * @param activity
     * @param merchantId 商户id
     * @param requestCode
     */
    public static void show(Activity activity, String merchantId, int requestCode) {
        // The caller gets RESULT_OK back when a status change, new remark or edit happened here,
        // because those paths call setResult.
        Intent intent = new Intent(activity, MyOppFollowActivity.class);
        intent.putExtra(LATENT_MERCHANT_ID, merchantId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_opp_follow);
        // Binding has to follow setContentView, since the bound views must already be inflated.
        ButterKnife.bind(this);

        setTitle(R.string.title_activity_my_opp_follow);
        // The id must be read before loadOpportunity, which needs it.
        readMerchantId();

        // Loaded before any data arrives, because bindOpportunity calls updateStatusText, which
        // indexes this array.
        statusNames = getResources().getStringArray(R.array.opportunity_status);
        loadOpportunity();

        // Listeners are attached right away; onClick ignores taps until opportunity is set.
        bindClickListeners();
    }

    private void loadOpportunity() {
        if (AppUtil.isNotEmpty(merchantId)) {
            progressDialogBoxShow(getString(R.string.load_waiting), true);

            RequestCallback requestCallback = new RequestCallback<OpportunityModel>() {
                @Override
                public void onSuccess(OpportunityModel data) {
                    super.onSuccess(data);
                    opportunity = data;
                    bindOpportunity();
                }

                @Override
                public void onFinish() {
                    progressDialogBoxDismiss();
                }

                @Override
                public void onNetError(VolleyError error) {
                    // On a network error or an unexpected status the screen closes instead of
                    // staying open with nothing loaded.
                    super.onNetError(error);
                    finish();
                }

                @Override
                public void onOtherStatus(String code, String desc) {
                    super.onOtherStatus(code, desc);
                    finish();
                }

                @Override
                public void onLoginTimeout() {
                    // Shows the login-timeout handling with loginCallback, which reloads after the
                    // user signs in again.
                    loginTimeout(loginCallback);
                }
            };

            UserModel userInfo = IApplication.getApplication().getUserInfo();
            // Authenticates with the access token of the currently signed-in user.
            ApiClient.getInstance().getOpportunity(merchantId, userInfo.getAccessToken(), requestCallback);
        }
    }

    private void readMerchantId() {
        merchantId = getIntent().getStringExtra(LATENT_MERCHANT_ID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Rows are handed back before the pool is cleared, so both borrowed and idle rows are
        // released.
        clearRemarks();
        remarkPool.clear();
    }

    /**
     * 1001 (add remark) and 1005 (modify) reload the record and pass RESULT_OK on to the caller.
     * 1003 (camera) uploads the file prepared in prepareImageFile and 1004 (gallery) the picture
     * picked there. Cancelled results do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (1001 == requestCode || 1005 == requestCode) {
                loadOpportunity();
                // Marks the result so the caller knows the record changed, on top of the local
                // reload.
                setResult(RESULT_OK);
            } else if (requestCode == 1003) {
                // The camera has already written the picture into photoFile, the target set in
                // showPhotoSourceDialog.
                uploadImage(photoFile);
            } else if (requestCode == 1004) {
                // The gallery does not write into photoFile; it answers with the picked picture.
                String picturePath = FileUtil2.getPathFromUri(this, data.getData());
                // A null path from the picked Uri ends in a failure toast instead of an upload.
                if (picturePath != null) {
                    uploadImage(new File(picturePath));
                } else {
                    ToastUtils.showToast(this, R.string.get_photo_failure);
                }
            }
        }
    }

    private void bindOpportunity() {
        if (opportunity != null) {
            // Resetting to the loaded value lets the status dialog compare a choice with what the
            // server holds now.
            pendingStatus = opportunity.getStatus();

            mNameTv.setText(opportunity.getMchName());
            mPhoneTv.setText(opportunity.getPhone());
            mShopNameTv.setText(opportunity.getShopName());

            String merchantAddr = opportunity.getMerchantAddr();
            // A tab separates the address from its continuation. The first part goes to mAddrTv
            // and all later parts are joined with no separator into mAddrConTv. For example,
            // "Street\tBldg\t3F" splits into three parts, giving "Street" and "Bldg3F".
            if (AppUtil.isNotEmpty(merchantAddr) && merchantAddr.contains("\t")) {
                // Both fields are cleared first so no text from an earlier load is left when there
                // are fewer parts.
                mAddrTv.setText("");
                mAddrConTv.setText("");

                String[] addressSplits = merchantAddr.split("\t");
                // String.split drops trailing empty parts, so an address made only of tabs, such
                // as "\t", gives zero parts and both fields stay empty.
                if (addressSplits.length > 0) {
                    mAddrTv.setText(AppUtil.isNotEmpty(addressSplits[0]) ? addressSplits[0] : "");
                    if (addressSplits.length > 1) {
                        String srrconstr = "";
                        for (int i = 1; i < addressSplits.length; i++) {
                            srrconstr += addressSplits[i];
                        }
                        mAddrConTv.setText(AppUtil.isNotEmpty(srrconstr) ? srrconstr : "");
                    }
                }
            } else {
                // Without a tab the whole address goes to mAddrTv, and mAddrConTv is left as it
                // was.
                mAddrTv.setText(opportunity.getMerchantAddr());
            }

            // Uploads become possible only once there is a record for the photo to be attached to.
            mUploadPhotoBtn.setViewEnable(true);
            updateShopPhoto();
            showRemarks();
            updateStatusText();
        }
    }

    private void bindClickListeners() {
        mDialBtn.setOnClickListener(this);
        mSendSmsBtn.setOnClickListener(this);
        mUploadPhotoBtn.setOnClickListener(this);
        mModifyStatusLl.setOnClickListener(this);
        mAddRemarkTv.setOnClickListener(this);
        mPhotoBtn.setOnClickListener(this);
    }

    private void updateShopPhoto() {
        // The photo row is shown only when the record has a shop picture URL. uploadImage runs
        // this again after a successful upload.
        if (AppUtil.isNotEmpty(opportunity.getShopPIC())) {
            mShopPhotoLl.setVisibility(View.VISIBLE);
        } else {
            mShopPhotoLl.setVisibility(View.GONE);
        }
    }

    private void prepareImageFile() {
        // The name depends only on the user's system id, so each new picture from the same user
        // reuses and overwrites the same local file.
        photoFileName = "latent_merchant" + IApplication.getApplication().getUserInfo().getSystemId() + ".jpg";

        try {
            String path = FileUtil.getStorageDir(this).getAbsolutePath() + "/" + photoFileName;
            AppUtil.chmod("777", path);
            photoFile = new File(path);
            // Creates the file only when it is absent, so that the capture has a target
            // to write into.
            if (!photoFile.exists()) {
                photoFile.createNewFile();
            }
        } catch (IOException e) {
            Logger.e(e, "");
            ToastUtils.showToast(this, R.string.error_getdata);
        }
    }

    private void showPhotoSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(R.array.send_img_item, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Both branches prepare the shared photo file first, because the camera writes
                // into photoFile and the upload is named photoFileName.
                if (which == 0) {// 拍照
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    prepareImageFile();
                    // EXTRA_OUTPUT makes the camera save the full image into photoFile. Result
                    // 1003 then uploads that file.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    // Request code 1003 routes the camera result to the upload of photoFile in
                    // onActivityResult.
                    startActivityForResult(intent, 1003);
                } else {// 从相册选取
                    prepareImageFile();
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                    intent.setType("image/*");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
                    // Request code 1004 makes onActivityResult read the picked picture from the
                    // returned Uri.
                    startActivityForResult(intent, 1004);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sorts the model's remark list in place, newest first, and then rebuilds the rows. For that
     * reason the list order in opportunity changes too.
     */
    private void showRemarks() {
        if (opportunity != null && opportunity.getArrayListOpRemark() != null) {
            ArrayList<OpRemarkModel> remarks = opportunity.getArrayListOpRemark();

            Collections.sort(remarks, new Comparator() {
                public int compare(Object arg0, Object arg1) {
                    return compareByTime((OpRemarkModel) arg0, (OpRemarkModel) arg1);
                }

                public int compareByTime(OpRemarkModel bq1, OpRemarkModel bq2) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    int ret = 0;
                    try {
                        Date date1 = df.parse(bq1.getCreateTime());
                        // The second date is compared with the first, which reverses the order, so
                        // a remark created later comes before an earlier one. If either time fails
                        // to parse, ret stays 0 and the pair counts as equal.
                        ret = df.parse(bq2.getCreateTime()).compareTo(date1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    return ret;
                }
            });
            // Old rows are handed back before new ones are borrowed, so a reload does not
            // duplicate the list.
            clearRemarks();

            for (int i = 0; i < remarks.size(); i++) {
                try {
                    // Gives back an idle row or inflates a new one. An exception here skips only
                    // this one remark.
                    RelativeLayout layout = remarkPool.borrowObject();
                    RemarkViewHolder viewHolder = (RemarkViewHolder) layout.getTag();
                    final OpRemarkModel remark = remarks.get(i);
                    viewHolder.remarkTv.setText(remark.getRemark());
                    viewHolder.dateTv.setText(remark.getCreateTime());
                    mRemarksLl.addView(layout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Every child is returned to the pool while still attached, and all of them are removed after
     * the loop. Removing them afterwards keeps the getChildAt indices valid during the loop, and
     * they are detached before showRemarks can borrow them again.
     */
    private void clearRemarks() {
        int childCount = mRemarksLl.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                try {
                    remarkPool.returnObject((RelativeLayout) mRemarksLl.getChildAt(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Logger.e("itemPool NumActive:" + remarkPool.getNumActive());
            Logger.e("itemPool NumIdle:" + remarkPool.getNumIdle());
            mRemarksLl.removeViews(0, childCount);
        }
    }

    /**
     * @return 对应的状态列表dialog的位置
     */
    private int updateStatusText() {
        int dialogPosition = 0;
        switch (opportunity.getStatus()) {
            case 0:
                mStatusTv.setText(statusNames[3]);
                dialogPosition = 3;
                break;
            case 1:
                mStatusTv.setText(statusNames[2]);
                dialogPosition = 2;
                break;
            case 2:
                mStatusTv.setText(statusNames[1]);
                dialogPosition = 1;
                break;
            default:
                mStatusTv.setText(statusNames[0]);
                dialogPosition = 0;
                break;
        }

        return dialogPosition;
    }

    /**
     * Turns a dialog position back into a status code: 0→3, 1→2, 2→1, anything else→0. A code
     * above 3 therefore shows as position 0 and is sent back as 3.
     */
    private int convertStatus(int dialogPosition) {
        int status = 0;
        switch (dialogPosition) {
            case 0:
                status = 3;
                break;
            case 1:
                status = 2;
                break;
            case 2:
                status = 1;
                break;
            default:
                status = 0;
                break;
        }

        return status;
    }

    /**
     * Sends pendingStatus for the opportunity's id. A retry after a login timeout sends the same
     * pendingStatus again.
     */
    private void submitStatus() {
        progressDialogBoxShow(getString(R.string.load_waiting), true);

        RequestCallback requestCallback = new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                // The local status changes only after the server accepts it, so a failed request
                // leaves the label unchanged.
                opportunity.setStatus(pendingStatus);
                updateStatusText();
                setResult(RESULT_OK);
            }

            @Override
            public void onFinish() {
                progressDialogBoxDismiss();
            }

            @Override
            public void onLoginTimeout() {
                loginTimeout(new BaseActivity.LoginRetryCallback() {
                    @Override
                    public void retry() {
                        submitStatus();
                    }
                });
            }
        };

        UserModel userInfo = IApplication.getApplication().getUserInfo();
        ApiClient.getInstance().updateOpportunityStatus(opportunity.getId(), pendingStatus, userInfo.getAccessToken(), requestCallback);
    }

    private void callMerchant() {
        // The number must be non-empty and pass AppUtil.isMobile, or only a toast appears.
        // ACTION_CALL places the call directly instead of just opening the dialer.
        if (AppUtil.isNotEmpty(opportunity.getPhone()) && AppUtil.isMobile(opportunity.getPhone())) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + opportunity.getPhone()));
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, getString(R.string.format_error_mobile));
        }
    }

    private void sendSms() {
        if (AppUtil.isNotEmpty(opportunity.getPhone()) && AppUtil.isMobile(opportunity.getPhone())) {
            // The sms: Uri opens a messaging app with the number filled in; sending is left to the
            // user.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", opportunity.getPhone(), null)));
        } else {
            ToastUtils.showToast(this, getString(R.string.format_error_mobile));
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Until a record has loaded (dialog cancelled, no merchant id) every tap does nothing.
        if (opportunity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_dial:
                callMerchant();
                break;
            case R.id.btn_send_sms:
                sendSms();
                break;
            case R.id.btn_photo:
                // The viewer gets the shop picture URL under the extra key "EXTRA_URL".
                startActivity(new Intent(this, PreviewLoadingImageActivity.class).putExtra("EXTRA_URL", opportunity.getShopPIC()));
                break;
            case R.id.ll_modify_status:
                showStatusDialog();
                break;
            case R.id.tv_add_remark:
                // The remark screen gets the opportunity id under "memberId". Its OK result (1001)
                // reloads this record.
                startActivityForResult(new Intent(this, MyOppAddRemarkActivity.class).putExtra("memberId", opportunity.getId()), 1001);
                break;
            case R.id.btn_upload_photo:
                showPhotoSourceDialog();
                break;
        }
    }

    private void showStatusDialog() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(R.array.opportunity_status, updateStatusText(), new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        pendingStatus = convertStatus(which);
                        // Choosing the current status sends nothing and leaves the dialog open.
                        // The confirm button has no listener, so it only closes the dialog.
                        if (pendingStatus != opportunity.getStatus()) {
                            submitStatus();
                            dialog.dismiss();
                        }
                    }
                })
                .setPositiveButton(getString(R.string.confirm), null)
                .create().show();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_next:
                // The edit screen gets the whole opportunity under "opportunitymodel". Its OK
                // result (1005) reloads the record.
                startActivityForResult(new Intent(this, MyOppModifyActivity.class).putExtra("opportunitymodel", opportunity), 1005);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_next);
        // The shared action_menu item is relabelled "modify" each time the menu is prepared.
        item.setTitle(R.string.modify);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Uploads fi under photoFileName. When the server answers, the returned string is stored as
     * the shop picture and the photo row is updated.
     */
    public void uploadImage(File fi) {
        progressDialogBoxShow(getString(R.string.loading_upload_photo), true);

        UploadCallback uploadCallback = new UploadCallback<String>() {
            @Override
            public void publishProgress(int progress) {

            }

            @Override
            public void onSuccess(String data) {
                handleUploadedImage(data);
            }

            public void handleUploadedImage(String data) {
                progressDialogBoxDismiss();
                // The returned string becomes the shop picture URL. updateShopPhoto shows the
                // photo row whenever that string is not empty.
                opportunity.setShopPIC(data);
                updateShopPhoto();
                ToastUtils.showToast(MyOppFollowActivity.this, R.string.more_companyInfo_success_img);
            }

            @Override
            public void onNetError(VolleyError error) {
                // Each handler that finishes the upload dismisses the progress dialog itself
                // before showing its toast.
                progressDialogBoxDismiss();
                ToastUtils.showToast(MyOppFollowActivity.this, ErrorMessages.getErrorMessage(error, MyOppFollowActivity.this));
            }

            @Override
            public void onOtherStatus(String code, String desc) {
                progressDialogBoxDismiss();
                ToastUtils.showFormattedToast(MyOppFollowActivity.this, R.string.error_desc_code, desc, code);
            }
        };

        ApiClient.getInstance().uploadImage(photoFileName, fi, uploadCallback);
    }

    /**
     * Holder stored as the tag of each pooled remark row. remarkTv and dateTv are filled when the
     * row is inflated.
     */
    public static class RemarkViewHolder {
        ImageButton actionBtn;
        TextView remarkTv;
        TextView dateTv;
    }
}
