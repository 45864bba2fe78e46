/*
 * Collects a live broadcast's cover image, title, label, planned start time and introduction, then
 * submits them as a LiveInfo. Tapping the cover runs a permission check, opens the image chooser
 * and uploads the chosen file, keeping the returned URL in mUploadImageUrl. Tapping the label
 * fetches the label list once and shows it as an action sheet, and tapping the time creates the
 * time picker on first use. On publish, validate builds a fresh LiveInfo from the views and
 * publishLive sends it, while mIsPublish blocks repeat submissions until a response arrives. On
 * success the returned info opens the live room and this screen closes.
 */
package com.torderel.platform.tclive.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.network.callback.UploadCallback;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.tclive.logic.LiveInfo;
import com.torderel.platform.tclive.logic.LiveLabel;
import com.torderel.platform.tclive.logic.LiveLabelMode;
import com.torderel.platform.ui.ActionSheetDialog;
import com.torderel.platform.ui.CustomToast;
import com.torderel.platform.ui.ImageChooser;
import com.torderel.platform.ui.MyTimeSelector;
import com.torderel.platform.util.DateUtil;
import com.torderel.platform.util.MessageUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PublishLiveActivity extends BaseActivity {
    /**
     * Rebuilt by every validate call; holds the request body that publishLive sends.
     */
    private LiveInfo mLiveInfo;
    /**
     * True while a save request is in flight; clickPublish checks it so a second tap cannot send a
     * duplicate, and each of publishLive's three callbacks clears it.
     */
    private boolean mIsPublish;

    @BindView(R.id.tv_image)
    TextView mTvImage;
    @BindView(R.id.ed_title)
    EditText mEtTitle;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.et_introduction)
    EditText mEtIntroduction;

    //时间选择器
    private MyTimeSelector mTimeSelector;
    /**
     * Bounds passed to the time picker, in the same "yyyy-MM-dd HH:mm" pattern that selectTime
     * parses and validate extends with seconds.
     */
    private static final String STARTTIME = "1980-01-01 00:00";
    private static final String ENDTIME = "2150-12-31 23:59";

    /**
     * Filled by getLabel; clickLabel fetches only while it is empty, so a failed or empty response
     * leaves it empty and the next click tries again.
     */
    private ArrayList<LiveLabel> mLiveLabels = new ArrayList<>();
    /**
     * Set only by the action sheet; validate reads its id once mTvLabel has text.
     */
    private LiveLabel mCheckLiveLabel;

    private static final int RC_CAMERA2_PERM = 124;
    private String[] mPerms = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private ImageChooser mImageChooser;
    private ImageChooser.PhotoChoiceCallback mPhotoChoiceListener;
    /**
     * Stays null until an upload succeeds; validate copies it to posterUrl as is, so a post
     * without a cover carries null.
     */
    private String mUploadImageUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_live);
        // Fills the @BindView fields and wires the @OnClick handlers; the view fields are null
        // until this call.
        ButterKnife.bind(this);
        initView();
    }

    private void initView () {
        setTitle(R.string.text_live_preview);
        mImageChooser = new ImageChooser(this);
        // Only a successful choice has an effect: the path starts an upload, while failure and
        // cancel leave all state unchanged.
        mPhotoChoiceListener = new ImageChooser.PhotoChoiceCallback() {
            @Override
            public void onSuccess(String path) {
                uploadImage(path);
            }

            @Override
            public void onFaild() {

            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * 获取标签列表
     */
    private void getLabel() {
        // Each success appends the returned labels and opens the sheet at once; both error
        // callbacks do nothing, so the list stays empty and a later click fetches again.
        MerchantApiManager.getInstance().queryLiveLabels("2", new ResponseCallback<LiveLabelMode>() {
            @Override
            public void onSuccess(LiveLabelMode response) {
                if (response.getData() != null) {
                    mLiveLabels.addAll(response.getData());
                    showLabelDialog();
                }
            }

            @Override
            public void onNetError(VolleyError e) {

            }

            @Override
            public void onOtherStatus(String errorCode, String msg) {

            }
        });
    }


    private void uploadImage(String filePath) {
        // The dialog stays up until one of the three outcome callbacks dismisses it;
        // publishProgress only logs.
        progressDialogBoxShow(getString(R.string.uploading_lesson_img), false);
        File file = new File(filePath);
        MerchantApiManager.getInstance().uploadFileData(file, new UploadCallback<String>() {
            @Override
            public void onSuccess(String imageUrl) {
                mUploadImageUrl = imageUrl;
                progressDialogBoxDismiss();
                // Relabels the cover control once a cover exists; a later upload just replaces
                // mUploadImageUrl.
                mTvImage.setText("修改");
            }

            @Override
            public void onNetError(VolleyError error) {
                progressDialogBoxDismiss();
            }

            @Override
            public void onOtherStatus(String errorCode, String msg) {
                progressDialogBoxDismiss();
            }

            @Override
            public void publishProgress(int progress) {
                Log.d(TAG, "==========当前上传进度：" + progress);
            }
        });
    }

    @OnClick(R.id.fl_label)
    void clickLabel() {
        if (mLiveLabels.size() == 0) {
            getLabel();
        } else {
            showLabelDialog();
        }
    }

    private void showLabelDialog() {
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        for (LiveLabel label : mLiveLabels) {
            // Adds one sheet item per label, in list order, so the item position maps back to the
            // list index.
            dialog.addSheetItem(label.getContent(), ActionSheetDialog.SheetItemColor.GRAY, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    //条目序号从1开始
                    mCheckLiveLabel = mLiveLabels.get(which - 1);
                    mTvLabel.setText(mCheckLiveLabel.getContent());
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @OnClick(R.id.tv_publish)
    void clickPublish() {
        // validate runs before the flag is checked, so a tap during a pending request still
        // rebuilds mLiveInfo and may show a prompt, but sends nothing.
        if (validate() && !mIsPublish) {
            mIsPublish = true;
            publishLive();
        }
    }

    /**
     * 发布直播
     */
    private void publishLive() {
        progressDialogBoxShow("正在创建直播房间", false);
        // The activity moves on with the LiveInfo the server returns, not mLiveInfo; a null result
        // only clears the dialog and the flag, leaving the user on this screen.
        MerchantApiManager.getInstance().saveLive(mLiveInfo, new ResponseCallback<LiveInfo>() {
            @Override
            public void onSuccess(LiveInfo info) {
                progressDialogBoxDismiss();
                mIsPublish = false;
                if (info != null) {
                    CustomToast.showToast(PublishLiveActivity.this, "发布成功", Toast.LENGTH_SHORT);
                    Intent intent = new Intent(PublishLiveActivity.this, LiveMainRoomActivity.class);
                    intent.putExtra("liveInfo", info);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onNetError(VolleyError error) {
                progressDialogBoxDismiss();
                mIsPublish = false;
                MessageUtil.showShortToast(PublishLiveActivity.this, NetworkErrorHelper.getErrorMessage(error, PublishLiveActivity.this));
            }

            @Override
            public void onOtherStatus(String errorCode, String msg) {
                progressDialogBoxDismiss();
                mIsPublish = false;
                // Shows the server text with its code appended, so msg "busy" and code "500"
                // appear as "busy[500]".
                MessageUtil.showShortToast(PublishLiveActivity.this, msg + "[" + errorCode + "]");
            }
        });
    }

    /**
     * 初始化时间选择器
     */
    private void getTimeSelector() {
        // The picker writes its result straight into mTvTime, the only place the chosen time is
        // kept.
        mTimeSelector = new MyTimeSelector(this, new MyTimeSelector.OnTimeSelectedListener() {
            @Override
            public void handle(String time) {
                mTvTime.setText(time);
            }
        }, STARTTIME, ENDTIME);
        String currentDate = DateUtil.formatCurrentDate("yyyy-MM-dd HH:mm");
        // Pre-fills the current time; this runs only when the picker is created, so the time field
        // is filled at most once here.
        this.mTvTime.setText(currentDate);
    }

    /**
     * 时间选择
     */
    @OnClick(R.id.fl_time)
    public void selectTime() {
        if (mTimeSelector == null) {
            //初始化时间选择器
            getTimeSelector();
        }
        try {
            // Points the picker at the time shown in mTvTime; if that text does not parse, only a
            // log line is written and the picker keeps its own date.
            mTimeSelector.setSelectedDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(mTvTime.getText().toString()));
        } catch (ParseException e) {
            Log.d(TAG, "date format exception");
        }
    }

    @OnClick(R.id.fl_image)
    public void uploadCover() {
        takePhotoPermission2();
    }


    /**
     * 发布校验
     */
    private boolean validate() {
        // Checks title, then time, then label; the first one missing shows its toast and returns
        // false, leaving mLiveInfo partly filled.
        boolean pass = false;
        mLiveInfo = new LiveInfo();
        if (TextUtils.isEmpty(VdsAgent.trackEditTextSilent(mEtTitle).toString())) {
            CustomToast.showToast(this, "请输入直播标题", Toast.LENGTH_SHORT);
        } else {
            mLiveInfo.title = VdsAgent.trackEditTextSilent(mEtTitle).toString();
            if (TextUtils.isEmpty(mTvTime.getText().toString())) {
                CustomToast.showToast(PublishLiveActivity.this, "请选择开始直播时间", Toast.LENGTH_SHORT);
            } else {
                //补上秒
                mLiveInfo.planTime = mTvTime.getText().toString() + ":00";
                if (TextUtils.isEmpty(mTvLabel.getText().toString())) {
                    CustomToast.showToast(PublishLiveActivity.this, "请选择标签", Toast.LENGTH_SHORT);
                } else {
                    // In this class mTvLabel gets its text only from the sheet, together with
                    // mCheckLiveLabel, so non-empty text means a label was picked.
                    mLiveInfo.label = String.valueOf(mCheckLiveLabel.getId());
                    UserModel userModel = IApplication.getApplication().getUserInfo();
                    // The publisher's id and name come from the application's current UserModel,
                    // not from any field on this screen.
                    mLiveInfo.userId = String.valueOf(userModel.getSystemId());
                    mLiveInfo.userName = userModel.getUserName();
                    mLiveInfo.range = "1";
                    mLiveInfo.detail = VdsAgent.trackEditTextSilent(mEtIntroduction).toString();
                    // The cover is optional; no check here stops a post without one.
                    mLiveInfo.posterUrl = mUploadImageUrl;
                    pass = true;
                }
            }
        }
        return pass;
    }

    @AfterPermissionGranted(RC_CAMERA2_PERM)
    private void takePhotoPermission2() {
        // All three permissions must be held; if any one is missing, the request path below runs.
        if (EasyPermissions.hasPermissions(this, mPerms)) {//有权限
            mImageChooser.show(mPhotoChoiceListener);
        } else {//没权限
            // Asks with the rationale text; when request RC_CAMERA2_PERM ends with everything
            // granted, the annotation makes this method run again and it opens the chooser.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission),
                    RC_CAMERA2_PERM, mPerms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片拍摄/选择回调
        mImageChooser.onActivityResult(requestCode, resultCode, data);
    }
}
