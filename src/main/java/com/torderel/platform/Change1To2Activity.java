/*
 * Screen that collects a name, an ID number and three ID photos, then runs a liveness check and
 * opens the result screen. initData queries the stored registration record for the logged-in
 * user's mobile number, fills both text fields and downloads any saved photos through
 * ImageDownloadTask into the app's files directory. Each photo, whether downloaded or picked
 * through ImageChooser, is stored in the record's picture map under IDCARDPRE, IDCARDBAK or
 * IDCARDHAND, and the Next button is recomputed from the two fields and from that map, which must
 * hold exactly three entries. Next starts LivenessActivity with request code 1, and a RESULT_OK
 * reply copies the typed name and ID number into the record and passes it to
 * LivenessResultActivity. EventBus registration in initListeners, paired with unregistration in
 * onDestroy, lets a PostDoLivenessAgainEvent restart the liveness step.
 */
package com.torderel.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.torderel.platform.base.AppConfig;
import com.torderel.platform.base.CommontBaseActivity;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.liveneess.util.LivenessFiles;
import com.torderel.platform.liveneess.ui.LivenessResultActivity;
import com.torderel.platform.model.ImageDownloadResultModel;
import com.torderel.platform.model.ImageDownloadResultModel.Result;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.event.PostDoLivenessAgainEvent;
import com.torderel.platform.network.NetworkErrorHelper;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.ClearTextEditView;
import com.torderel.platform.ui.ImageChooser;
import com.torderel.platform.util.FileUtil2;
import com.torderel.platform.util.StringUtils;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Change1To2Activity extends CommontBaseActivity implements View.OnClickListener {

    private ImageChooser imageChooser;
    private ImageChooser.PhotoChoiceCallback imageChooserCallback;
    /**
     * Photo slot (0, 1 or 2, keyed IDCARDPRE, IDCARDBAK, IDCARDHAND) that the next chooser result
     * is written to; chooseImage sets it before the chooser opens and the chooser's onSuccess
     * reads it.
     */
    private int currentPictureIndex = 0;
    /**
     * Starts as an empty record so picture lookups have an object to work on before the query
     * returns; initData's success callback replaces it with the queried record.
     */
    private RegistModel registModel = new RegistModel();
    @BindView(R.id.bt_next)
    Button mBtNext;
    @BindView(R.id.iv_idcard_prosition)
    ImageView mIvIdcardProsition;
    @BindView(R.id.iv_idcard_native)
    ImageView mIvIdcardNative;
    @BindView(R.id.iv_idcard_with_person)
    ImageView mIvIdcardWithPerson;
    @BindView(R.id.tv_change1)
    TextView mTvChange1;
    @BindView(R.id.tv_change2)
    TextView mTvChange2;
    @BindView(R.id.tv_change3)
    TextView mTvChange3;
    @BindView(R.id.ed_name_info)
    ClearTextEditView mEdNameInfo;
    @BindView(R.id.ed_idcard_info)
    ClearTextEditView mEdIdcardInfo;
    @BindView(R.id.iv_image_show)
    ImageView mIvImageShow;
    @BindView(R.id.tv_tips_info3)
    TextView mtvtipInfo3;
    @BindView(R.id.tv_tips_info4)
    TextView mtvtipInfo4;
    @BindView(R.id.ll_show_content)
    LinearLayout mllShowContent;
    /**
     * Output directory handed to the liveness screen; startLivenessDetection empties it of files
     * before each run.
     */
    private String livenessSavePath;

    /**
     * Recomputes the Next button after each edit of the name field, using the same rule as
     * updateNextButton.
     */
    private TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean nameValid = StringUtils.isValidName(mEdNameInfo.getText().toString().trim());
            boolean cardIdValid = StringUtils.isValidIdCard(mEdIdcardInfo.getText().toString().trim());
            mBtNext.setEnabled(nameValid && cardIdValid && isInputValid());
        }
    };

    /**
     * Mirror of nameTextWatcher for the ID field, so editing either field refreshes the button.
     */
    private TextWatcher idcardTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean nameValid = StringUtils.isValidName(mEdNameInfo.getText().toString().trim());
            boolean cardIdValid = StringUtils.isValidIdCard(mEdIdcardInfo.getText().toString().trim());
            mBtNext.setEnabled(nameValid && cardIdValid && isInputValid());
        }
    };

    /**
     * One checker shared by both fields and dispatched on view id: an invalid value returns false
     * and, only when showMsg is set, shows the field's tip text. Ids not listed pass.
     */
    private ClearTextEditView.InputChecker fieldChecker = new ClearTextEditView.InputChecker() {
        @Override
        public boolean check(ClearTextEditView view, boolean showMsg) {
            switch (view.getId()) {
                case R.id.ed_name_info:
                    if (!StringUtils.isValidName(view.getText().toString().trim())) {
                        if (showMsg) {
                            view.showTipMessage(R.string.input_realName);
                        }
                        return false;
                    }
                    break;
                case R.id.ed_idcard_info:
                    if (!StringUtils.isValidIdCard(view.getText().toString())) {
                        if (showMsg) {
                            view.showTipMessage(com.torderel.platform.R.string.input_idcard_number);
                        }
                        return false;
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Recomputes the button each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        updateNextButton();
    }

    /**
     * Next is enabled only if both trimmed values pass StringUtils validation and isInputValid
     * also holds.
     */
    private void updateNextButton() {
        boolean nameValid = StringUtils.isValidName(mEdNameInfo.getText().toString().trim());
        boolean cardIdValid = StringUtils.isValidIdCard(mEdIdcardInfo.getText().toString().trim());
        mBtNext.setEnabled(nameValid && cardIdValid && isInputValid());
    }


    @Override
    protected View call() {
        View rootView = View.inflate(this, R.layout.activity_change_1_to_2, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void preInit() {
        super.preInit();
        setTitle("1.0转2.0");
    }


    /**
     * Builds the chooser callback, then shows the loading state and queries the stored record.
     */
    @Override
    protected void initData() {
        livenessSavePath = LivenessFiles.liveDir;
        imageChooser = new ImageChooser(this);
        imageChooserCallback = new ImageChooser.PhotoChoiceCallback() {
            @Override
            public void onSuccess(String filePath) {
                // Routes the chosen file to the slot recorded by the last chooseImage call.
                showPicture(currentPictureIndex, filePath);
            }

            @Override
            public void onFaild() {

            }

            @Override
            public void onCancel() {

            }
        };

        // Loading lasts until the query answers: onSuccess switches to the content view, and the
        // two error paths show a message instead.
        showLoading();

        String mobile = IApplication.getApplication().getUserInfo().getMobile();
        MerchantApiManager.getInstance().queryRegistInfo(mobile, new ResponseCallback<RegistModel>() {
            @Override
            public void onSuccess(RegistModel registModel) {
                showContent();
                // From here on, photos are stored in the queried record's picture map rather than
                // in the empty default's.
                Change1To2Activity.this.registModel = registModel;
                mBtNext.setEnabled(isInputValid());
                // Setting the field text in fillRegistInfo fires both watchers, which recompute
                // the button with the full validation rule.
                fillRegistInfo();
            }

            @Override
            public void onNetError(VolleyError er) {
                showErrorMessage(NetworkErrorHelper.getErrorMessage(er, Change1To2Activity.this));
            }

            @Override
            public void onOtherStatus(final String statusCode, String msg) {
                // Other statuses show the server message with the code in brackets; message "busy"
                // with code "500" gives "busy[500]".
                showErrorMessage(msg + "[" + statusCode + "]");
            }
        });
    }

    /**
     * True only when a record exists, both trimmed fields are non-empty and the picture map has
     * exactly three entries; format checks are left to the callers' StringUtils calls. With two
     * photos it returns false whatever the text.
     */
    private boolean isInputValid() {
        boolean valid = false;
        if (registModel != null) {
            String inputName = mEdNameInfo.getText().toString().trim();
            String inputCardId = mEdIdcardInfo.getText().toString().trim();
            HashMap<String, String> pictures = registModel.getPictures();
            valid = !TextUtils.isEmpty(inputName) && !TextUtils.isEmpty(inputCardId) && pictures.size() == 3;
        }
        return valid;
    }

    /**
     * Copies the record's name and ID number into the fields, then starts one background download
     * per non-empty image key.
     */
    private void fillRegistInfo() {
        mBtNext.setEnabled(isInputValid());
        if (registModel != null) {
            mEdNameInfo.setText(registModel.getUserName());
            mEdIdcardInfo.setText(registModel.getCardId());
            // If any of the three stored image keys is empty, both tip texts are hidden.
            if (TextUtils.isEmpty(registModel.getLegalIdPositiveImg()) || TextUtils.isEmpty(registModel.getLegalIdNegativeImg())
                    || TextUtils.isEmpty(registModel.getCardwhithManImg())) {
                mtvtipInfo3.setVisibility(View.GONE);
                mtvtipInfo4.setVisibility(View.GONE);
            }
            // Each download is tagged with a fixed local file name that onImageDownloaded maps
            // back to an ImageView and a picture key.
            loadImage(registModel.getLegalIdPositiveImg(), "image_name_pro");
            loadImage(registModel.getLegalIdNegativeImg(), "image_name_nat");
            loadImage(registModel.getCardwhithManImg(), "image_name_hand");
        }
    }

    /**
     * Empty keys are skipped; otherwise the key is appended to AppConfig.IMAGE_BASE_URL and
     * fetched on an AsyncTask, with destName as the local file name.
     */
    private void loadImage(String key, String destName) {
        if (!TextUtils.isEmpty(key)) {
            String imageUrl = AppConfig.IMAGE_BASE_URL + key;
            new ImageDownloadTask().execute(imageUrl, destName);
        }
    }

    /**
     * Shows a downsampled copy in the slot's ImageView and stores the file path under the slot's
     * key, replacing any earlier photo for that slot. It does not update the Next button itself.
     */
    private void showPicture(int imageIndex, String filePath) {
        HashMap<String, String> pictures = registModel.getPictures();
        Bitmap bitmap = decodeBitmap(filePath);

        // An index outside 0..2 leaves both the views and the map unchanged.
        switch (imageIndex) {
            case 0:
                mIvIdcardProsition.setImageBitmap(bitmap);
                pictures.put("IDCARDPRE", filePath);
                break;
            case 1:
                mIvIdcardNative.setImageBitmap(bitmap);
                pictures.put("IDCARDBAK", filePath);
                break;
            case 2:
                mIvIdcardWithPerson.setImageBitmap(bitmap);
                pictures.put("IDCARDHAND", filePath);
                break;
        }
    }

    /**
     * Registers for events and attaches the checkers, watchers and click handlers; this activity
     * handles every click itself.
     */
    @Override
    protected void initListeners() {
        registerEventBus();
        mEdNameInfo.setChecker(R.id.tips_name, fieldChecker);
        mEdIdcardInfo.setChecker(R.id.tips_idcard, fieldChecker);
        mEdNameInfo.addTextChangedListener(nameTextWatcher);
        mEdIdcardInfo.addTextChangedListener(idcardTextWatcher);
        mIvIdcardProsition.setOnClickListener(this);
        mIvIdcardNative.setOnClickListener(this);
        mIvIdcardWithPerson.setOnClickListener(this);
        mTvChange1.setOnClickListener(this);
        mTvChange2.setOnClickListener(this);
        mTvChange3.setOnClickListener(this);
        mIvImageShow.setOnClickListener(this);
        mBtNext.setOnClickListener(this);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread; when isDo() is true, the liveness flow starts again using the
     * current field values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLivenessAgainEvent(PostDoLivenessAgainEvent event) {
        if (event.isDo()) {
            this.startLivenessDetection();
        }
    }

    /**
     * Tapping a photo previews it full size, tapping the text beside it opens the chooser for that
     * slot, and tapping the preview hides it and shows the form again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_idcard_prosition:
                previewPicture(0);
                break;
            case R.id.tv_change1:
                chooseImage(0);
                break;
            case R.id.iv_idcard_native:
                previewPicture(1);
                break;
            case R.id.tv_change2:
                chooseImage(1);
                break;
            case R.id.iv_idcard_with_person:
                previewPicture(2);
                break;
            case R.id.tv_change3:
                chooseImage(2);
                break;
            case R.id.bt_next:
                startLivenessDetection();
            case R.id.iv_image_show:
                mllShowContent.setVisibility(View.VISIBLE);
                mIvImageShow.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * The index must be set before show() because the shared callback reads it when a photo comes
     * back.
     */
    private void chooseImage(int index) {
        this.currentPictureIndex = index;
        imageChooser.show(imageChooserCallback);
    }

    /**
     * Looks up the slot's stored path and, if the file decodes, shows it in the preview view and
     * makes the form INVISIBLE, which keeps its layout space. A slot with no photo, or a file that
     * fails to decode, does nothing.
     */
    private void previewPicture(int imageIndex) {
        HashMap<String, String> pictures = registModel.getPictures();
        if (pictures != null) {
            String key;
            switch (imageIndex) {
                case 0:
                    key = "IDCARDPRE";
                    break;
                case 1:
                    key = "IDCARDBAK";
                    break;
                case 2:
                    key = "IDCARDHAND";
                    break;
                default:
                    return;
            }
            String imagePath = pictures.get(key);
            if (imagePath != null) {
                Bitmap bitmap = decodeBitmap(imagePath);
                if (bitmap != null) {
                    mIvImageShow.setImageBitmap(bitmap);
                    mllShowContent.setVisibility(View.INVISIBLE);
                    mIvImageShow.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Two-pass decode: the first pass with inJustDecodeBounds only fills outWidth and outHeight,
     * and the second decodes at the computed power-of-two sample size for a 200x200 target, so a
     * large photo is not loaded at full resolution.
     */
    private Bitmap decodeBitmap(String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        options.inSampleSize = calculateInSampleSize(options, 200, 200);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileName, options);
    }

    /**
     * Images no larger than the requested size in both dimensions keep a sample size of 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((height / 2 / inSampleSize) > reqHeight
                    && (width / 2 / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        // Example: a 1600x1200 image with a 200x200 target gives 600>200 and 800>200, so 2; then
        // 300 and 400, so 4; then 150 stops the loop. The result is 4, which decodes to 400x300.
        return inSampleSize;
    }


    /**
     * Reads the output type, complexity and sound flag from the default preferences, and the
     * motion sequence from the "detectList" preferences file. The defaults are "multiImg",
     * "normal", true and "BLINK MOUTH". Request code 1 is matched in onActivityResult.
     */
    private void startLivenessDetection() {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String mResultType = sharedPreferences.getString(
                "outputtype", "multiImg");
        String mComplexityLevel = sharedPreferences
                .getString("comlexity", "normal");
        boolean mGapSound = sharedPreferences.getBoolean("notice", true);
        SharedPreferences sharedPreferences2 = getApplicationContext()
                .getSharedPreferences("detectList", Context.MODE_PRIVATE);
        String motions = sharedPreferences2.getString("detectList", "BLINK MOUTH");

        Intent intent = new Intent();
        intent.setClass(this, LivenessActivity.class);
        intent.putExtra("com.sensetime.liveness.motionSequence", motions);
        intent.putExtra("soundNotice", mGapSound);
        intent.putExtra(LivenessActivity.OUTPUT_TYPE, mResultType);
        intent.putExtra(LivenessActivity.COMPLEXITY, mComplexityLevel);
        // create save directory
        File saveDirFile = new File(livenessSavePath);
        if (!saveDirFile.exists()) {
            saveDirFile.mkdirs();
        }
        // Emptied after creation, so the directory holds no files from an earlier run when the
        // liveness screen starts.
        deleteFiles(livenessSavePath);
        intent.putExtra(LivenessActivity.EXTRA_RESULT_PATH, livenessSavePath);
        startActivityForResult(intent, 1);
    }

    /**
     * delete all files in path
     */
    public static void deleteFiles(String path) {
        // Non-recursive: only regular files directly inside the directory are removed, and
        // subdirectories stay. A missing path or a non-directory returns quietly.
        File file = new File(path);
        if (file == null || !file.exists() || !file.isDirectory()) {
            return;
        }
        // listFiles returns null if the directory cannot be read.
        if (file.listFiles() == null) {
            return;
        }
        for (File f : file.listFiles()) {

            if (f.isFile()) {
                f.delete();
            }
        }
    }

    /**
     * Every result is passed to the chooser first. Only request code 1 with RESULT_OK opens the
     * result page, so a cancelled liveness run leaves the user on this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        imageChooser.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:// 活体检测
                switch (resultCode) {
                    case RESULT_OK:
                        showResultPage();
                        break;
                }
                break;
        }
    }

    /**
     * The trimmed field text is written into the record before it goes into the Intent, so the
     * result screen gets the values as edited here rather than as queried.
     */
    private void showResultPage() {
        Intent intent = new Intent(this, LivenessResultActivity.class);
        String name = mEdNameInfo.getText().toString().trim();
        String cardId = mEdIdcardInfo.getText().toString().trim();

        registModel.setUserName(name);
        registModel.setCardId(cardId);

        intent.putExtra("regist_model", registModel);

        startActivity(intent);
    }


    /**
     * Runs on the main thread from onPostExecute. It decodes the saved file, shows it in the view
     * for its tag, stores the local path under the matching key, then recomputes the button, so
     * the last of three downloads can enable Next.
     */
    private void onImageDownloaded(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            Bitmap bitmap = decodeBitmap(getLocalImagePath(fileName));

            HashMap<String, String> pictures = registModel.getPictures();
            String key = null;
            switch (fileName) {
                case "image_name_pro":
                    mIvIdcardProsition.setImageBitmap(bitmap);
                    key = "IDCARDPRE";
                    break;
                case "image_name_nat":
                    mIvIdcardNative.setImageBitmap(bitmap);
                    key = "IDCARDBAK";
                    break;
                case "image_name_hand":
                    mIvIdcardWithPerson.setImageBitmap(bitmap);
                    key = "IDCARDHAND";
                    break;

            }
            pictures.put(key, getLocalImagePath(fileName));

            mBtNext.setEnabled(
                    StringUtils.isValidName(mEdNameInfo.getText().toString().trim())
                            && StringUtils.isValidIdCard(mEdIdcardInfo.getText().toString().trim())
                            && isInputValid());
        }
    }

    /**
     * Files go directly into the app's internal files directory under the tag name, so each slot's
     * download replaces the previous file.
     */
    private String getLocalImagePath(String fileName) {
        String dirPath = mContext.getFilesDir().getAbsolutePath();
        return dirPath + "/" + fileName;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListeners so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Expects exactly two params, the URL and the local file-name tag; the result carries the tag
     * so onPostExecute can route it.
     */
    class ImageDownloadTask extends AsyncTask<String, Integer, ImageDownloadResultModel> {
        @Override
        @SuppressLint("NewApi")
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG, "onPreExecute: ");
        }

        @Override
        protected ImageDownloadResultModel doInBackground(String... params) {
            Log.d(TAG, "doInBackground: ");
            ImageDownloadResultModel result = new ImageDownloadResultModel();
            result.result = Result.OK;
            try {
                URL url = new URL(params[0]);
                String name = params[1];
                result.name = name;
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                InputStream is = urlConn.getInputStream();
                String destfile = getLocalImagePath(name);
                FileUtil2.deleteByPath(destfile);
                FileOutputStream fos = new FileOutputStream(destfile);
                byte[] buffer = new byte[1024];
                int len;
                int currentLen = 0;
                urlConn.connect();
                int code = urlConn.getResponseCode();
                if (code >= 400) {
                    result.result = Result.NETWORK_ERROR;
                } else {
                    if (is != null) {
                        // getContentLength returns -1 when the server sends no length; the
                        // progress pairs published below are not used by onProgressUpdate.
                        long totalLen = urlConn.getContentLength();
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            currentLen += len;
                            publishProgress(currentLen, (int) totalLen);
                        }
                        //关闭流
                        fos.flush();
                        urlConn.disconnect();
                        is.close();
                        if (fos != null) {
                            fos.close();
                        }
                    }
                }
            } catch (IOException e) {
                result.error = e;
                result.result = Result.IO_ERROR;
                Log.e(TAG, "doInBackground: ", e);
            }
            return result;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(ImageDownloadResultModel result) {
            Log.d(TAG, "onPostExecute: " + result);
            // Failed downloads are only logged, and the slot's view and picture key stay unset.
            if (result.result == Result.OK) {
                onImageDownloaded(result.name);
            }
        }
    }
}
