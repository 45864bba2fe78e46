/*
 * Extends the library ID-card scanner with the same kind of overlay as the bank-card screen and
 * adds static builders for its launch intent. initIntent picks front or back recognition and the
 * matching tips from the side string. It also passes the image and back-button settings, a URI for
 * the photo path, the navigation index and the jump flag, which createOverlayView reads back when
 * it draws the overlay. Unlike the bank-card screen, a take-photo tap here always shows the
 * chooser whatever the navigation index, and the index only changes margins. The caller gets
 * either the camera's forwarded result or code -100 or -101.
 */
package com.torderel.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.platform.account.DeviceInfoManager;
import com.torderel.platform.model.DeviceInfoModel;
import com.torderel.platform.ui.MyDrawView;
import com.torderel.platform.ui.RadioChooseDialog;
import com.torderel.platform.util.DensityUtil;
import com.sensetime.idcard.IDCardActivity;
import com.sensetime.idcard.IDCardRecognizer;

import java.io.File;
import java.util.Arrays;

public class MyIDCardActivity extends IDCardActivity {

    public static final String EXTRA_PHOTO_PATH = "extra_photo_path";
    public static final String TITLE_NAME = "titleName";

    //导航来源：默认
    public static final int NAVIGATE_INDEX_DEFAULT = 0;
    //导航来源：开通商户
    public static final int NAVIGATE_INDEX_OPEN_MERCHANT = 1000;
    private Uri photoUri;

    private String scanTips;
    private int navigateIndex;

    public static Intent initIntent(Activity activity, String side, String path, boolean isNeedJumpOpenMerchantCameraActivity) {
        // Defaults navigateIndex to 0, NAVIGATE_INDEX_DEFAULT.
        return initIntent(activity, side, path, isNeedJumpOpenMerchantCameraActivity, 0);
    }

    public static Intent initIntent(Activity activity, String side, String path,
                                           boolean isNeedJumpOpenMerchantCameraActivity, int navigateIndex) {
        Resources resources = activity.getResources();

        final Intent result = new Intent(activity, MyIDCardActivity.class);
        result.putExtra("com.sensetime.card.orientation", 1);

        // Only "IDCARDPRE" and "IDCARDBAK" set a recognition mode and scan tips. Any other side,
        // null included, puts neither extra.
        if (TextUtils.equals(side, "IDCARDPRE")) { // front

            result.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
            result.putExtra("com.sensetime.card.scanTips", resources.getString(R.string.ocr_idcard_front_scan_tips));

        } else if (TextUtils.equals(side, "IDCARDBAK")) { // back

            result.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
            result.putExtra("com.sensetime.card.scanTips", resources.getString(R.string.ocr_idcard_back_scan_tips));

        }

        result.putExtra("com.sensetime.card.image", true);

        result.putExtra("com.sensetime.card.backDrawable", R.drawable.btn_scan_back);

        // path must be non-null, since the File constructor throws on null.
        final File file = new File(path);
        // From API 24 on, the photo is shared through FileProvider under the
        // "com.torderel.platform.fileprovider" authority. That authority must match a provider
        // declared for the app, and the file must lie in one of its configured paths, or
        // getUriForFile throws. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            result.putExtra(EXTRA_PHOTO_PATH, FileProvider.getUriForFile(activity, "com.torderel.platform.fileprovider", file));
        } else {
            result.putExtra(EXTRA_PHOTO_PATH, Uri.fromFile(file));
        }
        // This key must stay equal to the one readIntentExtras reads and to
        // MyBankCardActivity.KEY_NAVIGATE_INDEX.
        result.putExtra("navigateIndex", navigateIndex);
        result.putExtra("is_need_jump_openmerchant_camera", isNeedJumpOpenMerchantCameraActivity);
        return result;
    }

    public static void navigateForResult(Activity activity, String side, String path, int requestCode ) {
        // Starts the scan with the jump flag off and navigation index 0. A camera result forwarded
        // from the chooser arrives in the caller's onActivityResult under requestCode.
        activity.startActivityForResult(MyIDCardActivity.initIntent(activity, side, path, false), requestCode );
    }


    @Override
    protected View createOverlayView() {
        // Must run first, as the helpers read scanTips and navigateIndex from the fields it sets.
        // addTitleView reads the title from the intent directly.
        readIntentExtras();
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        MyDrawView rectMaskView = addGuideView(relativeLayout, getWindowManager());

        addScanTipsView(relativeLayout,scanTips);

        addErrorTipView(relativeLayout,rectMaskView);

        addTakePhotoButton(relativeLayout);

        addTitleView(relativeLayout);
        return relativeLayout;
    }

    private void addTitleView(RelativeLayout parentLayout) {
        String title = getIntent().getStringExtra(TITLE_NAME);
        if (!TextUtils.isEmpty(title)){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Only the open-merchant index pushes the title 20 dp down; other indexes leave it at
            // the top edge with no margin.
            if (NAVIGATE_INDEX_OPEN_MERCHANT == navigateIndex) {
                params.setMargins(0, DensityUtil.dp2px(this, 20.0F), 0, 0);
            }
            TextView titleView = new TextView(this);
            titleView.setText(title);
            titleView.setTextColor(0xffffffff);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.def_h1));
            parentLayout.addView(titleView, params);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        scanTips = intent.getStringExtra("com.sensetime.card.scanTips");
        photoUri = intent.getParcelableExtra(EXTRA_PHOTO_PATH);
        navigateIndex = intent.getIntExtra("navigateIndex", NAVIGATE_INDEX_DEFAULT);
    }

    private void addTakePhotoButton(RelativeLayout parentLayout) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The 13.5, 20, 27 and 13.5 dp margins apply only for index 1000; otherwise the button
        // sits flush in the top right corner.
        if (NAVIGATE_INDEX_OPEN_MERCHANT == navigateIndex) {
            params.setMargins(DensityUtil.dp2px(this, 13.5F), DensityUtil.dp2px(this, 20.0F), DensityUtil.dp2px(this, 27.0F), DensityUtil.dp2px(this, 13.5F));
        }

        TextView takePhotoButton = new TextView(this);
        // The label is always the album-or-photo text, unlike the bank-card screen, because the
        // chooser always follows a tap here.
        takePhotoButton.setText(R.string.album_or_photo);
        takePhotoButton.setTextColor(0xffffffff);
        takePhotoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.def_h1));
        takePhotoButton.setId(R.id.tv_take_photo);
        takePhotoButton.setOnClickListener(new MyIDCardClickListener(this));
        parentLayout.addView(takePhotoButton, params);
    }

    final void onTakePhotoClick(View v) {
        showImageSourceDialog();
    }

    private boolean isXiaomiDevice() {
        DeviceInfoModel deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo();
        String model = deviceInfo.getModel();
        // True on API 23 or later when the model contains uppercase "MI". The capture intent then
        // goes out without EXTRA_OUTPUT, so photoUri is not passed to the camera.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && model.contains("MI");
    }

    private void addErrorTipView(RelativeLayout parentLayout, MyDrawView rectMaskView) {
        int tipGapPx = 29;
        // The tip sits at frame.bottom + 2 × tipGapPx, e.g. a frame bottom of 600 gives a top margin
        // of 658 px.
        int marginTop = rectMaskView.frame.bottom + tipGapPx;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, marginTop + tipGapPx, 0, 0);

        TextView textView = new TextView(this);
        textView.setTextColor(0xffffffff);
        textView.setText(R.string.scan_id_card_error_tip);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.def_h3));
        parentLayout.addView(textView, params);
    }

    private void addScanTipsView(RelativeLayout parentLayout, String scanTips) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView scanTipsView = new TextView(this);
        scanTipsView.setTextColor(0xffffffff);
        // The tips view is added even when empty and is left blank.
        parentLayout.addView(scanTipsView, params);
        if (!TextUtils.isEmpty(scanTips))
            scanTipsView.setText(scanTips);
    }

    private MyDrawView addGuideView(RelativeLayout parentLayout, WindowManager windowManager) {
        MyDrawView rectMaskView = new MyDrawView(this);
        // frame comes from the base class's getGuideFrame. Width and height are the full default
        // display size in pixels.
        rectMaskView.frame = getGuideFrame();
        rectMaskView.width = windowManager.getDefaultDisplay().getWidth();
        rectMaskView.height = windowManager.getDefaultDisplay().getHeight();
        parentLayout.addView(rectMaskView);
        return rectMaskView;
    }

    private void showImageSourceDialog() {
        final RadioChooseDialog dialog = new RadioChooseDialog(this,
                Arrays.asList(getResources().getStringArray(R.array.send_img_item)));
        dialog.setOnItemSelectListener(position -> {
            switch (position) {
                case 0:
                    // Without the jump flag, the camera opens with FORWARD_RESULT, so its result
                    // goes to this activity's caller. With the flag set, the caller gets -100
                    // instead. The finish below runs in both branches.
                    if (!getIntent().getBooleanExtra("is_need_jump_openmerchant_camera", false)) {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        if (!isXiaomiDevice()) intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivity(intent);
                    } else {
                        setResult(-100);
                    }
                    finish();
                    break;
                case 1:
                    // Pick 1 finishes with -101; any other position changes nothing and leaves the
                    // activity open.
                    setResult(-101);
                    finish();
                    break;
                default:
                    break;
            }
        });
        dialog.show();
    }

}
