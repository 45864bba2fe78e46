/*
 * Collects a handwritten signature during registration, stores it as a PNG named after the
 * registrant's phone, and hands the registration data on to the next screen. onCreate reads the
 * intent extras, puts a drawing view inside the sign area and, when the intent says a signature
 * exists, shows the saved image instead. Strokes are drawn into an off-screen bitmap. The confirm
 * button saves that bitmap unless a saved image is on show, then starts the photo or login-info
 * screen. An OK result from either screen is passed back to this activity's caller along with the
 * signature flag.
 */
package com.torderel.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Path;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.util.FileUtil2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignatureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_signature_picture)
    ImageView mIvSignaturePicture;
    @BindView(R.id.btn_signature_confirmSign)
    Button mBtnSignatureConfirmSign;
    @BindView(R.id.fv_signature_signArea)
    FrameLayout mFvSignatureSignArea;
    @BindView(R.id.tv_signature_signHint)
    TextView mTvSignatureSignHint;

    private MenuItem nextMenuItem;
    private Display display;
    private int screenWidth;
    private int screenHeight;
    private SignatureView signView;
    /**
     * Counts finger lifts on the sign view; the touch listener uses it to enable the confirm
     * button on every third lift.
     */
    private int clickCount = 0;
    private Bitmap signBitmap;
    /**
     * 0 until the first touch on the current sign view, then 1; resignature sets it back to 0 so
     * the next stroke again hides the hint and locks the orientation.
     */
    private int drawState;
    private RegistModel registModel;
    private int registType;
    /**
     * Read once in onCreate; SignatureView sizes its bitmap from it and locks the screen to it on
     * the first stroke.
     */
    private int orientation;
    /**
     * Starts from the intent extra, becomes true after a successful save and false on resignature;
     * it is returned to the caller under "signature_img".
     */
    private boolean hasSignature;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Hides the status bar for the whole activity.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);

        orientation = getResources().getConfiguration().orientation;

        // call must run before initViews, because loadSavedSignature needs phone and hasSignature
        // from the intent.
        call();
        initViews();
        setListeners();
    }

    private void call() {
        registModel = (RegistModel) getIntent().getSerializableExtra("regist_model");
        registType = getIntent().getIntExtra("regist_type", 0);
        hasSignature = getIntent().getBooleanExtra("signature_img", false);

        // The phone number names the signature file, so load and save both depend on registModel
        // being present in the intent.
        phone = registModel.phone;
    }

    private void initViews() {
        setTitle(R.string.signature);
        setupSignArea();

        loadSavedSignature();
    }

    private void setListeners() {
        mBtnSignatureConfirmSign.setOnClickListener(this);
    }

    private void loadSavedSignature() {
        if (hasSignature) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(File.separator);
                stringBuilder.append("signImg"); //文件名
                stringBuilder.append('_');
                stringBuilder.append(phone);
                stringBuilder.append(".png"); //文件后缀

                StringBuilder strBuilder = new StringBuilder();
                // Example: with phone "123" the path is the pictureCache storage directory
                // followed by "/signImg_123.png", the same name saveSignature writes.
                strBuilder.append(FileUtil2.getStorageDir(this, "pictureCache/").getPath());
                strBuilder.append(stringBuilder.toString());

                // Changes the screen only if the file exists and decodes; otherwise the empty sign
                // area stays.
                showSignatureFromPath(strBuilder.toString());

                stringBuilder.setLength(0);
                strBuilder.setLength(0);
            } catch (IOException e) {
                com.orhanobut.logger.Logger.e(e, "");
            }
        }
    }

    private void setupSignArea() {
        display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // screenWidth and screenHeight must be set before this constructor, because initPaint
        // sizes the drawing bitmap from them.
        signView = new SignatureView(this);
        mFvSignatureSignArea.addView(signView);
        // The listener returns false, so the view's own onTouchEvent still receives each event and
        // draws.
        signView.setOnTouchListener(touchListener);
        signView.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // nextMenuItem is assigned only here, and onClick, resignature and the first stroke use
        // it, so the menu has to be prepared before they run.
        nextMenuItem = menu.findItem(R.id.menu_next);
        nextMenuItem.setTitle(R.string.resignature);
        // Re-signing is offered only when a signature already exists; the first stroke and the
        // confirm button toggle it later.
        nextMenuItem.setEnabled(hasSignature);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsumed;
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                returnResult();
                isConsumed = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            case R.id.menu_next:
                resignature();
                isConsumed = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;
            default:
                // Items other than home and next are left to the base class, and its answer is
                // reported as the result.
                isConsumed = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(isConsumed));
                break;
        }
        return isConsumed;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_signature_confirmSign:
                disableSignArea();

                // A visible picture means the saved signature is being reused, so nothing new is
                // captured or written.
                if (mIvSignaturePicture.getVisibility() != View.VISIBLE) {
                    nextMenuItem.setEnabled(false);

                    signBitmap = signView.getBitmap();
                    saveSignature();
                }

                // Type 1 goes on to the photo step; any other type goes straight to the login-info
                // step.
                if (1 == registType) {
                    goToTakePhoto();
                } else {
                    goToRegistLoginInfo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnResult() {
        Intent data = getIntent();
        // Reuses the incoming intent, so the caller gets back its own extras plus the current
        // signature flag and type.
        data.putExtra("signature_img", hasSignature);
        data.putExtra("regist_type", registType);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {
            // 当点击事件结束的时候
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Trace: lifts one and two raise the count to 1 and 2; the third lift finds 2,
                // enables the button and resets to 0.
                if (clickCount >= 2) {
                    mBtnSignatureConfirmSign.setEnabled(true);
                    clickCount = 0;
                } else {
                    clickCount++;
                }
            }
            return false;
        }
    };

    private void disableSignArea() {
        mBtnSignatureConfirmSign.setEnabled(false);
        signView.setEnabled(false);
        signView.setFocusable(false);
        signView.setFocusableInTouchMode(false);
        // Removing the listener and disabling the view stops both the lift counting and drawing,
        // because onTouchEvent ignores a disabled view.
        signView.setOnTouchListener(null);
    }

    private void saveSignature() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(File.separator);
        stringBuilder.append("signImg"); //文件名
        stringBuilder.append('_');
        stringBuilder.append(phone);
        stringBuilder.append(".png"); //文件后缀

        BufferedOutputStream bos = null;
        try {
            // Same directory and file name as loadSavedSignature, so a later visit with the flag
            // set finds this image.
            File imgFile = new File(FileUtil2.getStorageDir(this, "pictureCache/").getPath(),
                    stringBuilder.toString());
            bos = new BufferedOutputStream(new FileOutputStream(imgFile));
            signBitmap.compress(Bitmap.CompressFormat.PNG, 50, bos);
            // Set only when opening the stream and compressing throw no IOException.
            hasSignature = true;
        } catch (IOException e) {
            Log.e("Exception", "error", e);
        } finally {
            // Flush and close run whether or not the write failed; a failure there is only logged.
            try {
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
            } catch (Exception e) {
                Log.e("Exception", "error", e);
            }
        }

        stringBuilder.setLength(0);
    }

    private void goToTakePhoto() {
        Intent intent = new Intent(SignatureActivity.this, TakePhotoRegActivity.class);
        intent.putExtra("regist_model", registModel);
        intent.putExtra("regist_type", registType);
        // 43555 and 43556 are the request codes that onActivityResult accepts.
        startActivityForResult(intent, 43555);
    }

    private void goToRegistLoginInfo() {
        Intent intent = new Intent(SignatureActivity.this, RegistLoginInfoActivity.class);
        intent.putExtra("regist_type", registType);
        intent.putExtra("regist_model", registModel);
        startActivityForResult(intent, 43556);
    }

    private void resignature() {
        mIvSignaturePicture.setVisibility(View.GONE);
        hasSignature = false;

        // Drops the old view, with its strokes and bitmap, so the replacement starts blank.
        if (signView.getParent() == mFvSignatureSignArea) {
            mFvSignatureSignArea.removeView(signView);
        }
        // Resetting this makes the next touch hide the hint again, enable the menu item and relock
        // the orientation.
        drawState = 0;
        nextMenuItem.setEnabled(false);
        mTvSignatureSignHint.setVisibility(View.VISIBLE);
        signView = new SignatureView(SignatureActivity.this);
        mFvSignatureSignArea.addView(signView);
        signView.setOnTouchListener(touchListener);
        signView.requestFocus();
        mBtnSignatureConfirmSign.setVisibility(View.VISIBLE);
        // The button stays disabled until the touch listener counts three lifts on the new view.
        mBtnSignatureConfirmSign.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 43555:
                case 43556:
                    // A result without data is ignored and this activity stays open.
                    if (data != null) {
                        // Forwards the child's result to this activity's caller, adding the
                        // signature flag, and closes this step so the flow unwinds.
                        data.putExtra("signature_img", hasSignature);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 签名View
     *
     */
    class SignatureView extends View {
        private Paint paint;
        private Canvas canvas;
        private Bitmap bitmap;
        private Path path;
        private float lastX;
        private float lastY;

        public SignatureView(Context context) {
            super(context);
            initPaint();
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        private void initPaint() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStrokeJoin(Join.ROUND);
            paint.setStrokeCap(Cap.ROUND);
            paint.setStrokeWidth(5);
            paint.setStyle(Paint.Style.STROKE);

            path = new Path();

            // The bitmap dimensions come from the orientation seen in onCreate; for example, in
            // landscape on a 1920x1080 display it is 1920 by 810, three quarters of the height.
            if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                bitmap = Bitmap.createBitmap((int) (screenHeight * 0.75), screenWidth,
                        Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(screenWidth, (int) (screenHeight * 0.75),
                        Config.ARGB_8888);
            }

            // This canvas writes into the bitmap itself, so finished strokes persist there and
            // getBitmap returns them.
            canvas = new Canvas(bitmap);

            paint.setColor(Color.rgb(245, 245, 245));
            paint.setARGB(255, 75, 75, 73);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Completed strokes come from the bitmap; the path holds only the stroke in progress,
            // drawn on top.
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean isConsumed = true;

            if (isEnabled()) {
                // First touch on this view: hides the hint, allows re-signing and fixes the
                // orientation so the bitmap sized for it stays valid.
                if (drawState == 0) {
                    drawState = 1;
                    mTvSignatureSignHint.setVisibility(View.GONE);
                    nextMenuItem.setEnabled(true);
                    // 画第一笔时锁定当前屏幕方向
                    if (Configuration.ORIENTATION_PORTRAIT == orientation) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }

                // 表示笔相对于屏幕某个点的位置
                float x = event.getX();
                float y = event.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        path.moveTo(lastX, lastY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Curves from the previous point, used as the control point, to the new
                        // one, smoothing the stroke between touch samples.
                        path.quadTo(lastX, lastY, x, y);
                        lastX = x;
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Commits the finished stroke into the bitmap and clears the path for the
                        // next stroke.
                        canvas.drawPath(path, paint);
                        path.reset();
                        break;
                    default:
                        break;
                }
                invalidate();
            } else {
                // Returning false lets a disabled view pass touches on.
                isConsumed = false;
            }
            return isConsumed;
        }
    }

    /**
     * 展示从所需路径获取的图片
     *
     * @param path 所需路径
     */
    private void showSignatureFromPath(String path) {
        // A local bitmap for display only; the field signBitmap is not changed here.
        Bitmap signBitmap = decodeBitmap(path);
        if (signBitmap != null) {
            mTvSignatureSignHint.setVisibility(View.GONE);
            mIvSignaturePicture.setVisibility(View.VISIBLE);
            mIvSignaturePicture.setImageBitmap(signBitmap);
            mBtnSignatureConfirmSign.setEnabled(true);
        }
    }

    /**
     * 根据给出的路径解析图片
     *
     * @param path 指定路径
     * @return Bitmap或null
     */
    private Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            // Returns null when the file is missing, when decoding fails or when an exception is
            // caught and logged.
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
            Log.e("Exception", "error", e);
        }
        return bitmap;
    }
}
