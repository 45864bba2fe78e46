/*
 * Walks the user through a fixed sequence of document photos with the legacy Camera API, shows
 * each one in a ViewPager above a row of thumbnail views, and hands the filled RegistModel onward.
 * onCreate reads the model from the intent and builds the photo list: setupPhotos fixes customType
 * at 1001. It then starts ThumbLoader on a worker thread, which picks up cached files named
 * phone_PHOTONAME.jpg and posts bitmaps back through MainHandler. The camera is opened on a worker
 * thread in surfaceCreated and released in surfaceDestroyed. The shutter hands JPEG bytes to
 * PictureSaver, which writes the file and updates photoModels, registModel.pictures and the
 * adapter. currentIndex and photoPreviewMode are shared by every step and decide whether the pager
 * shows a stored photo or exposes the live preview behind it.
 */
package com.torderel.platform;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.platform.account.StatusFlags;
import com.torderel.platform.adapter.ImagePagerAdapter;
import com.torderel.platform.apply.TakePhotoTempletActivity;
import com.torderel.platform.material.RegistHelper;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.TakePhotoModel;
import com.torderel.platform.model.event.FinishLivenessEvent;
import com.torderel.platform.ui.MagicTextView;
import com.torderel.platform.ui.ThumbImageView;
import com.torderel.platform.util.BitmapUtil;
import com.torderel.platform.util.FileUtil;
import com.torderel.platform.util.MessageUtil;
import com.torderel.platform.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own SurfaceHolder.Callback, so the camera's life follows the preview surface. It is
 * also the single click listener for every button and thumbnail, and onClick dispatches on the
 * view id.
 */
public class TakePhotoRegActivity extends BaseStuffActivity implements
        SurfaceHolder.Callback, View.OnClickListener {


    /**
     * Created in initViews on the main thread, before setupPhotos starts ThumbLoader, which sends
     * its thumbnail messages through it.
     */
    private Handler handler;

    private static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Request code matched in onActivityResult. It shares its value with MSG_ALL_THUMB_READY, but
     * one is an activity request code and the other a Message.what, so they are compared in
     * separate places and never meet.
     */
    private static final int ACTION_SELECT_PHOTO = 1002;
    /**
     * Message.what values sent by ThumbLoader: one per decoded thumbnail, then one after the loop
     * finishes.
     */
    private static final int MSG_THUMB_READY = 1001;
    private static final int MSG_ALL_THUMB_READY = 1002;


    /**
     * Each PictureSaver adds itself here in its constructor and removes itself once its file has
     * been written and the model updated.
     */
    private List<Runnable> pendingSaves = new LinkedList<Runnable>();
    private RegistModel registModel;
    /**
     * operateType comes from the "regist_type" extra and defaults to 0. Only value 1 enables the
     * ID-card branches: placeholders, StatusFlags, the missing checks and the result code 1003.
     * customType selects the photo set and is passed on to the template screen.
     */
    private int operateType, customType;
    /**
     * Target size passed to BitmapUtil.decodeScaled for thumbnails. ThumbLoader halves it to 20
     * when the first decode runs out of memory.
     */
    private int thumbSize = 40;
    /**
     * True while the pager shows a stored photo with the review menu. False when the pager is
     * hidden or transparent so the live camera preview shows through. showPhotoPreview clears it;
     * showThumbnailPreview and showCurrentPhoto set it.
     */
    private boolean photoPreviewMode = true;
    /**
     * Index into photoModels, photoPaths and the pager pages at once; the three lists are built
     * with the same length.
     */
    private int currentIndex = 0;
    /**
     * Guards camera.takePicture. It is set once the preview is running, cleared when a shot is
     * taken, and set again by PictureSaver after it restarts the preview, so a second tap cannot
     * fire while a shot is being saved.
     */
    private boolean cameraReady = false;
    /**
     * Volatile because it is written on the UI thread and read on the camera-open thread. It lets
     * that thread give up if the surface was destroyed before it got the lock.
     */
    private volatile boolean surfaceAlive = false;

    private SurfaceView previewView;
    /**
     * Screen size in pixels. Preview sizes are requested as (height, width) because the display is
     * rotated 90 degrees and the sensor reports landscape sizes.
     */
    private int screenWidth;
    private int screenHeight;
    private Camera camera;
    private Camera.Parameters cameraParams;


    private String phone;

    private ArrayList<TakePhotoModel> photoModels;
    /**
     * One entry per photo model, handed to ImagePagerAdapter; entries start null and page i always
     * belongs to photoModels.get(i).
     */
    private List<String> photoPaths;
    private ImagePagerAdapter photoAdapter;

    /**
     * Per-type hook deciding when Complete is allowed and how the Skip button behaves; it is
     * assigned by whichever init*Photos method runs.
     */
    private PhotoStepListener stepListener;

    @BindView(R.id.btn_retake)
    Button mBtnRetake;

    @BindView(R.id.btn_skip)
    Button mBtnSkip;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    @BindView(R.id.btn_pre)
    Button mBtnPre;

    @BindView(R.id.btn_pre_step)
    Button mBtnPreStep;

    @BindView(R.id.btn_take_reg_photo)
    Button mBtnTakeRegPhoto;

    @BindView(R.id.btn_reversal)
    ImageView mBtnReversal;

    @BindView(R.id.tv_show_info)
    TextView mTvShowInfo;
    @BindView(R.id.vp_preview)
    ViewPager mVpPreview;
    @BindView(R.id.tv_title_name)
    MagicTextView mTvTitleName;
    @BindView(R.id.hsv_photo_list)
    HorizontalScrollView mHsvPhotoList;

    @BindView(R.id.btn_complete)
    Button mBtnComplete;

    @BindView(R.id.list_image)
    LinearLayout mListImage;
    @BindView(R.id.tv_templet)
    TextView mTvTemplet;
    /**
     * Two rows of two drawables, read through findPicture(column, row); it is only filled by
     * initRegistPhotos.
     */
    int[][] pictureResIds;
    String[] photoNames;

    /**
     * need* records which ID images the remark list asks for. missing* starts equal to it and is
     * cleared only when PictureSaver writes that index in this session, so a cached file from an
     * earlier session does not clear it.
     */
    boolean needPositive = false;
    boolean needNegative = false;
    boolean needHandheld = false;

    boolean missingPositive = false;
    boolean missingNegative = false;
    boolean missingHandheld = false;


    /**
     * Facing of the camera currently open. switchCamera reads it to pick the opposite camera, then
     * updates it.
     */
    int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initViews uses them. readIntent must supply
        // registModel before setupPhotos reads its remarks and phone. initViews must create the
        // handler before ThumbLoader starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takephoto);
        ButterKnife.bind(this);
        readIntent();
        initViews();
        call();
        bindClickListeners();
        setupPhotos();
        showTipDialog();
    }

    /**
     * Registers for EventBus delivery; onDestroy unregisters, so the subscription lasts for the
     * activity's life.
     */
    private void call() {
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread; a finished liveness event closes this screen too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLivenessEvent(FinishLivenessEvent event) {
        if (event.isFinish()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the result through finishWithResult and still passes the key to super, so the
        // framework's own back handling runs as well.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://点击的是返回键
                finishWithResult();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult() {
        // Reuses the launching intent as the result. A result with RESULT_OK and regist_type is
        // set only for system type 1; otherwise the default canceled result reaches the caller.
        Intent intent = getIntent();
        if (1 == registModel.getSystemType()) {
            intent.putExtra("regist_type", operateType);
            setResult(RESULT_OK, intent);
        }
        finish();

    }


    private void readIntent() {
        Intent intent = getIntent();
        // A missing model is replaced with an empty RegistModel, so later code can dereference it;
        // its phone will then be empty and setupPhotos finishes the screen.
        registModel = (RegistModel) intent.getSerializableExtra("regist_model");
        operateType = intent.getIntExtra("regist_type", 0);
        Logger.e("-----mOperateType---0注册---1实名认证--" + operateType);
        if (null == registModel) {
            registModel = new RegistModel();
        }

    }


    private void initViews() {
        hideActionBar();
        handler = new MainHandler(this);
        previewView = (SurfaceView) findViewById(R.id.surface_view);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        try {
            // Wrapped because some SurfaceView holders throw NullPointerException here; failure is
            // only logged, and the rest of the surface setup still runs.
            previewView.getHolder().setType(
                    SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } catch (NullPointerException e1) {
            Logger.e(e1, "");
        }
        // Pins the surface buffer to 176x144 whatever the view's layout size is, and the view
        // scales it. addCallback below is what makes surfaceCreated open the camera.
        previewView.getHolder().setFixedSize(176, 144);
        previewView.getHolder().setKeepScreenOn(true);
        previewView.getHolder().addCallback(this);

    }

    private void bindClickListeners() {


        // Thumbnail views get this listener later in setupPhotos; their clicks reach onClick's
        // default branch through the model stored in their tag.
        previewView.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBtnPre.setOnClickListener(this);
        mBtnRetake.setOnClickListener(this);
        mBtnSkip.setOnClickListener(this);
        mTvTemplet.setOnClickListener(this);
        mBtnPreStep.setOnClickListener(this);
        mBtnTakeRegPhoto.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
        mBtnReversal.setOnClickListener(this);
    }


    private void showTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Shown once on every onCreate; the only button just dismisses it, with no other effect on
        // state.
        builder.setMessage(R.string.photo_ytip);
        builder.setPositiveButton(R.string.understand, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    private void setupPhotos() {
        // Fixed at 1001, so setupByType always builds the three-photo registration set here; the
        // 1002 and 1003 branches are reached only with another value.
        customType = 1001;

        resetPhotoState();
        checkRemarks();
        setupByType(customType);
        // Binds only as many thumbnail children as there are models. Each bound view is made
        // visible and cross-linked with its model both ways, so onClick can read the model from
        // the tag and the model can update its view.
        for (int i = 0; i < mListImage.getChildCount(); i++) {
            ThumbImageView thumbImageView = (ThumbImageView) mListImage.getChildAt(i);
            if (i < photoModels.size()) {
                thumbImageView.setOnClickListener(this);
                photoModels.get(i).setImageView(thumbImageView);
                thumbImageView.setTag(photoModels.get(i));
                photoModels.get(i).setPosition(i);
                thumbImageView.setVisibility(View.VISIBLE);
                initPlaceholder(i);
            }
        }

        phone = registModel.phone;

        // The phone number is part of every cached file name, so without it nothing can be loaded
        // or saved and the screen closes. Otherwise the progress dialog stays up until
        // onAllThumbsLoaded dismisses it.
        if (!StringUtils.isNotEmpty(phone)) {
            finish();
        } else {
            mBaseProgressDialog = MessageUtil.buildDialog(this, getString(R.string.load_waiting),
                    true);
            new Thread(new ThumbLoader()).start();

        }

    }

    private void resetPhotoState() {
        // Clears the singleton capture flags so a new session starts with no photo marked as
        // taken; PictureSaver sets them and onPageSelected reads them.
        StatusFlags.getInstance().setFirstFlag(false);
        StatusFlags.getInstance().setSecondFlag(false);
        StatusFlags.getInstance().setThirdFlag(false);
    }

    private void initPlaceholder(int i) {

        // Only operateType 1 shows placeholders, and only for the first three slots. For example,
        // with needPositive true slot 0 gets findPicture(0, 0), which is R.drawable.remind_s; with
        // it false it gets findPicture(1, 0), which is R.drawable.right_s.
        switch (operateType) {
            case 1:

                switch (i) {
                    case 0:
                        photoModels.get(i).setImageBitmapResource(findPicture(needPositive ? 0 : 1, 0));
                        break;
                    case 1:
                        photoModels.get(i).setImageBitmapResource(findPicture(needNegative ? 0 : 1, 0));
                        break;
                    case 2:
                        photoModels.get(i).setImageBitmapResource(findPicture(needHandheld ? 0 : 1, 0));
                        break;
                }

                break;
            default:
                break;
        }
    }

    public int findPicture(int a, int b) {
        // The arguments are swapped on purpose against the array order: a is the column and b is
        // the row. So findPicture(1, 0) reads pictureResIds[0][1].
        return pictureResIds[b][a];
    }

    private void checkRemarks() {
        // Field names match without regard to case. A null remark list means all three images are
        // required, while an empty non-null list leaves all need and missing flags false.
        if (null != registModel.getRemark()) {
            for (int i = 0; i < registModel.getRemark().size(); i++) {
                if ("legalIdPositiveImg".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                    needPositive = true;
                    missingPositive = true;
                }
                if ("legalIdNegativeImg".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                    needNegative = true;
                    missingNegative = true;
                }
                if ("cardwhithManImg".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                    needHandheld = true;
                    missingHandheld = true;
                }
            }
        } else {
            needPositive = true;
            missingPositive = true;
            needNegative = true;
            missingNegative = true;
            needHandheld = true;
            missingHandheld = true;
        }
    }

    private void setupByType(int type) {
        // Unknown types leave photoModels as it was. initAdapter then does nothing while
        // photoModels is still null, so no pager is set up.
        switch (type) {
            case 1001:
                initRegistPhotos();
                break;
            case 1002:
                initRealNameAuthPhotos();
                break;
            case 1003:
                initMerchantPhotos();
                break;
            default:
                break;
        }
        initAdapter();
    }

    private void initRegistPhotos() {
        // Only the first row of drawables is read through initPlaceholder; photoNames is filled to
        // match the three model names.
        pictureResIds = new int[][]{{R.drawable.remind_s, R.drawable.right_s}, {R.drawable.remind, R.drawable.right}};
        photoNames = new String[]{"IDCARDPRE", "IDCARDBAK", "IDCARDHAND"};
        photoModels = new ArrayList<TakePhotoModel>() {
            {
                add(new TakePhotoModel("IDCARDPRE", getString(R.string.photo_yidcard_pre)));
                add(new TakePhotoModel("IDCARDBAK", getString(R.string.photo_yidcard_bak)));
                add(new TakePhotoModel("IDCARDHAND", getString(R.string.photo_yidcard_hand)));
            }
        };
        // Seeds the pictures map with the model's existing image values under each photo name; a
        // value may be null. loadSavedPictures later clears the map and refills it from the cache.
        HashMap<String, String> map = registModel.getPictures();
        for (int i = 0; i < photoModels.size(); i++) {
            switch (i) {
                case 0:
                    map.put(photoModels.get(i).getPhotoName(), registModel.getLegalIdPositiveImg());
                    break;
                case 1:
                    map.put(photoModels.get(i).getPhotoName(), registModel.getLegalIdNegativeImg());
                    break;
                case 2:
                    map.put(photoModels.get(i).getPhotoName(), registModel.getCardwhithManImg());
                    break;
            }
        }
        registModel.setPictures(map);

        // For operateType 1, loadSavedPictures gives every model a path, either a cached file or a
        // template resource URI. So isComplete passes once loading is done, and the missing flags
        // are the real gate in onClick.
        stepListener = new PhotoStepListener() {

            @Override
            public void onPhotoSelected(TakePhotoModel model) {

            }

            @Override
            public boolean isComplete() {
                // Any model with an empty or null path blocks completion.
                for (int i = 0; i < photoModels.size(); i++) {

                    if (!StringUtils.isNotEmpty(photoModels
                            .get(i).getBmpPath())) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    private void initRealNameAuthPhotos() {
        // Eight slots. Its isComplete below returns true unconditionally, so Complete proceeds
        // whatever has been captured.
        photoModels = new ArrayList<TakePhotoModel>() {

            {
                add(new TakePhotoModel("IDCARDPRE",
                        getString(R.string.photo_idcard_pre)));

                add(new TakePhotoModel(
                        "IDCARDBAK",
                        getString(R.string.photo_idcard_bak)));

                add(new TakePhotoModel(
                        "IDCARDHAND",
                        getString(R.string.photo_idcard_hand)));

                add(new TakePhotoModel("BUSINESSBANKCARD",
                        getString(R.string.photo_bank_card)));

                add(new TakePhotoModel(
                        "PHOTOMERCHATGROUP",
                        getString(R.string.photo_merchantgroup)));

                add(new TakePhotoModel("GROUPPHOTO",
                        getString(R.string.photo_group)));
                add(new TakePhotoModel("GROUPPHOTO2",
                        getString(R.string.photo_group_2)));

                add(new TakePhotoModel("GROUPPHOTO3",
                        getString(R.string.photo_group_3)));

            }
        };

        stepListener = new PhotoStepListener() {

            @Override
            public void onPhotoSelected(TakePhotoModel model) {

            }

            @Override
            public boolean isComplete() {
                return true;
            }
        };
    }

    private void initMerchantPhotos() {
        // Fourteen slots whose order matters: the listener below reads fixed indices, 4 for
        // BUSINESSLICENSE, 5 for RENTAL and 6 for GROUPPHOTO.
        photoModels = new ArrayList<TakePhotoModel>() {

            {
                add(new TakePhotoModel("IDCARDPRE",
                        getString(R.string.photo_idcard_pre)));

                add(new TakePhotoModel(
                        "IDCARDBAK",
                        getString(R.string.photo_idcard_bak)));

                add(new TakePhotoModel(
                        "IDCARDHAND",
                        getString(R.string.photo_idcard_hand)));

                add(new TakePhotoModel("BUSINESSBANKCARD",
                        getString(R.string.photo_bank_card)));


                add(new TakePhotoModel("BUSINESSLICENSE",
                        getString(R.string.photo_license)));

                add(new TakePhotoModel("RENTAL",
                        getString(R.string.photo_rental)));

                add(new TakePhotoModel("GROUPPHOTO",
                        getString(R.string.photo_group)));

                add(new TakePhotoModel("GROUPPHOTO2",
                        getString(R.string.photo_group_2)));

                add(new TakePhotoModel("GROUPPHOTO3",
                        getString(R.string.photo_group_3)));

                add(new TakePhotoModel(
                        "PHOTOMERCHATGROUP",
                        getString(R.string.photo_merchantgroup)));

                add(new TakePhotoModel("ATDOORPHOTO",
                        getString(R.string.photo_door)));

                add(new TakePhotoModel("PHOTOCASHER",
                        getString(R.string.photo_casher)));

                add(new TakePhotoModel("STOREPHOTO",
                        getString(R.string.photo_store)));

                add(new TakePhotoModel("GOODSPHOTO",
                        getString(R.string.photo_goods)));

            }
        };
        stepListener = new PhotoStepListener() {

            @Override
            public boolean isComplete() {
                // Needs a license or a rental photo, plus all of slots 0 to 3, plus slot 6. For
                // example, license and slots 0 to 3 present but GROUPPHOTO empty gives false.
                String bmpLicense = photoModels.get(4).getBmpPath();
                String bmpRental = photoModels.get(5).getBmpPath();
                if (StringUtils.isNotEmpty(bmpLicense) || StringUtils.isNotEmpty(bmpRental)) {
                    for (int i = 0; i < 4; i++) {
                        if (!StringUtils.isNotEmpty(photoModels
                                .get(i).getBmpPath())) {
                            return false;
                        }
                    }
                    return StringUtils.isNotEmpty(photoModels.get(6).getBmpPath());
                } else {
                    return false;
                }
            }

            @Override
            public void onPhotoSelected(TakePhotoModel model) {
                if (null != model) {
                    // Skip is offered only in camera mode: always for BUSINESSLICENSE, and for
                    // RENTAL only once a license photo exists.
                    if (photoPreviewMode) {
                        mBtnSkip.setVisibility(View.GONE);
                    } else {
                        switch (model.getPhotoName()) {
                            case "BUSINESSLICENSE":
                                mBtnSkip.setVisibility(View.VISIBLE);
                                break;
                            case "RENTAL":
                                if (StringUtils.isNotEmpty(photoModels.get(4).getBmpPath())) {
                                    mBtnSkip.setVisibility(View.VISIBLE);
                                } else {
                                    mBtnSkip.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                mBtnSkip.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            }
        };
    }

    private void restartPreviewOrientation(Camera camera) {
        // Leaves the preview stopped with a 90 degree display rotation; every caller calls
        // startPreview right after.
        camera.stopPreview();
        camera.setDisplayOrientation(90);
    }

    private void loadSavedPictures() {
        StringBuilder sb = new StringBuilder();
        // Runs on the ThumbLoader thread and rebuilds the map from scratch from whatever is on
        // disk.
        registModel.pictures.clear();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < photoModels.size(); i++) {
            if (operateType == 1) {
                // The file name is "/" + phone + "_" + photo name + ".jpg". For phone "p" and
                // IDCARDPRE that is "/p_IDCARDPRE.jpg" under the pictureCache/ storage directory.
                sb.append(File.separator).append(phone).append('_').append(photoModels.get(i).getPhotoName()).append(".jpg");
                try {
                    File file = new File(FileUtil.getStorageDir(TakePhotoRegActivity.this,
                            "pictureCache/").getPath(), sb.toString());
                    if (file.exists()) {
                        photoModels.get(i).setBmpPath(file.getPath());
                        registModel.pictures.put(photoModels.get(i).getPhotoName(), file.getPath());
                    } else {
                        // no cached photo yet: point at the bundled template drawable instead
                        sb.delete(0, sb.length());
                        // No cached photo: the slot instead points at a bundled template drawable
                        // through an android.resource URI. Slot 0 uses templatebig_2, slot 1
                        // templatebig_3 and slot 2 templatebig_1.
                        sb.append("android.resource://");
                        sb.append(getPackageName()).append('/');
                        switch (i) {
                            case 0:
                                sb.append(R.drawable.templatebig_2);
                                break;
                            case 1:
                                sb.append(R.drawable.templatebig_3);
                                break;
                            case 2:
                                sb.append(R.drawable.templatebig_1);
                                break;

                        }
                        photoModels.get(i).setBmpPath(sb.toString());
                        registModel.pictures.put(photoModels.get(i).getPhotoName(), sb.toString());
                    }
                } catch (IOException e) {
                    Log.e("Exception", "error", e);
                }
            } else {
                // Other types record only files that exist, so a slot with no cached photo keeps a
                // null path and opens in camera mode.
                sb.append(File.separator).append(phone).append('_').append(photoModels.get(i).getPhotoName()).append(".jpg");
                try {
                    File file = new File(FileUtil.getStorageDir(TakePhotoRegActivity.this,
                            "pictureCache/").getPath(), sb.toString());
                    if (file.exists()) {
                        photoModels.get(i).setBmpPath(file.getPath());
                        registModel.pictures.put(photoModels.get(i).getPhotoName(), file.getPath());
                    }
                } catch (IOException e) {
                    Log.e("Exception", "error", e);
                }
            }
            // Reset per slot; without it the next file name would be appended to the previous one.
            sb.setLength(0);
        }
    }

    private void onAllThumbsLoaded() {
        // A diff of 0 just renders slot 0: the stored photo if it has a path, otherwise camera
        // mode.
        moveToPhoto(0);
        switch (operateType) {
            case 1:
                // The last argument is true when the front image is not required.
                photoAdapter.refreshImageWithState(photoPaths.get(0), 0, needPositive ? false : true);
                break;
            default:
                break;
        }
        // Closes the dialog opened by setupPhotos unless the activity is already going away.
        if (!TakePhotoRegActivity.this.isFinishing()) {
            progressDialogBoxDismiss();
        }
    }

    private void handleThumbMessage(Message msg) {
        // arg1 carries the slot index and obj the decoded thumbnail. The pager page is refreshed
        // only for the first three slots, but every slot's thumbnail view gets its bitmap.
        int index = msg.arg1;

        Bitmap bitmap = (Bitmap) msg.obj;
        if (index < 3)
            photoAdapter.refreshImage(photoPaths.get(index), index);
        photoModels.get(index).setImageBitmap(bitmap);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        surfaceAlive = true;
        // Opening the camera can block, so it runs on a worker thread. It locks the activity, the
        // same monitor as the synchronized surfaceDestroyed, so opening and releasing never
        // interleave.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (TakePhotoRegActivity.this) {
                // Checked after taking the lock: if the surface was destroyed first, the camera is
                // not opened at all.
                if (!surfaceAlive) {
                    return;
                }
                try {
                    // Camera.open() opens the first back-facing camera and returns null when there
                    // is none. The resulting exception lands in the catch below, which shows the
                    // no-camera toast.
                    camera = Camera.open();
                    cameraParams = camera.getParameters();
                    List<String> focusMode = cameraParams.getSupportedFocusModes();
                    // Prefers auto focus, then macro; if neither is supported the driver default
                    // stays.
                    if (focusMode.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    } else if (focusMode.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                        cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                    }
                } catch (Exception e) {
                    Log.e("Exception", "error", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialogBoxDismiss();
                            Toast.makeText(TakePhotoRegActivity.this, R.string.no_default_camera,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }


                List<Camera.Size> getSupportedPreviewSizes = cameraParams.getSupportedPreviewSizes();
                if (getSupportedPreviewSizes != null
                        && getSupportedPreviewSizes.size() > 0) {
                    // Both passed as (height, width) to match the sensor's landscape sizes. If no
                    // sizes are listed, the screen size is requested directly.
                    Camera.Size size = chooseBestSize(getSupportedPreviewSizes,
                            screenHeight, screenWidth);
                    cameraParams.setPreviewSize(size.width, size.height);
                } else {
                    cameraParams.setPreviewSize(screenHeight, screenWidth);
                }

                applyPictureSize(cameraParams);
                // Tells the driver to rotate the saved JPEG 90 degrees for the back camera;
                // switchCamera uses 270 for the front one.
                cameraParams.setRotation(90);
                cameraParams.setJpegQuality(80);
                try {
                    // A rejected parameter set is only logged, and the camera keeps running with
                    // its earlier settings.
                    camera.setParameters(cameraParams);
                } catch (Exception e) {
                    Logger.e(e, "");
                }
                try {
                    // The preview must be attached to the holder before it starts. Any non-IO
                    // failure returns before cameraReady is set, so the shutter stays disabled.
                    camera.setPreviewDisplay(holder);
                    restartPreviewOrientation(camera);
                    camera.startPreview();
                    autoFocus();
                } catch (IOException e) {
                    Log.e("Exception", "error", e);
                } catch (Exception e) {
                    Logger.e(e, "");
                    return;
                }

                cameraReady = true;
                // If the user was already in camera mode when the surface came up, the pager is
                // hidden on the UI thread so the live preview is visible.
                if (!photoPreviewMode) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mVpPreview.setVisibility(View.INVISIBLE);
                            showPhotoPreview(false);
                        }
                    });
                }
                }

            }
        }).start();
    }

    private void applyPictureSize(Camera.Parameters cameraParams) {

        // Targets a 1280:768 aspect ratio, about 1.667, with a height near 768. When nothing is
        // returned the picture size stays at the driver default.
        Camera.Size result = chooseBestSize(cameraParams.getSupportedPictureSizes(), 1280, 768);
        if (result != null) {
            Logger.e("picture mWidth=" + result.width + " mHeight=" + result.height);
            cameraParams.setPictureSize(result.width, result.height);
        }

        previewView.getLayoutParams().height = screenHeight * result.width / result.width;
        // The view width follows the picture aspect at full screen height. For example, a 1280x768
        // picture on a 1920-pixel-tall screen gives 1920 * 768 / 1280 = 1152.
        previewView.getLayoutParams().width = screenHeight * result.height / result.width;

        Logger.e("result:mHeight=" + screenHeight + " mWidth=" + screenHeight * result.height / result.width);
    }


    /**
     * Returns null for a null or empty list. Otherwise it makes two passes over the sizes.
     */
    private Camera.Size chooseBestSize(List<Camera.Size> sizes, int desiredWidth,
                                       int desiredHeight) {
        Camera.Size minDiffSize = null;
        double targetRatio = (double) desiredWidth / desiredHeight;
        if (sizes == null)
            return minDiffSize;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // First pass: only sizes within 0.05 of the target width/height ratio count, and the
            // one whose height is closest wins. For a 1280x768 target, 1280x720 (ratio 1.778) is
            // skipped and 1280x768 is chosen. On equal distance the earlier size is kept.
            if (Math.abs((double) size.width / size.height - targetRatio) > 0.05)
                continue;
            if (Math.abs(size.height - desiredHeight) < minDiff) {
                minDiffSize = size;
                minDiff = Math.abs(size.height - desiredHeight);
            }
        }

        // Second pass, used only when no size matched the ratio: the closest height wins, whatever
        // the shape.
        if (minDiffSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - desiredHeight) < minDiff) {
                    minDiffSize = size;
                    minDiff = Math.abs(size.height - desiredHeight);
                }
            }
        }

        return minDiffSize;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        Logger.e("surface surfaceDestroyed");
        // Cleared first so a camera-open thread that has not yet got the lock will skip opening.
        // Nulling camera makes autoFocus and switchCamera return early.
        surfaceAlive = false;
        if (null != camera) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            cameraReady = false;
            camera = null;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Views without a case below are treated as thumbnails, whose tag holds their
        // TakePhotoModel.
        switch (v.getId()) {
            case R.id.surface_view:
                // Tapping the preview refocuses only in camera mode; in photo mode the pager
                // covers it.
                if (!photoPreviewMode) {
                    autoFocus();
                    showPhotoPreview(false);
                }
                break;
            case R.id.btn_next:
                // The ViewPager clamps the index and onPageSelected performs the actual move, so
                // tapping Next on the last page changes nothing.
                mVpPreview.setCurrentItem(currentIndex + 1);
                break;
            case R.id.btn_complete:
                if (stepListener.isComplete()) {
                    Logger.e("-----拍照完成--当前---mOperateType----" + operateType);
                    switch (operateType) {
                        case 1:
                            // Each required ID image must have been shot in this session, since
                            // only PictureSaver clears these flags.
                            if (missingHandheld || missingNegative || missingPositive) {

                                MessageUtil.showOkDialog(this, R.string.alert_title, R.string.noaccept);
                                return;
                            }
                            if (null != registModel.getPictures()) {
                                if (!needPositive) {
                                    if (
                                            !registModel.getPictures().get("IDCARDPRE").contains(".jpg") &&
                                                    !registModel.getPictures().get("IDCARDPRE").contains(".JPG")) {
                                        registModel.getPictures().remove("IDCARDPRE");
                                    }
                                }
                                if (!needNegative) {
                                    if (
                                            !registModel.getPictures().get("IDCARDBAK").contains(".jpg") &&
                                                    !registModel.getPictures().get("IDCARDBAK").contains(".JPG")) {
                                        registModel.getPictures().remove("IDCARDBAK");
                                    }
                                }
                                if (!needHandheld) {
                                    if (
                                            !registModel.getPictures().get("IDCARDHAND").contains(".jpg") &&
                                                    !registModel.getPictures().get("IDCARDHAND").contains(".JPG")) {
                                        registModel.getPictures().remove("IDCARDHAND");
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }

                    // Type 1 returns the model with result code 1003; other types continue to
                    // ValidateCardIdAcitvity and keep this screen open.
                    if (operateType == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("regist_model", registModel);
                        setResult(1003, intent);
                        finish();
                    } else {
                        Intent in = new Intent(this, ValidateCardIdAcitvity.class)
                                .putExtra("regist_type", operateType)
                                .putExtra("regist_model", registModel);
                        startActivity(in);
                    }
                } else {
                    MessageUtil.showOkDialog(this, R.string.alert_title, R.string.noaccept);
                }
                break;
            case R.id.btn_take_reg_photo:
                // The dialog stays up until PictureSaver's UI step dismisses it. cameraReady is
                // cleared so another tap cannot fire while this shot is in flight.
                photoPreviewMode = true;
                mBaseProgressDialog = MessageUtil
                        .buildDialog(this, getString(R.string.saving), false);
                if (cameraReady) {
                    try {
                        // 调用android的相机
                        camera.takePicture(null, null, new PictureTakenCallback());
                    } catch (RuntimeException e) {
                        Logger.e(e, "");
                        progressDialogBoxDismiss();
                    }
                    cameraReady = false;
                } else {
                    progressDialogBoxDismiss();
                }

                break;

            case R.id.btn_pre:
                mVpPreview.setCurrentItem(currentIndex - 1);
                break;
            case R.id.btn_pre_step:
                finishWithResult();
                break;
            case R.id.btn_retake:
                retakePhoto();
                break;
            case R.id.btn_skip:
                // Forgets the current slot's image in both the map and the model. Position -1
                // tells setPhotoBitmap to clear the current slot, and moveToPhoto then advances
                // one slot when one exists.
                registModel.pictures.remove(photoModels.get(currentIndex).getPhotoName());
                photoModels.get(currentIndex).setBmpPath(null);
                setPhotoBitmap(-1, null);
                moveToPhoto(1);
                break;
            case R.id.tv_templet:
                // The template screen gets the photo set and the current slot so it can show the
                // matching example.
                Intent intent = new Intent(TakePhotoRegActivity.this, TakePhotoTempletActivity.class);
                intent.putExtra("custom_type", customType);
                intent.putExtra("current", currentIndex);
                startActivity(intent);
                break;
            case R.id.btn_reversal:
                switchCamera();
                break;


            default:
                TakePhotoModel model = (TakePhotoModel) v.getTag();
                onPhotoTagClicked(model);
                break;


        }
    }

    private void switchCamera() {
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras(); // get cameras number

        // Nothing happens on a single-camera device or while no camera is open.
        if (cameraCount == 1 || camera == null) {
            return;
        }
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo); // get camerainfo
            // Finds the first camera whose facing is opposite to cameraFacing, releases the
            // current one and opens it with the same setup as surfaceCreated. If no such camera is
            // found, the loop ends and the open camera is left as it was.
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    camera = Camera.open(camIdx);
                    cameraParams = camera.getParameters();
                    List<String> focusMode = cameraParams.getSupportedFocusModes();
                    if (focusMode.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    } else if (focusMode.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                        cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                    }


                    List<Camera.Size> getSupportedPreviewSizes = cameraParams.getSupportedPreviewSizes();
                    if (getSupportedPreviewSizes != null
                            && getSupportedPreviewSizes.size() > 0) {
                        Camera.Size size = chooseBestSize(getSupportedPreviewSizes,
                                screenHeight, screenWidth);
                        cameraParams.setPreviewSize(size.width, size.height);
                    } else {
                        cameraParams.setPreviewSize(screenHeight, screenWidth);
                    }

                    applyPictureSize(cameraParams);
                    // The front camera's JPEG is rotated 270 degrees, against 90 for the back
                    // camera.
                    cameraParams.setRotation(270);
                    cameraParams.setJpegQuality(80);
                    try {
                        camera.setParameters(cameraParams);
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                    try {
                        camera.setPreviewDisplay(previewView.getHolder());
                        restartPreviewOrientation(camera);
                        camera.startPreview();
                        autoFocus();
                    } catch (IOException e) {
                        Log.e("Exception", "error", e);
                    }

                    cameraReady = true;
                    camera.startPreview();

                    cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
                    break;
                }
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {

                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    camera = Camera.open(camIdx);
                    cameraParams = camera.getParameters();
                    List<String> focusMode = cameraParams.getSupportedFocusModes();
                    if (focusMode.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    } else if (focusMode.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                        cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                    }


                    List<Camera.Size> getSupportedPreviewSizes = cameraParams.getSupportedPreviewSizes();
                    if (getSupportedPreviewSizes != null
                            && getSupportedPreviewSizes.size() > 0) {
                        Camera.Size size = chooseBestSize(getSupportedPreviewSizes,
                                screenHeight, screenWidth);
                        cameraParams.setPreviewSize(size.width, size.height);
                    } else {
                        cameraParams.setPreviewSize(screenHeight, screenWidth);
                    }

                    applyPictureSize(cameraParams);
                    cameraParams.setRotation(90);
                    cameraParams.setJpegQuality(80);
                    try {
                        camera.setParameters(cameraParams);
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                    try {
                        camera.setPreviewDisplay(previewView.getHolder());
                        restartPreviewOrientation(camera);
                        camera.startPreview();
                        autoFocus();
                    } catch (IOException e) {
                        Log.e("Exception", "error", e);
                    }

                    cameraReady = true;
                    camera.startPreview();
                    cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
                    break;
                }
            }
        }
    }

    // do autofocus
    @TargetApi(14)
    private void autoFocus() {
        // Returns quietly when the camera has been released.
        if (null == camera) {
            return;
        }

        // Cancels any focus pass still running so the new request starts clean.
        camera.cancelAutoFocus();
        try {
            // maximum number of possible focus zones
            if (cameraParams.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> list = new ArrayList<Camera.Area>();
                // Sets a single area in the middle of the driver's -1000 to 1000 focus coordinate
                // space. The NoSuchMethodError catch covers platforms older than API 14, which
                // lack focus areas.
                list.add(new Camera.Area(new Rect(-100, -100, 100, 100),
                        screenWidth / 2));
                cameraParams.setFocusAreas(list);
            }
        } catch (NoSuchMethodError e) {
            Logger.i(e.toString());
        }

        // Fires focus without a callback; nothing waits for the result.
        camera.autoFocus(null);
    }

    private void moveToPhoto(int diff) {
        // Out-of-range moves are undone, so currentIndex stays within photoModels. An empty slot
        // opens camera mode; a filled one shows its photo.
        currentIndex += diff;
        if (currentIndex >= photoModels.size() || currentIndex < 0) {
            currentIndex -= diff;
        } else {
            if (!StringUtils.isNotEmpty(photoModels
                    .get(currentIndex).getBmpPath())) {
                showPhotoPreview(!photoPreviewMode);
                hideMenu();
            } else {
                showCurrentPhoto();
            }
        }
        int[] location = new int[2];
        TakePhotoModel model = photoModels.get(currentIndex);
        // Scrolls the thumbnail strip so the current thumbnail's left edge sits at the screen
        // centre. For example, a left of 900 on a 1080-pixel screen scrolls to 360. Both branches
        // do the same.
        location[0] = model.getImageView().getLeft();
        if (diff > 0) {
            //滑到相应的ImageView
            mHsvPhotoList.scrollTo(location[0] - screenWidth / 2, 0);
        } else {
            //同上
            mHsvPhotoList.scrollTo(location[0] - screenWidth / 2, 0);
        }
    }

    private void onPhotoTagClicked(TakePhotoModel model) {
        // A thumbnail that has a photo jumps the pager, and onPageSelected then moves. An empty
        // one sets the index directly and opens the camera for it.
        if (model.getBmpPath() != null) {
            mVpPreview.setCurrentItem(model.getPosition());
        } else {
            currentIndex = model.getPosition();
            showPhotoPreview(!photoPreviewMode);

        }
    }

    private void updateNavButtons(int current) {
        // Slot 0 offers going back a step instead of the previous photo. The last slot in photo
        // mode swaps Next for Complete; with three photos, slot 2 in photo mode shows Complete.
        if (current == 0) {
            mBtnPre.setVisibility(View.GONE);
            mBtnPreStep.setVisibility(View.VISIBLE);
            mBtnComplete.setVisibility(View.GONE);
        } else if ((current == photoModels.size() - 1) && photoPreviewMode) {
            mBtnComplete.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.GONE);
            mBtnPre.setVisibility(View.VISIBLE);
            mBtnPreStep.setVisibility(View.GONE);
        } else {
            mBtnPre.setVisibility(View.VISIBLE);
            mBtnComplete.setVisibility(View.GONE);
            mBtnPreStep.setVisibility(View.GONE);
        }
    }

    private void retakePhoto() {
        // Hiding the pager exposes the live preview; the next shot replaces the file, because
        // PictureSaver deletes the old path first.
        mVpPreview.setVisibility(View.INVISIBLE);
        showPhotoPreview(false);
        hideMenu();
    }

    private void deleteOldPicture(int currentPreview) {
        // Called before a new JPEG is written. If the old path is the same file PictureSaver
        // created empty in its constructor, FileOutputStream creates it again.
        String oldPicturePath = photoModels.get(currentPreview).getBmpPath();
        if (oldPicturePath != null) {
            FileUtil.deleteRecursively(new File(oldPicturePath));
        }
    }

    private void showPhotoPreview(boolean cameraMode) {
        // With true, the pager stays visible but its background becomes transparent so the preview
        // shows through. Either way the screen switches to camera mode with the capture controls.
        if (cameraMode) {
            mVpPreview.getBackground().setAlpha(0);
            mVpPreview.setVisibility(View.VISIBLE);
            mVpPreview.setCurrentItem(currentIndex);
        }

        photoPreviewMode = false;
        mVpPreview.setCurrentItem(currentIndex);
        mTvTitleName.setText(photoModels.get(currentIndex).getTitleName());
        updateThumbStates();
        hideMenu();
        updateNavButtons(currentIndex);
        stepListener.onPhotoSelected(photoModels.get(currentIndex));
    }


    /**
     * Called after a new image is ready: the pager becomes opaque, its current page reloads from
     * the adapter, and the review menu appears.
     */
    private void showThumbnailPreview(Bitmap bitmap) {


        photoPreviewMode = true;
        mVpPreview.setVisibility(View.VISIBLE);
        mVpPreview.getBackground().setAlpha(255);
        mTvTitleName.setText(photoModels.get(currentIndex).getTitleName());
        photoAdapter.refreshImage(photoPaths.get(currentIndex), currentIndex);
        updateThumbStates();
        showMenu();
        updateNavButtons(currentIndex);
        stepListener.onPhotoSelected(photoModels.get(currentIndex));
    }

    /**
     * Like showThumbnailPreview but without reloading the page or changing the background alpha;
     * it is used when moving onto a slot that already has a photo.
     */
    private void showCurrentPhoto() {
        photoPreviewMode = true;
        mVpPreview.setVisibility(View.VISIBLE);
        mTvTitleName.setText(photoModels.get(currentIndex).getTitleName());
        mVpPreview.setCurrentItem(currentIndex);
        updateThumbStates();
        showMenu();
        updateNavButtons(currentIndex);
        stepListener.onPhotoSelected(photoModels.get(currentIndex));
    }

    private void setPhotoBitmap(int position, Bitmap bitmap) {
        // Any position outside the list, such as the -1 sent by Skip, clears the current slot's
        // bitmap and pager page instead.
        if (position >= 0 && position < photoModels.size()) {
            photoModels.get(position).setImageBitmap(bitmap);
        } else {
            photoModels.get(currentIndex).setNullBitmap();
            photoAdapter.getPageView(currentIndex).setImageBitmap(null);
        }
    }

    @Override
    protected void onPause() {
        // Hiding the SurfaceView tears down its surface, which runs surfaceDestroyed and releases
        // the camera. onResume shows it again, so surfaceCreated reopens it. The model is saved on
        // every pause.
        if (previewView != null)
            previewView.setVisibility(View.INVISIBLE);
        RegistHelper.saveRegist(this, registModel);
        super.onPause();

    }

    public void showMenu() {
        // Review controls: Next and Retake are shown and the shutter is hidden; hideMenu does the
        // reverse for camera mode.
        mBtnNext.setVisibility(View.VISIBLE);
        mBtnTakeRegPhoto.setVisibility(View.GONE);
        mBtnRetake.setVisibility(View.VISIBLE);
    }

    public void hideMenu() {
        mBtnNext.setVisibility(View.INVISIBLE);
        mBtnTakeRegPhoto.setVisibility(View.VISIBLE);
        mBtnRetake.setVisibility(View.GONE);
        mTvShowInfo.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Restores the template button's normal background each time the screen returns to the
        // front.
        mTvTemplet.setBackgroundColor(getResources().getColor(R.color.btn_common_normal));
        if (previewView != null)
            previewView.setVisibility(View.VISIBLE);
        super.onResume();
    }

    public boolean nextIsCamera(int position) {
        // True only when a next slot exists and its path is null. With three photos, position 2
        // gives false.
        return position < photoModels.size() - 1
                && photoModels.get(position + 1).getBmpPath() == null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("onActivityResult create");
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTION_SELECT_PHOTO:
                    Uri uri = data.getData();
                    if (uri != null) {
                        String picturePath = null;
                        try {
                            // If the media query fails, the raw URI path is used instead.
                            picturePath = getPath(uri);
                        } catch (Exception e) {
                            Log.e("Exception", "error", e);
                            picturePath = uri.getPath();
                        }
                        String extension = FileUtil
                                .getFileExtension(picturePath);
                        Logger.e(extension);
                        // Only lowercase "jpg" and "png" extensions pass; any other value stops
                        // here with an error dialog.
                        if (!("jpg".equals(extension))
                                && !("png".equals(extension))) {
                            MessageUtil.showOkDialog(TakePhotoRegActivity.this,
                                    R.string.alert_title, R.string.extensionError);
                            return;
                        }
                        mBaseProgressDialog = MessageUtil
                                .buildDialog(this, getString(R.string.load_waiting),
                                        true);
                        File selectedFile = new File(picturePath);
                        File outputDir = null;
                        try {
                            outputDir = new File(FileUtil.getStorageDir(
                                    TakePhotoRegActivity.this,
                                    "pictureCache/")
                                    .getPath());
                        } catch (IOException e) {
                            Log.e("Exception", "error", e);
                        }
                        if (outputDir != null) {
                            StringBuffer sb = new StringBuffer();
                            // The copy is named phone_PHOTONAME.ext in the cache directory, the
                            // same scheme PictureSaver uses, so it takes over the slot's cached
                            // file.
                            sb.append(phone).append('_')
                                    .append(photoModels.get(currentIndex).getPhotoName()).append('.')
                                    .append(extension);
                            FileUtil.copyFile(selectedFile, outputDir,
                                    sb.toString());
                            onPhotoPathReady(outputDir.getPath() + File.separator
                                    + sb.toString());
                        }

                    }

                    break;
            }

        }
    }

    private void onPhotoPathReady(final String path) {
        // The path is recorded at once. Decoding at screen width happens on a worker thread, and
        // the UI step uses currentIndex as it is when that step runs. The dialog closes before
        // decoding finishes.
        photoModels.get(currentIndex).setBmpPath(path);
        registModel.pictures.put(photoModels.get(currentIndex).getPhotoName(), path);
        new Thread(new Runnable() {

            @Override
            public void run() {
                final Bitmap bitmap = BitmapUtil.decodeScaled(path, null,
                        TakePhotoRegActivity.this, null, screenWidth, true);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        setPhotoBitmap(currentIndex, bitmap);
                        showThumbnailPreview(bitmap);
                    }
                });
            }

        }).start();
        progressDialogBoxDismiss();
    }


    //查询图库情况，获得图片的存储路径
    public String getPath(Uri uri) {
        // loadInBackground runs synchronously on the calling thread here. A missing DATA column
        // throws, and onActivityResult falls back to the URI path.
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, uri, projection, null,
                null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    private void updateThumbStates() {
        // The current thumbnail is disabled so it cannot be re-picked. Filled slots are enabled
        // and selected; empty ones are enabled and unselected.
        for (int i = 0; i < photoModels.size(); i++) {
            if (i == currentIndex) {
                photoModels.get(i).getImageView().setEnabled(false);
            } else if (StringUtils.isNotEmpty(photoModels.get(i).getBmpPath())) {
                photoModels.get(i).getImageView().setEnabled(true);
                photoModels.get(i).getImageView().setSelected(true);
            } else {
                photoModels.get(i).getImageView().setSelected(false);
                photoModels.get(i).getImageView().setEnabled(true);
            }
        }
    }

    private void initAdapter() {
        if (photoModels != null) {
            // one empty page slot per photo
            photoPaths = new LinkedList<String>();
            for (TakePhotoModel model : photoModels) {
                photoPaths.add(null);
            }
            photoAdapter = new ImagePagerAdapter(this, photoPaths);
            mVpPreview.setAdapter(photoAdapter);
            PageChangeListener listener = new PageChangeListener();
            // Page changes drive moveToPhoto, so swiping and the Next/Previous buttons share one
            // path.
            mVpPreview.setOnPageChangeListener(listener);
        }
    }

    private final class PictureTakenCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The photo name is taken from currentIndex when the driver delivers the JPEG. Writing
            // runs on a new thread so the callback returns quickly.
            new Thread(new PictureSaver(data, photoModels.get(
                    currentIndex).getPhotoName())).start();

        }
    }

    class ThumbLoader implements Runnable {
        Bitmap bitmap;

        @Override
        public void run() {
            loadSavedPictures();
            // Runs off the UI thread. It stops without sending any message if the adapter's page
            // count no longer matches the model list.
            if (photoModels == null || photoAdapter == null
                    || photoAdapter.getCount() != photoModels.size()) {
                return;
            }
            for (int i = 0; i < photoModels.size(); i++) {
                String path = photoModels.get(i).getBmpPath();
                if (StringUtils.isNotEmpty(path)) {
                    Logger.e(path + " " + i);
                    try {
                        bitmap = BitmapUtil.decodeScaled(path,
                                null, TakePhotoRegActivity.this, null,
                                thumbSize, true);

                    } catch (OutOfMemoryError e) {
                        // On out-of-memory it collects and retries once at half the thumbnail
                        // size, 20 instead of 40.
                        System.gc();
                        Logger.i(e.toString());
                        bitmap = BitmapUtil.decodeScaled(path,
                                null, TakePhotoRegActivity.this, null,
                                thumbSize / 2, true);
                    }
                    photoAdapter.setImageUrl(path, i);
                    Message msg = handler.obtainMessage();
                    msg.what = MSG_THUMB_READY;
                    msg.obj = bitmap;
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                }
            }
            // Sent after all slots are processed, so onAllThumbsLoaded runs after every
            // MSG_THUMB_READY from this run.
            handler.sendEmptyMessage(MSG_ALL_THUMB_READY);
        }
    }

    private class PictureSaver implements Runnable {
        byte[] data;
        String photoName;
        File file;
        boolean hasPath;
        Bitmap bitmap;

        /**
         * Creates the empty target file /phone_NAME.jpg in pictureCache/ right away and registers
         * the save as pending before any write happens.
         */
        public PictureSaver(byte[] data, String photoName) {
            super();
            try {
                this.photoName = photoName;
                StringBuilder sb = new StringBuilder();
                sb.append(File.separator).append(phone).append('_').append(this.photoName)
                        .append(".jpg");
                file = new File(FileUtil.getStorageDir(
                        TakePhotoRegActivity.this,
                        "pictureCache/").getPath(),
                        sb.toString());
                file.createNewFile();
            } catch (IOException e) {
                Logger.e(e, "");
            }
            this.data = data;
            pendingSaves.add(this);
        }

        @Override
        public void run() {
            // Locks only this saver instance.
            synchronized (PictureSaver.this) {
                try {
                    Logger.e("mCurrentPreview=" + currentIndex);
                    hasPath = !StringUtils.isNotEmpty(photoModels
                            .get(currentIndex).getBmpPath());

                    deleteOldPicture(currentIndex);

                    FileOutputStream outStream = new FileOutputStream(file);
                    outStream.write(data);
                    outStream.close();

                    // Drops the JPEG bytes before decoding the thumbnail, lowering peak memory.
                    data = null;
                    System.gc();
                    bitmap = BitmapUtil.decodeScaled(file.getPath(),
                            null, TakePhotoRegActivity.this, null, thumbSize,
                            true);
                    photoModels.get(currentIndex).setBmpPath(file.getPath());
                    registModel.pictures.put(photoModels.get(currentIndex).getPhotoName(), file.getPath());
                    photoAdapter.setImageUrl(file.getPath(), currentIndex);
                    pendingSaves.remove(this);
                    // For type 1, saving slot 0, 1 or 2 marks that StatusFlags flag and clears the
                    // matching missing flag. Saving at slot 1, for example, sets the second flag
                    // and clears missingNegative.
                    switch (operateType) {
                        case 1:
                            switch (currentIndex) {
                                case 0:
                                    StatusFlags.getInstance().setFirstFlag(true);
                                    missingPositive = false;
                                    break;
                                case 1:
                                    StatusFlags.getInstance().setSecondFlag(true);
                                    missingNegative = false;
                                    break;
                                case 2:
                                    StatusFlags.getInstance().setThirdFlag(true);
                                    missingHandheld = false;

                                    break;
                            }
                            break;
                        default:
                            break;

                    }
                } catch (IOException e) {

                    Logger.e(e, "");
                } catch (OutOfMemoryError e) {
                    // Out of memory ends the save without posting the UI update below.
                    Logger.i(e.toString());
                    System.gc();
                    return;

                }

                TakePhotoRegActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setPhotoBitmap(currentIndex, bitmap);

                        showThumbnailPreview(bitmap);
                        progressDialogBoxDismiss();
                        // takePicture leaves the preview stopped, so it is restarted here and the
                        // shutter is enabled again.
                        if (camera != null) {
                            camera.startPreview();
                            cameraReady = true;
                        }

                    }
                });
            }

        }

    }

    /**
     * Per-type hook: onPhotoSelected runs on every slot change, and isComplete gates the Complete
     * button.
     */
    private interface PhotoStepListener {
        void onPhotoSelected(TakePhotoModel model);

        boolean isComplete();
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // While swiping toward an empty slot, the background fades with the offset: alpha =
            // 255 * (1 - offset), so an offset of 0.25 gives 191. Swiping toward a filled slot
            // keeps it opaque.
            if (positionOffset > 0 && nextIsCamera(position)) {
                mVpPreview.getBackground()
                        .setAlpha((int) (255 * (1 - positionOffset)));
            } else if (positionOffset != 0 && !nextIsCamera(position)) {
                mVpPreview.getBackground().setAlpha(255);
            }

        }

        @Override
        public void onPageSelected(int position) {
            switch (operateType) {
                case 1:
                    // For type 1, a slot whose StatusFlags flag is still false is redrawn with the
                    // not-required state; once shot in this session it gets a plain refresh.
                    if (position == 0) {
                        if (!StatusFlags.getInstance().isFirstFlag()) {
                            photoAdapter.refreshImageWithState(photoPaths.get(position), position, needPositive ? false : true);
                        } else {
                            photoAdapter.refreshImage(photoPaths.get(position), position);
                        }
                    } else if (position == 1) {
                        if (!StatusFlags.getInstance().isSecondFlag()) {
                            photoAdapter.refreshImageWithState(photoPaths.get(position), position, needNegative ? false : true);
                        } else {
                            photoAdapter.refreshImage(photoPaths.get(position), position);
                        }
                    } else if (position == 2) {
                        if (!StatusFlags.getInstance().isThirdFlag()) {
                            photoAdapter.refreshImageWithState(photoPaths.get(position), position, needHandheld ? false : true);
                        } else {
                            photoAdapter.refreshImage(photoPaths.get(position), position);
                        }
                    }
                    break;
                default:
                    break;
            }


            // Moves by the difference in positions; from slot 1 to page 3 this is moveToPhoto(2).
            // Selecting the current page again does nothing.
            if (position != currentIndex) {
                moveToPhoto(position - currentIndex);
            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When a swipe settles in camera mode the pager is hidden so only the live preview
            // remains.
            if (state == ViewPager.SCROLL_STATE_IDLE && !photoPreviewMode) {
                mVpPreview.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * Static with a weak reference so queued thumbnail messages do not keep a finished activity
     * alive; they are dropped once it is collected. Built on the main thread, it handles messages
     * on the UI thread.
     */
    private static class MainHandler extends Handler {
        private WeakReference<TakePhotoRegActivity> activityRef;

        public MainHandler(TakePhotoRegActivity activity) {
            activityRef = new WeakReference<TakePhotoRegActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            TakePhotoRegActivity activity = activityRef.get();
            switch (msg.what) {
                case MSG_THUMB_READY:
                    activity.handleThumbMessage(msg);
                    break;
                case MSG_ALL_THUMB_READY:
                    activity.onAllThumbsLoaded();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; after this no liveness events reach the
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
