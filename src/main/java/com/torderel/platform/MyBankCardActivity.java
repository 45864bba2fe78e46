/*
 * Extends the library bank-card scanner with a custom overlay drawn over its camera view. The
 * overlay holds a mask around the guide frame, centred scan tips, an error tip below the frame, a
 * take-photo button at the top right and an optional title. Intent extras read at the start of
 * createOverlayView set the texts, the photo URI and a navigation index. For the default index,
 * onTakePhotoClick goes straight to the system camera. Any other index first shows a chooser whose
 * picks either open the camera or finish with result code -100 or -101 for the caller.
 */
package com.torderel.platform;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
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
import com.sensetime.bankcard.BankCardActivity;

import java.util.Arrays;

public class MyBankCardActivity extends BankCardActivity {

    public static final String EXTRA_PHOTO_PATH = "extra_photo_path";
    public static final String TITLE_NAME = "titleName";


    //导航来源：默认
    public static final int NAVIGATE_INDEX_DEFAULT = 0;
    //导航来源：开通商户银行卡
    public static final int NAVIGATE_INDEX_OPEN_MERCHANT = 1000;

    /**
     * Same string as the literal "navigateIndex" that MyIDCardActivity.initIntent writes and its
     * readIntentExtras reads.
     */
    public static final String KEY_NAVIGATE_INDEX = "navigateIndex";

    /**
     * Where the camera should write the photo, passed as MediaStore.EXTRA_OUTPUT; null when the
     * caller gave no extra.
     */
    private Uri photoUri;

    private String scanTips;
    private String title;
    private int navigateIndex;

    @Override
    protected View createOverlayView() {
        // Must run first, since the helpers below read scanTips, title and navigateIndex from the
        // fields it sets.
        readIntentExtras();
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Views stack in the order they are added, so the mask is drawn beneath the texts and the
        // button. The returned mask also carries the frame that the error tip is placed under.
        MyDrawView rectMaskView = addGuideView(relativeLayout, getWindowManager());

        addScanTipsView(relativeLayout, scanTips);

        addErrorTipView(relativeLayout, rectMaskView);

        addTakePhotoButton(relativeLayout);

        addTitleView(relativeLayout);
        return relativeLayout;
    }

    private void addTitleView(RelativeLayout parentLayout) {
        // No title view is added for a null or empty title.
        if (!TextUtils.isEmpty(title)) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Places the title 20 dp below the top edge, level with the take-photo button's top
            // margin.
            params.setMargins(0, DensityUtil.dp2px(this, 20.0F), 0, 0);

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
        title = intent.getStringExtra(TITLE_NAME);
        navigateIndex = intent.getIntExtra(KEY_NAVIGATE_INDEX, NAVIGATE_INDEX_DEFAULT);
    }

    private void addTakePhotoButton(RelativeLayout parentLayout) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right-aligned, with left, top, right and bottom margins of 13.5, 20, 27 and 13.5 dp.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(DensityUtil.dp2px(this, 13.5F), DensityUtil.dp2px(this, 20.0F), DensityUtil.dp2px(this, 27.0F), DensityUtil.dp2px(this, 13.5F));

        TextView takePhotoButton = new TextView(this);
        // Only index 1000 changes the label. showImageSourceDialog splits on the default index 0
        // instead, so any other non-zero value gets the chooser but keeps the take-photo label.
        if (NAVIGATE_INDEX_OPEN_MERCHANT == navigateIndex) {
            takePhotoButton.setText(R.string.album_or_photo);
        } else {
            takePhotoButton.setText(R.string.take_photo);
        }
        takePhotoButton.setTextColor(0xffffffff);
        takePhotoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.def_h1));
        takePhotoButton.setId(R.id.tv_take_photo);
        takePhotoButton.setOnClickListener(new MyBankCardClickListener(this));
        parentLayout.addView(takePhotoButton, params);
    }

    final void onTakePhotoClick(View v) {
        showImageSourceDialog();
    }

    private boolean isXiaomiDevice() {
        DeviceInfoModel deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo();
        String model = deviceInfo.getModel();
        // True only on API 23 or later with a model string containing uppercase "MI". In that case
        // startCamera leaves out EXTRA_OUTPUT, so photoUri is not handed to the camera.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && model.contains("MI");
    }

    private void addErrorTipView(RelativeLayout parentLayout, MyDrawView rectMaskView) {
        int tipGapPx = 29;
        // The tip sits at frame.bottom + 2 × tipGapPx. For example, a frame bottom of 600 gives a top
        // margin of 658 px.
        int marginTop = rectMaskView.frame.bottom + tipGapPx;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, marginTop + tipGapPx, 0, 0);

        TextView textView = new TextView(this);
        textView.setTextColor(0xffffffff);
        textView.setText(R.string.scan_bank_card_error_tip);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.def_h3));
        parentLayout.addView(textView, params);
    }

    private void addScanTipsView(RelativeLayout parentLayout, String scanTips) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView scanTipsView = new TextView(this);
        scanTipsView.setTextColor(0xffffffff);
        parentLayout.addView(scanTipsView, params);
        // The view is added even when the tips are empty, so it stays in the layout as a blank
        // centred text.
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
        // Index 0 skips the chooser and opens the camera at once.
        if (NAVIGATE_INDEX_DEFAULT == navigateIndex) {
            startCamera();
        } else {
            final RadioChooseDialog dialog = new RadioChooseDialog(this,
                    Arrays.asList(getResources().getStringArray(R.array.send_img_item)));
            dialog.setOnItemSelectListener(position -> {
                switch (position) {
                    case 0:
                        // When the caller set is_need_jump_openmerchant_camera, the camera pick
                        // instead finishes with -100, so the caller receives that code in place of
                        // a photo. Pick 1 always finishes with -101.
                        if (!getIntent().getBooleanExtra("is_need_jump_openmerchant_camera", false))
                            startCamera();
                        else {
                            setResult(-100);
                            finish();
                        }
                        break;
                    case 1:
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

    private void startCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // FORWARD_RESULT hands the camera's result to whoever started this activity for a result,
        // which lets this activity finish straight after launching the camera.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        if (!isXiaomiDevice()) intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivity(intent);
        finish();
    }

}
